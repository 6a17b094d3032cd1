// Stand-in for the Kuaishou ad SDK's KsLoadManager: a load "succeeds" with one ad for the scene's
// position id and calls back the listener it was given on the main thread; a position id of 0 or
// less has no ad to fill (onError).
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> list);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> list);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** the SDK's error code for "no ad to fill" */
    static final int NO_FILL = 40003;

    /**
     * Builds the token from the position id; the SDK returns its own bidding token.
     */
    public String getBidRequestToken(KsScene scene) {
        return "ks-token-" + scene.getPosId();
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        // Nothing is requested here, so the answer depends only on the position id; the SDK
        // fetches ads over the network, so its loads can fail or fill fewer ads than asked for.
        if (scene.getPosId() <= 0) {
            MAIN.post(() -> listener.onError(NO_FILL, "no ad"));
            return;
        }
        List<KsFeedAd> ads = Collections.singletonList(new KsFeedAd(scene));
        MAIN.post(() -> listener.onFeedAdLoad(ads));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        if (scene.getPosId() <= 0) {
            MAIN.post(() -> listener.onError(NO_FILL, "no ad"));
            return;
        }
        List<KsDrawAd> ads = Collections.singletonList(new KsDrawAd(scene));
        MAIN.post(() -> listener.onDrawAdLoad(ads));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (scene.getPosId() <= 0) {
            MAIN.post(() -> listener.onError(NO_FILL, "no ad"));
            return;
        }
        List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd(scene));
        MAIN.post(() -> {
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (scene.getPosId() <= 0) {
            MAIN.post(() -> listener.onError(NO_FILL, "no ad"));
            return;
        }
        List<KsInterstitialAd> ads = Collections.singletonList(new KsInterstitialAd(scene));
        MAIN.post(() -> {
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        if (scene.getPosId() <= 0) {
            MAIN.post(() -> listener.onError(NO_FILL, "no ad"));
            return;
        }
        List<KsNativeAd> ads = Collections.singletonList(new KsNativeAd(scene));
        MAIN.post(() -> listener.onNativeAdLoad(ads));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (scene.getPosId() <= 0) {
            MAIN.post(() -> listener.onError(NO_FILL, "no ad"));
            return;
        }
        List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd(scene));
        MAIN.post(() -> {
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (scene.getPosId() <= 0) {
            MAIN.post(() -> listener.onError(NO_FILL, "no ad"));
            return;
        }
        KsSplashScreenAd ad = new KsSplashScreenAd(scene);
        MAIN.post(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(ad);
        });
    }
}
