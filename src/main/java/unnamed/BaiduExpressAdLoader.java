/*
 * Loads one Baidu template-style feed ad through BaiduNativeManager, renders it, and later places
 * its view into the banner container supplied by the worker params. loadAfterInit starts the
 * request, and the SDK callbacks store the first returned ExpressResponse in a shared field. The
 * stored response is then used by doShow, by the exposure callback for bidding success, by
 * biddingECPMLoss for bidding failure, and by fetchAdInfo. Any empty result, load error, no-fill
 * or render failure is recorded with loadFailStat and handed on with loadNext. Listeners hear
 * onAdLoaded only after rendering succeeds, so doShow is expected to run after that point.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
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
 * 百度信息流模板
 */
public class BaiduExpressAdLoader extends BaseEcpmAdLoader {
    /**
     * Built once in the constructor from the position id, and reused for each load request this
     * loader makes.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Holds the latest loaded response; null until onNativeLoad receives a non-empty list. Each
     * later successful load overwrites it, and every show, bidding report and reflection read in
     * this class goes through it.
     */
    private ExpressResponse expressResponse;

    /**
     * Style-type value that doShow compares against the loaded response to choose a narrower
     * layout width.
     */
    private static final int EXPRESS_STYLE_TYPE = 41;

    public BaiduExpressAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener,
                                AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, positionId);
        // Uses this.positionId, which the super constructor has already assigned, so this line
        // must stay after the super call.
        nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // Adds no logic of its own; the answer comes entirely from the base class.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        // elapsed-time check that prints only past an unreachable threshold
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278748200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The builder comes from the base class, so request options such as size are decided there
        // and not in this loader.
        RequestParameters requestParameters = createBaiduRequestBuilder().build();
        // The app sid is read from the global config at each load and set before loadExpressAd, so
        // the request is made under the currently configured app.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is treated like a failed load: it is recorded and the next
                // loader is tried, and nothing is stored in expressResponse.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693278748200L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept; any further entries in the list are ignored.
                expressResponse = list.get(0);
                // The price is taken from the response only when this source is in a bidding-won
                // state; parseEcpm turns the SDK's ECPM level string into the numeric price stored
                // for this source.
                if (BaiduExpressAdLoader.this.isBiddingWon()) {
                    double ecpm = BaiduExpressAdLoader.this.parseEcpm(expressResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // The listener must be attached before render() so that the render success or
                // failure callback reaches it.
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // adListener may be null, so every forwarding call is guarded.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693278748200L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Showing is reported before the bidding-success report below, and
                            // that report runs only when a response is still stored.
                            adListener.onAdShowed();
                        }
                        //这里要使用广告返回的
                        if (expressResponse != null) {
                            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + expressResponse.getECPMLevel());
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693278748200L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String s, int code) {
                        long startTime = System.currentTimeMillis();
                        // Error text is the numeric code, a separator and the SDK message joined
                        // together; the same shape is used by onNativeFail and onNoAd.
                        String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                        LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        loadFailStat(errorMsg);
                        // A render failure after a successful fetch still moves on to the next
                        // loader, so this response is never shown.
                        loadNext();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693278748200L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float v, float v1) {
                        long startTime = System.currentTimeMillis();
                        // The two floats are the rendered width and height given by the SDK, and
                        // they appear only in the log.
                        LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + v + StringDecoder.decode(new byte[]{}, new byte[]{}) + v1);
                        if (adListener != null) {
                            // This is the only place onAdLoaded is sent, so callers are told of a
                            // load only once a rendered view exists.
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693278748200L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693278748200L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Starts rendering; the result arrives later through onAdRenderSuccess or
                // onAdRenderFail.
                expressResponse.render();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278748200L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long startTime = System.currentTimeMillis();
                String errorMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278748200L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long startTime = System.currentTimeMillis();
                String errorMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278748200L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278748200L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278748200L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278748200L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278748200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected Object fetchAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field of the stored response by name through reflection; if that field cannot be
        // found, the resulting error is thrown to the caller as declared by the throws clause.
        Object adInfo = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278748200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always FEED, whatever style the loaded response has.
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278748200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void biddingECPMLoss(AdLoader request) {
        long startTime = System.currentTimeMillis();
        // The base class handling runs first, and the SDK is then told of the loss only if a
        // response was actually loaded.
        super.biddingECPMLoss(request);
        if (expressResponse != null) {
            String ecpmLabel = getEcpmLabel();
            // Report parameters are built from the given loader, and the same map is both logged
            // and passed to biddingFail together with this source's ECPM label.
            HashMap<String, Object> paramMap = buildReportMap(request);
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + paramMap.toString());
            expressResponse.biddingFail(ecpmLabel, paramMap);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278748200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        //展示
        if (expressResponse == null || !expressResponse.isAdAvailable()) {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            View expressAdView = expressResponse.getExpressAdView();
            // A missing banner container or a null ad view also fails with the same code -100, so
            // callers cannot tell these cases apart by code.
            if (params.getBannerContainer() == null || expressAdView == null) {
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                ViewGroup.LayoutParams layoutWrapContent;
                // For the matching style the width is three quarters of the screen, worked out in
                // integer arithmetic with the multiply first: a 1080 px wide screen gives 1080 * 3
                // / 4 = 810 px. Every other style fills the parent's width, and height is
                // wrap-content in both cases.
                if (expressResponse.getStyleType() == EXPRESS_STYLE_TYPE) {
                    layoutWrapContent = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutWrapContent = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The activity is bound before the view is added to the container, so interactions
                // with the view run against the activity passed to doShow.
                expressResponse.bindInteractionActivity(activity);
                params.getBannerContainer().addView(expressAdView, layoutWrapContent);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278748200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
