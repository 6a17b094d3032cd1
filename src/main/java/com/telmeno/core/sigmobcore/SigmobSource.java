/*
 * Ad source descriptor that adds an app key to the source type and app id kept by AdSource; all
 * three values are fixed at construction.
 */
package com.telmeno.core.sigmobcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * Sigmob 广告源：应用 id 与应用 key
 */
public class SigmobSource extends AdSource {
    private final String sigmobAppKey;

    public SigmobSource(String sourceType, String appId, String sigmobAppKey) {
        super(sourceType, appId);
        this.sigmobAppKey = sigmobAppKey;
    }

    public String getSigmobAppKey() {
        return sigmobAppKey;
    }
}
