/*
 * Global ad config sent by the server; only the frequency-control flag is modelled.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * 服务端下发的全局广告配置
 */
public class GlobalConfigBean {
    /** 广告频次控制 */
    public AdFrequencyConfig adFrequencyConfig;

    public static class AdFrequencyConfig {
        /** 1 = 开启频次控制 */
        public int l;
    }
}
