// Stands in for the Sigmob ad SDK (com.sigmob.windad): called members only.
// loadAd() answers with onSplashAdLoadSuccess; show(container) shows the ad in the container, then closes.
package com.sigmob.windad.Splash;

import android.view.ViewGroup;
import android.widget.TextView;

import com.sigmob.windad.WindAdError;

import standin.ads.AdStandIns;

public class WindSplashAD {
    private final String placementId;
    private final WindSplashADListener listener;
    private boolean ready;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.placementId = request.getPlacementId();
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIns.answer(placementId, () -> {
            ready = true;
            listener.onSplashAdLoadSuccess(placementId);
        }, () -> listener.onSplashAdLoadFail(WindAdError.ERROR_NO_FILL, placementId));
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        ready = false;
        if (container == null) {
            AdStandIns.post(() -> listener.onSplashAdShowError(new WindAdError(600100, "no container"), placementId));
            return;
        }
        // A text view showing a title takes the place of the ad's creative.
        TextView view = new TextView(container.getContext());
        view.setText(AdStandIns.title(placementId));
        view.setOnClickListener(v -> listener.onSplashAdClick(placementId));
        container.addView(view);
        // This stub never calls onSplashAdSkip, which the SDK calls when the user skips the
        // splash.
        AdStandIns.post(() -> listener.onSplashAdShow(placementId), () -> listener.onSplashAdClose(placementId));
    }

    public void destroy() {
    }
}
