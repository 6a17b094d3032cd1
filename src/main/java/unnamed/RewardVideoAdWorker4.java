package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Loads and shows a full-screen ad through the GDT unified interstitial ad, but reports itself to
 * the mediation layer as a reward-video source. loadAd builds the SDK listener, creates the ad and
 * starts the load. The listener callbacks then drive adListener through loaded, shown, clicked,
 * finished and closed. doShow, the bidding reports and destroy all act on the one interstitialAd
 * instance that the last loadAd created.
 */
public class RewardVideoAdWorker4 extends GdtRewardVideoLoader {

    /**
     * Created only in loadAd and replaced on each later call; until then it is null. Every method
     * below checks it for null, except extractAdInfo.
     */
    private UnifiedInterstitialAD interstitialAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = extractAdInfo();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693278749314L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Holds no state of its own; every argument goes to the superclass, whose fields (context,
     * positionId, bidToken, mutedConfig, adListener) the rest of this class reads.
     */
    public RewardVideoAdWorker4(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Without an activity the ad cannot be constructed, so the request is failed at once. The
        // chain moves on with loadNext, the failure is recorded, and the method returns before any
        // SDK object is created; interstitialAd keeps whatever an earlier load left there.
        if (ensureActivity() == null) {
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
           LogUtils2.info(AD_LOG_TAG, error);
            loadNext();
           loadFailStat(error);
           // The toast appears only in debug builds of the ad core config; release users see
           // nothing.
           if (AdCoreConfig.getParams().isDebug()) {
               Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + error, Toast.LENGTH_SHORT).show();
           }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1693278749314L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 1. 实例化插屏广告对象
        final UnifiedInterstitialADListener unifiedInterstitialADListener =new UnifiedInterstitialADListener() {
                @Override
                public void onNoAD(AdError adError) {
                   long currentTimeMillis = System.currentTimeMillis();
                   sendTrackingRequest("", 0, 3);
                   LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                   loadNext();
                   loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                   long l = System.currentTimeMillis() - currentTimeMillis;
                   if (l > 1693278749314L) {
                       System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                   }
                }

                @Override
                public void onADOpened() {
                   long currentTimeMillis = System.currentTimeMillis();
                   LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                   long l = System.currentTimeMillis() - currentTimeMillis;
                   if (l > 1693278749314L) {
                       System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                   }
                }

                @Override
                public void onADReceive() {
                    long currentTimeMillis1 = System.currentTimeMillis();
                    LogUtils2.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Both eCPM values come from the same loaded ad object, read at receive time.
                    reportEcpmPrice(interstitialAd.getECPM(),interstitialAd.getECPMLevel());
                    applyPlacementRequestId(interstitialAd.getExtraInfo());
                    // Set before notifying the listener, so code that checks loadSucceed from
                    // inside onAdLoaded finds it true.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override
                        public void onVideoInit() {
                            long currentTimeMillis = System.currentTimeMillis();
                            LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1693278749314L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoLoading() {
                            long currentTimeMillis = System.currentTimeMillis();
                            LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1693278749314L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoReady(long l) {
                            long currentTimeMillis = System.currentTimeMillis();
                            LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                            long l1 = System.currentTimeMillis() - currentTimeMillis;
                            if (l1 > 1693278749314L) {
                                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoStart() {
                            long currentTimeMillis = System.currentTimeMillis();
                            LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1693278749314L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPause() {
                            long currentTimeMillis = System.currentTimeMillis();
                            LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1693278749314L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            long currentTimeMillis = System.currentTimeMillis();
                            LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1693278749314L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            long currentTimeMillis = System.currentTimeMillis();
                            // adError may be null here; the ternary then appends an empty string
                            // instead of the message and code, so the log call cannot throw.
                            LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError!=null?StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg()+StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorCode():""));
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1693278749314L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPageOpen() {
                            long currentTimeMillis = System.currentTimeMillis();
                            LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1693278749314L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPageClose() {
                            long currentTimeMillis = System.currentTimeMillis();
                            LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1693278749314L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                    long l1 = System.currentTimeMillis() - currentTimeMillis1;
                    if (l1 > 1693278749314L) {
                        System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCached() {
                 long currentTimeMillis = System.currentTimeMillis();
                 LogUtils2.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                 long l = System.currentTimeMillis() - currentTimeMillis;
                 if (l > 1693278749314L) {
                     System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                 }
                }

                @Override
                public void onADExposure() {
                     long currentTimeMillis = System.currentTimeMillis();
                     LogUtils2.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1693278749314L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADClicked() {
                  long currentTimeMillis = System.currentTimeMillis();
                  LogUtils2.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                  if (adListener != null) {
                      adListener.onAdClicked();
                  }
                  long l = System.currentTimeMillis() - currentTimeMillis;
                  if (l > 1693278749314L) {
                      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
                }

                @Override
                public void onADLeftApplication() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1693278749314L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADClosed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1693278749314L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRenderSuccess() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1693278749314L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRenderFail() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1693278749314L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            };
        // Called again rather than reusing a value; the guard above has already ruled out null on
        // the first call.
        Activity activity = ensureActivity();
        // TextUtils.isEmpty treats both null and "" as no token, so the plain constructor is used.
        // With a token, the bidding constructor is used and its fourth argument is passed as null.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, unifiedInterstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, unifiedInterstitialADListener, null, bidToken);
        }
        applyVideoOption();
        // 加载全屏类广告
        interstitialAd.loadFullScreenAD();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693278749314L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * mutedConfig 0 leaves the SDK defaults untouched. 1 mutes both autoplay and the detail page.
     * Any other nonzero value, for example 2, gives muted false and so forces both to play with
     * sound.
     */
    private void applyVideoOption() {
        long currentTimeMillis = System.currentTimeMillis();
        if (interstitialAd != null && mutedConfig != 0) {
            boolean muted = mutedConfig == 1;
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(muted)
                    .setDetailPageMuted(muted)
                    .build();
            interstitialAd.setVideoOption(videoOption);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693278749314L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693278749314L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        long currentTimeMillis = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(winPrice);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693278749314L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693278749314L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBidResult(String winnerChannel, int secondPrice) {
        long currentTimeMillis = System.currentTimeMillis();
        if (interstitialAd != null) {
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerChannel + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondPrice);
            interstitialAd.sendLossNotification(secondPrice, 1, winnerChannel);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693278749314L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693278749314L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693278749314L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693278749314L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Walks a chain of private fields of the loaded ad via reflection to reach its info JSON.
     */
    protected JSONObject extractAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The first field is looked up on the class two levels above the runtime class of
        // interstitialAd, not on the runtime class itself. Calling this before loadAd has assigned
        // interstitialAd throws a NullPointerException.
        Object outerObject = ReflectUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each step uses the object returned by the previous one and its own runtime class. A null
        // at any link makes the next getClass call throw, and that exception leaves the method.
        Object middleObject = ReflectUtil.getFieldValue(outerObject, outerObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerObject = ReflectUtil.getFieldValue(middleObject, middleObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adObject = ReflectUtil.getFieldValue(innerObject, innerObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is read from the superclass of the ad object's class and cast to
        // JSONObject. A value of another type throws ClassCastException; a null is returned as
        // null.
        JSONObject adInfo = (JSONObject) ReflectUtil.getFieldValue(adObject, adObject.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693278749314L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
