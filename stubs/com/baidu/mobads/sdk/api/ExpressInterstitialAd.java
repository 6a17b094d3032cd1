// Stands in for the Baidu ad SDK (com.baidu.mobads.sdk.api): called members only.
// load() answers with onADLoaded, onAdCacheSuccess and onVideoDownloadSuccess; show() reports the
// exposure, and the ad closes itself once shown.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import standin.ads.AdStandIns;

public class ExpressInterstitialAd {
    private final String placementId;
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAppSid(String appSid) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        AdStandIns.answer(placementId, () -> {
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            listener.onVideoDownloadSuccess();
        }, () -> listener.onNoAd(403, "no fill"));
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        AdStandIns.post(listener::onADExposed, listener::onAdClose);
    }

    public String getECPMLevel() {
        return String.valueOf(AdStandIns.ECPM_CENTS);
    }

    public void biddingFail(String ecpm, HashMap<String, Object> info) {
    }
}
