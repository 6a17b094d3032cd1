/*
 * Adds nothing to AdSource; it passes the source type and app id straight to its constructor.
 */
package com.telmeno.core.gdtcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * 广点通广告源
 */
public class GDTSource extends AdSource {
    public GDTSource(String sourceType, String appId) {
        super(sourceType, appId);
    }
}
