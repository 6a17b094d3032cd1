/*
 * Loads a template banner ad through the TTAdSdk native express API, renders it, and later places
 * it in the banner container from the worker params. loadAd builds an AdSlot sized to that
 * container and takes the first ad returned. It attaches download and interaction listeners and
 * then calls render. onRenderSuccess stores the rendered view and its pixel size and only then
 * reports onAdLoaded. doShow, called afterwards with an Activity, reattaches the listeners, sets a
 * dislike callback and adds the view to the container inside a centred FrameLayout. Load or render
 * failures record a stat and call loadNext; getBidToken and getAdvertisersInformation serve the
 * bidding base class, the latter by reflecting into the SDK's ad object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲 Banner (模版)
 * positionId 位置id
 */
public class AdTypeSixteenLoader extends CsjBiddingAdLoader {
    /**
     * Ad from the last successful load, set in onNativeExpressAdLoad and read by doShow and
     * reflectMediaExtraInfo; destroy releases it and sets it back to null.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Assigned immediately after expressAd in the load callback, so doShow, which uses it only
     * when expressAd is non-null, always finds it set.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    /**
     * Rendered view handed over by onRenderSuccess; doShow adds it only while it has no parent, so
     * calling doShow twice does not attach it twice.
     */
    private View adView;
    /**
     * Pixel width and height converted from the dp values reported at render time; both stay 0
     * until a render succeeds, and doShow then adds the view without explicit size params.
     */
    private int adWidth;
    private int adHeight;

    /**
     * All arguments go straight to the bidding base class; this loader keeps no setup of its own
     * beyond the fields above.
     */
    public AdTypeSixteenLoader(final Context ctx, final AdSource adSource,
                               final PositionConfigBean.PositionConfigItem positionConfigItem,
                               final IAdListener parent, final AdWorkerParams params,
                               final String bid) {
        super(ctx, adSource, positionConfigItem, parent, params, bid);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject info = reflectMediaExtraInfo();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278749255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    @Override
    protected String getBidToken() {
        long start = System.currentTimeMillis();
        final AdSlot adSlot = buildAdSlot();
        final TTAdManager adManager = TTAdSdk.getAdManager();
        String token = adManager.getBiddingToken(adSlot, true, 5);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278749255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        final AdSlot adSlot = buildAdSlot();
        final TTAdNative adNative = createAdNative2();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(final int i, final String s) {
                long start = System.currentTimeMillis();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278749254L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(final List<TTNativeExpressAd> list) {
                long start = System.currentTimeMillis();
                // A null or empty list is treated as no fill and moves to the next source without
                // recording a failure stat.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1693278749254L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used, which matches setAdCount(1) in buildAdSlot.
                expressAd = list.get(0);
                recordRequestIds(expressAd.getMediaExtraInfo());
                // The download listener is attached before render so that app-download ads can
                // report progress from the start.
                expressAd.setDownloadListener(new AppDownloadListener(AdTypeSixteenLoader.this));
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(final View view, final int i) {
                        long start = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1693278749254L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(final View view, final int i) {
                        long start = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1693278749254L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(final View view, final String s, final int i) {
                        long start = System.currentTimeMillis();
                        LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        loadNext();
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1693278749254L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(final View view, final float v, final float v1) {
                        long start = System.currentTimeMillis();
                        adView = view;
                        adWidth = DimensionUtils.dpToPx(v);
                        adHeight = DimensionUtils.dpToPx(v1);
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // onAdLoaded is reported only after rendering succeeds, not when the
                            // ad data arrives, so listeners always get a view ready to attach.
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1693278749254L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener must be set before render, because render success and failure are
                // delivered only through it.
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278749254L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278749255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建广告请求的 AdSlot
     */
    private AdSlot buildAdSlot() {
        long start = System.currentTimeMillis();
        // Default width of 320 dp, used when there is no banner container or it has not been
        // measured yet and reports a width of 0.
        int w = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup banner = params.getBannerContainer();
            // Content width in pixels, e.g. a 720 px container with 20 px padding on each side
            // gives 680, which is then converted to dp.
            int width = banner.getWidth() - banner.getPaddingLeft() - banner.getPaddingRight();
            if (width > 0) {
                w = DensityUtil.pxToDip(width);
            }
        }
        // Height is passed as 0 and only the width is fixed; the actual size comes back in
        // onRenderSuccess.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(w, 0) //期望个性化模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320);
        // When the base class holds a bid response in bidAdm, the slot carries it so the load
        // targets that bid; otherwise a plain request is made.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Further bid parameters from the base class are applied after withBid and before build,
        // so they end up in the same slot.
        applyBidParams(builder);
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278749255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    protected void doShow(final Activity ctx) {
        long start = System.currentTimeMillis();
        // A null Activity is logged and the call returns without showing anything.
        if (ctx == null) {
            LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693278749255L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (expressAd != null) {
            expressAd.setDownloadListener(new AppDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(ctx, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(final int i, final String s, final boolean b) {
                    long start = System.currentTimeMillis();
                    if (expressAd != null) {
                        ViewVisibility.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1693278749255L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onShow() {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1693278749255L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1693278749255L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // The view is added only when rendering produced one and it is not yet attached; without a
        // banner container nothing is shown and nothing is reported.
        if (adView != null && adView.getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                ViewGroup bannerContainer = params.getBannerContainer();
                // The wrapper fills the container's width, wraps its content's height and is
                // centred in both directions.
                ViewGroup.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                FrameLayout frameLayout = new FrameLayout(ctx);
                ((FrameLayout.LayoutParams) p).gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                bannerContainer.addView(frameLayout, p);

                // Uses the rendered pixel size when both sides are positive; otherwise addView
                // applies the FrameLayout's default params.
                if (adWidth > 0 && adHeight > 0) {
                    FrameLayout.LayoutParams pp = new FrameLayout.LayoutParams(adWidth, adHeight);
                    pp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                    frameLayout.addView(adView, pp);
                } else {
                    frameLayout.addView(adView);
                }
            }

        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278749255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the ad's raw extra info by reflecting on the SDK's implementation class.
     */
    @SuppressWarnings("unchecked")
    protected JSONObject reflectMediaExtraInfo() throws Throwable {
        // Returns null if no ad has loaded; otherwise it reads a non-public field of the SDK ad
        // object and calls a no-argument method on that field's value, expecting a JSONObject.
        long start = System.currentTimeMillis();
        if (expressAd == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693278749255L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        final Class[] interfaces = expressAd.getClass().getSuperclass().getInterfaces();
        // If the first interface of the superclass is TTNativeExpressAd, the field is looked up on
        // the runtime class itself; otherwise it is looked up on the superclass.
        final Class cls = interfaces != null && interfaces.length > 0 && interfaces[0] == TTNativeExpressAd.class ? expressAd.getClass() : expressAd.getClass().getSuperclass();
        Field field = cls.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // A missing field or method throws, a null field value throws NullPointerException on the
        // next line, and a result that is not a JSONObject throws ClassCastException.
        Object m = field.get(expressAd);
        Method m2 = m.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) m2.invoke(m);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278749255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public void destroy() {
        // The base class is destroyed first; the SDK ad is then released and nulled, so later
        // calls to reflectMediaExtraInfo return null and doShow skips the listener setup.
        long start = System.currentTimeMillis();
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278749255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
