/*
 * Loads one Baidu feed ad for a position through a BaiduNativeManager and wraps the first returned
 * response as video or plain native ad data. The constructor builds the manager, and loadAfterInit
 * sends the request. Its listener then either stores the response and signals onAdLoaded, or
 * records a failure and hands over to the next source with loadNext. The stored nativeResponse is
 * the shared state that later feeds fetchAdInfo and the bidding reports. doShow reports a bidding
 * win when the ad is shown, and biddingECPMLoss reports a loss to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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
 * Feed-ad loader on top of BaseEcpmAdLoader; the superclass supplies context, positionId, params,
 * adListener, nativeAdData and the bidding helpers used here.
 */
public class BaiduNativeAd2 extends BaseEcpmAdLoader {
    /**
     * Created once in the constructor for this position and reused by every load.
     */
    private BaiduNativeManager nativeManager;
    /**
     * First response of the latest successful load; null until onNativeLoad stores one, and kept
     * unchanged when a later load fails.
     */
    private NativeResponse nativeResponse;

    /**
     * Returns the superclass answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278748203L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return isSupportCalculateECPM;
    }

    public BaiduNativeAd2(Context context,
                          AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
        // positionId is read after super(...) has run, so it holds the value the base constructor
        // set up.
        this.nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void loadAfterInit() {
        // Requested width in pixels, taken from the banner container when there is one.
        int i;
        long currentTimeMillis = System.currentTimeMillis();
        RequestParameters.Builder createBaiduRequestBuilder = createBaiduRequestBuilder();
        ViewGroup bannerContainer;
        // Width becomes 0 when there are no params or no container, and also when the container
        // has not been laid out yet. For example, a container 720 px wide gives setWidth(720),
        // while an unmeasured one leaves the width unset.
        if (this.params == null || (bannerContainer = this.params.getBannerContainer()) == null) {
            i = 0;
        } else {
            i = bannerContainer.getWidth();
        }
        if (i > 0) {
            createBaiduRequestBuilder.setWidth(i);
        }
        // The app sid is applied before every load, read from the AdCoreConfig singleton.
        this.nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        this.nativeManager.loadFeedAd(createBaiduRequestBuilder.build(), new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(BaiduNativeAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                // A null or empty list counts as a failed load: the failure is recorded and
                // control passes to the next source, without touching nativeResponse.
                if (list == null || list.size() == 0) {
                    BaiduNativeAd2.this.loadFailStat(StringDecoder.decode(new byte[0], new byte[0]));
                    BaiduNativeAd2.this.loadNext();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1693278748203L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                    return;
                }
                // Only the first response is used; any further responses in the list are dropped.
                BaiduNativeAd2.this.nativeResponse = list.get(0);
                // When this source has won bidding, its price is replaced by the ECPM level parsed
                // by parseEcpm, widened to double.
                if (BaiduNativeAd2.this.isBiddingWon()) {
                    BaiduNativeAd2.this.setCurADSourceEcpmPrice((double) BaiduNativeAd2.this.parseEcpm(BaiduNativeAd2.this.nativeResponse.getECPMLevel()));
                }
                // style type 37 is a video feed ad
                if (BaiduNativeAd2.this.nativeResponse.getStyleType() == 37) {
                    LogUtils2.info(BaiduNativeAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                    // The video wrapper also takes the context. The cast on the next line requires
                    // the SDK to have returned an XAdNativeResponse, and it starts downloading the
                    // video material before the ad is shown.
                    BaiduNativeAd2.this.nativeAdData = new BaiduVideoNativeAd(BaiduNativeAd2.this.context, BaiduNativeAd2.this.nativeResponse, BaiduNativeAd2.this.adListener);
                    ((XAdNativeResponse) BaiduNativeAd2.this.nativeResponse).preloadVideoMaterial();
                } else {
                    LogUtils2.info(BaiduNativeAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                    // Non-video styles get the plain wrapper, which needs no context.
                    BaiduNativeAd2.this.nativeAdData = new BaiduNativeAd(BaiduNativeAd2.this.nativeResponse, BaiduNativeAd2.this.adListener);
                }
                // onAdLoaded fires only after nativeAdData is assigned, so listeners can use it at
                // once; a null adListener is skipped.
                if (BaiduNativeAd2.this.adListener != null) {
                    BaiduNativeAd2.this.adListener.onAdLoaded();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1693278748203L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onNativeFail(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                String str2 = i + StringDecoder.decode(new byte[0], new byte[0]) + str;
                LogUtils2.error(BaiduNativeAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + str2);
                BaiduNativeAd2.this.loadFailStat(str2);
                BaiduNativeAd2.this.loadNext();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1693278748203L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onNoAd(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                String str2 = i + StringDecoder.decode(new byte[0], new byte[0]) + str;
                LogUtils2.error(BaiduNativeAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + str2);
                BaiduNativeAd2.this.loadFailStat(str2);
                BaiduNativeAd2.this.loadNext();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1693278748203L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(BaiduNativeAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1693278748203L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(BaiduNativeAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1693278748203L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(BaiduNativeAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1693278748203L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278748203L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected Object fetchAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object obj = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[0], new byte[0])).get();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278748203L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return obj;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (this.nativeResponse != null) {
            String ecpmLabel = getEcpmLabel();
            HashMap buildReportMap = buildReportMap(adLoader);
            LogUtils2.debug(this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + getSource().getSourceType() + StringDecoder.decode(new byte[0], new byte[0]) + this.positionId + StringDecoder.decode(new byte[0], new byte[0]) + ecpmLabel + StringDecoder.decode(new byte[0], new byte[0]) + buildReportMap.toString());
            this.nativeResponse.biddingFail(ecpmLabel, buildReportMap);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278748203L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.nativeAdData != null) {
            // Replaces the data's listener with a composite around adListener. Normal show events
            // are forwarded, and the bidding win is reported only at the moment the ad is actually
            // shown.
            this.nativeAdData.setListener(new CompositeAdListener(this.adListener, null) {

                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdShowed();
                    // biddingSuccess is sent only for a won auction and passes back the response's
                    // own ECPM level; super.onAdShowed has already forwarded the show event.
                    if (BaiduNativeAd2.this.isBiddingWon() && BaiduNativeAd2.this.nativeResponse != null) {
                        LogUtils2.debug(BaiduNativeAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + BaiduNativeAd2.this.getSource().getSourceType() + StringDecoder.decode(new byte[0], new byte[0]) + BaiduNativeAd2.this.positionId + StringDecoder.decode(new byte[0], new byte[0]) + BaiduNativeAd2.this.nativeResponse.getECPMLevel());
                        BaiduNativeAd2.this.nativeResponse.biddingSuccess(BaiduNativeAd2.this.nativeResponse.getECPMLevel());
                    }
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1693278748203L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }
            });
        }
        // Rendering runs even when nativeAdData is null, so it is left to renderNativeView to
        // handle a missing ad.
        renderNativeView();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278748203L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FEED;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278748203L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adSourceType;
    }
}
