/*
 * Loads one unified native ad from the com.qq.e SDK, wraps it for display and reports its price
 * and bidding outcome to both the SDK and the parent loader. loadAd builds a listener whose
 * success branch stores the first returned ad in nativeUnifiedAd, then builds nativeAdData, sets
 * loadSucceed and only then notifies adListener. Its failure branches fall through to loadNext.
 * The bidding, resume, destroy and reflection methods all act on nativeUnifiedAd, so they do
 * nothing, or throw in the reflection case, until a load has succeeded.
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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdWorker extends GdtRewardVideoLoader{

    /**
     * First ad from the latest successful load; it stays null after a failed or empty load and is
     * replaced on each new success.
     */
    private NativeUnifiedADData nativeUnifiedAd;

    public GdtNativeAdWorker(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener,
                             AdWorkerParams params, String sceneId) {
        super(ctx, adsource, positionConfigItem, listener, params, sceneId);

    }

    @Override
    protected void loadAd() {
        
        NativeADUnifiedListener unifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                
                // On failure, the tracking request and log come first, then loadNext, and the
                // failure stat is recorded last with the error code and message.
                sendTrackingRequest("", 0, 3);
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty result counts as a failure but only calls loadNext, without the
                // tracking request or failure stat used in onNoAD.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }
                // Only the first element is used, which matches the single ad requested by
                // loadData(1).
                nativeUnifiedAd = list.get(0);
                reportEcpmPrice(nativeUnifiedAd.getECPM(), nativeUnifiedAd.getECPMLevel());
                
                applyPlacementRequestId(nativeUnifiedAd.getExtraInfo());
                VideoOption videoOption = null;
                // mutedConfig 0 leaves videoOption null so SDK defaults apply; 1 mutes both
                // autoplay and the detail page; any other nonzero value, e.g. 2, gives muted ==
                // false.
                if (mutedConfig != 0){
                    boolean muted = mutedConfig == 1;
                    videoOption = new VideoOption.Builder().setAutoPlayMuted(muted)
                            .setDetailPageMuted(muted)
                            .build();
                }

                // The wrapper is built before loadSucceed is set and the listener fires, so
                // onAdLoaded already sees a ready nativeAdData.
                nativeAdData = new GdtNativeUnifiedAd(nativeUnifiedAd, videoOption, sceneAdId, getSource().getSourceType(), positionId, adListener);
                loadSucceed = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }
        };

        NativeUnifiedAD unifiedAD;
        // A null or empty SSP app id picks the constructor without one.
        if (TextUtils.isEmpty(mSspAppId)) {
            unifiedAD = new NativeUnifiedAD(application, positionId, unifiedListener);
        } else {
            unifiedAD = new NativeUnifiedAD(application, positionId, unifiedListener, mSspAppId);
        }
        unifiedAD.loadData(1);
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // When nothing has loaded, the listener is left untouched but rendering is still
        // attempted.
        if (nativeAdData != null) {
            
            // onAdShowed only delegates to the composite, so show events pass through to
            // adListener unchanged.
            nativeAdData.setListener(new CompositeAdListener(adListener,null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }
        renderNativeInteraction(activity);
    }

    @Override
    protected void reportBiddingWin() {
        // winPrice comes from the parent loader; no notification is sent if no ad was loaded.
        if (nativeUnifiedAd != null){
            nativeUnifiedAd.sendWinNotification(winPrice);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nativeUnifiedAd != null){
            nativeUnifiedAd.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nativeUnifiedAd != null){
            nativeUnifiedAd.destroy();
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return extractAdJsonObject();
    }

    @Override
    protected void reportBidResult(String topWinner, int winnerEcpm) {
        if (nativeUnifiedAd != null){
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + topWinner + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerEcpm);
            // Tells the SDK this ad lost, passing the winning eCPM and the top winner's name.
            nativeUnifiedAd.sendLossNotification(winnerEcpm, 1,
                    topWinner);
        }
    }

    // Reads the raw ad JSON from the SDK's internal fields via reflection
    protected JSONObject extractAdJsonObject() throws Throwable{
        // Three reflective reads go through nested SDK objects; a null nativeUnifiedAd or
        // intermediate value throws, and the error propagates through getAdvertisersInformation.
        Object baseAd = ReflectUtil.getFieldValue(nativeUnifiedAd, nativeUnifiedAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adData = ReflectUtil.getFieldValue(baseAd,baseAd.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Class superClass = adData.getClass().getSuperclass();
        // The last field is read against the superclass of adData, since getFieldValue is given
        // that class to look in.
        return (JSONObject)ReflectUtil.getFieldValue(adData,superClass,StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
