/*
 * Immutable pair of an ad network's type name and app id. toString prints only the type, so the
 * app id never appears in that output.
 */
package com.telmeno.core.adcore.ad.source;

/**
 * 广告源（广告网络）：名称与应用 id
 */
public class AdSource {
    private final String sourceType;
    private final String appId;

    public AdSource(String sourceType, String appId) {
        this.sourceType = sourceType;
        this.appId = appId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public String toString() {
        return "AdSource{" + sourceType + "}";
    }
}
