/*
 * Loads one native feed ad through Baidu's BaiduNativeManager and connects it to the bidding and
 * display flow of the base loader. The constructor builds the manager for this loader's
 * positionId. loadAfterInit sets the app SID and requests ads. Its listener either keeps the first
 * response in nativeResponse, wraps it as nativeAdData and notifies adListener, or records the
 * failure and calls loadNext. The stored response is then shared: biddingECPMLoss reports a loss
 * on it, fetchAdInfo reads a field from it by reflection, and doShow reports a win once the ad is
 * shown. loadAfterInit has to deliver a response before the other methods have one to act on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.XPrivacy;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAdLoader extends BaseEcpmAdLoader {
    /**
     * Created once in the constructor, so every load on this loader goes through the same manager
     * and position.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * First response of the latest successful load. It stays null until then, and a failed load
     * does not clear an earlier value.
     */
    private NativeResponse nativeResponse;
    /**
     * Delegates to the base class. The finally block only measures the elapsed milliseconds and
     * prints them when they pass a fixed threshold, a wrapper repeated in every method below.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        try {
            return super.isSupportCalculateECPM();
        } finally {
            long endMethodTime = System.currentTimeMillis();
            long resultTime = endMethodTime - startTime;
            if (resultTime > 1693278748196L) {
                System.out.println(resultTime + XPrivacy.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public BaiduFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appPlacementId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, appPlacementId);
        // positionId is read after super returns, so the base constructor must already have set
        // it.
        nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    /**
     * Reports FEED as the kind of ad this loader produces.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        try {
            return AdSourceType.FEED;
        } finally {
            long endMethodTime = System.currentTimeMillis();
            long resultTime = endMethodTime - startTime;
            if (resultTime > 1693278748196L) {
                System.out.println(resultTime + XPrivacy.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        try {

            // The request comes from the base class builder. The app SID is re-read from the
            // AdCoreConfig singleton on every load, so the value current at load time is used.
            RequestParameters requestParameters = createBaiduRequestBuilder().build();
            nativeManager.setAppSid(AdCoreConfig.getInstance().getAppSid());
            // Results arrive only through this listener. Every failure path below ends in loadNext
            // so the loading chain moves on instead of stalling.
            nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
                @Override
                public void onNativeLoad(List<NativeResponse> list) {
                    long startTime = System.currentTimeMillis();
                    try {
                        LogUtils2.info(AD_LOG_TAG, XPrivacy.decode(new byte[]{}, new byte[]{}));
                        // A null or empty list counts as a failure. It is recorded, handed to
                        // loadNext, and the method returns before nativeResponse is touched.
                        if (null == list || list.size() == 0) {
                            loadFailStat(XPrivacy.decode(new byte[]{}, new byte[]{}));
                            loadNext();
                            return;
                        }
                        // Only the first response is used; any further ones in the list are
                        // ignored.
                        nativeResponse = list.get(0);
                        // The price is parsed from the response's ECPM level and stored only when
                        // isBiddingWon is true; otherwise the current source price is left as it
                        // was.
                        if (isBiddingWon()) {
                            double price = parseEcpm(nativeResponse.getECPMLevel());
                            setCurADSourceEcpmPrice(price);
                        }
                        // nativeAdData is the base-class field that doShow later checks before
                        // attaching its listener.
                        nativeAdData = new BaiduVideoNativeAd(context, nativeResponse, adListener);
                        if (null != adListener) {
                            adListener.onAdLoaded();
                        }
                    } finally {
                        long endMethodTime = System.currentTimeMillis();
                        long resultTime = endMethodTime - startTime;
                        if (resultTime > 1693278748196L) {
                            System.out.println(resultTime + XPrivacy.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onNativeFail(int i, String s) {
                    long startTime = System.currentTimeMillis();
                    try {
                        // Joins the numeric code and the SDK's text around a decoded string, and
                        // the same message goes to both the log and loadFailStat.
                        String message = i + XPrivacy.decode(new byte[]{}, new byte[]{}) + s;
                        LogUtils2.error(AD_LOG_TAG, XPrivacy.decode(new byte[]{}, new byte[]{}) + message);
                        loadFailStat(message);
                        loadNext();
                    } finally {
                        long endMethodTime = System.currentTimeMillis();
                        long resultTime = endMethodTime - startTime;
                        if (resultTime > 1693278748196L) {
                            System.out.println(resultTime + XPrivacy.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onNoAd(int i, String s) {
                    long startTime = System.currentTimeMillis();
                    try {
                        String message = i + XPrivacy.decode(new byte[]{}, new byte[]{}) + s;
                        LogUtils2.error(AD_LOG_TAG, XPrivacy.decode(new byte[]{}, new byte[]{}) + message);
                        loadFailStat(message);
                        loadNext();
                    } finally {
                        long endMethodTime = System.currentTimeMillis();
                        long resultTime = endMethodTime - startTime;
                        if (resultTime > 1693278748196L) {
                            System.out.println(resultTime + XPrivacy.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onVideoDownloadSuccess() {
                    long startTime = System.currentTimeMillis();
                    try {
                        LogUtils2.info(AD_LOG_TAG, XPrivacy.decode(new byte[]{}, new byte[]{}));
                    } finally {
                        long endMethodTime = System.currentTimeMillis();
                        long resultTime = endMethodTime - startTime;
                        if (resultTime > 1693278748196L) {
                            System.out.println(resultTime + XPrivacy.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onVideoDownloadFailed() {
                    long startTime = System.currentTimeMillis();
                    try {
                        LogUtils2.error(AD_LOG_TAG, XPrivacy.decode(new byte[]{}, new byte[]{}));
                    } finally {
                        long endMethodTime = System.currentTimeMillis();
                        long resultTime = endMethodTime - startTime;
                        if (resultTime > 1693278748196L) {
                            System.out.println(resultTime + XPrivacy.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onLpClosed() {
                    long startTime = System.currentTimeMillis();
                    try {
                        LogUtils2.info(AD_LOG_TAG, XPrivacy.decode(new byte[]{}, new byte[]{}));
                        if(null != adListener) {
                            adListener.onAdClosed();
                        }
                    } finally {
                        long endMethodTime = System.currentTimeMillis();
                        long resultTime = endMethodTime - startTime;
                        if (resultTime > 1693278748196L) {
                            System.out.println(resultTime + XPrivacy.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
            long endMethodTime = System.currentTimeMillis();
            long resultTime = endMethodTime - startTime;
            if (resultTime > 1693278748196L) {
                System.out.println(resultTime + XPrivacy.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long startTime = System.currentTimeMillis();
        try {
            // The base handling runs first. Baidu is told of the loss only when a response was
            // loaded, since otherwise there is nothing to report on.
            super.biddingECPMLoss(winner);
            if (nativeResponse != null) {
                String ecpmLabel = getEcpmLabel();
                // The report map built for the winning loader is passed with the ECPM label to
                // biddingFail and is also logged.
                HashMap lossMap = buildReportMap(winner);
                LogUtils2.debug(AD_LOG_TAG, XPrivacy.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + XPrivacy.decode(new byte[]{}, new byte[]{}) + positionId + XPrivacy.decode(new byte[]{}, new byte[]{}) + ecpmLabel + XPrivacy.decode(new byte[]{}, new byte[]{}) + lossMap.toString());
                nativeResponse.biddingFail(ecpmLabel, lossMap);
            }
        } finally {
            long endMethodTime = System.currentTimeMillis();
            long resultTime = endMethodTime - startTime;
            if (resultTime > 1693278748196L) {
                System.out.println(resultTime + XPrivacy.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected Object fetchAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        try {
            // Reads a field of nativeResponse by a name that comes from a decoded string. A failed
            // lookup leaves the method as a thrown exception, as its throws clause allows.
            ReflectUtils targetInstance = ReflectUtils.reflect(nativeResponse);
            Object mAdInfo = targetInstance.field(XPrivacy.decode(new byte[]{}, new byte[]{})).get();
            return mAdInfo;
        } finally {
            long endMethodTime = System.currentTimeMillis();
            long resultTime = endMethodTime - startTime;
            if (resultTime > 1693278748196L) {
                System.out.println(resultTime + XPrivacy.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            // The listener is wrapped only when a native ad was built by a successful load.
            if (nativeAdData != null) {
                nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                    @Override
                    public void onAdShowed() {
                        long startTime = System.currentTimeMillis();
                        try {
                            // The wrapped listener handles the show first, and the win report
                            // follows.
                            super.onAdShowed();
                            // A win is reported only when this loader won the bid and holds a
                            // response, using that response's own ECPM level as the price.
                            if (BaiduFeedAdLoader.this.isBiddingWon() && nativeResponse != null) {
                                LogUtils2.debug(AD_LOG_TAG, XPrivacy.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.getSource().getSourceType() + XPrivacy.decode(new byte[]{}, new byte[]{}) + positionId + XPrivacy.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                                nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                            }
                        } finally {
                            long endMethodTime = System.currentTimeMillis();
                            long resultTime = endMethodTime - startTime;
                            if (resultTime > 1693278748196L) {
                                System.out.println(resultTime + XPrivacy.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                });
            }
            // Set on every call, even when nativeAdData is null, and always before
            // renderNativeView runs.
            adStyle = 2;
            renderNativeView();
        } finally {
            long endMethodTime = System.currentTimeMillis();
            long resultTime = endMethodTime - startTime;
            if (resultTime > 1693278748196L) {
                System.out.println(resultTime + XPrivacy.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
