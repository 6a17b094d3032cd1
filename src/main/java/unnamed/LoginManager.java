/*
 * Process-wide singleton that routes login requests. Each Weixin and Alipay entry point resolves
 * an Activity from the given Context, falling back to the top activity; Weixin and Alipay login
 * also check a permission before handing off to WeixinAuthHelper or AlipayAuthHelper. If no
 * Activity can be found, the method returns without calling the listener. loginWithStyle wraps
 * weixinLogin and turns the ActionListener's toast and retry calls into LoginCallback.onFailure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.router.account.alipay.AlipayCallback;
import com.syvetor.business.router.account.other.LoginCallback;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

/**
 * 登录管理器
 */
public class LoginManager implements WeixinLogin, AlipayLogin, StyleLogin {

    /**
     * Holder idiom: INSTANCE is built the first time getInstance touches Holder, and JVM class
     * initialisation guarantees it is built once without explicit locking.
     */
    private static class Holder {
        private static final LoginManager INSTANCE = new LoginManager();
    }

    /**
     * 私有构造
     */
    private LoginManager() {}

    /**
     * 获取单例实例
     * @return LoginManager实例
     */
    public static LoginManager getInstance() {
        return Holder.INSTANCE;
    }
    
    @Override
    public void weixinLogin(Context context, ActionListener listener) {
        if (context == null) {
            return;
        }
        // A context that yields no Activity falls back to the current top activity. If that is
        // also null, the login is dropped without any callback.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
            if (activity == null) {
                return;
            }
        }

        // Weixin login is gated on the contacts permission. Without it, the listener gets a toast
        // message and the Weixin helper is never reached, so listener must be non-null on this
        // path.
        boolean hasContactsPermission = AppHelper.isContactsPermissionGranted(activity);
        if (!hasContactsPermission) {
            listener.showToast(StringDecoder.decode(new byte[] { }, new byte[] { }));
            return;
        }
        
        // 调用微信登录
        WeixinAuthHelper.fetchWeixinInfo(activity, listener);
    }

    @Override
    public void weixinLogout(Context context, ActionListener listener) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
            if (activity == null) {
                return;
            }
        }

        // Logout resolves the Activity the same way but checks no permission.
        WeixinAuthHelper.logoutWeixin(activity, listener);
    }

    @Override
    public void alipayLogin(Context context, AlipayCallback listener) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
            if (activity == null) {
                return;
            }
        }
        
        // Alipay login is gated on the location permission and reports a refusal through
        // listener.onError directly. Here the listener must be non-null, unlike inside
        // AlipayAuthHelper, which tolerates null.
        boolean hasLocationPermission = AppHelper.isLocationPermissionGranted();
        if (!hasLocationPermission) {
            listener.onError(StringDecoder.decode(new byte[] { }, new byte[] { }));
            return;
        }
        AlipayAuthHelper.authorize(activity, listener);
    }

    @Override
    public void alipayLogout(Context context, AlipayCallback listener) {

    }

    @Override
    public void loginWithStyle(String sceneId, Context context, final LoginCallback loginCallback) {
        // Checks the contacts permission itself, so a refused caller sees onFailure without ever
        // receiving onLoginStyle. weixinLogin repeats the same check afterwards.
        boolean hasContactsPermission = AppHelper.isContactsPermissionGranted(context);
        if (!hasContactsPermission) {
            if (loginCallback != null) {
                loginCallback.onFailure();
            }
            return;
        }
        if (loginCallback != null) {
            // The style is reported before the Weixin result is known, so onLoginStyle does not
            // mean the login succeeded.
            loginCallback.onLoginStyle(LoginCallback.LOGIN_STYLE.WEIXIN);
        }
        // Keeps the base listener behaviour through super and adds onFailure for the error
        // (showToast) and cancel (onRetry) paths. A successful onItemSelected only calls super, so
        // loginCallback gets no success call from here.
        weixinLogin(context, new SimpleLoginListener() {
            @Override
            public void onItemSelected(ItemAction info) {
                super.onItemSelected(info);
            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                if (loginCallback != null) {
                    loginCallback.onFailure();
                }
            }

            @Override
            public void onRetry() {
                super.onRetry();
                if (loginCallback != null) {
                    loginCallback.onFailure();
                }
            }
        });
    }
}
