// Stands in for the Sigmob ad SDK (com.sigmob.windad): called members only.
// loadAd() answers with one native ad made from the placement id.
package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdError;

import java.util.Collections;
import java.util.List;

import standin.ads.AdStandIns;

public class WindNativeUnifiedAd {
    private final String placementId;
    private WindNativeAdLoadListener listener;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.placementId = request.getPlacementId();
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIns.answer(placementId,
                () -> listener.onAdLoad(Collections.singletonList(new WindNativeAdData(placementId)), placementId),
                () -> listener.onAdError(WindAdError.ERROR_NO_FILL, placementId));
    }

    /**
     * The bid token is ignored, so this loads the same as loadAd().
     */
    public void loadAd(String bidToken) {
        loadAd();
    }

    public void destroy() {
    }

    public interface WindNativeAdLoadListener {
        void onAdError(WindAdError error, String placementId);

        void onAdLoad(List<WindNativeAdData> list, String placementId);
    }
}
