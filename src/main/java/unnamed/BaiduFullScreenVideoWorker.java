/*
 * Adapts the Baidu SDK's FullScreenVideoAd to the ECPM-bidding loader base class. loadAfterInit
 * creates the ad with a listener that forwards SDK events to adListener. On a load or download
 * failure, that listener records the failure and hands control to loadNext. The single
 * fullScreenVideoAd field is shared by every method, so doShow and fetchAdInfo depend on
 * loadAfterInit having run first. The base class's bidding result is reported back to the SDK: a
 * win from onAdShow and a loss from biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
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

public class BaiduFullScreenVideoWorker extends BaseEcpmAdLoader {
    /**
     * Null until loadAfterInit runs; each call to loadAfterInit replaces it with a new ad, so
     * callbacks and later methods act on the newest instance.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // The result comes from the base class unchanged; the surrounding timing only measures
        // that call.
        boolean superResult = super.isSupportCalculateECPM();
        long costTime = System.currentTimeMillis() - startTime;
        // Every method here repeats this pattern: elapsed milliseconds are compared with a fixed
        // threshold and printed only when above it, otherwise nothing happens.
        if (costTime > 1693278748197L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return superResult;
    }

    public BaiduFullScreenVideoWorker(Context ctx, AdSource adLoader, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(ctx, adLoader, positionConfig, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void loadAfterInit() {

        long startTime = System.currentTimeMillis();
        // The listener is an anonymous inner class, so its callbacks read and write this worker's
        // fields, such as adListener, positionId and fullScreenVideoAd, directly. The last
        // constructor argument is passed as false.
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {

                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener !=null) {
                    adListener.onAdShowed();
                }
                if (fullScreenVideoAd != null) {
                    LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + fullScreenVideoAd.getECPMLevel());
                    // Reports a bidding win at show time, using the ad's own ECPM level as the
                    // winning price; it runs on each onAdShow, after adListener has been told the
                    // ad is showing.
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1693278748197L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAdClick() {

                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener !=null) {
                    adListener.onAdClicked();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1693278748197L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAdClose(float playScale) {

                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener !=null) {
                    adListener.onAdClosed();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1693278748197L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAdFailed(String reason) {

                long startTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                // The failure statistic is recorded for this source before loadNext passes the
                // request on, so the stat is attributed to this loader rather than the next one.
                loadFailStat(reason);
                loadNext();
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1693278748197L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onVideoDownloadSuccess() {

                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A price is stored only when the base class says this source won bidding;
                // parseEcpm turns the SDK's level string into a double before it is handed to
                // setCurADSourceEcpmPrice.
                if (isBiddingWon() ) {
                    double price = parseEcpm(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if (adListener !=null) {
                    // adListener hears onAdLoaded here, once the video has downloaded, and not
                    // from the SDK's own onAdLoaded callback below, so a caller is never told the
                    // ad is ready before its video exists.
                    adListener.onAdLoaded();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1693278748197L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onVideoDownloadFailed() {

                long startTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A download failure takes the same stat-then-loadNext path as onAdFailed, but it
                // passes a fixed reason because the SDK callback supplies none.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1693278748197L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void playCompletion() {

                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener !=null) {
                    adListener.onVideoFinish();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1693278748197L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAdLoaded() {

                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1693278748197L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAdSkip(float playScale) {

                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener !=null) {
                    adListener.onSkippedVideo();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1693278748197L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }, false);

        // Request parameters and the app sid must be set on the new ad before load() is called,
        // since load starts the request the listener answers.
        fullScreenVideoAd.setRequestParameters(createBaiduRequestBuilder().build());
        fullScreenVideoAd.setAppSid(AdCoreConfig.getInstance().getAppSid());
        fullScreenVideoAd.load();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693278748197L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    @Override
    protected Object fetchAdInfo() throws Throwable{

        long nStartTime = System.currentTimeMillis();
        // Reads a field of the ad object by reflection, then a field of that inner object, and
        // returns the second value. Any reflection error propagates through the declared throws
        // Throwable instead of being caught here.
        Object retObj = ReflectUtils.reflect(
                (Object) ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long costTime = System.currentTimeMillis() - nStartTime;
        if (costTime > 1693278748197L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retObj;

    }

    @Override
    protected void biddingECPMLoss(AdLoader loader) {

        long startTime = System.currentTimeMillis();
        // The base class handles the loss first; the SDK is then notified only if an ad was
        // actually created.
        super.biddingECPMLoss(loader);
        if(fullScreenVideoAd != null){
            // The label comes from the base class, and the report map is built from the winning
            // loader passed in. Both are sent to the SDK's biddingFail, after being logged.
            String ecpm = getEcpmLabel();
            HashMap<String,Object> extraMap = buildReportMap(loader);
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraMap.toString());
            fullScreenVideoAd.biddingFail(ecpm,extraMap);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693278748197L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
    @Override
    protected AdSourceType getAdSourceType() {

        long startTime = System.currentTimeMillis();
        // Fixed for this worker: this loader always classifies its ads as full-screen video.
        AdSourceType retObj = AdSourceType.FULL_VIDEO;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693278748197L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retObj;

    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity argument is ignored because the SDK's show() takes none. This needs
        // loadAfterInit to have created the ad; otherwise the field is still null here.
        fullScreenVideoAd.show();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693278748197L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
