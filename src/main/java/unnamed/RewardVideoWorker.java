/*
 * Wraps a Baidu RewardVideoAd as one ad source in the parent loader's bidding chain. loadAfterInit
 * builds the ad with a listener, sets the app id, the reward-callback user id and extra data, and
 * the request parameters, then starts the load. The listener turns SDK callbacks into IAdListener
 * calls; on a failure it records the failure and hands off through loadNext. The rewardVideoAd
 * field is set in loadAfterInit and read by the callbacks, fetchAdInfo, biddingECPMLoss and
 * doShow, so loadAfterInit has to run before any of them. The ad reports a bidding win when it is
 * shown, and a loss when another loader wins.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Adds no state beyond the SDK ad object; positionId, context, adListener and the bidding helpers
 * come from BaseEcpmAdLoader.
 */
public class RewardVideoWorker extends BaseEcpmAdLoader {

    /**
     * Null until loadAfterInit assigns it; doShow dereferences it without a check, so showing
     * before loading throws NullPointerException.
     */
    private RewardVideoAd rewardVideoAd;
    /**
     * Returns the parent's answer unchanged, so support for eCPM calculation is decided by
     * BaseEcpmAdLoader alone.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime, elapsed;
        startTime = System.currentTimeMillis();
        final boolean supportCalculateECPM = super.isSupportCalculateECPM();
        elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693278748195l)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return supportCalculateECPM;
    }

    /**
     * Passes every argument to the parent; rewardVideoAd stays null until loadAfterInit runs.
     */
    public RewardVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams,String adType) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams,adType);
    }

    /**
     * Creates a new SDK ad on each call and replaces any earlier one, so the callbacks and later
     * calls always act on the latest ad.
     */
    @Override
    protected void loadAfterInit() {
        long startTime, elapsed;
        startTime = System.currentTimeMillis();
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            // Reports the bidding win at show time at the ad's own eCPM level, after telling the
            // listener the ad is showing.
            @Override
            public void onAdShow() {
                long startTime, elapsed;
                startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // The field is assigned only after the RewardVideoAd constructor returns, so a
                // callback that arrives before that would see null here.
                if (null != rewardVideoAd) {
                    LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +getSource().getSourceType() +StringDecoder.decode(new byte[]{}, new byte[]{}) +positionId+ StringDecoder.decode(new byte[]{}, new byte[]{}) +rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1693278748194l)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Forwards a click to the listener, if one is set.
            @Override
            public void onAdClick() {
                long startTime, elapsed;
                startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdClicked();
                }
                elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1693278748194l)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The float from the SDK is ignored; only the close event is forwarded.
            @Override
            public void onAdClose(float v) {
                long startTime, elapsed;
                startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdClosed();
                }
                elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1693278748194l)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Does not notify adListener; it records the failure first and then lets the chain try
            // the next source through loadNext.
            @Override
            public void onAdFailed(String s) {
                long startTime, elapsed;
                startTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                loadNext();
                elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1693278748194l)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Readiness is signalled here, once the video file is on the device, not in
            // onAdLoaded. When this source won the bidding, the price is parsed from the eCPM
            // level and stored before onAdLoaded fires, so the listener already sees the price.
            @Override
            public void onVideoDownloadSuccess() {
                long startTime, elapsed;
                startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isBiddingWon()) {
                    double realPrice = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(realPrice);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1693278748194l)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Takes the same path as onAdFailed, but with a fixed message, because the SDK gives
            // no reason here.
            @Override
            public void onVideoDownloadFailed() {
                long startTime, elapsed;
                startTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                loadFailStat(msg);
                loadNext();
                elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1693278748194l)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Maps the end of playback to onVideoFinish.
            @Override
            public void playCompletion() {
                long startTime, elapsed;
                startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onVideoFinish();
                }
                elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1693278748194l)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Only logs: an ad that is loaded but whose video is not yet downloaded is not
            // reported ready.
            @Override
            public void onAdLoaded() {
                long startTime, elapsed;
                startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1693278748194l)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The float from the SDK is ignored; a skip becomes onSkippedVideo.
            @Override
            public void onAdSkip(float v) {
                long startTime, elapsed;
                startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onSkippedVideo();
                }
                elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1693278748194l)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The verification flag is not acted on, so the reward outcome is not forwarded to
            // adListener.
            @Override
            public void onRewardVerify(boolean b) {
                long startTime, elapsed;
                startTime = System.currentTimeMillis();
                elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1693278748194l)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, false);
        // The app id comes from the global AdCoreConfig singleton, so every worker shares it.
        rewardVideoAd.setAppSid(AdCoreConfig.getInstance().getAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra data come from base-class helpers and go into the SDK's reward
        // callback.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        // The request parameters come from the parent's shared builder, so all Baidu workers build
        // requests the same way.
        RequestParameters.Builder builder = createBaiduRequestBuilder();
        RequestParameters adRequestParam = builder.build();
        rewardVideoAd.setRequestParameters(adRequestParam);
        // Called last, so the request carries every setting made above; results arrive through the
        // listener.
        rewardVideoAd.load();
        elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693278748195l)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Reads an object nested two reflected fields deep inside the ad.
    @Override
    protected Object fetchAdInfo() throws Throwable{
        // Field names are resolved at run time, so if the SDK object lacks either field, the
        // lookup throws and the caller gets the Throwable.
        long startTime, elapsed;
        startTime = System.currentTimeMillis();
        Object inner = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object adInfo = ReflectUtils.reflect(inner).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693278748195l)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adInfo;
    }

    /**
     * Runs the parent's loss handling first, then reports the loss to the SDK with this ad's eCPM
     * label and a map built from the winning loader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader biddingWinner) {
        long startTime, elapsed;
        startTime = System.currentTimeMillis();
        super.biddingECPMLoss(biddingWinner);
        // When loadAfterInit has not run, the SDK report is skipped and only the parent's handling
        // takes effect.
        if(null != rewardVideoAd) {
            String price = getEcpmLabel();
            HashMap eventData = buildReportMap(biddingWinner);
            LogUtils2.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) +getSource().getSourceType() +StringDecoder.decode(new byte[]{}, new byte[]{}) +positionId+ StringDecoder.decode(new byte[]{}, new byte[]{}) +price + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventData.toString());
            rewardVideoAd.biddingFail(price, eventData);
        }
        elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693278748195l)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Always returns REWARD_VIDEO, whatever the ad's state.
     */
    @Override
    protected AdSourceType getAdSourceType(){
        long startTime = System.currentTimeMillis();
        long elapsed;
        elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693278748195l)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return AdSourceType.REWARD_VIDEO;
    }

    /**
     * The Activity argument is unused; show() relies on the context given when the ad was created
     * and needs a loaded ad.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime, elapsed;
        startTime = System.currentTimeMillis();
        rewardVideoAd.show();
        elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693278748195l)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
