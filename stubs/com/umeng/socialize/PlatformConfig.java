// Stand-in for Umeng share's platform keys (com.umeng.socialize.PlatformConfig): keeps the keys it is given.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/**
 * Keeps keys per platform in a static map; getAppId maps WEIXIN_CIRCLE to WEIXIN and QZONE to QQ.
 */
public class PlatformConfig {
    private static final Map<SHARE_MEDIA, String[]> KEYS = new EnumMap<>(SHARE_MEDIA.class);
    private static String wxFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        KEYS.put(SHARE_MEDIA.WEIXIN, new String[]{appId, appSecret});
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static void setQQZone(String appId, String appKey) {
        KEYS.put(SHARE_MEDIA.QQ, new String[]{appId, appKey});
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        KEYS.put(SHARE_MEDIA.SINA, new String[]{appKey, appSecret, redirectUrl});
    }

    /** The app id set for a platform, or null. */
    public static String getAppId(SHARE_MEDIA platform) {
        String[] keys = KEYS.get(platform == SHARE_MEDIA.WEIXIN_CIRCLE ? SHARE_MEDIA.WEIXIN
                : platform == SHARE_MEDIA.QZONE ? SHARE_MEDIA.QQ : platform);
        return keys == null ? null : keys[0];
    }
}
