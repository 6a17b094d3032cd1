/*
 * Loads one native feed ad through a BaiduNativeManager for this worker's position and wraps the
 * first response as the shared nativeAdData, then either tells the listener it loaded or records
 * the failure and passes control to the next loader with loadNext. The chosen NativeResponse is
 * kept in a field that later steps reuse. On load it sets the bid price when bidding was won, on a
 * lost bid it reports biddingFail, and on display it reports biddingSuccess. Calls are expected in
 * the order constructor, loadAfterInit, then either doShow or biddingECPMLoss.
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

public class BaiduNativeAdWorker extends BaseEcpmAdLoader {
    /**
     * Created once per worker and reused for every load, so repeated calls to loadAfterInit go
     * through the same manager and position.
     */
    private final BaiduNativeManager baiduManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list. biddingECPMLoss and onAdShowed
     * check for null before using it, but fetchAdInfo does not.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String reqId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, reqId);
        // positionId is inherited and read after super(...) returns, so the base constructor must
        // already have set it.
        baiduManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        // Adds no logic of its own, so whether eCPM can be calculated is decided entirely by the
        // base loader.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278748198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // A fresh set of request parameters is built from the base builder on each load, so
        // settings are not carried over between requests.
        RequestParameters requestParameters = createBaiduRequestBuilder().build();
        // The app sid comes from the global AdCoreConfig and is set on every load, before
        // loadFeedAd, so each request carries the current configured value.
        baiduManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        baiduManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure. The stat is recorded and loadNext
                // keeps the loader chain moving, and the early return avoids list.get(0) throwing.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1693278748198L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept. If the list holds three ads, index 0 becomes
                // nativeResponse and the other two are dropped.
                nativeResponse = list.get(0);
                // The source price is overwritten with the response's own ECPM level only when
                // this loader won bidding. Otherwise the configured price stays as it was.
                if (isBiddingWon()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // nativeAdData is assigned before onAdLoaded fires, so a listener that reacts by
                // showing the ad already finds data to render.
                nativeAdData = new BaiduVideoNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1693278748198L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // The error text is built as the numeric code, a separator, then the SDK message.
                // The same text goes to both the log and loadFailStat.
                String errMsg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                loadFailStat(errMsg);
                loadNext();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1693278748198L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                String errMsg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                // onNoAd is handled exactly like onNativeFail. Both count as a load failure and
                // both advance to the next loader.
                loadFailStat(errMsg);
                loadNext();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1693278748198L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                // The outcome of the video download is only logged. It does not change the loaded
                // state or trigger another listener call.
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1693278748198L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                // A failed video download is logged but does not undo the earlier onAdLoaded or
                // call loadNext, so the ad stays marked as loaded.
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1693278748198L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1693278748198L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278748198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object fetchAdInfo() throws Throwable{
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a field by name from the response through reflection. If nativeResponse is still
        // null or the field does not exist, the exception propagates to the caller, as the throws
        // Throwable clause allows.
        Object data = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278748198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }


    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class records the loss first. The SDK is told about the lost bid only if a
        // response was actually loaded.
        super.biddingECPMLoss(loader);
        if (nativeResponse != null) {
            String label = getEcpmLabel();
            HashMap map = buildReportMap(loader);
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            // Passes the eCPM label and the report map built from the winning loader, so the SDK
            // receives the same values that were logged just before.
            nativeResponse.biddingFail(label, map);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278748198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // The listener is attached only when load produced nativeAdData. It forwards to adListener
        // and adds the bid-success report on display.
        if (nativeAdData != null) nativeAdData.setListener(new CompositeAdListener(adListener, null) {
            @Override
            public void onAdShowed() {
                long currentTimeMillis = System.currentTimeMillis();
                super.onAdShowed();
                // Reporting only happens when bidding was won and a response exists. The price
                // sent back is the response's own ECPM level, and it is sent each time onAdShowed
                // fires.
                if (isBiddingWon() && nativeResponse != null) {
                    LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + nativeResponse.getECPMLevel());
                    nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1693278748198L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Rendering is delegated to the base class with the given activity, after the listener has
        // been attached.
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278748198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always reports INTERACTION, whatever the native content turns out to be.
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278748198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
