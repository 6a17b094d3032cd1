/*
 * Loads one express ad through the TTAdSdk within the CsjBiddingAdLoader flow, renders it, and
 * places its view into the banner container from the worker params. loadAd and getBidToken both
 * build their request with buildAdSlot, which sizes the slot from the container once it has been
 * laid out and attaches any bid payload. The load callback stores the first returned ad in
 * expressAd, which doShow, getExpressAdJson and destroy then read. A failed or empty load, or a
 * failed render, hands over to loadNext, and only a successful render reports onAdLoaded; destroy
 * releases and clears the shared ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class TtExpressBannerAd extends CsjBiddingAdLoader {

    /**
     * Set by the load callback to the first ad of a successful response and cleared by destroy. It
     * is null before loading completes and after destroy; doShow and destroy check for this, but
     * getExpressAdJson does not.
     */
    TTNativeExpressAd expressAd;

    /**
     * Returns the JSON that getExpressAdJson reads out of the loaded ad, so it can only succeed
     * after a load has set expressAd.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject jSONObject = getExpressAdJson();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278749256L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    public TtExpressBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
    }

    /**
     * Asks the SDK manager for a bidding token for the same slot that loadAd would request, so the
     * token reflects the current container size and any bidAdm already set.
     */
    @Override
    protected String getBidToken() {
        long start = System.currentTimeMillis();
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278749256L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    /**
     * Starts an asynchronous request, so results arrive in the listener below rather than on
     * return, and callers must wait for adListener callbacks.
     */
    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        createAdNative2().loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String str) {
                long start = System.currentTimeMillis();
                // Logs and records the SDK error code with its message, then passes control to
                // loadNext so the next source can be tried.
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                loadNext();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278749256L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long start = System.currentTimeMillis();
                // A null or empty list counts as a miss: it moves to loadNext without recording a
                // load failure.
                if (list == null || list.size() == 0) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1693278749256L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, which matches the slot's ad count of one.
                expressAd = list.get(0);
                recordRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new AppDownloadListener(TtExpressBannerAd.this));
                // The render result decides the outcome: the ad is reported as loaded only in
                // onRenderSuccess, not when the list arrives.
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        long start = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1693278749255L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long start = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1693278749255L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String str, int i) {
                        long start = System.currentTimeMillis();
                        LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                        // A render failure is handled like a load failure, but here loadNext runs
                        // before the failure is recorded.
                        loadNext();
                        loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1693278749255L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float f, float f2) {
                        long start = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1693278749255L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Rendering follows listener registration so that its success or failure callbacks
                // reach this loader.
                expressAd.render();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278749256L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278749256L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Defaults to the app screen size in pixels and switches to the banner container's size only
     * when both its width and height are positive, which is not yet the case before layout. For
     * example, a container measured at 1080 by 300 px replaces the screen size; the express view
     * size is then given in dp through pxToDip, while the image size stays in pixels.
     */
    private AdSlot buildAdSlot() {
        long start = System.currentTimeMillis();
        int appScreenWidth = ScreenUtils.getAppScreenWidth();
        int appScreenHeight = ScreenUtils.getAppScreenHeight();
        if (params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int width = bannerContainer.getWidth();
                int height = bannerContainer.getHeight();
                if (width > 0 && height > 0) {
                    appScreenHeight = height;
                    appScreenWidth = width;
                }
            }
        }
        AdSlot.Builder addToBuilder = new AdSlot.Builder().setCodeId(positionId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(DensityUtil.pxToDip(appScreenWidth), DensityUtil.pxToDip(appScreenHeight)).setImageAcceptedSize(appScreenWidth, appScreenHeight).setOrientation(1);
        // A non-empty bidAdm is attached so the request loads the won bid; applyBidParams then
        // lets the parent loader add to the builder before it is built.
        if (!TextUtils.isEmpty(bidAdm)) {
            addToBuilder.withBid(bidAdm);
        }
        applyBidParams(addToBuilder);
        AdSlot build = addToBuilder.build();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278749256L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        TTNativeExpressAd tTNativeExpressAd = expressAd;
        // The view is added only if it has no parent yet, because ViewGroup.addView throws for a
        // child that already has one, so repeated shows do nothing. It also needs a loaded ad,
        // non-null params and a container.
        if (tTNativeExpressAd != null && tTNativeExpressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278749256L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Climbs two levels above the ad's runtime class, reads a declared field there by reflection,
     * and calls a no-argument declared method on that field's value, casting the result to
     * JSONObject. A missing field or method, a null expressAd or field value, or a result of
     * another type throws, and the Throwable reaches the caller.
     */
    protected JSONObject getExpressAdJson() throws Throwable {
        long start = System.currentTimeMillis();
        Field declaredField = this.expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object obj = declaredField.get(this.expressAd);
        JSONObject jSONObject = (JSONObject) obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(obj);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278749256L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    /**
     * Runs the parent's cleanup first, then destroys the ad and clears the field, so a later
     * doShow or destroy finds nothing to act on.
     */
    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        super.destroy();
        TTNativeExpressAd tTNativeExpressAd = expressAd;
        if (tTNativeExpressAd != null) {
            tTNativeExpressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278749256L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
