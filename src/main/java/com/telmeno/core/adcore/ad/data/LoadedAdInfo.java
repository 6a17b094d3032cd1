/*
 * Plain holder for one loaded ad's source name, AdSourceType, eCPM and ad id, filled by setters
 * and read back by getters; toString joins the four for logs.
 */
package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 已加载广告的信息：广告源、形式、eCPM 与代码位
 */
public class LoadedAdInfo {
    private String sourceName;
    private AdSourceType adSourceType;
    /**
     * Defaults to 0.0 until setEcpm is called, so an unset value reads as a zero price.
     */
    private double ecpm;
    private String adId;

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setAdSourceType(AdSourceType adSourceType) {
        this.adSourceType = adSourceType;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public AdSourceType getAdSourceType() {
        return adSourceType;
    }

    public String getSourceName() {
        return sourceName;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getAdId() {
        return adId;
    }

    @Override
    public String toString() {
        // Unset fields print as null, and an unset eCPM prints as 0.0.
        return "source=" + sourceName + ", type=" + adSourceType + ", ecpm=" + ecpm + ", adId=" + adId;
    }
}
