// Stands in for the GDT (Tencent) ad SDK (com.qq.e): called members only.
// loadAD() answers with onADLoad and onVideoCached; showAD() plays the video to its end, rewards and closes.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.ads.StandInAd;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import standin.ads.AdStandIns;

public class RewardVideoAD extends StandInAd {
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private boolean shown;

    public RewardVideoAD(Context context, String placementId, RewardVideoADListener listener) {
        super(placementId);
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String placementId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, placementId, listener);
    }

    public RewardVideoAD(Context context, String placementId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this(context, placementId, listener);
    }

    /**
     * The options are stored but never sent, unlike the SDK, which passes them on for server-side
     * reward verification.
     */
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        AdStandIns.answer(placementId, () -> {
            listener.onADLoad();
            listener.onVideoCached();
        }, () -> listener.onError(new AdError(5004, "no fill")));
    }

    /**
     * Plays even if loadAD has not answered. The reward map is always empty here.
     */
    public void showAD() {
        shown = true;
        AdStandIns.post(listener::onADShow, listener::onADExpose, listener::onVideoComplete,
                () -> listener.onReward(new HashMap<>()), listener::onADClose);
    }

    public boolean hasShown() {
        return shown;
    }
}
