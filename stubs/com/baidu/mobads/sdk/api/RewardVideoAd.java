// Stands in for the Baidu ad SDK (com.baidu.mobads.sdk.api): called members only.
// load() answers with onAdLoaded and onVideoDownloadSuccess; show() plays the video to its end,
// verifies the reward and closes.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

import standin.ads.AdStandIns;

public class RewardVideoAd {
    private final String placementId;
    private final RewardVideoAdListener listener;
    private String userId;
    private String extraInfo;

    public RewardVideoAd(Context context, String placementId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * Parameters are dropped here, while the Baidu SDK sends them with the ad request.
     */
    public void setRequestParameters(RequestParameters parameters) {
    }

    public void setAppSid(String appSid) {
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void load() {
        AdStandIns.answer(placementId, () -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        }, () -> listener.onAdFailed("no fill"));
    }

    public void show() {
        AdStandIns.post(listener::onAdShow, listener::playCompletion, () -> listener.onRewardVerify(true),
                () -> listener.onAdClose(1f));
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

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdLoaded();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);
    }
}
