/*
 * Implements the account service by reading the access token and account id from a secondary
 * preferences store and handing login, Alipay login, user-id saving and user-info fetches to the
 * UserManager singleton. init must run before either preference read, because the context they use
 * is set only there.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayCallback;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.vipgift.StringDecoder;

// the path is this build's own: the provider is found by its interface (ServiceLocator)
@Route(path = "/account/service")
public class AccountServiceImpl implements IAccountService {

    /**
     * Cached after the first non-empty read; it stays empty, and is read again on each call, until
     * the preference holds a value.
     */
    private String accessToken;

    private Context context;

    @Override
    public void init(Context context) {
        // Keeps the application context so this long-lived provider does not hold on to the
        // caller's activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public String getAccessToken() {
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = PreferenceHelper.openSecondaryPrefs(context).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        return accessToken;
    }

    @Override
    public String getAccountId() {
        // Read fresh on every call, with no caching; "" when the key is absent.
        return PreferenceHelper.openSecondaryPrefs(context).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void saveUserId(final String s) {
        UserManager.getInstance().saveUserId(s);
    }

    @Override
    public void login(final Context context, final ActionListener listener) {
        UserManager.getInstance().login(context, listener);
    }

    @Override
    public void alipayLogin(Context context, AlipayCallback listener) {
        UserManager.getInstance().alipayLogin(context, listener);
    }

    @Override
    public String getUserName() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Returns null both when no user info is loaded and when the loaded info carries no name.
        if (userInfo != null && userInfo.userName != null) {
            return userInfo.userName;
        }
        return null;
    }

    @Override
    public void refreshUserInfo() {
        // Passes a null callback, so the fetch runs with no one told of its result.
        fetchUserInfo((UserInfoCallback) null);
    }

    @Override
    public void fetchUserInfo(UserInfoCallback callback) {
        UserManager.getInstance().fetchUserInfo(callback);
    }

    @Override
    public UserInfo getUserInfo() {
        return UserManager.getInstance().getUserInfo();
    }
}
