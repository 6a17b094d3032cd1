/*
 * Loads one draw-style video feed ad from the CSJ/Pangle SDK through the bidding loader base
 * class, prepares it for display and later releases it. loadAd requests ads with the base class's
 * createAdSlot through createAdNative2. On success the first ad is kept in drawFeedAd, wrapped in
 * a CsjNativeAdAdapter stored in nativeAdData, and the listener is told. On an error or an empty
 * result, loadNext moves on and the failure is recorded. doShow, extractAdInfo and destroy all
 * work on drawFeedAd, so doShow and extractAdInfo expect a successful load to have happened first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class AdTypeEightLoader extends CsjBiddingAdLoader {
    /**
     * Set only in onDrawFeedAdLoad, so it stays null until a load succeeds.
     */
    private TTDrawFeedAd drawFeedAd;
    /**
     * Delegates to extractAdInfo, so any reflection failure there propagates to the caller as a
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        {
            {
                long methodStartTime = System.currentTimeMillis();
                JSONObject object = extractAdInfo();
                long methodCost = System.currentTimeMillis() - methodStartTime;
                if (methodCost > 1693278749267L) System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return object;
            }
        }
    }

    public AdTypeEightLoader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, sourceConfig, adPositionItem, adListener, adWorkerParams, positionId);
    }

    /**
     * Requests the bidding token for the same slot that loadAd uses, so the token and the later
     * load describe the same placement; the two fixed arguments are passed to the SDK unchanged.
     */
    @Override
    protected String getBidToken() {
        {
            long methodStartTime = System.currentTimeMillis();
            String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), false, 9);
            long methodCost = System.currentTimeMillis() - methodStartTime;
            if (methodCost > 1693278749267L) System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return biddingToken;
        }
    }

    /**
     * Keeps the base render when it is already a DrawVideoAdStyle or when there is no container;
     * otherwise it replaces that render with a new DrawVideoAdStyle bound to the container, so the
     * wrapped render is not used.
     */
    @Override
    protected com.telmeno.core.adcore.ad.view.style.NativeAdStyleRender wrapperRender(com.telmeno.core.adcore.ad.view.style.NativeAdStyleRender render) {
        {
            long methodStartTime = System.currentTimeMillis();
            com.telmeno.core.adcore.ad.view.style.NativeAdStyleRender wrappedRender = super.wrapperRender(render);
            if (wrappedRender instanceof com.telmeno.core.adcore.ad.view.style.DrawVideoAdStyle) {
                long methodCost = System.currentTimeMillis() - methodStartTime;
                if (methodCost > 1693278749267L) System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return wrappedRender;
            }
            // params may be null, and a null params is handled the same way as a missing
            // container.
            ViewGroup drawAdContainerView = params == null ? null : params.getBannerContainer();
            if (drawAdContainerView == null) {
                long methodCost = System.currentTimeMillis() - methodStartTime;
                if (methodCost > 1693278749267L) System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return wrappedRender;
            }
            com.telmeno.core.adcore.ad.view.style.DrawVideoAdStyle common = new com.telmeno.core.adcore.ad.view.style.DrawVideoAdStyle(application, drawAdContainerView);
            // Button colors are applied only when configured; otherwise DrawVideoAdStyle keeps its
            // own defaults.
            if (params.getDrawVideoBtnColors() != null) {
                common.setButtonColors(params.getDrawVideoBtnColors());
            }
            // A text color of 0 is treated as unset, so fully transparent black cannot be chosen
            // here.
            if (params.getDrawVideoBtnTextColor() != 0) {
                common.setButtonTextColor(params.getDrawVideoBtnTextColor());
            }
            long methodCost = System.currentTimeMillis() - methodStartTime;
            if (methodCost > 1693278749267L) System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return common;
        }
    }

    /**
     * The load is asynchronous: this method returns at once, and the outcome arrives later in one
     * of the two listener callbacks.
     */
    @Override
    protected void loadAd() {
        {
            long methodStartTime = System.currentTimeMillis();
            createAdNative2().loadDrawFeedAd(createAdSlot(), new TTAdNative.DrawFeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    {
                        long methodStartTime = System.currentTimeMillis();
                        // The next source is started before the failure stat is recorded, with the
                        // SDK code and message joined into a single string.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long methodCost = System.currentTimeMillis() - methodStartTime;
                        if (methodCost > 1693278749266L) System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                    {
                        long methodStartTime = System.currentTimeMillis();
                        // A null list and an empty list are both handled as a failed load, taking
                        // the same loadNext path as onError.
                        if (ads == null || ads.isEmpty()) {
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            // Only the first ad is kept; any further ads in the list are ignored.
                            drawFeedAd = ads.get(0);
                            recordRequestIds(drawFeedAd.getMediaExtraInfo());
                            drawFeedAd.setCanInterruptVideoPlay(true);
                            // The adapter receives this loader and the listener, so events on the
                            // rendered ad can reach both of them.
                            nativeAdData = new CsjNativeAdAdapter(drawFeedAd, adListener, AdTypeEightLoader.this);
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        }
                        long methodCost = System.currentTimeMillis() - methodStartTime;
                        if (methodCost > 1693278749266L) System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            long methodCost = System.currentTimeMillis() - methodStartTime;
            if (methodCost > 1693278749267L) System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requires a completed load because drawFeedAd is dereferenced; a null activity just skips the
     * download-activity binding before rendering.
     */
    @Override
    protected void doShow(Activity activity) {
        {
            long methodStartTime = System.currentTimeMillis();
            if (activity != null) {
                drawFeedAd.setActivityForDownloadApp(activity);
            }
            renderNativeView();
            long methodCost = System.currentTimeMillis() - methodStartTime;
            if (methodCost > 1693278749267L) System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Depends on the exact class depth of the SDK ad object; a missing field or method throws, and
     * a result that is not a JSONObject fails the cast.
     */
    protected JSONObject extractAdInfo() throws Throwable {
        {
            {
                long methodStartTime = System.currentTimeMillis();
                // Reads a private field two superclasses up the SDK ad and invokes a method on it by reflection
                Field field = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                Object biddingResult = field.get(drawFeedAd);
                JSONObject jsonObject = (JSONObject) biddingResult.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(biddingResult);
                long methodCost = System.currentTimeMillis() - methodStartTime;
                if (methodCost > 1693278749267L) System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return jsonObject;
            }
        }
    }

    /**
     * The SDK ad is destroyed before the base class cleans up; the null check covers a loader that
     * never loaded an ad.
     */
    @Override
    public void destroy() {
        {
            {
                long methodStartTime = System.currentTimeMillis();
                if (drawFeedAd != null) {
                    drawFeedAd.destroy();
                }
                super.destroy();
                long methodCost = System.currentTimeMillis() - methodStartTime;
                if (methodCost > 1693278749267L) System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
