// Stands in for the Sigmob ad SDK (com.sigmob.windad): called members only.
// loadAd() answers with onInterstitialAdPreLoadSuccess and onInterstitialAdLoadSuccess; show() plays and closes.
package com.sigmob.windad.interstitial;

import com.sigmob.windad.WindAdError;

import java.util.HashMap;

import standin.ads.AdStandIns;

public class WindInterstitialAd {
    private final String placementId;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.placementId = request.getPlacementId();
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIns.answer(placementId, () -> {
            ready = true;
            listener.onInterstitialAdPreLoadSuccess(placementId);
            listener.onInterstitialAdLoadSuccess(placementId);
        }, () -> listener.onInterstitialAdLoadError(WindAdError.ERROR_NO_FILL, placementId));
    }

    /**
     * The bid token is ignored, so this loads the same as the plain loadAd.
     */
    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The options map is ignored, and onInterstitialAdClicked is never called by this stub.
     */
    public void show(HashMap<String, String> options) {
        ready = false;
        AdStandIns.post(() -> listener.onInterstitialAdPlayStart(placementId),
                () -> listener.onInterstitialAdPlayEnd(placementId), () -> listener.onInterstitialAdClosed(placementId));
    }

    public void destroy() {
    }
}
