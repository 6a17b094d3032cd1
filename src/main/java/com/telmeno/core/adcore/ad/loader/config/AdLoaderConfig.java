/*
 * Holds the process-wide ad loading switches in one lazily created singleton. update copies values
 * from a JSON object sent by the server, and the loaders read them through the getters. A key that
 * is missing from the JSON keeps its current value, so repeated updates merge instead of
 * resetting. Before any update, the booleans are false, the strings are null, gdtBiddingMode is -1
 * and shareRatio is null.
 */
package com.telmeno.core.adcore.ad.loader.config;

import org.json.JSONObject;

/**
 * 广告加载的全局开关（服务端竞价的协议、穿山甲的 PrimeRit 等），取自服务端的广告配置（广告位配置的 loaderConfig）；
 * 没有配置时为默认值：竞价走 pb 协议，不开 PrimeRit，替换价格宏。
 */
public class AdLoaderConfig {
    /**
     * Marked volatile so that the double-checked locking in getInstance publishes a fully built
     * object.
     */
    private static volatile AdLoaderConfig instance;

    private boolean jsonBiddingEnabled;
    private boolean customBidding;
    private boolean biddingEnabled;
    private boolean primeRitEnabled;
    private boolean skipPriceMacro;
    private String kuaiShouS2SAppId;
    /** 广点通竞价方式，取值见 GdtRewardVideoLoader.BiddingType，-1 = 不竞价 */
    private int gdtBiddingMode = -1;
    private String configVersion;
    private boolean shareEnabled;
    private Double shareRatio;

    public static AdLoaderConfig getInstance() {
        if (instance == null) {
            synchronized (AdLoaderConfig.class) {
                if (instance == null) {
                    instance = new AdLoaderConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 取服务端广告配置里的开关；配置里没有的开关保持原值
     */
    public void update(JSONObject config) {
        if (config == null) {
            return;
        }
        jsonBiddingEnabled = config.optBoolean("jsonBiddingEnabled", jsonBiddingEnabled);
        customBidding = config.optBoolean("customBidding", customBidding);
        biddingEnabled = config.optBoolean("biddingEnabled", biddingEnabled);
        primeRitEnabled = config.optBoolean("primeRitEnabled", primeRitEnabled);
        skipPriceMacro = config.optBoolean("skipPriceMacro", skipPriceMacro);
        kuaiShouS2SAppId = config.optString("kuaiShouS2SAppId", kuaiShouS2SAppId);
        gdtBiddingMode = config.optInt("gdtBiddingMode", gdtBiddingMode);
        configVersion = config.optString("configVersion", configVersion);
        shareEnabled = config.optBoolean("shareEnabled", shareEnabled);
        // shareRatio is set only when the key is present, because optDouble without a fallback
        // gives NaN for a missing key. A present value that is not numeric still gives NaN.
        if (config.has("shareRatio")) {
            shareRatio = config.optDouble("shareRatio");
        }
    }

    /** 快手竞价走 json 协议 */
    public boolean isJsonBiddingEnabled() {
        return jsonBiddingEnabled;
    }

    /** 穿山甲竞价走自定义协议 */
    public boolean isCustomBidding() {
        return customBidding;
    }

    /** 广点通竞价走 json 协议 */
    public boolean isBiddingEnabled() {
        return biddingEnabled;
    }

    public boolean isPrimeRitEnabled() {
        return primeRitEnabled;
    }

    /** 不替换竞价 adm 里的价格宏 */
    public boolean isSkipPriceMacro() {
        return skipPriceMacro;
    }

    public String getKuaiShouS2SAppId() {
        return kuaiShouS2SAppId;
    }

    public int getGdtBiddingMode() {
        return gdtBiddingMode;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    /** 服务端配置的分享策略是否开启 */
    public static boolean isShareEnabled() {
        // The static share accessors read through the singleton, so callers need no instance.
        return getInstance().shareEnabled;
    }

    /** 分享的比例，没有配置时为 null */
    public static Double getShareRatio() {
        return getInstance().shareRatio;
    }
}
