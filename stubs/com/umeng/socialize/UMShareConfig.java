// Stand-in for Umeng share's config (com.umeng.socialize.UMShareConfig).
package com.umeng.socialize;

/**
 * Holds one flag, read back unchanged.
 */
public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }

    public boolean isNeedAuthOnGetUserInfo() {
        return needAuthOnGetUserInfo;
    }
}
