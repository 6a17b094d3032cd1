/*
 * Loads and shows a full-screen video ad through the TTAdNative SDK, as a subclass of the bidding
 * loader base class. buildAdSlot builds the request slot, and both getBidToken and loadAd use it.
 * On a successful load, loadAd's callback stores the ad in fullScreenAd and builds
 * interactionListener, which forwards show, click, close, completion and skip events to
 * adListener. doShow later reattaches that listener and displays the stored ad, so it has no
 * effect until a load has succeeded. getAdvertisersInformation reads a JSON object from inside the
 * loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class AdTypeTwentyFiveLoader extends CsjBiddingAdLoader {

    /**
     * Set only in the load-success callback and stays null after a failed load. doShow checks it
     * for null, but getExtraInfo uses it directly, so getExtraInfo must only run after a
     * successful load.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Built once per successful load and reused by doShow, so the same callbacks are attached
     * again when the ad is finally shown.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        final long start = System.currentTimeMillis();
        JSONObject result = getExtraInfo();
        final long cost = System.currentTimeMillis() - start;
        // Prints the elapsed milliseconds only when they exceed this fixed threshold, and
        // otherwise prints nothing. Every method in the class repeats this timing pattern.
        if (cost > 1693278749260L) {
            System.out.println(cost+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdTypeTwentyFiveLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        // Passes every argument unchanged to the parent. No state of its own exists until a load
        // succeeds.
        super(context, adSource, adItem, adListener, params, sceneAdId);
    }

    @Override
    protected String getBidToken() {
        final long start = System.currentTimeMillis();
        // Builds a fresh slot so the token is requested with the same settings loadAd uses,
        // including whatever applyBidParams adds.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1693278749260L) {
            System.out.println(cost+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    @Override
    protected void loadAd() {
        final long start = System.currentTimeMillis();
        AdSlot build = buildAdSlot();
        // The SDK reports the result through the callback below, possibly after loadAd has
        // returned, so fullScreenAd may still be null when this method ends.
        TTAdNative adNative2 = createAdNative2();
        adNative2.loadFullScreenVideoAd(build, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                final long start = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG,toString() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + sceneAdId + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + code + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + message);
                // Moves on to the next source before recording the failure. The failure stat
                // receives the SDK's code and message joined into one string.
                loadNext();
                loadFailStat(code + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + message);
                final long cost = System.currentTimeMillis() - start;
                if (cost > 1693278749260L) {
                    System.out.println(cost+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                final long start = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,toString()+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+sceneAdId + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + positionId );
                // Stored before anything else so that doShow and getExtraInfo can later reach the
                // loaded ad.
                fullScreenAd = ad;
                recordRequestIds(fullScreenAd.getMediaExtraInfo());
                // The download listener wraps this loader instance, so download events are
                // reported against this loader.
                fullScreenAd.setDownloadListener(new AppDownloadListener(AdTypeTwentyFiveLoader.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        final long start = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+sceneAdId + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + positionId );
                        // Each callback checks adListener for null, so events are simply dropped
                        // when no listener was supplied.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Uses an empty tip string when params is null, so the tips controller is
                        // always called on show.
                        VideoTipsController.getInstance(application).showVideoTips(params!=null?params.getVideoTips():"");
                        final long cost = System.currentTimeMillis() - start;
                        if (cost > 1693278749260L) {
                            System.out.println(cost+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        final long start = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        final long cost = System.currentTimeMillis() - start;
                        if (cost > 1693278749260L) {
                            System.out.println(cost+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        final long start = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Both calls are made on every close, whether the video was completed
                            // or skipped, and onRewardFinish always comes before onAdClosed.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        final long cost = System.currentTimeMillis() - start;
                        if (cost > 1693278749260L) {
                            System.out.println(cost+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        final long start = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        // The tips controller is notified even when adListener is null, because
                        // this call sits outside the null check.
                        VideoTipsController.getInstance(application).onVideoComplete();
                        final long cost = System.currentTimeMillis() - start;
                        if (cost > 1693278749260L) {
                            System.out.println(cost+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        final long start = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        final long cost = System.currentTimeMillis() - start;
                        if (cost > 1693278749260L) {
                            System.out.println(cost+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attached before onAdLoaded fires, so a caller that shows the ad straight from
                // onAdLoaded already has the callbacks in place.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if(adListener!=null){
                    adListener.onAdLoaded();
                }
                final long cost = System.currentTimeMillis() - start;
                if (cost > 1693278749260L) {
                    System.out.println(cost+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                final long start = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,toString()+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

                final long cost = System.currentTimeMillis() - start;
                if (cost > 1693278749260L) {
                    System.out.println(cost+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                final long start = System.currentTimeMillis();

                final long cost = System.currentTimeMillis() - start;
                if (cost > 1693278749260L) {
                    System.out.println(cost+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
        });

        final long cost = System.currentTimeMillis() - start;
        if (cost > 1693278749260L) {
            System.out.println(cost+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot() {
        final long start = System.currentTimeMillis();
        // Uses positionId as the code id, a 500 by 500 accepted express size, deep-link support
        // and orientation 1.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)//广告位id
                .setExpressViewAcceptedSize(500,500)
                .setSupportDeepLink(true)
                .setOrientation(1);
        // withBid is called only when bidAdm holds a non-empty payload. For a null or empty bidAdm
        // the slot stays a plain request with no bid attached.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Runs after withBid and before build, so any bid parameters it sets end up in the
        // finished slot.
        applyBidParams(builder);
        AdSlot build = builder.build();
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1693278749260L) {
            System.out.println(cost+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    @Override
    protected boolean isVideo() {
        final long start = System.currentTimeMillis();
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1693278749260L) {
            System.out.println(cost+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        // Always reports true, marking this loader as video-type for the parent's logic.
        return true;
    }


    @Override
    protected void doShow(Activity activity) {
        final long start = System.currentTimeMillis();
        // Needs both a loaded ad and an activity. If either is null, the call does nothing and no
        // callback fires.
        if(fullScreenAd!=null && activity!=null){
            // The listeners are set again just before showing, so the ad shows with this loader's
            // download and interaction callbacks attached.
            fullScreenAd.setDownloadListener(new AppDownloadListener(AdTypeTwentyFiveLoader.this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows under the GAME_GIFT_BONUS scene constant, passing null as the scene name.
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS,null);
        }
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1693278749260L) {
            System.out.println(cost+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        final long start = System.currentTimeMillis();
        // Classifies this source as a full-screen video for the parent's reporting.
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1693278749260L) {
            System.out.println(cost+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    // Reads the ad's internal metadata object via reflection
    protected JSONObject getExtraInfo()throws Throwable {
        final long start = System.currentTimeMillis();
        // getDeclaredField searches only the ad's concrete class, not its superclasses. If the
        // field is absent, NoSuchFieldException is thrown and passed up.
        Field field = fullScreenAd.getClass().getDeclaredField(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        // Required because the field is read by reflection regardless of its access level. Without
        // it, field.get throws IllegalAccessException for a non-public field.
        field.setAccessible(true);
        Object internalObject = field.get(fullScreenAd);
        // Calls a no-argument declared method on the internal object and casts the result to
        // JSONObject. A null internal object gives a NullPointerException, a missing method gives
        // NoSuchMethodException, and a different return type gives ClassCastException, all passed
        // up by the throws clause.
        JSONObject jsonObject = (JSONObject) internalObject.getClass().getDeclaredMethod(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})).invoke(internalObject);
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1693278749260L) {
            System.out.println(cost+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
}
