/*
 * Loads one Baidu feed ad through a BaiduNativeManager and turns the first returned NativeResponse
 * into a BaiduVideoNativeAd that the base loader can show. loadAfterInit starts the request, and
 * its listener either stores the response, sets the price when bidding was won and calls
 * adListener.onAdLoaded, or records the failure and calls loadNext. The nativeResponse field,
 * written only by onNativeLoad, is later read by fetchAdInfo, biddingECPMLoss and the show
 * listener, so those depend on a successful load first. Most methods also time themselves and
 * print the elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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
import java.util.List;

/**
 * Extends BaseEcpmAdLoader, so bidding state, positionId, nativeAdData, adListener and the
 * reporting helpers used below come from that base class.
 */
public class BaiduFeedAdWorker2 extends BaseEcpmAdLoader {

    /**
     * Null until onNativeLoad receives a non-empty list; each null check below guards against a
     * load that has not finished or has failed.
     */
    private NativeResponse nativeResponse;
    /**
     * Final and built once per worker, so every load call on this worker reuses the same manager
     * bound to one positionId.
     */
    private final BaiduNativeManager nativeManager;

    @Override
    public boolean isSupportCalculateECPM() {
        // 精确耗时日志
        long startTime = System.currentTimeMillis();

        // Delegates the decision unchanged; the surrounding timing prints only when elapsed
        // exceeds the fixed constant.
        boolean retResult = super.isSupportCalculateECPM();

        // 记录方法执行耗时
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278748199L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retResult;
    }

    public BaiduFeedAdWorker2(Context context,
                              AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,AdWorkerParams adWorkerParams, String logTag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, logTag);
        // positionId is read after the super constructor has run, which is the only point where
        // the inherited field can be used here.
        nativeManager = new BaiduNativeManager(context, positionId);
    }


    @Override
    protected void loadAfterInit() {
        // 精确耗时日志
        long startTime = System.currentTimeMillis();

        RequestParameters.Builder builder = createBaiduRequestBuilder();
        RequestParameters requestParameters = builder.build();
        // The app sid is read from the global AdCoreConfig singleton and applied right before each
        // request, so a value changed in the config is used by the next load.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // 精确耗时日志
                long startTime = System.currentTimeMillis();

                LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like a failure: the stat is recorded and
                // loadNext is called, and adListener.onAdLoaded is never reached.
                if(null == list || list.size() == 0){
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    // 记录方法执行耗时
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693278748199L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only index 0 is kept; with a list of three responses the other two are dropped.
                nativeResponse = list.get(0);
                // The price is written only when bidding was won; otherwise the ad source price
                // keeps whatever value it already had.
                if(isBiddingWon()){
                    // getECPMLevel returns a string, which parseEcpm turns into the double stored
                    // with setCurADSourceEcpmPrice.
                    double currentECpmPrice = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(currentECpmPrice);
                }
                // This inherited nativeAdData is what doShow later checks before attaching its
                // listener.
                nativeAdData = new BaiduVideoNativeAd(context,nativeResponse,adListener);
                // adListener may be null, so the loaded notification is optional while the ad
                // object is still created.
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
                // 记录方法执行耗时
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278748199L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                // 精确耗时日志
                long startTime = System.currentTimeMillis();

                // Joins the numeric error code and the message into one string, used both in the
                // log and as the failure stat.
                String code = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtils2.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
                loadFailStat(code);
                // Failure paths call loadNext after loadFailStat and never notify adListener of a
                // load.
                loadNext();
                // 记录方法执行耗时
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278748199L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                // 精确耗时日志
                long startTime = System.currentTimeMillis();

                // No-ad is handled the same way as onNativeFail: code and message joined, logged,
                // recorded, then loadNext.
                String errorInfo = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtils2.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
                loadFailStat(errorInfo);
                loadNext();
                // 记录方法执行耗时
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278748199L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The video download callbacks only log; they do not change load state or notify the
            // listener.
            @Override
            public void onVideoDownloadSuccess() {
                // 精确耗时日志
                long startTime = System.currentTimeMillis();

                LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 记录方法执行耗时
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278748199L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // 精确耗时日志
                long startTime = System.currentTimeMillis();

                LogUtils2.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 记录方法执行耗时
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278748199L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                // 精确耗时日志
                long startTime = System.currentTimeMillis();

                // 记录方法执行耗时
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278748199L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // 记录方法执行耗时
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278748199L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // 精确耗时日志
        long startTime = System.currentTimeMillis();

        // Fixed to FEED for every instance of this worker.
        AdSourceType type = AdSourceType.FEED;
        // 记录方法执行耗时
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278748199L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected Object fetchAdInfo() throws Throwable {
        // 精确耗时日志
        long startTime = System.currentTimeMillis();

        // Reads a field of the stored NativeResponse by reflection, so it assumes onNativeLoad has
        // already set nativeResponse.
        Object retResult = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        // 记录方法执行耗时
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278748199L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retResult;
    }

    @Override
    protected void biddingECPMLoss(AdLoader realbidder) {
        // 精确耗时日志
        long startTime = System.currentTimeMillis();

        // The base class handles its part of the loss first; the Baidu loss report below follows
        // only if a response exists.
        super.biddingECPMLoss(realbidder);
        if(null != nativeResponse){
            // The label from getEcpmLabel is passed as the price that beat this ad.
            String secondEcpm =  getEcpmLabel();
            // buildReportMap derives the loss details from the winning loader realbidder.
            HashMap fails = buildReportMap(realbidder);
            LogUtils2.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + fails.toString());
            // The loss report goes to the same NativeResponse that was stored at load time.
            nativeResponse.biddingFail(secondEcpm, fails);
        }
        // 记录方法执行耗时
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278748199L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // 精确耗时日志
        long startTime = System.currentTimeMillis();

        // Without a loaded ad no listener is attached, but renderNativeView is still called below.
        if(null != nativeAdData){
            // The second CompositeAdListener argument is null; only onAdShowed is overridden, and
            // it calls super before its own bidding report.
            nativeAdData.setListener(new CompositeAdListener(adListener,null){
                @Override
                public void onAdShowed() {
                    // 精确耗时日志
                    long startTime = System.currentTimeMillis();

                    super.onAdShowed();
                    // Outer-class qualification makes isBiddingWon and getSource resolve on this
                    // worker from inside the anonymous listener.
                    if(BaiduFeedAdWorker2.this.isBiddingWon() && null != nativeResponse){
                        LogUtils2.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdWorker2.this.getSource().getSourceType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // The win is reported with the raw ECPM level string from the response,
                        // not the parsed double stored at load time.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    // 记录方法执行耗时
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693278748199L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Rendering runs after the listener is set, so a show event fired during rendering reaches
        // the bidding report.
        renderNativeView();
        // 记录方法执行耗时
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278748199L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
