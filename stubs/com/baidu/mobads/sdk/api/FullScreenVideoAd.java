// Stands in for the Baidu ad SDK (com.baidu.mobads.sdk.api): called members only.
// load() answers with onAdLoaded and onVideoDownloadSuccess; show() plays the video to its end and closes.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

import standin.ads.AdStandIns;

public class FullScreenVideoAd {
    private final String placementId;
    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String placementId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void setAppSid(String appSid) {
    }

    public void load() {
        AdStandIns.answer(placementId, () -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        }, () -> listener.onAdFailed("no fill"));
    }

    public void show() {
        AdStandIns.post(listener::onAdShow, listener::playCompletion, () -> listener.onAdClose(1f));
    }

    /**
     * Gives one fixed price for every ad, not the loaded ad's bid as in the Baidu SDK.
     */
    public String getECPMLevel() {
        return String.valueOf(AdStandIns.ECPM_CENTS);
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String ecpm, HashMap<String, Object> info) {
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdLoaded();

        void onAdSkip(float playScale);
    }
}
