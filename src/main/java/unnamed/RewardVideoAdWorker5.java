/*
 * Loads, shows and reports a rewarded video ad through the qq.e RewardVideoAD SDK for one
 * configured ad position, passing SDK callbacks on to the host IAdListener and to the statistics
 * bean. loadAd builds an anonymous listener, creates the SDK ad with createRewardVideoAd and
 * starts loading. The listener's callbacks then drive the later steps: the first load success is
 * recorded, the show is tracked, and rewards, clicks, completion and close are forwarded. The
 * adLoaded flag, set on the first load, decides whether a later SDK error counts as a load failure
 * or a show failure. The showStarted flag, set by doShow, allows at most one showAD call and makes
 * isShow true. Bidding outcomes go back to the same SDK object as win or loss notifications, and
 * getAdvertisersInformation reads a JSONObject out of the SDK object's internal fields by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdWorker5 extends GdtRewardVideoLoader {

    /**
     * SDK ad object, assigned only in loadAd and null until then; the bidding, show and isShow
     * methods check it for null, but getAdJsonInfo does not.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Becomes true on the first onADLoad and is never cleared here; it makes repeated load
     * callbacks no-ops and sends later errors down the show-failure path in onError.
     */
    private boolean adLoaded = false;
    /**
     * Set by doShow just before showAD and never reset in this class, so each worker instance
     * shows at most once.
     */
    private boolean showStarted = false;
    /**
     * Key under which AdActionControl monitors this worker's show; built in the constructor from a
     * prefix, the position type and this object's hashCode, so it is tied to this instance.
     */
    private String monitorKey;
    /**
     * Four keywords handed to AdActionControl.startMonitor together with monitorKey when the show
     * begins.
     */
    private ArrayList<String> monitorKeywords;
    /**
     * Returns whatever getAdJsonInfo finds, so any reflection failure there is thrown from here as
     * well.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long weightStart = System.currentTimeMillis();
        JSONObject result = null;
        result = getAdJsonInfo();
        long weightCost = System.currentTimeMillis() - weightStart;
        if (weightCost > 1693278749316L) {
            System.out.println(weightCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * Only builds the monitoring key and keyword list; the SDK ad itself is not created until
     * loadAd runs.
     */
    public RewardVideoAdWorker5(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams adWorkerParams, String preloadKey) {
        super(context, adSource, configItem, adListener, adWorkerParams,preloadKey);
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.getAdPositionType() + hashCode();
        monitorKeywords = new ArrayList<>();
        monitorKeywords.add(   StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeywords.add(   StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeywords.add(   StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeywords.add(   StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Sends the SDK a loss notice carrying the given price, the fixed reason code 1 and the record
     * id; if loadAd has not run yet, nothing is sent.
     */
    @Override
    protected void reportBidResult(String recordId,int price) {
        long weightStart = System.currentTimeMillis();
        if (rewardVideoAD != null) {
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + recordId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price );
            rewardVideoAD.sendLossNotification(price, 1,recordId);
        }
        long weightCost = System.currentTimeMillis() - weightStart;
        if (weightCost > 1693278749316L) {
            System.out.println(weightCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates a fresh SDK ad on each call and starts its asynchronous load; every outcome arrives
     * later through the listener built below.
     */
    @Override
    protected void loadAd() {
        long weightStart = System.currentTimeMillis();
        RewardVideoADListener adListener = new RewardVideoADListener() {

            /**
             * 广告加载完成
             */
            @Override
            public void onADLoad() {
                // The SDK may call this more than once; only the first call does the work, guarded
                // by adLoaded.
                long weightStart = System.currentTimeMillis();
                LogUtils2.debug(AD_LOG_TAG, RewardVideoAdWorker5.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                // 已经加载成功过则不再处理
                if (adLoaded) {
                    long weightCost = System.currentTimeMillis() - weightStart;
                    if (weightCost > 1693278749315L) {
                        System.out.println(weightCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                adLoaded = true;
                // Price and price level are taken from the SDK ad before the host is told the load
                // succeeded, so they are already recorded when onAdLoaded runs.
                reportEcpmPrice(rewardVideoAD.getECPM(), rewardVideoAD.getECPMLevel());
                // The extra info from the SDK supplies the placement request id, which onADShow
                // later passes to saveResuourceId.
                applyPlacementRequestId(rewardVideoAD.getExtraInfo());
                // loadSucceed is a field of the base loader; it is set only on this first
                // successful load.
                loadSucceed = true;
                if (RewardVideoAdWorker5.this.adListener != null) {
                    RewardVideoAdWorker5.this.adListener.onAdLoaded();
                }
                long weightCost = System.currentTimeMillis() - weightStart;
                if (weightCost > 1693278749315L) {
                    System.out.println(weightCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 视频素材缓存成功
             */
            @Override
            public void onVideoCached() {
                long weightStart = System.currentTimeMillis();
                LogUtils2.debug(AD_LOG_TAG, RewardVideoAdWorker5.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long weightCost = System.currentTimeMillis() - weightStart;
                if (weightCost > 1693278749315L) {
                    System.out.println(weightCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告展示
             */
            @Override
            public void onADShow() {
                long weightStart = System.currentTimeMillis();
                LogUtils2.debug(AD_LOG_TAG, RewardVideoAdWorker5.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Ends the monitor that doShow started; its boolean result is stored as whether
                // the show came with a view.
                boolean hadView = AdActionControl.getInstance().stopMonitor(monitorKey);
                mStatisticsAdBean.setIsShowWithView(hadView);

                // Saves the placement request id under a fixed name; the returned flag records
                // whether it matches a resource saved before.
                boolean sameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(sameResource);
                if (RewardVideoAdWorker5.this.adListener != null) {
                    RewardVideoAdWorker5.this.adListener.onAdShowed();

                }
                long weightCost = System.currentTimeMillis() - weightStart;
                if (weightCost > 1693278749315L) {
                    System.out.println(weightCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告曝光
             */
            @Override
            public void onADExpose() {
                long weightStart = System.currentTimeMillis();
                LogUtils2.debug(AD_LOG_TAG, RewardVideoAdWorker5.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                long weightCost = System.currentTimeMillis() - weightStart;
                if (weightCost > 1693278749315L) {
                    System.out.println(weightCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 激励视频触发激励
             */
            @Override
            public void onReward(Map<String, Object> map) {
                long weightStart = System.currentTimeMillis();
                LogUtils2.debug(AD_LOG_TAG, RewardVideoAdWorker5.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The reward map must not be null, since get is called on it directly; the value
                // read from it is only logged and does not affect the reward.
                Object info = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils2.debug(AD_LOG_TAG, RewardVideoAdWorker5.this.toString() + info);
                // A reward is reported to the host on each call, with no check against earlier
                // rewards.
                if (RewardVideoAdWorker5.this.adListener != null) {
                    RewardVideoAdWorker5.this.adListener.onStimulateSuccess();
                }
                long weightCost = System.currentTimeMillis() - weightStart;
                if (weightCost > 1693278749315L) {
                    System.out.println(weightCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告点击
             */
            @Override
            public void onADClick() {
                long weightStart = System.currentTimeMillis();
                LogUtils2.debug(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoAdWorker5.this.adListener != null) {
                    // The click-same flag is written only when a host listener exists, and it is
                    // read before the host is notified of the click.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    RewardVideoAdWorker5.this.adListener.onAdClicked();
                }
                long weightCost = System.currentTimeMillis() - weightStart;
                if (weightCost > 1693278749315L) {
                    System.out.println(weightCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 激励视频播放完毕
             */
            @Override
            public void onVideoComplete() {
                long weightStart = System.currentTimeMillis();
                LogUtils2.debug(AD_LOG_TAG, RewardVideoAdWorker5.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoAdWorker5.this.adListener != null) {
                    RewardVideoAdWorker5.this.adListener.onVideoFinish();
                }
                long weightCost = System.currentTimeMillis() - weightStart;
                if (weightCost > 1693278749315L) {
                    System.out.println(weightCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告被关闭
             */
            @Override
            public void onADClose() {
                long weightStart = System.currentTimeMillis();
                LogUtils2.debug(AD_LOG_TAG, RewardVideoAdWorker5.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoAdWorker5.this.adListener != null) {
                    // The host always receives onRewardFinish before onAdClosed, with the
                    // click-same flag refreshed between the two calls.
                    RewardVideoAdWorker5.this.adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    RewardVideoAdWorker5.this.adListener.onAdClosed();
                }
                long weightCost = System.currentTimeMillis() - weightStart;
                if (weightCost > 1693278749315L) {
                    System.out.println(weightCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(AdError adError) {
                long weightStart = System.currentTimeMillis();
                // Fallback values used only when adError is null; in that case the code below only
                // logs, and no failure is reported and no next loader is tried.
                int errorCode = 500;
                String errorMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                String errorStr = "";
                if (adError != null) {
                    errorStr = adError.getErrorMsg();
                }
                LogUtils2.debug(AD_LOG_TAG, RewardVideoAdWorker5.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorStr);
                if (adError != null) {
                    // Example: if onADLoad has already set adLoaded and playback then fails, the
                    // monitor is stopped and a show failure is sent with the SDK code and message;
                    // if the error comes before any load, a load failure is recorded instead.
                    if (adLoaded) { // 已经加载成功过了，按展示失败处理
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        showFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        notifyShowFailed(errorCode, errorMsg);
                    } else {
                        // Records the load failure with a tracking request, then loadNext passes
                        // control to the next loader, so this worker produces no onAdLoaded for
                        // this attempt.
                        sendTrackingRequest("", 0, 3);
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        loadNext();
                    }
                }
                long weightCost = System.currentTimeMillis() - weightStart;
                if (weightCost > 1693278749315L) {
                    System.out.println(weightCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Uses the application context, the configured position id and the bid token; the SDK ad
        // is kept in rewardVideoAD so the bidding, show and reflection methods can reach it.
        rewardVideoAD = createRewardVideoAd(this.application, positionId, adListener, bidToken);
        rewardVideoAD.loadAD();
        long weightCost = System.currentTimeMillis() - weightStart;
        if (weightCost > 1693278749316L) {
            System.out.println(weightCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the win with bidPrice from the base loader; if no SDK ad has been created yet,
     * nothing is sent.
     */
    @Override
    protected void reportBiddingWin() {
        long weightStart = System.currentTimeMillis();
        if (rewardVideoAD != null) {
            rewardVideoAD.sendWinNotification(bidPrice);
        }
        long weightCost = System.currentTimeMillis() - weightStart;
        if (weightCost > 1693278749316L) {
            System.out.println(weightCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true, so this worker's loaded ad is marked as cacheable.
     */
    @Override
    public boolean isSupportCache() {
        long weightStart = System.currentTimeMillis();
        long weightCost = System.currentTimeMillis() - weightStart;
        if (weightCost > 1693278749316L) {
            System.out.println(weightCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Once doShow has begun a show, the answer is true even before the SDK confirms it; otherwise
     * the SDK's hasShown decides, and it is false while no ad exists.
     */
    @Override
    public boolean isShow() {
        long weightStart = System.currentTimeMillis();
        boolean result = false;
        if (!showStarted) {
            result = rewardVideoAD != null && rewardVideoAD.hasShown();
        }else {
            result = true;
        }
        long weightCost = System.currentTimeMillis() - weightStart;
        if (weightCost > 1693278749316L) {
            System.out.println(weightCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Always true, matching the price that onADLoad reports from the SDK.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long weightStart = System.currentTimeMillis();
        long weightCost = System.currentTimeMillis() - weightStart;
        if (weightCost > 1693278749316L) {
            System.out.println(weightCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always true: this worker reports its ad as video.
     */
    @Override
    protected boolean isVideo() {
        long weightStart = System.currentTimeMillis();
        long weightCost = System.currentTimeMillis() - weightStart;
        if (weightCost > 1693278749316L) {
            System.out.println(weightCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
    /**
     * A second call after a show has begun only logs a warning; a call before loadAd has created
     * the ad does nothing.
     */
    @Override
    protected void doShow(Activity activity) {
        long weightStart = System.currentTimeMillis();
        if (showStarted) {
            LogUtils2.warn(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
            long weightCost = System.currentTimeMillis() - weightStart;
            if (weightCost > 1693278749316L) {
                System.out.println(weightCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (rewardVideoAD != null) {
            // 避免相同的广告去show
            if (!rewardVideoAD.hasShown()) {
                // The flag is set and the monitor started before showAD, so onADShow and onError
                // can stop that monitor under the same key.
                showStarted = true;
                AdActionControl.getInstance().startMonitor(monitorKey, monitorKeywords);
                rewardVideoAD.showAD();
            }else {
                LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
        long weightCost = System.currentTimeMillis() - weightStart;
        if (weightCost > 1693278749316L) {
            System.out.println(weightCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Requires loadAd to have run, because rewardVideoAD is dereferenced without a check. It
     * follows a chain of private fields: one declared two superclasses above the ad's class, then
     * one field on each object's own class, and finally a field declared on the superclass of the
     * last object. The result is cast to JSONObject. A null at any step makes the next getClass
     * call throw, and the cast fails if the final value is of another type.
     */
    protected JSONObject getAdJsonInfo() throws Throwable{
        long weightStart = System.currentTimeMillis();
        JSONObject result = null;
        Object rewardVideoADDelegate = ReflectUtil.getFieldValue(rewardVideoAD,rewardVideoAD.getClass().getSuperclass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object rewardADImpl = ReflectUtil.getFieldValue(rewardVideoADDelegate, rewardVideoADDelegate.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object splashADImpl =   ReflectUtil.getFieldValue(rewardADImpl, rewardADImpl.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        result = (JSONObject) ReflectUtil.getFieldValue(splashADImpl, splashADImpl.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        long weightCost = System.currentTimeMillis() - weightStart;
        if (weightCost > 1693278749316L) {
            System.out.println(weightCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
