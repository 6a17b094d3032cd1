// Stand-in for Umeng share's entry point (com.umeng.socialize.UMShareAPI). Sign-in answers, on the main
// thread, as a user who agreed: a profile whose code and ids are made from the request. A share answers
// as done; a share without a platform is dropped. isInstall asks the package manager.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One shared instance, fixed by the first context it is given, posts every listener call to the
 * main looper, so answers never arrive inside the calling method. Each sign-in gets a fresh code
 * from a counted request, while the open id depends only on the package name and platform, so it
 * repeats across sign-ins. onActivityResult and release do nothing, whereas the SDK passes
 * activity results on to the platform.
 */
public class UMShareAPI {
    private static UMShareAPI instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMShareConfig config = new UMShareConfig();
    private int requestCount;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg;
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                pkg = "com.tencent.mm";
                break;
            case QQ:
            case QZONE:
                pkg = "com.tencent.mobileqq";
                break;
            default:
                pkg = "com.sina.weibo";
                break;
        }
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final int request = ++requestCount;
        handler.post(() -> {
            listener.onStart(platform);
            String seed = PlatformConfig.getAppId(platform) + "|" + context.getPackageName() + "|" + platform + "|" + request;
            String code = UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
            String openId = UUID.nameUUIDFromBytes((context.getPackageName() + "|" + platform).getBytes()).toString().replace("-", "");
            Map<String, String> data = new HashMap<>();
            data.put("code", code);
            data.put("uid", openId);
            data.put("openid", openId);
            data.put("unionid", openId);
            data.put("accessToken", "at" + code);
            data.put("access_token", "at" + code);
            data.put("refreshToken", "rt" + code);
            data.put("expiration", String.valueOf(System.currentTimeMillis() + 7200_000L));
            data.put("name", "user" + openId.substring(0, 6));
            data.put("gender", "0");
            data.put("iconurl", "");
            data.put("city", "");
            data.put("province", "");
            data.put("country", "");
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<>());
        });
    }

    public void doShare(Activity activity, final ShareAction action, final UMShareListener listener) {
        final SHARE_MEDIA platform = action.getPlatform();
        handler.post(() -> {
            if (listener == null || platform == null) {
                return;
            }
            listener.onStart(platform);
            listener.onResult(platform);
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
