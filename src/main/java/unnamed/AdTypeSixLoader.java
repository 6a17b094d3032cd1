/*
 * Loads one native ad from the CSJ/Pangle SDK through the bidding loader base class, using a slot
 * built by buildAdSlot. Both getBidToken and loadAd build their slot with buildAdSlot, so the bid
 * token and the actual request describe the same ad. On success the first ad is kept in nativeAd,
 * wrapped in a CsjNativeAdAdapter stored in nativeAdData, and the listener is notified; on failure
 * loadNext moves on. doShow hands off to renderNativeInteraction, and extractAdInfo and destroy
 * use nativeAd afterwards.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class AdTypeSixLoader extends CsjBiddingAdLoader {
    /**
     * Assigned only when onNativeAdLoad gets a non-empty list, so it is null before then.
     */
    private TTNativeAd nativeAd;
    /**
     * Delegates to extractAdInfo, so reflection errors there reach the caller unchanged.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        {
            {
                long methodStartTime = System.currentTimeMillis();
                JSONObject object = extractAdInfo();
                long methodCost = System.currentTimeMillis() - methodStartTime;
                if (methodCost > 1693278749265L) System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return object;
            }
        }
    }

    public AdTypeSixLoader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, sourceConfig, adPositionItem, adListener, adWorkerParams, positionId);
    }

    /**
     * Uses buildAdSlot, so the token request carries the same size, count and bid settings as the
     * later load; the fixed arguments are passed to the SDK as they are.
     */
    @Override
    protected String getBidToken() {
        {
            long methodStartTime = System.currentTimeMillis();
            String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 2);
            long methodCost = System.currentTimeMillis() - methodStartTime;
            if (methodCost > 1693278749265L) System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return biddingToken;
        }
    }

    /**
     * Asynchronous: returns right after issuing the request, and the result comes back through one
     * of the two listener methods.
     */
    @Override
    protected void loadAd() {
        {
            long methodStartTime = System.currentTimeMillis();
            createAdNative2().loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
                @Override
                public void onError(int code, String message) {
                    {
                        long methodStartTime = System.currentTimeMillis();
                        // Moves on to the next source first, then records the SDK error code and
                        // message as one string.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        long methodCost = System.currentTimeMillis() - methodStartTime;
                        if (methodCost > 1693278749264L) System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onNativeAdLoad(List<TTNativeAd> ads) {
                    {
                        long methodStartTime = System.currentTimeMillis();
                        // An empty or null list counts as a failure and follows the same loadNext
                        // path as onError.
                        if (ads == null || ads.isEmpty()) {
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            // Only the first ad is used, matching the single-ad count requested in
                            // buildAdSlot.
                            nativeAd = ads.get(0);
                            recordRequestIds(nativeAd.getMediaExtraInfo());
                            nativeAdData = new CsjNativeAdAdapter(nativeAd, adListener, AdTypeSixLoader.this);
                            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        }
                        long methodCost = System.currentTimeMillis() - methodStartTime;
                        if (methodCost > 1693278749264L) System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            long methodCost = System.currentTimeMillis() - methodStartTime;
            if (methodCost > 1693278749265L) System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * All rendering and click handling is delegated to the base class's renderNativeInteraction
     * with the given activity.
     */
    @Override
    protected void doShow(Activity activity) {
        {
            {
                long methodStartTime = System.currentTimeMillis();
                renderNativeInteraction(activity);
                long methodCost = System.currentTimeMillis() - methodStartTime;
                if (methodCost > 1693278749265L) System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds a request for exactly one ad with a fixed image size of 600 by 257.
     */
    private AdSlot buildAdSlot() {
        {
            long methodStartTime = System.currentTimeMillis();
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(600,257)
                    .setNativeAdType(2)
                    .setAdCount(1);
            // When the base class holds a non-empty bid response, it is attached so that the load
            // returns the creative that won the bid.
            if (!TextUtils.isEmpty(bidAdm)) {
                builder.withBid(bidAdm);
            }
            // Base-class bid parameters are applied last, after the builder's own settings, and
            // only then is the slot built.
            applyBidParams(builder);
            AdSlot slot = builder.build();
            long methodCost = System.currentTimeMillis() - methodStartTime;
            if (methodCost > 1693278749265L) System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return slot;
        }
    }

    /**
     * Looks up the field only one superclass above the ad's runtime class; any mismatch in field,
     * method or return type throws to the caller.
     */
    protected JSONObject extractAdInfo() throws Throwable {
        {
            {
                long methodStartTime = System.currentTimeMillis();
                // Reads a private field of the SDK ad's superclass and invokes a method on it by reflection
                Field field = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                Object biddingResult = field.get(nativeAd);
                JSONObject jsonObject = (JSONObject) biddingResult.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(biddingResult);
                long methodCost = System.currentTimeMillis() - methodStartTime;
                if (methodCost > 1693278749265L) System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return jsonObject;
            }
        }
    }

    /**
     * Releases the SDK ad, if one was loaded, before the base class cleans up.
     */
    @Override
    public void destroy() {
        {
            {
                long methodStartTime = System.currentTimeMillis();
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                super.destroy();
                long methodCost = System.currentTimeMillis() - methodStartTime;
                if (methodCost > 1693278749265L) System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
