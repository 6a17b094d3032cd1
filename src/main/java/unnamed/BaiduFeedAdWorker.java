/*
 * Loads one Baidu feed ad for an ad position and turns it into the native ad object that the base
 * loader shows. The constructor creates the SDK manager, loadAfterInit sends the request, and the
 * feed listener handles the outcome: it either stores the first response and wraps it as video or
 * plain native ad data, or reports the failure and hands over to loadNext. Later calls read the
 * stored response. fetchAdInfo reads one of its fields by reflection, biddingECPMLoss reports a
 * lost bid to the SDK, and doShow reports a won bid once the ad is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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
 * Feed-ad source for the ECPM-aware loader base; which Baidu SDK calls run depends on the bidding
 * state kept by that base.
 */
public class BaiduFeedAdWorker extends BaseEcpmAdLoader {

    /**
     * Created once per worker in the constructor and reused by each loadAfterInit call.
     */
    private BaiduNativeManager baiduNativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list. fetchAdInfo, biddingECPMLoss and doShow
     * all read it, and the last two skip SDK bidding reports while it is still null.
     */
    private NativeResponse nativeResponse;

    /**
     * Adds nothing of its own: returns whatever the base loader decides about ECPM support.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long a10_instancehash = System.currentTimeMillis();
        boolean a20_methodresult = super.isSupportCalculateECPM();
long a30_insertmethodTime = System.currentTimeMillis() - a10_instancehash;
    if (a30_insertmethodTime > 1693278748196L){
                System.out.println(a30_insertmethodTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
                
return a20_methodresult;
    }

    /**
     * The manager is built from the inherited positionId field, not from the positionId parameter,
     * and only after super has run.
     */
    public BaiduFeedAdWorker(Context ctx, AdSource adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(ctx, adRequest, positionConfigItem, adListener, adWorkerParams, positionId);
baiduNativeManager = new BaiduNativeManager(ctx , this.positionId);
    }
    /**
     * Only starts the request. The result comes back later through the FeedAdListener callbacks,
     * and each of those either fills nativeAdData and fires onAdLoaded, or calls loadNext.
     */
    @Override
    protected void loadAfterInit() {
        long a10_instancehash = System.currentTimeMillis();
         RequestParameters.Builder builder = createBaiduRequestBuilder();
        RequestParameters requestParameters = builder.build();
        
        // The app sid from the shared core config is applied before every load, so a changed
        // config value takes effect on the next request.
        baiduNativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
baiduNativeManager.loadFeedAd(requestParameters,new BaiduNativeManager.FeedAdListener() {
            
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                
                long a10_instancehash = System.currentTimeMillis();
LogUtils2.info(AD_LOG_TAG ,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list and an empty list are both treated as a failed load. The method
                // returns before nativeResponse is assigned, so any value from an earlier load
                // stays in place.
                if(list == null || list.size() == 0){

                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    
                    long a30_insertmethodTime = System.currentTimeMillis() - a10_instancehash;
    if (a30_insertmethodTime > 1693278748195L){
                System.out.println(a30_insertmethodTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
                    
                    return;
                }
                // Only the first response is used, and any further ads in the list are ignored.
                nativeResponse = list.get(0);

                // The source price is overwritten with the SDK's ECPM level only when the bid was
                // won; otherwise the price already held by the base loader stays.
                if(isBiddingWon()) {

                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                
                //有视频内容的广告返回的是这种，预加载视频素材。
                if(nativeResponse.getStyleType() == 37) {
                    LogUtils2.info(AD_LOG_TAG ,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // nativeAdData is the object that doShow later wraps with a listener and
                    // renders.
                    nativeAdData = new BaiduVideoNativeAd(context, nativeResponse, adListener);
                    XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) nativeResponse;
                    xAdNativeResponse.preloadVideoMaterial();
                }else{
                    LogUtils2.info(AD_LOG_TAG ,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd(nativeResponse, adListener);
                }
                // onAdLoaded fires only after nativeAdData has been assigned, so a listener
                // reacting to it can already show the ad. A null adListener just skips the notice.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                
                long a30_insertmethodTime = System.currentTimeMillis() - a10_instancehash;
    if (a30_insertmethodTime > 1693278748195L){
                System.out.println(a30_insertmethodTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
                
            }

            @Override
            public void onNativeFail(int errorCode, String msg) {
                
                long a10_instancehash = System.currentTimeMillis();
// The error code and the SDK message are joined into one description, which is used both for the
// log and for the failure statistic.
String errorDesc = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogUtils2.error(AD_LOG_TAG ,StringDecoder.decode(new byte[]{}, new byte[]{}) + errorDesc);
                loadFailStat(errorDesc);
                // loadNext runs after the failure is recorded, so the statistic for this source is
                // logged before the next source starts.
                loadNext();
                
                long a30_insertmethodTime = System.currentTimeMillis() - a10_instancehash;
    if (a30_insertmethodTime > 1693278748195L){
                System.out.println(a30_insertmethodTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
                
            }

           // Handled exactly like onNativeFail: a "no ad" result counts as a load failure and
           // moves on to the next source.
           @Override
            public void onNoAd(int errorCode, String msg) {
                
                long a10_instancehash = System.currentTimeMillis();
String errorDesc = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogUtils2.error(AD_LOG_TAG ,StringDecoder.decode(new byte[]{}, new byte[]{}) + errorDesc);
                loadFailStat(errorDesc);
                loadNext();
                
                long a30_insertmethodTime = System.currentTimeMillis() - a10_instancehash;
    if (a30_insertmethodTime > 1693278748195L){
                System.out.println(a30_insertmethodTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
                
            }

            // The video download, download failure and landing-page-closed callbacks only log and
            // do not change any loader state.
            @Override
            public void onVideoDownloadSuccess() {
                
                long a10_instancehash = System.currentTimeMillis();
LogUtils2.info(AD_LOG_TAG ,StringDecoder.decode(new byte[]{}, new byte[]{}));
                
                long a30_insertmethodTime = System.currentTimeMillis() - a10_instancehash;
    if (a30_insertmethodTime > 1693278748195L){
                System.out.println(a30_insertmethodTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
                
            }

            @Override
            public void onVideoDownloadFailed() {
                
                long a10_instancehash = System.currentTimeMillis();
LogUtils2.info(AD_LOG_TAG ,StringDecoder.decode(new byte[]{}, new byte[]{}));
                
                long a30_insertmethodTime = System.currentTimeMillis() - a10_instancehash;
    if (a30_insertmethodTime > 1693278748195L){
                System.out.println(a30_insertmethodTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
                
            }

            @Override
            public void onLpClosed() {
                
                long a10_instancehash = System.currentTimeMillis();
LogUtils2.info(AD_LOG_TAG ,StringDecoder.decode(new byte[]{}, new byte[]{}));
                
                long a30_insertmethodTime = System.currentTimeMillis() - a10_instancehash;
    if (a30_insertmethodTime > 1693278748195L){
                System.out.println(a30_insertmethodTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
                
            }
        });

long a30_insertmethodTime = System.currentTimeMillis() - a10_instancehash;
    if (a30_insertmethodTime > 1693278748195L){
                System.out.println(a30_insertmethodTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
}

    /**
     * Reads one named field of the stored response by reflection and returns it as is. Any
     * reflection error goes straight to the caller through the declared Throwable.
     */
    @Override
    protected Object fetchAdInfo() throws Throwable{
        long a10_instancehash = System.currentTimeMillis();
         Object prdInfo = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
long a30_insertmethodTime = System.currentTimeMillis() - a10_instancehash;
    if (a30_insertmethodTime > 1693278748196L){
                System.out.println(a30_insertmethodTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
                
return prdInfo;
    }

    /**
     * Always reports this source as FEED, whatever style of response was loaded.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long a10_instancehash = System.currentTimeMillis();
         AdSourceType a20_methodresult = AdSourceType.FEED;
long a30_insertmethodTime = System.currentTimeMillis() - a10_instancehash;
    if (a30_insertmethodTime > 1693278748196L){
                System.out.println(a30_insertmethodTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
                
return a20_methodresult;
    }

    @Override
    protected void biddingECPMLoss(AdLoader failedAd) {
        long a10_instancehash = System.currentTimeMillis();
// The base class handles the loss first, and only after that is the SDK told about it.
super.biddingECPMLoss(failedAd);
        // Without a loaded response there is nothing to report to, so only the base-class handling
        // runs.
        if (nativeResponse != null) {

            // The loss report sends this worker's ECPM label together with a map built from
            // failedAd.
            String ecpm = getEcpmLabel();
            HashMap htFailed = buildReportMap(failedAd);
            LogUtils2.debug(AD_LOG_TAG ,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + htFailed.toString());
            nativeResponse.biddingFail(ecpm, htFailed);
            
        }
long a30_insertmethodTime = System.currentTimeMillis() - a10_instancehash;
    if (a30_insertmethodTime > 1693278748196L){
                System.out.println(a30_insertmethodTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
}

    @Override
    protected void doShow(Activity activty) {
        long a10_instancehash = System.currentTimeMillis();
if(nativeAdData != null) {
            // The wrapper keeps the original adListener and only extends onAdShowed. If
            // nativeAdData is null, no listener is attached but rendering still runs below.
            nativeAdData.setListener(new CompositeAdListener(adListener , null) {

                @Override
                public void onAdShowed() {
                    
                    long a10_instancehash = System.currentTimeMillis();
// The wrapped listener is notified first, and the bidding-success report to the SDK comes after.
super.onAdShowed();
                    // A win is reported only if the bid was won and a response exists, and it
                    // sends back the response's own ECPM level, not the parsed price.
                    if (BaiduFeedAdWorker.this.isBiddingWon() && nativeResponse != null) {
                        LogUtils2.debug(AD_LOG_TAG ,StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdWorker.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    
                    long a30_insertmethodTime = System.currentTimeMillis() - a10_instancehash;
    if (a30_insertmethodTime > 1693278748195L){
                System.out.println(a30_insertmethodTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
                    
                }
                });
        }
        // Assigned on every show, even when nativeAdData is null, right before renderNativeView is
        // called.
        adStyle = 2;
        renderNativeView();

long a30_insertmethodTime = System.currentTimeMillis() - a10_instancehash;
    if (a30_insertmethodTime > 1693278748196L){
                System.out.println(a30_insertmethodTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
}

}
