/*
 * Setters for app details; NativeAdStyle stores all four but shows only author and version.
 */
package com.telmeno.core.adcore.ad.view.style;

/**
 * 能展示下载类广告应用信息的样式
 */
public interface AppInfoRender {
    void setVersionName(String versionName);

    void setAuthorName(String authorName);

    void setPrivacyAgreement(String privacyAgreement);

    void setPermissionsUrl(String permissionsUrl);
}
