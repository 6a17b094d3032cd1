// Stand-in for the Kuaishou ad SDK's KsInterstitialAd: showing it reports the show, then the close.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd extends KsAdBase {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    private AdInteractionListener listener;

    KsInterstitialAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the activity and config and shows nothing; the SDK opens the interstitial page over
     * the activity.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        KsLoadManager.MAIN.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        });
    }
}
