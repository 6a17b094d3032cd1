// Stands in for the GDT (Tencent) ad SDK (com.qq.e): called members only.
// loadAD()/loadFullScreenAD() answer with onADReceive, onVideoCached and onRenderSuccess; a show opens,
// exposes, plays (full screen) and closes.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.StandInAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import standin.ads.AdStandIns;

public class UnifiedInterstitialAD extends StandInAd {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String placementId, UnifiedInterstitialADListener listener) {
        super(placementId);
        this.listener = listener;
    }

    public UnifiedInterstitialAD(Activity activity, String placementId, UnifiedInterstitialADListener listener,
                                 Map<String, String> params, String token) {
        this(activity, placementId, listener);
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * Ignored here; the SDK applies these video settings to the ad.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        AdStandIns.answer(placementId, () -> {
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        }, () -> listener.onNoAD(new AdError(5004, "no fill")));
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    /**
     * Ignores the activity and shows nothing; the SDK opens the ad over it.
     */
    public void show(Activity activity) {
        AdStandIns.post(listener::onADOpened, listener::onADExposure, listener::onADClosed);
    }

    public void showFullScreenAD(Activity activity) {
        AdStandIns.post(listener::onADOpened, listener::onADExposure, () -> {
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoComplete();
            }
        }, listener::onADClosed);
    }

    /**
     * Empty, while the SDK's destroy releases the ad.
     */
    public void destroy() {
    }
}
