/*
 * Wraps the Umeng share SDK for the Weixin platform: fetchWeixinInfo requests the user's platform
 * info, and logoutWeixin deletes the stored authorization. Both translate UMAuthListener callbacks
 * into ActionListener calls: completion becomes onItemSelected, error becomes showToast and cancel
 * becomes onRetry. Each of these skips a null listener, and onStart does nothing.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 微信登录辅助类
 */
public class WeixinAuthHelper {
    /**
     * 获取微信用户信息
     * @param activity 上下文
     * @param listener 回调
     */
    public static void fetchWeixinInfo(Activity activity, final ActionListener listener) {
        final SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) { }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (listener != null) {
                    ItemAction info = new ItemAction();
                    // 解析用户信息（ItemAction 带服务端读取的七项）
                    info.id = data.get(StringDecoder.decode(new byte[] { }, new byte[] { }));
                    info.type = data.get(StringDecoder.decode(new byte[] { }, new byte[] { }));
                    info.name = data.get(StringDecoder.decode(new byte[] { }, new byte[] { }));
                    info.code = data.get(StringDecoder.decode(new byte[] { }, new byte[] { }));
                    info.source = data.get(StringDecoder.decode(new byte[] { }, new byte[] { }));
                    info.extra = data.get(StringDecoder.decode(new byte[] { }, new byte[] { }));
                    info.data = data.get(StringDecoder.decode(new byte[] { }, new byte[] { }));
                    listener.onItemSelected(info);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (listener != null) {
                    // The message is built as a prefix, then the numeric action, then a separator,
                    // then the throwable's message, which is empty when t is null.
                    String errorMsg = StringDecoder.decode(new byte[] { }, new byte[] { });
                    errorMsg += action;
                    errorMsg += StringDecoder.decode(new byte[] { }, new byte[] { });
                    errorMsg += t != null ? t.getMessage() : "";
                    listener.showToast(errorMsg);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (listener != null) {
                    // A user cancel is reported as onRetry, which LoginManager.loginWithStyle
                    // treats as a failure.
                    listener.onRetry();
                }
            }
        });
    }

    /**
     * 登出微信
     * @param activity 上下文
     * @param listener 回调
     */
    public static void logoutWeixin(Activity activity, final ActionListener listener) {
        final SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        UMShareAPI.get(activity).deleteOauth(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) { }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (listener != null) {
                    // Logout success is signalled with a null ItemAction, so onItemSelected
                    // implementations must accept null to tell it apart from a login result.
                    listener.onItemSelected(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (listener != null) {
                    // Unlike fetchWeixinInfo, the logout error carries a fixed message with no
                    // action code or throwable detail.
                    listener.showToast(StringDecoder.decode(new byte[] { }, new byte[] { }));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
    }
}
