/*
 * Holds the current user's profile and id. fetchUserInfo pulls the profile through a signed
 * request, stores it in memory and in the secondary preferences, refreshes the cache, binds the
 * push service, and then reports to the callback on the main thread. getUserInfo returns the
 * in-memory copy and loads it from preferences on first use. login and alipayLogin forward to
 * LoginManager through wrapper listeners, while saveUserId and loadSavedUserId persist and reload
 * the id. The instance is a lazily created singleton that clearInstance can drop.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayCallback;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.business.utils.SensorsReporter;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 用户信息管理器
 */
public class UserManager {
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed object.
     */
    private volatile static UserManager instance;

    /**
     * In-memory profile, set by saveUserInfo and lazily filled from preferences by getUserInfo.
     * Access to it is not synchronized.
     */
    private UserInfo userInfo;
    /**
     * Resolved once, when the instance is constructed, and fixed for that instance's life.
     */
    private final IPushService pushService = ServiceLocator.getInstance().getPushService();

    /**
     * 私有构造
     */
    private UserManager() {

    }

    /**
     * 获取单例实例
     * @return UserManager实例
     */
    public static UserManager getInstance() {
        // The outer check skips the lock on the common path. The inner check, under the lock,
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * 清除单例实例
     */
    public synchronized static void clearInstance() {
        // The next getInstance builds a fresh instance with an empty profile cache, so getUserInfo
        // reloads from preferences. Code holding the old reference keeps using the old one.
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 从服务端拉取最新的用户信息
     * @param callback 回调
     */
    public void fetchUserInfo(final UserInfoCallback callback) {
        // Only exceptions raised while issuing the request are caught. Here onFailure runs on the
        // calling thread, whereas the response paths post to the main thread.
        try {
            SignedRequestManager.getInstance().requestAuthenticated(
                response -> handleUserInfoResponse(callback, response),
                error -> notifyUserInfoError(callback, error));
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
        }
    }

    /**
     * 处理用户信息响应
     */
    private void handleUserInfoResponse(UserInfoCallback callback, JSONObject response) {
        String dataStr = response.optString(StringDecoder.decode(new byte[] { }, new byte[] { }));
        // A null parse result is reported as a ParseError; its message goes to onFailure.
        UserInfo userInfo = JSON.parseObject(dataStr, UserInfo.class);
        if (userInfo == null) {
            notifyUserInfoError(callback, new ParseError());
            return;
        }
        // The profile is stored before the cache refresh and before the callback is posted, so a
        // getUserInfo call made from the callback returns this profile.
        saveUserInfo(userInfo);
        CacheManager.getInstance().refresh();
        if (callback != null) {
            // The null check happens before posting, because notifyUserInfo calls the callback
            // without checking.
            MainThreadHandler.runOnMainThread(() -> notifyUserInfo(callback, userInfo));
        }
    }

    private static void notifyUserInfo(UserInfoCallback callback, UserInfo userInfo) {
        callback.onSuccess(userInfo);
    }

    private static void notifyUserInfoError(final UserInfoCallback callback, final VolleyError error) {
        if (callback != null) {
            MainThreadHandler.runOnMainThread(() -> deliverError(callback, error));
        }
    }

    private static void deliverError(UserInfoCallback callback, VolleyError error) {
        // For the ParseError built above with no arguments, the message can be null.
        callback.onFailure(error.getMessage());
    }

    /**
     * 微信登录
     * @param context 上下文
     * @param actionListener 回调
     */
    public void login(Context context, final ActionListener actionListener) {
        // The wrapper forwards each of the three calls unchanged. actionListener is dereferenced
        // without a check, so it must be non-null.
        LoginManager.getInstance().weixinLogin(context, new ActionListener() {
            @Override
            public void onItemSelected(ItemAction info) {
                actionListener.onItemSelected(info);
            }

            @Override
            public void showToast(String msg) {
                actionListener.showToast(msg);
            }

            @Override
            public void onRetry() {
                actionListener.onRetry();
            }
        });
    }

    /**
     * 支付宝登录
     * @param context 上下文
     * @param callback 回调
     */
    public void alipayLogin(Context context, final AlipayCallback callback) {
        // Forwards success, error and cancel one to one. callback must be non-null here even
        // though AlipayAuthHelper itself skips a null listener.
        LoginManager.getInstance().alipayLogin(context, new AlipayCallback() {
            @Override
            public void onSuccess(AlipayAuthBean alipayAuthBean) {
                callback.onSuccess(alipayAuthBean);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    /**
     * 清除缓存
     */
    private void clearCaches() {
        SensorsReporter.init();
        AdCoreConfig.update("");
    }

    /**
     * 从SharedPreferences中读取ID
     */
    public void loadSavedUserId() {
        try {
            PreferenceHelper prefs = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication());
            // When no id is stored yet, the read is retried exactly once, 2000 ms later on the
            // main thread, and whatever it finds, possibly null or empty, goes to onIdReceived. A
            // stored id is delivered at once.
            String idValue = prefs.getString(StringDecoder.decode(new byte[] { }, new byte[] { }), null);
            if (TextUtils.isEmpty(idValue)) {
                MainThreadHandler.postToMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PreferenceHelper prefs = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication());
                        String idValue = prefs.getString(StringDecoder.decode(new byte[] { }, new byte[] { }), null);
                        onIdReceived(idValue);
                    }
                }, 2000);
            } else {
                onIdReceived(idValue);
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, and onIdReceived is then not called.
            e.printStackTrace();
        }
    }

    /**
     * 保存用户ID
     * @param id 用户ID
     */
    public void saveUserId(String id) {
        // A null id is ignored completely. An empty id skips the tracking event but is still
        // written, which overwrites the stored id.
        if (id == null) {
            return;
        }
        String oldId = ServiceLocator.getInstance().getAccountService().getAccountId();
        // The event fires only when the id differs from the account service's id. For example, old
        // 42 and new 42 gives no event, but the id is still saved.
        if (!TextUtils.isEmpty(id) && !id.equals(oldId)) {
            try {
                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(new byte[] { }, new byte[] { }), id);
                SensorsDataAPI.sharedInstance().track(
                    StringDecoder.decode(new byte[] { }, new byte[] { }), properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        PreferenceHelper prefs = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication());
        prefs.putString(StringDecoder.decode(new byte[] { }, new byte[] { }), id);
        prefs.commit2();
    }

    /**
     * 读取到id后的回调
     */
    public void onIdReceived(String id) {
    }

    /**
     * 获取用户信息
     * @return UserInfo实例
     */
    public UserInfo getUserInfo() {
        // The preferences are opened on every call, even when the profile is already cached.
        PreferenceHelper prefs = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication());
        if (userInfo == null) {
            String userInfoJson = prefs.getString(StringDecoder.decode(new byte[] { }, new byte[] { }), null);
            // If nothing can be parsed, userInfo stays null, and the next call tries preferences
            // again.
            userInfo = JSON.parseObject(userInfoJson, UserInfo.class);
        }
        return userInfo;
    }

    /**
     * 保存用户信息
     * @param userInfo 用户信息
     */
    private void saveUserInfo(UserInfo userInfo) {
        // Memory is updated first so readers see the new profile at once. The JSON is then written
        // asynchronously, and push binding runs on a worker thread. userInfo must be non-null,
        // which handleUserInfoResponse ensures.
        this.userInfo = userInfo;
        SensorsReporter.reportProfileOnce(userInfo.id);
        final PreferenceHelper prefs = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication());
        String userInfoJson = JSON.toJSON(userInfo).toString();
        prefs.putString(StringDecoder.decode(new byte[] { }, new byte[] { }), userInfoJson);
        prefs.commitAsync();
        MainThreadHandler.runOnWorkerThread(() -> pushService.bindUser(userInfo.id));
    }
}
