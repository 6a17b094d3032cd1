// Stands in for the Sigmob ad SDK (com.sigmob.windad): called members only.
// loadAd() answers with onRewardAdPreLoadSuccess and onRewardAdLoadSuccess; show() plays to the end,
// rewards and closes.
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindAdError;

import java.util.HashMap;

import standin.ads.AdStandIns;

public class WindRewardVideoAd {
    private final String placementId;
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.placementId = request.getPlacementId();
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIns.answer(placementId, () -> {
            ready = true;
            listener.onRewardAdPreLoadSuccess(placementId);
            listener.onRewardAdLoadSuccess(placementId);
        }, () -> listener.onRewardAdLoadError(WindAdError.ERROR_NO_FILL, placementId));
    }

    /**
     * The bid token is ignored here.
     */
    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Every show here ends with a reward, and the options map is ignored.
     */
    public void show(HashMap<String, String> options) {
        ready = false;
        AdStandIns.post(() -> listener.onRewardAdPlayStart(placementId), () -> listener.onRewardAdPlayEnd(placementId),
                () -> listener.onRewardAdRewarded(new WindRewardInfo(true), placementId),
                () -> listener.onRewardAdClosed(placementId));
    }

    public void destroy() {
    }
}
