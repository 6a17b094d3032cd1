/*
 * Loads and shows a rewarded video ad through the TTAdSdk native API and passes its lifecycle on
 * to the shared IAdListener. loadAd requests the ad. On success it keeps the TTRewardVideoAd,
 * records request ids, attaches a download listener and builds an interaction listener that
 * forwards show, click, close, completion, skip, reward and error events to the listener and to
 * stats on mStatisticsAdBean. doShow only works after a successful load. It starts the
 * AdActionControl monitor under adKey, which onAdShow or onVideoError later stop. A load error
 * hands control to the next source through loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

public class RewardVideoAdWorker2 extends CsjBiddingAdLoader {

    /**
     * Stays null until onRewardVideoAdLoad runs, so doShow, the expiry check in onVideoError and
     * readAdvertisersJson all depend on a finished load.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Monitor key passed to startMonitor and stopMonitor, so starting and stopping refer to the
     * same entry.
     */
    private String adKey;
    private ArrayList<String> monitorKeys;

    /**
     * Built once per successful load and attached again in doShow before each show.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    public RewardVideoAdWorker2(Context ctx, AdSource adsResultBean, PositionConfigBean.PositionConfigItem positonConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adsResultBean, positonConfigItem, adListener, params, sceneAdId);
        // Joins a decoded prefix, the position type and this instance's hash code, so workers
        // sharing a position type usually get different keys.
        adKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positonConfigItem.getAdPositionType() + this.hashCode();
        monitorKeys = new ArrayList<>();
        monitorKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    @Override
    protected void loadAd() {
        TTAdNative adNative = createAdNative2();
        adNative.loadRewardVideoAd(createAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils2.error(AD_LOG_TAG, RewardVideoAdWorker2.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                // Moves on to the next source before recording the failure stat, and the stat
                // carries the SDK error code and message.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd bean) {
                LogUtils2.info(AD_LOG_TAG, RewardVideoAdWorker2.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);

                rewardVideoAd = bean;
                // Request ids come from the ad's media extra info, and onAdShow later reads one
                // back through getCsjRequestId.
                recordRequestIds(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AppDownloadListener(RewardVideoAdWorker2.this));
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onRewardArrived(boolean b, int i, Bundle bundle) {
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                        // Stopping the monitor started in doShow returns a flag, which is stored
                        // as the show-with-view stat.
                        boolean isCilckSame = AdActionControl.getInstance().stopMonitor(adKey);
                        mStatisticsAdBean.setIsShowWithView(isCilckSame);
                        // saveResuourceId reports whether this request id was already saved, and
                        // that result is stored as the same-resource stat.
                        boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(isSameResource);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // Falls back to an empty tip when no params were given, so showVideoTips
                        // always gets a non-null string.
                        String videoTips = "";
                        if (params != null) {
                            videoTips = params.getVideoTips();
                        }
                        VideoTipsController.getInstance(application).showVideoTips(videoTips);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // The click-same stat is only recorded when a listener exists, because
                            // it sits inside the null check.
                            boolean isClickSame = AdActionControl.getInstance().isClickSame();
                            mStatisticsAdBean.setIsCilckSame(isClickSame);
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils2.info(AD_LOG_TAG, RewardVideoAdWorker2.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // onRewardFinish is sent before onAdClosed, and the click-same stat is
                            // refreshed between the two calls.
                            adListener.onRewardFinish();
                            boolean isClickSame = AdActionControl.getInstance().isClickSame();
                            mStatisticsAdBean.setIsCilckSame(isClickSame);
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils2.info(AD_LOG_TAG, RewardVideoAdWorker2.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        VideoTipsController.getInstance(application).onVideoComplete();
                    }

                    @Override
                    public void onVideoError() {
                        // Ends the monitor here as well, so a failed playback does not leave the
                        // entry open when onAdShow never runs.
                        AdActionControl.getInstance().stopMonitor(adKey);
                        LogUtils2.info(AD_LOG_TAG, RewardVideoAdWorker2.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                        VideoTipsController.getInstance(application).onVideoComplete();

                        // Counts as expired only when the ad exists and the clock has passed its
                        // expiration timestamp. For example, with a timestamp of 1000 and a
                        // current time of 1500, expired is true; with a null ad it is false.
                        boolean expired = (rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp());

                        // Adds a second decoded suffix to the fail stat only when the ad had
                        // expired.
                        showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}) + (expired ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));
                        // Always reports the fixed code -500 for playback errors.
                        notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errCode, String errMsg) {
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // A failed verification reaches the listener only if it implements
                            // IAdListener2; otherwise nothing is sent.
                            if (rewardVerify) {
                                adListener.onStimulateSuccess();
                            } else {
                                if (adListener instanceof IAdListener2) {
                                    ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(errCode, errMsg));
                                }
                            }
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }
        });
    }

    /**
     * Sends an ErrorInfo to listeners that can take one and calls the no-argument onAdShowFailed
     * for the rest. Nothing happens when the listener is null.
     */
    private void notifyShowFailed(int code, String message) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    @Override
    protected boolean isVideo() {
        // Marks this loader as video inventory for the base class.
        return true;
    }

    @Override
    protected String getBidToken() {
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // Builds a fresh slot through createAdSlot, the same call loadAd uses, and asks the SDK
        // manager for a bidding token with it.
        return ttAdManager.getBiddingToken(createAdSlot(), true, 7);
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing if the ad has not loaded or no activity was passed, so the monitor is never
        // started for a show that cannot happen.
        if (rewardVideoAd != null && activity != null) {
            // Attaches the stored listener again right before the show so that it is the one
            // receiving events.
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            AdActionControl.getInstance().startMonitor(adKey, monitorKeys);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Returns the reflected JSON, and any exception from the reflection goes to the caller.
        return readAdvertisersJson();
    }

    // Reads the ad's inner JSON data through reflection on the SDK object
    protected JSONObject readAdvertisersJson() throws Throwable{
        // Reads a private field of the ad's runtime class and then calls a no-argument method on
        // its value. A null ad, a missing field or method, or a result that is not a JSONObject
        // throws, and the error goes to the caller.
        Field f = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        f.setAccessible(true);
        Object object = f.get(rewardVideoAd);
        Method m = object.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject) m.invoke(object);
        return json;
    }

}
