/*
 * Loads one native express ad sized to the banner container, tracks its lifecycle and places it in
 * that container when shown. loadAd builds a listener whose callbacks fill the shared
 * nativeExpressAdView field and pass load, exposure, click and close events to adListener. An
 * empty result or a failed load moves on through loadNext. The bidding reports, doShow, destroyAd
 * and fetchExtraInfo all act on that field, so they only do real work after onADLoaded has stored
 * a view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.ViewDestroyHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * Inherits loading state and helpers such as loadNext, reportEcpmPrice, positionId, extraParam and
 * price from GdtRewardVideoLoader, and supplies the native express loading, display and bidding
 * steps.
 */
public class NativeExpressBannerAdapter extends GdtRewardVideoLoader {
    /**
     * Holds the first ad of the latest successful load; it is null until onADLoaded runs and is
     * replaced on each later successful load.
     */
    private NativeExpressADView nativeExpressAdView;
    /**
     * Passes every argument unchanged to the parent constructor.
     */
    public NativeExpressBannerAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener,AdWorkerParams params, String rit) {
        super(ctx,adSource, configItem,adListener,params,rit);
    }
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The listener is handed to the SDK, and its callbacks, not loadAd itself, set
        // nativeExpressAdView and report the outcome.
        NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener(){

            @Override
            public void onADLoaded(List<NativeExpressADView> ads) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first view is kept; a null or empty list is handled like a failure and
                // moves on through loadNext without calling adListener.
                if(ads != null && !ads.isEmpty()){
                    nativeExpressAdView = ads.get(0);
                    AdData ad = nativeExpressAdView.getBoundData();
                    if(ad != null){

                        // ECPM and its level from the bound data go to reportEcpmPrice for
                        // bidding; this is skipped when the view has no bound data.
                        reportEcpmPrice(ad.getECPM(),ad.getECPMLevel());
                    }
                    applyPlacementRequestId(nativeExpressAdView.getExtraInfo());
                    // loadSucceed is set before adListener.onAdLoaded, so code run from that
                    // callback already sees the load as succeeded.
                    loadSucceed = true;
                    if(adListener != null){
                        adListener.onAdLoaded();
                    }

                }else{
                    loadNext();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1693278749315L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A render failure is only logged; it neither calls loadNext nor notifies adListener,
            // so the load still counts as successful.
            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1693278749315L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A render success is only logged; doShow starts rendering but attaches the view
            // without waiting for this callback.
            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1693278749315L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Exposure, not attachment in doShow, is what reports onAdShowed to the listener.
            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1693278749315L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1693278749315L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1693278749315L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logged; adListener gets no event when the user leaves the app.
            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1693278749315L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // On failure a tracking request is sent with an empty string, 0 and 3, then loadNext
            // moves on before loadFailStat records the error code and message joined by a
            // separator string.
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                sendTrackingRequest("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1693278749315L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Prefers the context from ensureActivity and falls back to application when that returns
        // null.
        ContextWrapper context = ensureActivity();
        if(context == null){
           context = application;
        }
        // Ad width is in dp: 320 by default, or the container's inner width (width minus left and
        // right padding) converted from px. Example: a 1080 px container with 24 px padding on
        // each side at density 3 gives 1032 px, which becomes 344 dp. A container not yet laid out
        // reports width 0, so pw is not positive and 320 stays.
        int w = 320;
        if(params != null && params.getBannerContainer() != null){
            ViewGroup container = params.getBannerContainer();
            int pw = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if(pw > 0){
                w = SizeUtils.px2dp(pw);
            }
        }
        // A height of -2 is the SDK's auto-height value, so only the width is fixed.
        ADSize adSize = new ADSize(w, -2);
        NativeExpressAD nativeExpressAD ;
        // The extraParam overload is used only when extraParam is non-empty; null and "" both take
        // the four-argument constructor.
        if(TextUtils.isEmpty(extraParam)){
            nativeExpressAD  = new NativeExpressAD(context,adSize, positionId, nativeExpressADListener);
        }else{
            nativeExpressAD = new NativeExpressAD(context,adSize, positionId, nativeExpressADListener,extraParam);
        }
        // Video options are set before loadAD(1) so they apply to this request, which asks for a
        // single ad.
        nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());
        nativeExpressAD.loadAD(1);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693278749315L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        if(nativeExpressAdView != null){
            nativeExpressAdView.sendWinNotification(price);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693278749315L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693278749315L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void reportBidResult(String winnerSource, int price) {
        long startTime = System.currentTimeMillis();
        if(nativeExpressAdView != null){
            LogUtils2.debug(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType() +
                            StringDecoder.decode(new byte[]{}, new byte[]{})+positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerSource + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            nativeExpressAdView.sendLossNotification(price, 1, winnerSource);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693278749315L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if(nativeExpressAdView != null && nativeExpressAdView.getParent() == null ){
            if(params != null){
                ViewGroup bannerContainer = params.getBannerContainer();
                if(bannerContainer != null){
                    // Rendering is started before the view is attached; its result arrives through
                    // onRenderSuccess or onRenderFail.
                    nativeExpressAdView.render();
                    // The view is wrapped in a full-width, wrap-content FrameLayout centred in the
                    // container, and the view sits centred inside that frame at its own size.
                    FrameLayout.LayoutParams outerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    FrameLayout outFrame = new FrameLayout(activity);
                    outerParams.gravity = Gravity.CENTER;
                    bannerContainer.addView(outFrame,outerParams);
                    // This local params hides the params field for the rest of the block; the
                    // field was already read above.
                    ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
                    outFrame.addView(nativeExpressAdView,params);
                    // Registers the wrapper frame and the view with ViewDestroyHelper, with
                    // destroyAd as the callback that releases the view.
                    ViewDestroyHelper.register(outFrame, nativeExpressAdView, this::destroyAd);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693278749315L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Destroys the loaded view if one exists; it is reached through the callback registered in
     * doShow.
     */
    private void destroyAd() {
        long startTime = System.currentTimeMillis();
        if (nativeExpressAdView != null) {
                    nativeExpressAdView.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693278749315L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected Object getAdvertisersInformation()throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject json = fetchExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693278749315L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    // Walks the ad view's internal objects by reflection down to a JSONObject field.
    protected JSONObject fetchExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Three field reads in a row, each on the class of the previous result, with names
        // produced by StringDecoder; a null nativeExpressAdView or any null link makes the next
        // getClass call throw.
        Object outer = ReflectUtil.getFieldValue(nativeExpressAdView, nativeExpressAdView.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object middle = ReflectUtil.getFieldValue(outer, outer.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object inner = ReflectUtil.getFieldValue(middle, middle.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The last field is looked up on the superclass of inner's class rather than on that class
        // itself, and the value is cast to JSONObject, so a field of another type throws
        // ClassCastException.
        JSONObject json = (JSONObject) ReflectUtil.getFieldValue(inner, inner.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693278749315L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }


}
