/*
 * Holds the config of one ad position: its ids, type, timeout, limit settings and an ordered list
 * of PositionConfigItem entries, one per ad network slot. Every field has a plain getter and
 * setter with no validation or copying. AdLoader reads an item's ad id, position type, style,
 * property and eCPM in its constructor, so those item fields decide how each loader behaves.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告位配置：按顺序尝试的广告源代码位
 */
public class PositionConfigBean {
    private String positionId;
    private String vAdPosId;
    private int adPositionType;
    /**
     * 0 when never set; no unit is fixed by this class.
     */
    private long timeout;
    private String limitStg;
    /**
     * Unlike adConfig, limitAdId and limitPlatform start out null, so callers must check them
     * before iterating.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;
    /**
     * Starts as an empty list, so getAdConfig is non-null unless setAdConfig was given null. The
     * getter returns the list itself, so changes made through it change this bean.
     */
    private List<PositionConfigItem> adConfig = new ArrayList<>();

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getvAdPosId() {
        return vAdPosId;
    }

    public void setvAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        // Replaces the list by reference; no copy is taken, and null is stored as given.
        this.adConfig = adConfig;
    }

    /**
     * 一个广告源的代码位
     */
    public static class PositionConfigItem {
        private String adPlatform;
        /**
         * The network's slot id. AdLoader stores it as positionId and also reports it as the ad id
         * in its statistics.
         */
        private String adId;
        private int adType;
        /**
         * Copied into AdLoader.adStyle when a loader is built.
         */
        private int adStyle;
        /**
         * AdLoader takes its positionType from this item value, not from the enclosing bean's
         * adPositionType.
         */
        private int adPositionType;
        /**
         * AdLoader treats the value 5 as bidding mode (see isBiddingMode); any other value,
         * including the default 0, is not bidding.
         */
        private int property;
        /**
         * AdLoader copies this into its current eCPM at construction, and a later bid may replace
         * it there. It is 0.0 when unset.
         */
        private double ecpm;
        private boolean useIcon;

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }
    }
}
