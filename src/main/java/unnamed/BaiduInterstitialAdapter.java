/*
 * Adapts a Baidu express interstitial ad to the ad-loader flow of its base class. loadAfterInit
 * creates the ad, attaches a listener and starts the load. The listener turns SDK events into
 * base-class failure stats, moves on to the next loader via loadNext, and forwards shown, clicked,
 * closed and loaded events to adListener. The one shared field, expressAd, is set by loadAfterInit
 * and then read by doShow, fetchAdInfo and biddingECPMLoss. fetchAdInfo reads it without a null
 * check, so it relies on a load having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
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
 * 百度插屏广告
 */
public class BaiduInterstitialAdapter extends BaseEcpmAdLoader {
    /**
     * Adds nothing to the base class decision on whether ECPM can be calculated for this source.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long curTimeInMis = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long useTimeInMis = System.currentTimeMillis() - curTimeInMis;
        if (useTimeInMis > 1693278748194L) {
            System.out.println(useTimeInMis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Holds the SDK ad for the current load. It is null until loadAfterInit runs and is replaced
     * on each further call. doShow and biddingECPMLoss both check it for null before use.
     */
    private ExpressInterstitialAd expressAd;

    /**
     * Passes every argument, including pToken, unchanged to the base loader. This adapter keeps no
     * other state of its own from them.
     */
    public BaiduInterstitialAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                                    AdWorkerParams adWorkerParams,String pToken) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams,pToken);
    }

    /**
     * Reports this loader as the INTERACTION source type, the type the framework uses for this
     * interstitial adapter.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long curTimeInMis = System.currentTimeMillis();
        AdSourceType result = AdSourceType.INTERACTION;
        long useTimeInMis = System.currentTimeMillis() - curTimeInMis;
        if (useTimeInMis > 1693278748194L) {
            System.out.println(useTimeInMis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds the ad from the inherited application and positionId. The listener and request
     * parameters are set before load() so every callback of that load reaches this adapter.
     */
    @Override
    protected void loadAfterInit() {
        long curTimeInMis = System.currentTimeMillis();
        expressAd = new ExpressInterstitialAd(application, positionId);
        // The Baidu app SID comes from the global AdCoreConfig singleton, not from this position's
        // config.
        expressAd.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onNoAd(int code, String msg) {
                long curTimeInMis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The failure is recorded for this source before loadNext so the stat belongs to
                // this loader and not to the one that follows.
                loadFailStat(code, msg);
                loadNext();
                long useTimeInMis = System.currentTimeMillis() - curTimeInMis;
                if (useTimeInMis > 1693278748193L) {
                    System.out.println(useTimeInMis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded() {
                long curTimeInMis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long useTimeInMis = System.currentTimeMillis() - curTimeInMis;
                if (useTimeInMis > 1693278748193L) {
                    System.out.println(useTimeInMis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long curTimeInMis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long useTimeInMis = System.currentTimeMillis() - curTimeInMis;
                if (useTimeInMis > 1693278748193L) {
                    System.out.println(useTimeInMis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {
                long curTimeInMis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long useTimeInMis = System.currentTimeMillis() - curTimeInMis;
                if (useTimeInMis > 1693278748193L) {
                    System.out.println(useTimeInMis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(int code, String msg) {
                long curTimeInMis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(code, msg);
                loadNext();
                long useTimeInMis = System.currentTimeMillis() - curTimeInMis;
                if (useTimeInMis > 1693278748193L) {
                    System.out.println(useTimeInMis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long curTimeInMis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long useTimeInMis = System.currentTimeMillis() - curTimeInMis;
                if (useTimeInMis > 1693278748193L) {
                    System.out.println(useTimeInMis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposureFailed() {
                long curTimeInMis = System.currentTimeMillis();
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long useTimeInMis = System.currentTimeMillis() - curTimeInMis;
                if (useTimeInMis > 1693278748193L) {
                    System.out.println(useTimeInMis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long curTimeInMis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long useTimeInMis = System.currentTimeMillis() - curTimeInMis;
                if (useTimeInMis > 1693278748193L) {
                    System.out.println(useTimeInMis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose() {
                long curTimeInMis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long useTimeInMis = System.currentTimeMillis() - curTimeInMis;
                if (useTimeInMis > 1693278748193L) {
                    System.out.println(useTimeInMis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long curTimeInMis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long useTimeInMis = System.currentTimeMillis() - curTimeInMis;
                if (useTimeInMis > 1693278748193L) {
                    System.out.println(useTimeInMis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long curTimeInMis = System.currentTimeMillis();
                // The price is taken from the SDK's ECPM level, converted by parseEcpm, and stored
                // only when this source won bidding. Otherwise the price set elsewhere is left
                // unchanged.
                if (isBiddingWon()) {
                    double ecpmPrice = parseEcpm(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }

                // With no adListener the loaded event and its log are skipped, although the price
                // above is still stored.
                if (adListener != null) {
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onAdLoaded();
                }
                long useTimeInMis = System.currentTimeMillis() - curTimeInMis;
                if (useTimeInMis > 1693278748193L) {
                    System.out.println(useTimeInMis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long curTimeInMis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long useTimeInMis = System.currentTimeMillis() - curTimeInMis;
                if (useTimeInMis > 1693278748193L) {
                    System.out.println(useTimeInMis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Request parameters come from the base class builder, so the targeting settings are
        // shared with other Baidu adapters.
        expressAd.setRequestParameters(createBaiduRequestBuilder().build());
        expressAd.load();
        long useTimeInMis = System.currentTimeMillis() - curTimeInMis;
        if (useTimeInMis > 1693278748194L) {
            System.out.println(useTimeInMis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads one field of expressAd by reflection, then one field of that object. The field names
     * come from StringDecoder. Any reflection failure, or a null expressAd, is thrown to the
     * caller, as the throws clause allows.
     */
    @Override
    protected Object fetchAdInfo() throws Throwable {
        long curTimeInMis = System.currentTimeMillis();
        ReflectUtils baiduAd = ReflectUtils.reflect(expressAd);
        Object response = baiduAd.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object adInfo = ReflectUtils.reflect(response).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long useTimeInMis = System.currentTimeMillis() - curTimeInMis;
        if (useTimeInMis > 1693278748194L) {
            System.out.println(useTimeInMis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    protected void doShow(Activity activity) {
        long curTimeInMis = System.currentTimeMillis();
        // isReady guards against showing before the ad has finished loading. A missing or unready
        // ad is reported as a show failure with code -100, not as an exception.
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long useTimeInMis = System.currentTimeMillis() - curTimeInMis;
        if (useTimeInMis > 1693278748194L) {
            System.out.println(useTimeInMis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        long curTimeInMis = System.currentTimeMillis();
        super.biddingECPMLoss(winAdLoader);
        // When no ad was ever created there is nothing to report to the SDK, so only the base
        // class handling runs.
        if (expressAd != null) {
            String lossEcpm = getEcpmLabel();
            HashMap exts = buildReportMap(winAdLoader);
            // Logs the source type, position id, loss label and report map before they are sent.
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})  + lossEcpm + StringDecoder.decode(new byte[]{}, new byte[]{})  + exts.toString());
            expressAd.biddingFail(lossEcpm, exts);
        }
        long useTimeInMis = System.currentTimeMillis() - curTimeInMis;
        if (useTimeInMis > 1693278748194L) {
            System.out.println(useTimeInMis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
