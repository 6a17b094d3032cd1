/*
 * Builds a new map on each call, from every source name that AdSourceManager reports to an
 * AdSourceIDConfig holding that source's app id. When the manager returns no source for a name,
 * that entry gets a null app id.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdSourceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 已登记广告源的账号配置（AdSourceManager 按初始化参数登记）
 */
public class AdSourceConfigCache {

    public static Map<String, AdSourceIDConfig> getAdSourceConfigs() {
        Map<String, AdSourceIDConfig> configs = new HashMap<>();
        AdSourceManager manager = AdSourceManager.getInstance();
        for (String name : manager.getAdSourceNames()) {
            AdSource source = manager.getSource(name);
            configs.put(name, new AdSourceIDConfig(name, source != null ? source.getAppId() : null));
        }
        return configs;
    }
}
