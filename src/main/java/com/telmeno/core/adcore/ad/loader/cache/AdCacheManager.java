package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The statistics of shown ads, by the key that the game later hands back with a coin operation
 * (CoinRepository.operateCoinWithAd).
 */
public class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    private final Map<String, StatisticsAdBean> beans = new ConcurrentHashMap<>();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public StatisticsAdBean getStatisticsAdBean(String key) {
        return key == null ? null : beans.get(key);
    }
}
