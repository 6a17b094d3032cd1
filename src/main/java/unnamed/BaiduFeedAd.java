/*
 * Loads one Baidu native feed ad through BaiduNativeManager and hands it to the inherited loader
 * logic for bidding and display. loadAfterInit requests an ad sized to the app screen width at
 * 16:9. On a non-empty result it keeps the first response in nativeResponse, wraps it as
 * nativeAdData, preloads its video and tells the listener the ad loaded. An empty list, a failure
 * or a no-fill records the failure and calls loadNext. nativeResponse is the shared state that
 * biddingECPMLoss, fetchAdInfo and doShow read afterwards, so those only have a response to act on
 * after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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

public class BaiduFeedAd extends BaseEcpmAdLoader {

    /**
     * Built once in the constructor and reused for every loadFeedAd request this loader makes.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list; biddingECPMLoss and the show
     * callback check it for null before reporting to the SDK.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long tmpLogTime = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        tmpLogTime = System.currentTimeMillis() - tmpLogTime;
        if (tmpLogTime > 1693278748201L) {
            System.out.println(tmpLogTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public BaiduFeedAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positonConfig, IAdListener adListener, AdWorkerParams params, String ecpmLabel) {
        super(context, source, positonConfig, adListener, params, ecpmLabel);
        // Created after super(...) returns, using the inherited positionId and context.
        nativeManager = new BaiduNativeManager(context, positionId,true);
    }

    @Override
    protected void loadAfterInit() {
        long tmpLogTime = System.currentTimeMillis();
        // Height is derived from width at 16:9: for a screen width of 1080, 1080 / 1.7777778 is
        // about 607.5, and the int cast truncates it to 607.
        int screenWidth = ScreenUtils.getAppScreenWidth();
        // 16:9 aspect ratio
        RequestParameters requestParameters = createBaiduRequestBuilder()
                .setWidth(screenWidth)
                .setHeight((int)(screenWidth / 1.7777778F))
                .build();
        // The app sid is read from the global AdCoreConfig and set again before each request, so a
        // changed config value applies to the next load.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long tmpLogTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // A null or empty list is not treated as a load; control falls through to the
                // failure path after this block.
                if (list != null && list.size() != 0) {
                    // Only the first response is kept; any further responses in the list are
                    // ignored.
                    nativeResponse = list.get(0);
                    //只有bidding且赢得竞价，才让广告自己去计算和设置
                    if (isBiddingWon()) {
                        String ecpmStr = nativeResponse.getECPMLevel();
                        // getECPMLevel gives a String, so parseEcpm turns it into the double that
                        // setCurADSourceEcpmPrice expects.
                        double ecpm = parseEcpm(ecpmStr);
                        setCurADSourceEcpmPrice(ecpm);
                    }
                    // nativeAdData is assigned before onAdLoaded fires, so a listener reacting to
                    // the load already finds the ad data in place.
                    nativeAdData = new BaiduVideoNativeAd(context, nativeResponse, adListener);
                    // This cast requires the response to be an XAdNativeResponse; any other
                    // NativeResponse implementation throws ClassCastException here.
                    XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) nativeResponse;
                    // Starts fetching the video material right after the load, ahead of any doShow
                    // call.
                    xAdNativeResponse.preloadVideoMaterial();
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    tmpLogTime = System.currentTimeMillis() - tmpLogTime;
                    if (tmpLogTime > 1693278748201L) {
                        System.out.println(tmpLogTime + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    // Returning here keeps a successful load from also running the failure
                    // reporting below.
                    return;
                }
                String errorStr = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                // The failure is recorded first, then loadNext moves on to the next ad source.
                loadFailStat(errorStr);
                loadNext();
                tmpLogTime = System.currentTimeMillis() - tmpLogTime;
                if (tmpLogTime > 1693278748201L) {
                    System.out.println(tmpLogTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long tmpLogTime = System.currentTimeMillis();
                // Joins the SDK error code i and message s with a fixed separator, so the same
                // text is both logged and passed to loadFailStat.
                String errorStr = (i + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + s);
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + errorStr);
                loadFailStat(errorStr);
                loadNext();
                tmpLogTime = System.currentTimeMillis() - tmpLogTime;
                if (tmpLogTime > 1693278748201L) {
                    System.out.println(tmpLogTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                // A no-fill response is handled exactly like onNativeFail: log, record the
                // failure, then load the next source.
                long tmpLogTime = System.currentTimeMillis();
                String errorStr = (i + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + s);
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + errorStr);
                loadFailStat(errorStr);
                loadNext();
                tmpLogTime = System.currentTimeMillis() - tmpLogTime;
                if (tmpLogTime > 1693278748201L) {
                    System.out.println(tmpLogTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long tmpLogTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                tmpLogTime = System.currentTimeMillis() - tmpLogTime;
                if (tmpLogTime > 1693278748201L) {
                    System.out.println(tmpLogTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long tmpLogTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                tmpLogTime = System.currentTimeMillis() - tmpLogTime;
                if (tmpLogTime > 1693278748201L) {
                    System.out.println(tmpLogTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long tmpLogTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                tmpLogTime = System.currentTimeMillis() - tmpLogTime;
                if (tmpLogTime > 1693278748201L) {
                    System.out.println(tmpLogTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        tmpLogTime = System.currentTimeMillis() - tmpLogTime;
        if (tmpLogTime > 1693278748201L) {
            System.out.println(tmpLogTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader next){
        long tmpLogTime = System.currentTimeMillis();
        super.biddingECPMLoss(next);
        if (nativeResponse != null) {
            String ecpmLabel = getEcpmLabel();
            HashMap<String, Object> otherBiddingInfoMap = buildReportMap(next);
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + ecpmLabel + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + otherBiddingInfoMap.toString());
            // Passes the loader's ECPM label and the map built from next to the SDK's biddingFail.
            nativeResponse.biddingFail(ecpmLabel, otherBiddingInfoMap);
        }
        tmpLogTime = System.currentTimeMillis() - tmpLogTime;
        if (tmpLogTime > 1693278748201L) {
            System.out.println(tmpLogTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected Object fetchAdInfo() throws Throwable{
        long tmpLogTime = System.currentTimeMillis();
        Object result = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{},
                new byte[]{})).get();
        tmpLogTime = System.currentTimeMillis() - tmpLogTime;
        if (tmpLogTime > 1693278748201L) {
            System.out.println(tmpLogTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    protected boolean isVideo() {
        long tmpLogTime = System.currentTimeMillis();
        // Always true, so this source is treated as a video ad.
        boolean result = true;
        tmpLogTime = System.currentTimeMillis() - tmpLogTime;
        if (tmpLogTime > 1693278748201L) {
            System.out.println(tmpLogTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    protected void doShow(Activity activity){
        long tmpLogTime = System.currentTimeMillis();
        // A banner container in params is required for display; without params or a container, the
        // request goes down the failure path in the else branch.
        if (params != null && params.getBannerContainer() != null) {
            if (nativeAdData != null) {
                // Wraps the existing adListener so the usual show handling still runs, with a
                // bidding-win report added on top.
                nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                    @Override
                    public void onAdShowed() {
                        long tmpLogTime = System.currentTimeMillis();
                        // The parent handling runs before the win report, so the wrapped listener
                        // is notified first.
                        super.onAdShowed();
                        //只有竞价胜出的广告，才调用竞胜上报
                        if (BaiduFeedAd.this.isBiddingWon() && nativeResponse != null) {
                            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + BaiduFeedAd.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + nativeResponse.getECPMLevel());
                            // The same ECPM level string that was logged is sent back to the SDK
                            // as the winning price.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                        tmpLogTime = System.currentTimeMillis() - tmpLogTime;
                        if (tmpLogTime > 1693278748201L) {
                            System.out.println(tmpLogTime + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                });
            }
            // Rendering runs whenever the container exists, after the show listener has been
            // attached.
            renderNativeView();
            tmpLogTime = System.currentTimeMillis() - tmpLogTime;
            if (tmpLogTime > 1693278748201L) {
                System.out.println(tmpLogTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        } else {
            // A missing container is treated like a failed load: log the error, record the
            // failure, then try the next source.
            String errorStr = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            LogUtils2.error(AD_LOG_TAG, errorStr);
            loadFailStat(errorStr);
            loadNext();
            tmpLogTime = System.currentTimeMillis() - tmpLogTime;
            if (tmpLogTime > 1693278748201L) {
                System.out.println(tmpLogTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long tmpLogTime = System.currentTimeMillis();
        // Always reports this loader as the FEED source type.
        AdSourceType result = AdSourceType.FEED;
        tmpLogTime = System.currentTimeMillis() - tmpLogTime;
        if (tmpLogTime > 1693278748201L) {
            System.out.println(tmpLogTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

}
