/*
 * Loads, shows and releases a full-screen video ad through the ByteDance ad SDK for one ad
 * position, as a bidding loader. loadAd starts an asynchronous request whose callbacks store the
 * returned ad, attach download and interaction listeners, and report load, show, click, skip,
 * completion and close events to the shared adListener. getBidToken supplies the bidding token,
 * and doShow later displays the stored ad on a given activity. The stored ad is shared state: it
 * is set only by the load callback, read by doShow and getMediaExtraInfo2, and cleared by destroy,
 * so a show or info request only works between a successful load and destroy.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Bidding loader for the full-screen video format; the constructor, ad slot, native creation,
 * request id recording and failover all come from CsjBiddingAdLoader.
 */
public class AdTypeTwentySixLoader extends CsjBiddingAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad runs and again after destroy; doShow skips showing and
     * getMediaExtraInfo2 throws while it is null.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Kept after load so doShow can attach the same listener again right before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Returns the JSON from getMediaExtraInfo2 unchanged; any reflection failure, or a
     * NullPointerException when no ad is loaded, is thrown to the caller through the Throwable
     * clause.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startInvoke = System.currentTimeMillis();
        JSONObject jsonObject = getMediaExtraInfo2();
        long endInvoke = System.currentTimeMillis();
        long diff = endInvoke - startInvoke;
        if (diff > 1693278749261L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * Passes every argument to the superclass unchanged; this class adds no state of its own at
     * construction.
     */
    public AdTypeTwentySixLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, str);
    }

    /**
     * Asks the SDK ad manager for a bidding token for the slot built by createAdSlot, with the
     * fixed arguments true and 8, and returns it as given.
     */
    @Override
    protected String getBidToken() {
        long startInvoke = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long endInvoke = System.currentTimeMillis();
        long diff = endInvoke - startInvoke;
        if (diff > 1693278749261L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Returns as soon as the request is queued; the outcome arrives later through one of the
     * listener callbacks below, so callers must wait for onAdLoaded or a failure rather than show
     * right away.
     */
    @Override
    protected void loadAd() {
        long startInvoke = System.currentTimeMillis();
        createAdNative2().loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            // Called on a failed request with an error code and message; nothing is stored, so
            // fullScreenVideoAd keeps whatever value it had before.
            @Override
            public void onError(int i, String str) {
                long startInvoke = System.currentTimeMillis();
                LogUtils2.error(AdTypeTwentySixLoader.this.AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdTypeTwentySixLoader.this.sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdTypeTwentySixLoader.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                // Hands off to the next source before the failure is recorded; the failure text is
                // the code and the message joined by a decoded separator.
                AdTypeTwentySixLoader.this.loadNext();
                AdTypeTwentySixLoader.this.loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long endInvoke = System.currentTimeMillis();
                long diff = endInvoke - startInvoke;
                if (diff > 1693278749261L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Runs on a successful load and wires everything the show path needs before the loaded
            // event goes out.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startInvoke = System.currentTimeMillis();
                LogUtils2.info(AdTypeTwentySixLoader.this.AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdTypeTwentySixLoader.this.sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdTypeTwentySixLoader.this.positionId);
                AdTypeTwentySixLoader.this.fullScreenVideoAd = ad;
                // Request ids come from the SDK's own media extra info map of the ad just stored.
                AdTypeTwentySixLoader.this.recordRequestIds(AdTypeTwentySixLoader.this.fullScreenVideoAd.getMediaExtraInfo());
                AdTypeTwentySixLoader.this.fullScreenVideoAd.setDownloadListener(new AppDownloadListener(AdTypeTwentySixLoader.this));
                TTFullScreenVideoAd loadedAd = AdTypeTwentySixLoader.this.fullScreenVideoAd;
                // One listener object serves every show of this ad; each callback checks
                // adListener for null, so a loader with no listener still shows the ad without
                // errors.
                TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    // On display, reports the show and passes the position's video tips to the
                    // tips controller, or an empty string when params is null.
                    @Override
                    public void onAdShow() {
                        long startInvoke = System.currentTimeMillis();
                        LogUtils2.info(AdTypeTwentySixLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + AdTypeTwentySixLoader.this.sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdTypeTwentySixLoader.this.positionId);
                        if (AdTypeTwentySixLoader.this.adListener != null) {
                            AdTypeTwentySixLoader.this.adListener.onAdShowed();
                        }
                        VideoTipsController.getInstance(AdTypeTwentySixLoader.this.application).showVideoTips(AdTypeTwentySixLoader.this.params != null ? AdTypeTwentySixLoader.this.params.getVideoTips() : "");
                        long endInvoke = System.currentTimeMillis();
                        long diff = endInvoke - startInvoke;
                        if (diff > 1693278749261L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A tap on the video bar is reported as an ad click.
                    @Override
                    public void onAdVideoBarClick() {
                        long startInvoke = System.currentTimeMillis();
                        LogUtils2.info(AdTypeTwentySixLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (AdTypeTwentySixLoader.this.adListener != null) {
                            AdTypeTwentySixLoader.this.adListener.onAdClicked();
                        }
                        long endInvoke = System.currentTimeMillis();
                        long diff = endInvoke - startInvoke;
                        if (diff > 1693278749261L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Reward completion is reported before the close, so a listener sees the
                    // reward before it tears down; when adListener is null neither event is sent.
                    @Override
                    public void onAdClose() {
                        long startInvoke = System.currentTimeMillis();
                        LogUtils2.info(AdTypeTwentySixLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (AdTypeTwentySixLoader.this.adListener != null) {
                            AdTypeTwentySixLoader.this.adListener.onRewardFinish();
                            AdTypeTwentySixLoader.this.adListener.onAdClosed();
                        }
                        long endInvoke = System.currentTimeMillis();
                        long diff = endInvoke - startInvoke;
                        if (diff > 1693278749261L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Reports the finished video and then tells the tips controller, which is
                    // notified even when adListener is null.
                    @Override
                    public void onVideoComplete() {
                        long startInvoke = System.currentTimeMillis();
                        LogUtils2.info(AdTypeTwentySixLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (AdTypeTwentySixLoader.this.adListener != null) {
                            AdTypeTwentySixLoader.this.adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(AdTypeTwentySixLoader.this.application).onVideoComplete();
                        long endInvoke = System.currentTimeMillis();
                        long diff = endInvoke - startInvoke;
                        if (diff > 1693278749261L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A skip is forwarded as a skip only; no close is sent from here.
                    @Override
                    public void onSkippedVideo() {
                        long startInvoke = System.currentTimeMillis();
                        LogUtils2.info(AdTypeTwentySixLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (AdTypeTwentySixLoader.this.adListener != null) {
                            AdTypeTwentySixLoader.this.adListener.onSkippedVideo();
                        }
                        long endInvoke = System.currentTimeMillis();
                        long diff = endInvoke - startInvoke;
                        if (diff > 1693278749261L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is stored before it is attached so doShow can reuse it later.
                AdTypeTwentySixLoader.this.interactionListener = listener;
                loadedAd.setFullScreenVideoAdInteractionListener(listener);
                // The loaded event is sent last, so by the time a caller reacts and calls doShow,
                // the ad, its download listener and its interaction listener are all in place.
                if (AdTypeTwentySixLoader.this.adListener != null) {
                    AdTypeTwentySixLoader.this.adListener.onAdLoaded();
                }
                long endInvoke = System.currentTimeMillis();
                long diff = endInvoke - startInvoke;
                if (diff > 1693278749261L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs; caching does not change state or send any event.
            @Override
            public void onFullScreenVideoCached() {
                long startInvoke = System.currentTimeMillis();
                LogUtils2.info(AdTypeTwentySixLoader.this.AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endInvoke = System.currentTimeMillis();
                long diff = endInvoke - startInvoke;
                if (diff > 1693278749261L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Has no effect besides the timing lines.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long startInvoke = System.currentTimeMillis();
                long endInvoke = System.currentTimeMillis();
                long diff = endInvoke - startInvoke;
                if (diff > 1693278749261L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endInvoke = System.currentTimeMillis();
        long diff = endInvoke - startInvoke;
        if (diff > 1693278749261L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports false for this loader, even though the stored ad is a full-screen video.
     */
    @Override
    protected boolean isVideo() {
        long startInvoke = System.currentTimeMillis();
        long endInvoke = System.currentTimeMillis();
        long diff = endInvoke - startInvoke;
        if (diff > 1693278749261L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Does nothing when no ad is loaded or activity is null, so a show before load or after
     * destroy is silently dropped.
     */
    @Override
    protected void doShow(Activity activity) {
        long startInvoke = System.currentTimeMillis();
        TTFullScreenVideoAd ad = this.fullScreenVideoAd;
        if (!(ad == null || activity == null)) {
            // A new download listener and the saved interaction listener are attached again before
            // each show, so events go to this loader even if they were replaced after load.
            ad.setDownloadListener(new AppDownloadListener(this));
            this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this.interactionListener);
            // Shows with the game gift bonus scene constant and a null custom scene string.
            this.fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long endInvoke = System.currentTimeMillis();
        long diff = endInvoke - startInvoke;
        if (diff > 1693278749261L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Superclass cleanup runs first, then the ad reference is dropped; later doShow calls do
     * nothing and getMediaExtraInfo2 fails.
     */
    @Override
    public void destroy() {
        long startInvoke = System.currentTimeMillis();
        super.destroy();
        if (this.fullScreenVideoAd != null) {
            this.fullScreenVideoAd = null;
        }
        long endInvoke = System.currentTimeMillis();
        long diff = endInvoke - startInvoke;
        if (diff > 1693278749261L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the interaction source type for this full-screen video loader.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startInvoke = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long endInvoke = System.currentTimeMillis();
        long diff = endInvoke - startInvoke;
        if (diff > 1693278749261L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    // Reads an internal object of the loaded ad via reflection and returns its JSON data
    protected JSONObject getMediaExtraInfo2() throws Throwable {
        // Looks up a field by decoded name on the ad's runtime class only, not its superclasses,
        // and reads it with access checks turned off; the value's own class must then declare a
        // no-argument method by decoded name whose result is cast to JSONObject. A missing field
        // or method, a null field value or a non-JSON result throws, and the exception reaches the
        // caller unchanged.
        long startInvoke = System.currentTimeMillis();
        Field declaredField = this.fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object obj = declaredField.get(this.fullScreenVideoAd);
        Method declaredMethod = obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) declaredMethod.invoke(obj);
        long endInvoke = System.currentTimeMillis();
        long diff = endInvoke - startInvoke;
        if (diff > 1693278749261L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
}
