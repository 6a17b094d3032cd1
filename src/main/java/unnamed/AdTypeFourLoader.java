/*
 * Loads a single feed ad from the ad SDK for a bidding position and exposes the data the bidding
 * flow needs. getBidToken and loadAd both build their request through createAdSlot2, so the
 * render-control flag and any bid markup apply to both. loadAd stores the first returned ad in
 * feedAd, wraps it for display and tells the listener, or moves to the next source when nothing
 * usable comes back. getAdInfo reads that stored ad by reflection, and destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class AdTypeFourLoader extends CsjBiddingAdLoader {
    /**
     * Returns the JSON from getAdInfo unchanged, so it needs a loaded feedAd; before a load
     * succeeds or after destroy, feedAd is null and the call throws a NullPointerException.
     */
    @Override
protected Object getAdvertisersInformation() throws Throwable {
    long start = System.currentTimeMillis();
    JSONObject returnVar = getAdInfo();
    long spent = System.currentTimeMillis() - start;
if (spent > 1693278749263L) {
System.out.println(spent + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return returnVar;
} 

    /**
     * Asks the SDK's ad manager for a bidding token for a freshly built slot, the same slot shape
     * that loadAd later uses.
     */
    @Override
    protected String getBidToken() {
        long start  = System. currentTimeMillis();
        String returnVar2 = TTAdSdk.getAdManager().getBiddingToken(createAdSlot2(),false,5);
        long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1693278749263L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return returnVar2;
} 

    /**
     * The first ad from the latest successful load; null before any load and after destroy.
     */
    private TTFeedAd feedAd;
    public AdTypeFourLoader(Context context, AdSource configManager, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, configManager, positionConfigItem, adListener, adWorkerParams, requestId);
        // Set once at construction, so every slot built by createAdSlot2 requests render control.
        renderControlEnabled = true;
    }
    private AdSlot createAdSlot2(){
        long start =  System.currentTimeMillis();
        // Requests one ad with a 640x320 image size, deep-link support and user and extra values
        // from the reward callback helpers.
        AdSlot.Builder AdSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        // Bid parameters are applied before build so they are part of the slot; withBid is added
        // only when bidAdm is non-empty, and a null or empty value leaves a plain request.
        applyBidParams(AdSlotBuilder);
        if (renderControlEnabled){
            AdSlotBuilder.supportRenderControl();
        }
        if(!TextUtils.isEmpty(bidAdm)){
            AdSlotBuilder.withBid(bidAdm);
        }
        AdSlot slot = AdSlotBuilder.build();
long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1693278749263L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return slot;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        TTAdNative adNative = createAdNative2();
        AdSlot adSlot2 = createAdSlot2();
        // The load is asynchronous: loadAd returns at once, and the result arrives later in one of
        // the two callbacks.
        adNative.loadFeedAd(adSlot2, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message);
                // A failed load hands over to the next source, then records the code and message
                // as a load failure.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message);
                long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1693278749263L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                long start = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId);
                // A null or empty list is handled like a failure for the fallback chain, but it
                // records no failure stat and does not notify adListener.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1693278749263L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
                    return;
                }

                // Only the first ad is kept and any others in the list are ignored; the adapter
                // gets the ad, the listener and this loader.
                feedAd = list.get(0);
                nativeAdData = new CsjNativeAdAdapter(feedAd,adListener,AdTypeFourLoader.this);
                AdTypeFourLoader.this.recordRequestIds(list.get(0).getMediaExtraInfo());
                // adListener may be null, in which case the load completes without a callback.
                if(adListener != null){
                    adListener.onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1693278749263L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
            }
        });
        long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1693278749263L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // The activity is not used; display goes through renderNativeView.
        renderNativeView();
long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1693278749263L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
    }

    // Reads the feed ad's internal info object from its superclass by reflection
    protected JSONObject getAdInfo() throws Throwable{
        long start = System.currentTimeMillis();
        // Lookup failures such as a missing field or method, or a result that is not a JSONObject,
        // propagate out of this method as exceptions.
        Field internalField = feedAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
        internalField.setAccessible(true);
        Object internal = internalField.get(feedAd);
        Method getter = internal.getClass().getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}));
        JSONObject info = (JSONObject)getter.invoke(internal);
        long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1693278749263L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return info;
    }
    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // feedAd is nulled after its own destroy, so a second call skips it, and a later getAdInfo
        // fails instead of touching a released ad.
        super.destroy();
        if(feedAd != null){
            feedAd.destroy();
            feedAd = null;
        }
long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1693278749263L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
    }


}
