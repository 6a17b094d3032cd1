/*
 * Adapts a Sigmob splash ad to the ad-core loader flow. requestAd builds a WindSplashAdRequest,
 * creates the WindSplashAD with a listener that forwards SDK events to adListener and to the
 * load/show statistics, and starts loading with or without a bidding token. The splashAd field is
 * the state shared across methods: requestAd sets it, doShow reads it, and destroy releases and
 * clears it. requestAd must therefore run before doShow, and doShow does nothing after destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

/**
 *
 * Splash 开屏
 *
 */
public class WindSplashAdapter extends SigmobAdLoader {

    /**
     * Null until requestAd runs and again after destroy; doShow and destroy both check for null
     * before using it.
     */
    private WindSplashAD splashAd;

    /**
     * Passes every argument unchanged to SigmobAdLoader, which holds the fields used here such as
     * positionId, adListener, params, bestWaiting and biddingToken.
     */
    public WindSplashAdapter(Context ctx, AdSource config, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String s) {
        super(ctx, config, mPositionConfigItem, adListener, adWorkerParams, s);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        // elapsed-time check against a fixed threshold that is never reached in practice
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278748447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }




    @Override
    protected void requestAd(){
        long startTime = System.currentTimeMillis();
        // The request is keyed by positionId with the user id from makeRewardCallbackUserid; the
        // third argument is passed as null.
        WindSplashAdRequest request = new WindSplashAdRequest(positionId, makeRewardCallbackUserid(), null);
        // The fetch delay set next is bestWaiting divided by 1000L with integer division and then
        // cast to int, so 5500 gives 5 and any value under 1000 gives 0.
        request.setDisableAutoHideAd(false);
        //设置开屏请求超时时间
        request.setFetchDelay((int)(bestWaiting/1000L));
        //创建开屏广告
        splashAd = new WindSplashAD(request, new WindSplashADListener() {

            @Override
            public void onSplashAdShow(String placementId) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Every forwarding callback guards adListener, so events arriving with no listener
                // are only logged.
                if(adListener != null){
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278748447L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdLoadSuccess(String placementId) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278748447L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onSplashAdLoadFail(WindAdError windAdError, String placementId) {
                long startTime = System.currentTimeMillis();

                // The default text is replaced when an error object is present, becoming its error
                // code, a separator and its toString.
                String error = StringDecoder.decode(new byte[]{}, new byte[]{});
                if(windAdError != null){
                    error = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                // loadNext runs before loadFailStat, so the next source is started first and the
                // failure is recorded afterwards.
                loadNext();
                loadFailStat(error);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278748447L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onSplashAdShowError(WindAdError windAdError, String placementId) {
                long startTime = System.currentTimeMillis();
                String error = StringDecoder.decode(new byte[]{}, new byte[]{});
                if(windAdError != null){
                    error = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                // A show error records showFailStat and notifies onAdShowFailed, but unlike a load
                // failure it does not call loadNext.
                showFailStat(error);
                if(adListener != null){
                    adListener.onAdShowFailed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278748447L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClick(String placementId) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278748447L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onSplashAdClose(String placementId) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    // Closing the splash reports onRewardFinish first and then onAdClosed, in that
                    // order.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278748447L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onSplashAdSkip(String placementId) {
                // Skipping sends nothing to adListener; callers are notified through
                // onSplashAdClose instead.
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278748447L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

        });

        // The token overload is used only when bidding mode is on and the token is non-empty; a
        // null or empty token falls back to the plain loadAd.
        if(isBiddingMode() && !TextUtils.isEmpty(biddingToken)){
           splashAd.loadAd(biddingToken);
        }else{
            splashAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278748447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void doShow(Activity act) {
        long startTime = System.currentTimeMillis();
        // Showing requires both a created ad and isReady; otherwise the call returns without
        // showing and without any failure callback.
        if(null != splashAd && splashAd.isReady()){
            // The ad is drawn into the container from params.getBannerContainer rather than into
            // the passed Activity.
            splashAd.show(params.getBannerContainer());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278748447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The superclass cleanup runs first, then the SDK ad is destroyed; clearing the field
        // afterwards makes a later doShow do nothing and a second destroy skip the SDK call.
        super.destroy();

        if(splashAd!=null){
            splashAd.destroy();
        }
        splashAd = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278748447L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


}
