/*
 * An immutable pair of a source name and an app id. toString prints it as name=appId, and a null
 * app id prints as name=null.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * 一个广告源的账号配置：平台名与应用 id
 */
public class AdSourceIDConfig {
    private final String sourceName;
    private final String appId;

    public AdSourceIDConfig(String sourceName, String appId) {
        this.sourceName = sourceName;
        this.appId = appId;
    }

    @Override
    public String toString() {
        return sourceName + "=" + appId;
    }
}
