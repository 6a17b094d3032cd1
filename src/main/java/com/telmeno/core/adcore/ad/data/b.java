package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 已加载广告的信息：广告源、形式、eCPM 与代码位
 */
public class b {
    private String sourceName;
    private AdSourceType adSourceType;
    private double ecpm;
    private String adId;

    public void b(String sourceName) {
        this.sourceName = sourceName;
    }

    public void a(AdSourceType adSourceType) {
        this.adSourceType = adSourceType;
    }

    public void d(String adId) {
        this.adId = adId;
    }

    public void a(double ecpm) {
        this.ecpm = ecpm;
    }

    public AdSourceType b() {
        return adSourceType;
    }

    public String c() {
        return sourceName;
    }

    public double d() {
        return ecpm;
    }

    public String f() {
        return adId;
    }

    @Override
    public String toString() {
        return "source=" + sourceName + ", type=" + adSourceType + ", ecpm=" + ecpm + ", adId=" + adId;
    }
}
