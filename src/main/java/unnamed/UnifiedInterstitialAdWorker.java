/*
 * Wraps the Tencent ads SDK's UnifiedInterstitialAD as a loader in the inherited load, show and
 * bid flow. loadAd needs an activity. It builds a listener that turns SDK events into calls on the
 * shared adListener, plus failover through loadNext and loadFailStat. It then creates the SDK ad,
 * using a bid token when one is present, and starts loading. Once an ad exists, the win and loss
 * reports, doShow and destroy act on it. readAdvertiserInfo reads the ad's internal JSON by
 * reflection, so it requires a loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class UnifiedInterstitialAdWorker extends GdtRewardVideoLoader {

    /**
     * Replaced on every successful loadAd call and null before the first one. The bid reports,
     * doShow and destroy skip their work while it is null.
     */
    private UnifiedInterstitialAD interstitialAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return readAdvertiserInfo();
    }

    public UnifiedInterstitialAdWorker(Context context, AdSource sourceBean, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context,sourceBean,positionConfigItem,adListener,adWorkerParams,sceneAdId);
    }

    @Override
    protected void reportBidResult(String winnerAdnId, int winnerPrice) {
        // A loss is only reported for an ad that was created. It passes the winner's price, reason
        // code 1 and the winner's network id to the SDK.
        if(interstitialAd != null){
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    +StringDecoder.decode(new byte[]{}, new byte[]{})+ positionId +StringDecoder.decode(new byte[]{}, new byte[]{})+winnerAdnId+StringDecoder.decode(new byte[]{}, new byte[]{})+winnerPrice);
            interstitialAd.sendLossNotification(winnerPrice, 1, winnerAdnId);
        }
    }

    @Override
    protected void loadAd() {
        // Without an activity the SDK ad cannot be constructed, so this branch fails over to the
        // next source and returns before any listener or ad is built.
        if(ensureActivity() == null){
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.info(AD_LOG_TAG, msg);
            // Moves on to the next source first, then records the failure. Debug builds also show
            // a toast with the scene id and message.
            loadNext();
            loadFailStat(msg);
            if(com.telmeno.core.adcore.core.AdCoreConfig.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener(){

            @Override
            public void onNoAD(AdError adError) {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // Sends a tracking request with an empty string, 0 and code 3 before failover and
                // the failure stat, which combines the SDK error code and message.
                sendTrackingRequest("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADReceive() {
                // The price and request id are recorded, and loadSucceed is set, before onAdLoaded
                // fires. This way the listener already sees the ad's ECPM and success state.
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                //设置实际收益
                reportEcpmPrice(interstitialAd.getECPM(),interstitialAd.getECPMLevel());
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADExposure() {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        };
        Activity activity = ensureActivity();
        // A non-empty bid token selects the five-argument constructor, passing null and the token.
        // Otherwise the plain three-argument form is used.
        if(TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener,null,bidToken);
        }
        // Applied before loadAD and again in doShow, so the mute setting is on the ad both while
        // loading and at display time.
        applyVideoOption();
        interstitialAd.loadAD();

    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always true for this loader, whose ECPM comes from the SDK ad in onADReceive.
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        if(interstitialAd != null){
            // Reports the inherited winPrice, and only when an ad was created.
            interstitialAd.sendWinNotification(winPrice);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if(interstitialAd != null){
            applyVideoOption();
            interstitialAd.show(activity);
        }
    }

    // mutedConfig 0 keeps the SDK defaults; 1 mutes, any other value plays with sound
    private void applyVideoOption() {
        if (interstitialAd != null && mutedConfig != 0) {
            boolean muted = mutedConfig == 1;
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(muted)
                    .setDetailPageMuted(muted)
                    .build();
            interstitialAd.setVideoOption(option);
        }
    }


    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK ad, if one was ever created.
        super.destroy();
        if(interstitialAd != null){
            interstitialAd.destroy();
        }
    }

    // Walks the SDK's internal object chain by reflection down to its JSON ad data
    protected JSONObject readAdvertiserInfo() throws Throwable {
        // Requires a created ad, because a null field makes getClass throw. The first field is
        // read from the ad's grandparent class. The next five hops use each object's runtime
        // class, and the last uses the superclass. A missing field or a null step throws, and
        // getAdvertisersInformation passes that on.
        UnifiedInterstitialAD ad = this.interstitialAd;
        Object level1 = ReflectUtil.getFieldValue(ad, ad.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level2 = ReflectUtil.getFieldValue(level1, level1.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level3 = ReflectUtil.getFieldValue(level2, level2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level4 = ReflectUtil.getFieldValue(level3, level3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level5 = ReflectUtil.getFieldValue(level4, level4.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level6 = ReflectUtil.getFieldValue(level5, level5.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object = (JSONObject) ReflectUtil.getFieldValue(level6, level6.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return object;
    }
}
