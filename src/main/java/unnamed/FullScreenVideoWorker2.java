/*
 * Wraps one full-screen video ad from the Pangle (TTAdSdk) SDK as a bidding ad loader. loadAd
 * requests the ad asynchronously; when it arrives, the load callback stores it in a field, builds
 * an interaction listener that forwards show, click, close, completion and skip events to the
 * shared IAdListener, and only then reports the load. doShow later plays that stored ad on an
 * Activity. getBidToken and getAdvertisersInformation serve the bidding side: one asks the SDK for
 * a token for the same ad slot, the other pulls a JSON object from inside the loaded ad by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Keeps the loaded ad and its event listener between the asynchronous load callback and the later
 * doShow call, so loadAd must have succeeded before showing does anything.
 */
public class FullScreenVideoWorker2 extends CsjBiddingAdLoader {
    /**
     * Set only in onFullScreenVideoAdLoad; stays null until then, and both doShow and
     * getMediaExtra depend on it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and attached to the ad twice: right after loading and again
     * just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject advertisersInformation = getMediaExtra();
        long blockTime = System.currentTimeMillis() - startTime;

        if (blockTime > 1693278749264L) {
            System.out.println(blockTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return advertisersInformation;
    }




    /**
     * Passes every argument straight to CsjBiddingAdLoader; the worker holds no setup of its own
     * beyond the two ad fields.
     */
    public FullScreenVideoWorker2(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestParameters, String sceneAdId) {
        super(context, config, positionConfigItem, adListener, requestParameters, sceneAdId);
    }


    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Builds a fresh slot with createAdSlot(), the same factory loadAd uses, so the token and
        // the later load describe the same slot.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long blockTime = System.currentTimeMillis() - startTime;
        if (blockTime > 1693278749264L) {
            System.out.println(blockTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return biddingToken;
    }

    /**
     * Starts the request and returns at once; results arrive later through the anonymous listener,
     * and the caller learns of success only through adListener.onAdLoaded.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        createAdNative2().loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {}, new byte[] {}) +sceneAdId+ StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {})+ code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message);
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message);

                long blockTime = System.currentTimeMillis() - startTime;
                if (blockTime > 1693278749264L) {
                    System.out.println(blockTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {}, new byte[] {}) +sceneAdId+ StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId);

                // Stores the ad before anything else so that doShow and getMediaExtra can reach it
                // later.
                fullScreenVideoAd = ttFullScreenVideoAd;
                // Hands the SDK's media extra info to the base class so that request ids are
                // recorded for this load.
                recordRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // Download events for the ad are routed through a listener that holds a reference
                // to this worker.
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenVideoWorker2.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {})+sceneAdId+StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId);
                        // Every forward to adListener is null-checked, because the worker may run
                        // with no listener attached.
                        if (adListener != null){
                            adListener.onAdShowed();
                        }

                        // Falls back to an empty string when params is null, so the tips
                        // controller is always called with a non-null value.
                        VideoTipsController.getInstance(application).showVideoTips(params != null ? params.getVideoTips() : "");

                        long blockTime = System.currentTimeMillis() - startTime;
                        if (blockTime > 1693278749263L) {
                            System.out.println(blockTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (adListener != null){
                            adListener.onAdClicked();
                        }

                        long blockTime = System.currentTimeMillis() - startTime;
                        if (blockTime > 1693278749263L) {
                            System.out.println(blockTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        // Close is reported as reward finished first and closed second; callers
                        // that react to onAdClosed can rely on onRewardFinish having already
                        // fired.
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }

                        long blockTime = System.currentTimeMillis() - startTime;
                        if (blockTime > 1693278749263L) {
                            System.out.println(blockTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (adListener != null)
                            adListener.onVideoFinish();

                        // Tells the tips controller that playback ended even when adListener is
                        // null.
                        VideoTipsController.getInstance(application).onVideoComplete();

                        long blockTime = System.currentTimeMillis() - startTime;
                        if (blockTime > 1693278749263L) {
                            System.out.println(blockTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (adListener != null)
                            adListener.onSkippedVideo();

                        long blockTime = System.currentTimeMillis() - startTime;
                        if (blockTime > 1693278749263L) {
                            System.out.println(blockTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                };
                // The listener is attached here and attached again in doShow, so the ad carries it
                // whether or not the SDK keeps the first binding.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                // Load success is reported only after the ad is stored and its listener is in
                // place, so a caller that shows the ad straight away finds it ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long blockTime = System.currentTimeMillis() - startTime;
                if (blockTime > 1693278749264L) {
                    System.out.println(blockTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // Only logs the cache event; it does not change state or notify adListener.
            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {}, new byte[] {}));

                long blockTime = System.currentTimeMillis() - startTime;
                if (blockTime > 1693278749264L) {
                    System.out.println(blockTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // Does nothing beyond the timing check; caching of a specific ad is not acted on.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long startTime = System.currentTimeMillis();
                long blockTime = System.currentTimeMillis() - startTime;
                if (blockTime > 1693278749264L) {
                    System.out.println(blockTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });

        long blockTime = System.currentTimeMillis() - startTime;
        if (blockTime > 1693278749264L) {
            System.out.println(blockTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Always true, which marks this worker as a video ad for the base class.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();

        long blockTime = System.currentTimeMillis() - startTime;
        if (blockTime > 1693278749264L) {
            System.out.println(blockTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return true;
    }

    /**
     * Does nothing, and gives no error, if no ad has loaded yet or the activity is null; otherwise
     * it reattaches the listener before asking the SDK to play.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }

        long blockTime = System.currentTimeMillis() - startTime;
        if (blockTime > 1693278749264L) {
            System.out.println(blockTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    
    /**
     * Precondition: an ad must already be loaded, otherwise the dereference of fullScreenVideoAd
     * throws a NullPointerException. Missing fields or methods, access errors and a result that is
     * not a JSONObject all throw out of this method.
     */
    protected JSONObject getMediaExtra() throws Throwable{
        long startTime = System.currentTimeMillis();
        // Reads an internal field of the loaded ad and invokes a method on it via reflection
        Field innerField = this.fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // The field is looked up with getDeclaredField, which includes private fields, so access
        // checks must be lifted before the read.
        innerField.setAccessible(true);
        Object innerObject = innerField.get(this.fullScreenVideoAd);

        // getDeclaredMethod looks only at methods declared on the inner object's own runtime
        // class, not inherited ones, and takes no parameter types here, so the target must be a
        // no-argument method.
        Method infoMethod = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}));

        // Calls the method with no arguments and casts the result; a value of any other type fails
        // with a ClassCastException.
        JSONObject extraInfo = (JSONObject) infoMethod.invoke(innerObject);

        long blockTime = System.currentTimeMillis() - startTime;
        if (blockTime > 1693278749264L) {
            System.out.println(blockTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return extraInfo;
    }

}
