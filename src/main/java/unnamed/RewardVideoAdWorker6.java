/*
 * Loads and shows a Sigmob rewarded video for one ad position, turning the SDK's callbacks into
 * calls on the shared IAdListener used by the loader framework. loadAd first builds a callback
 * listener. It then builds a request from the position id, a reward-callback user id and extra
 * data parsed from JSON, creates the WindRewardVideoAd and starts loading. doShow plays the ad
 * only if the SDK reports it ready. The ad and listener fields are shared by loadAd, doShow and
 * destroy, so loadAd must run before doShow. Load errors pass control to the next source through
 * loadNext, while play errors are reported as show failures.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAdWorker6 extends SigmobAdLoader {


    /**
     * SDK ad object created by loadAd. It is null before loading and after destroy, and doShow
     * treats null as not ready.
     */
    private WindRewardVideoAd rewardVideoAd;
    /**
     * Callback adapter kept as a field so doShow can attach the same instance again before
     * playing.
     */
    private WindRewardVideoAdListener rewardVideoListener;

    /**
     * Passes every argument unchanged to the superclass. No Sigmob object exists until loadAd
     * runs.
     */
    public RewardVideoAdWorker6(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params,
                                String adType) {
        super(ctx, sourceConfig, positionConfigItem, adListener, params, adType);
    }

    /**
     * Tells the framework that this source serves reward videos.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

        AdSourceType returnAdSourceType = AdSourceType.REWARD_VIDEO;

        long totalTime = System.currentTimeMillis() - startTime;
        if(totalTime > 1693278748448L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnAdSourceType;
    }

    @Override
    protected void loadAd(){
        long startTime = System.currentTimeMillis();

        // Each callback below forwards an SDK event to adListener and checks it for null first,
        // because no listener may be set.
        rewardVideoListener = new WindRewardVideoAdListener() {
            // Only the full load success reports the ad as loaded. The two preload callbacks that
            // follow only log.
            @Override
            public void onRewardAdLoadSuccess(String s) {
                long startTime = System.currentTimeMillis();

                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long totalTime = System.currentTimeMillis() - startTime;
                if(totalTime > 1693278748447L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs only and sends no framework event, so a preload alone never marks the ad as
            // loaded.
            @Override
            public void onRewardAdPreLoadSuccess(String s) {
                long startTime = System.currentTimeMillis();

                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                long totalTime = System.currentTimeMillis() - startTime;
                if(totalTime > 1693278748447L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A preload failure is only logged. It neither calls loadNext nor records a failure
            // statistic, unlike onRewardAdLoadError.
            @Override
            public void onRewardAdPreLoadFail(String s) {
                long startTime = System.currentTimeMillis();

                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long totalTime = System.currentTimeMillis() - startTime;
                if(totalTime > 1693278748447L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Playback start is what the framework counts as the ad being shown.
            @Override
            public void onRewardAdPlayStart(String s) {
                long startTime = System.currentTimeMillis();

                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdShowed();
                }

                long totalTime = System.currentTimeMillis() - startTime;
                if(totalTime > 1693278748447L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The end of playback is reported as the video finishing, separately from the close
            // that comes later.
            @Override
            public void onRewardAdPlayEnd(String s) {
                long startTime = System.currentTimeMillis();

                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onVideoFinish();
                }

                long totalTime = System.currentTimeMillis() - startTime;
                if(totalTime > 1693278748447L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdClicked(String s) {
                long startTime = System.currentTimeMillis();

                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdClicked();
                }

                long totalTime = System.currentTimeMillis() - startTime;
                if(totalTime > 1693278748447L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // On close, onRewardFinish is always reported before onAdClosed, whether or not
            // onRewardAdRewarded granted a reward.
            @Override
            public void onRewardAdClosed(String s) {
                long startTime = System.currentTimeMillis();

                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }

                long totalTime = System.currentTimeMillis() - startTime;
                if(totalTime > 1693278748447L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String userId) {
                long startTime = System.currentTimeMillis();

                // Reward info that is null counts as no reward, so onStimulateSuccess fires only
                // when the SDK delivers info and marks it as rewarded.
                boolean isReward = windRewardInfo != null && windRewardInfo.isReward();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + isReward);
                // Both the listener and the reward flag must hold. For example, isReward false
                // with a listener present still sends nothing.
                if (adListener != null && isReward) {
                    adListener.onStimulateSuccess();
                }

                long totalTime = System.currentTimeMillis() - startTime;
                if(totalTime > 1693278748447L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdLoadError(WindAdError windAdError, String s) {
                long startTime = System.currentTimeMillis();

                // A default message is used when the SDK passes no error object. Otherwise the
                // message joins the error code and the error's string form.
                String err = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    err = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + err);
                // The next source is asked to load first, and only then is the failure statistic
                // recorded with the same message.
                loadNext();
                loadFailStat(err);

                long totalTime = System.currentTimeMillis() - startTime;
                if(totalTime > 1693278748447L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPlayError(WindAdError windAdError, String userId) {
                long startTime = System.currentTimeMillis();

                // The message is built the same way as for load errors, with a default when
                // windAdError is null.
                String err = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    err = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + err);
                // A play error is recorded as a show failure and reported to the listener. Unlike
                // a load error, it triggers no fallback to another source.
                showFailStat(err);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }

                long totalTime = System.currentTimeMillis() - startTime;
                if(totalTime > 1693278748447L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The extra callback data comes as JSON text and is parsed into a generic string-to-object
        // map, the form the request constructor takes.
        final String extraData = makeRewardCallbackExtraData();
        Map<String, Object> extar = JSON.parseObject(extraData, new TypeReference<HashMap<String, Object>>() {
        });
        // The request combines the position id, the reward-callback user id and the parsed extra
        // map.
        WindRewardAdRequest request = new WindRewardAdRequest(positionId, makeRewardCallbackUserid(), extar);
        rewardVideoAd = new WindRewardVideoAd(request);
        // The listener is attached before loading starts, so load results reach it.
        rewardVideoAd.setWindRewardVideoAdListener(rewardVideoListener);
        // A non-empty bidding token is used only in bidding mode. A null or empty token in bidding
        // mode, and every non-bidding load, falls back to the plain loadAd().
        if (isBiddingMode()) {
            if (!TextUtils.isEmpty(biddingToken)) {
                rewardVideoAd.loadAd(biddingToken);
            } else {
                rewardVideoAd.loadAd();
            }
        } else {
            rewardVideoAd.loadAd();
        }

        long totalTime = System.currentTimeMillis() - startTime;
        if(totalTime > 1693278748448L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Bidding win handling is entirely the superclass's. This override adds only the timing check.
     */
    @Override
    protected void biddingECPMWin(AdLoader winner) {
        long startTime = System.currentTimeMillis();

        super.biddingECPMWin(winner);

        long totalTime = System.currentTimeMillis() - startTime;
        if(totalTime > 1693278748448L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Bidding loss handling is likewise left to the superclass.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winer) {
        long startTime = System.currentTimeMillis();

        super.biddingECPMLoss(winer);

        long totalTime = System.currentTimeMillis() - startTime;
        if(totalTime > 1693278748448L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true, so the framework treats this source as video.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();

        long totalTime = System.currentTimeMillis() - startTime;
        if(totalTime > 1693278748448L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
        protected void doShow(Activity act) {
        long startTime = System.currentTimeMillis();

        try {
            // Showing requires an ad that exists and reports ready. Otherwise a show failure is
            // reported at once, without recording a show-failure statistic.
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                // The stored listener is attached again before showing, so playback callbacks
                // reach this loader's adapter.
                rewardVideoAd.setWindRewardVideoAdListener(rewardVideoListener);
                // The show options map is passed empty.
                HashMap<String, String> options = new HashMap<>();
                rewardVideoAd.show(options);
            } else if (adListener != null) {
                adListener.onAdShowFailed();
            }
        } catch (Exception e){
            showFailStat(e.getMessage());
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }

        long totalTime = System.currentTimeMillis() - startTime;
        if(totalTime > 1693278748448L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();

        // Superclass teardown runs first. The SDK ad is then destroyed and the field cleared, so a
        // later doShow reports failure instead of touching a destroyed ad.
        super.destroy();
        if (null != rewardVideoAd) {
            rewardVideoAd.destroy();
        }
        rewardVideoAd = null;

        long totalTime = System.currentTimeMillis() - startTime;
        if(totalTime > 1693278748448L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
