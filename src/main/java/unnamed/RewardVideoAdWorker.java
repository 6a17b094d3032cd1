/*
 * Wraps the Baidu mobads RewardVideoAd as one loader in an eCPM-aware chain built on
 * BaseEcpmAdLoader. loadAfterInit creates the SDK ad with a listener, attaches the reward user id,
 * extra info and request parameters, and then starts the load. The listener passes SDK events on
 * to the shared adListener, and on any failure it records the error and hands control to the next
 * loader through loadNext. The rewardVideoAd field links every method, so doShow, biddingECPMLoss
 * and fetchAdInfo depend on loadAfterInit having run first. Bidding results flow back to the SDK:
 * a show reports biddingSuccess, and a lost bid reports biddingFail with details of the winner.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class RewardVideoAdWorker extends BaseEcpmAdLoader {
    /**
     * Assigned only in loadAfterInit and null before that, which is why the show callback and
     * biddingECPMLoss check it before use.
     */
    private RewardVideoAd rewardVideoAd;


    /**
     * Passes every argument to the base loader unchanged; no SDK object exists until loadAfterInit
     * runs.
     */
    public RewardVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams workerParams, String sourceAppId) {
        super(context, adSource, positionConfigItem, adListener, workerParams, sourceAppId);
    }

    /**
     * The assignment inside the parentheses stores the new ad in the field before setAppSid is
     * chained onto it, so listener callbacks that read rewardVideoAd use this same instance.
     */
    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        (rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            // A show counts as a won bid, and the price reported back is the level string the SDK
            // itself returns from getECPMLevel.
            @Override
            public void onAdShow() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // biddingSuccess receives the SDK's own getECPMLevel value, so the winning price
                // it reports equals the SDK's bid.
                if (rewardVideoAd != null) {
                    LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1693278748202L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1693278748202L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Closing the ad is treated as finishing the reward. Whenever a listener exists,
            // onRewardFinish is sent before onAdClosed, and the close progress value v is not
            // used.
            @Override
            public void onAdClose(float v) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1693278748202L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The SDK message is passed to loadFailStat before loadNext runs, so the failure is
            // recorded before the chain moves on to the next source.
            @Override
            public void onAdFailed(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1693278748202L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1693278748202L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A failed video download is handled the same way as a load failure, with a fixed
            // message instead of an SDK one, so a download miss also advances the chain.
            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1693278748202L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only signals that playback ended; reward outcomes are reported separately by
            // onRewardVerify and onAdClose.
            @Override
            public void playCompletion() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1693278748202L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The price is set before listeners hear of the load, so a listener that reads the
            // current eCPM inside onAdLoaded sees the parsed SDK level. When isBiddingWon is
            // false, the stored price is left as it was.
            @Override
            public void onAdLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isBiddingWon()) {
                    double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1693278748202L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Forwards the skip to the listener; the skip progress v is not used.
            @Override
            public void onAdSkip(float v) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1693278748202L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A true result maps to onStimulateSuccess. A false result maps to onStimulateFail
            // with error code -500, and that branch casts adListener to IAdListener2, so the
            // listener must implement IAdListener2 or a ClassCastException is thrown.
            @Override
            public void onRewardVerify(boolean b) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + b);
                if (adListener != null) {
                    if (b) {
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adListener.onStimulateSuccess();
                    } else {
                        ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1693278748202L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false)).setAppSid(com.telmeno.core.adcore.core.AdCoreConfig.getParams().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra info are built by base-class helpers, and
        // makeRewardCallbackExtraData is called with true. Both are set on the ad before load so
        // they belong to this request.
        String userId = makeRewardCallbackUserid();
        rewardVideoAd.setUserId(userId);
        String extraData = makeRewardCallbackExtraData(true);
        rewardVideoAd.setExtraInfo(extraData);
        // load is the last call because the request parameters, user id, extra info and app sid
        // all have to be in place on the ad before the request starts.
        rewardVideoAd.setRequestParameters(createBaiduRequestBuilder().build());
        rewardVideoAd.load();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693278748202L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs when another loader beats this one. super is called first so the base class can update
     * its own state, and then, only if the SDK ad exists, biddingFail receives this loader's eCPM
     * label and a map describing the winning loader built by buildReportMap.
     */
    @Override
    protected void biddingECPMLoss(AdLoader loss) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(loss);
        if (rewardVideoAd != null) {
            String ecpmInfo = getEcpmLabel();
            HashMap lossInfo = buildReportMap(loss);
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossInfo.toString());
            rewardVideoAd.biddingFail(ecpmInfo, lossInfo);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693278748202L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    // Reads the SDK's internal ad object through two nested private fields.
    @Override
    protected Object fetchAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Each field lookup and get can throw, and the method passes that Throwable to its caller.
        // The lookups read rewardVideoAd, so the method needs loadAfterInit to have run.
        ReflectUtils reflectUtils = ReflectUtils.reflect(rewardVideoAd);
        ReflectUtils field = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue = field.get();
        ReflectUtils reflectUtils1 = ReflectUtils.reflect(fieldValue);
        ReflectUtils field1 = reflectUtils1.field(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object result = field1.get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693278748202L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reports a fixed REWARD_VIDEO type to the base class, whatever the state of the loader.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693278748202L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Always returns true, so the base class handles every instance of this loader as a video ad.
     */
    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693278748202L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * The activity argument is not used because the SDK ad was built with the load-time context.
     * show dereferences rewardVideoAd without a check, so it must be called after loadAfterInit.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAd.show();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693278748202L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the base class's answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693278748202L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }
}
