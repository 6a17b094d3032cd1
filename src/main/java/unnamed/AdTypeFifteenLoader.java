/*
 * Loads and shows one template interstitial ad through the ad SDK's native express API, as a
 * bidding-capable subclass of CsjBiddingAdLoader. buildAdSlot builds the request used by both
 * getBidToken and loadAd. It sizes the view from the position's ad style and attaches bid markup
 * when some is present. loadAd keeps the first returned ad in expressAd, attaches download and
 * interaction listeners, and renders it. Only a successful render reports onAdLoaded; errors,
 * empty results and render failures call loadNext. doShow, readMediaExtraInfo and destroy all work
 * on the stored ad, so they act on nothing useful until a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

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
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 插屏模板广告
 * @deprecated 已废弃
 */
@Deprecated
public class AdTypeFifteenLoader extends CsjBiddingAdLoader {

    /**
     * The one ad kept from the last successful load; it is set in onNativeExpressAdLoad and
     * cleared to null by destroy, and doShow skips showing while it is null.
     */
    private TTNativeExpressAd expressAd;

    /**
     * Built once per successful load and attached again in doShow, so the same callbacks serve
     * both rendering and display.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;

    /**
     * Ad style of the position, read once in the constructor; calculateExpressHeight uses it to
     * choose the height-to-width ratio.
     */
    private int adStyle;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Like every method here, this records a start time and compares the elapsed time with a
        // fixed threshold, printing only when it is exceeded; the check never changes the returned
        // value.
        long allstartTime = System.currentTimeMillis();
        // Any reflection failure in readMediaExtraInfo propagates to the caller as a Throwable.
        Object mediaExtraInfo = readMediaExtraInfo();
        long wastedTime = System.currentTimeMillis() - allstartTime;
        if (wastedTime > 1693278749254L) {
            System.out.println(wastedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtraInfo;
    }

    @Override
    protected String getBidToken() {
        long allstartTime = System.currentTimeMillis();
        // The bidding token is requested with the same slot settings that loadAd later uses,
        // including any bid markup already stored.
        String prebidAd = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        long wastedTime = System.currentTimeMillis() - allstartTime;
        if (wastedTime > 1693278749254L) {
            System.out.println(wastedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prebidAd;
    }

    @Override
    protected void loadAd() {
        long allstartTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdNative mTTAdNative = createAdNative2();
        // The SDK reports back asynchronously, so loadAd returns before any of these callbacks
        // run.
        mTTAdNative.loadInteractionExpressAd(adSlot,new TTAdNative.NativeExpressAdListener(){
            @Override
            public void onError(int code, String error) {
                long allstartTime2 = System.currentTimeMillis();
                // Logs the SDK error code and message, joined by decoded separators.
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                // Records the failure before handing off to the next source, so the statistic is
                // sent even if loadNext changes state.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadNext();
                long wastedTime2 = System.currentTimeMillis() - allstartTime2;
                if (wastedTime2 > 1693278749253L) {
                    System.out.println(wastedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long allstartTime3 = System.currentTimeMillis();
                // A null or empty result is treated as a failure but is not reported to
                // loadFailStat, only passed on to loadNext.
                if (list == null || list.size() == 0) {
                    loadNext();
                    long wastedTime3 = System.currentTimeMillis() - allstartTime3;
                    if (wastedTime3 > 1693278749253L) {
                        System.out.println(wastedTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first ad is used; the slot asks for exactly one with setAdCount(1).
                expressAd =  list.get(0);
                // The request ids come from the ad's media extra info and are recorded before
                // rendering, so they are stored even if rendering later fails.
                recordRequestIds(expressAd.getMediaExtraInfo());

                expressAd.setDownloadListener(new AppDownloadListener(AdTypeFifteenLoader.this));

                // Each callback forwards to adListener only when it is non-null, so a loader
                // created without a listener still renders and shows.
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        long allstartTime4 = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long wastedTime4 = System.currentTimeMillis() - allstartTime4;
                        if (wastedTime4 > 1693278749253L) {
                            System.out.println(wastedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        long allstartTime5 = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long wastedTime5 = System.currentTimeMillis() - allstartTime5;
                        if (wastedTime5 > 1693278749253L) {
                            System.out.println(wastedTime5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long allstartTime6 = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long wastedTime6 = System.currentTimeMillis() - allstartTime6;
                        if (wastedTime6 > 1693278749253L) {
                            System.out.println(wastedTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long allstartTime7 = System.currentTimeMillis();
                        LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadNext();
                        long wastedTime7 = System.currentTimeMillis() - allstartTime7;
                        if (wastedTime7 > 1693278749253L) {
                            System.out.println(wastedTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long allstartTime8 = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long wastedTime8 = System.currentTimeMillis() - allstartTime8;
                        if (wastedTime8 > 1693278749253L) {
                            System.out.println(wastedTime8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener must be attached before render() so that the render success or
                // failure callbacks reach it.
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();
                long wastedTime9 = System.currentTimeMillis() - allstartTime3;
                if (wastedTime9 > 1693278749253L) {
                    System.out.println(wastedTime9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long wastedTime10 = System.currentTimeMillis() - allstartTime;
        if (wastedTime10 > 1693278749254L) {
            System.out.println(wastedTime10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdTypeFifteenLoader(Context context, AdSource adInfoConfig, PositionConfigBean.PositionConfigItem positionConfigItem
            , IAdListener adListener, AdWorkerParams adWorkerParams, String adLogTag) {
        super(context, adInfoConfig, positionConfigItem, adListener, adWorkerParams, adLogTag);
        adStyle = positionConfigItem.getAdStyle();
    }

    /**
     * Builds a slot asking for one ad, 350 wide in the express view, with its height set by the ad
     * style and a 640 by 320 image size.
     */
    private AdSlot buildAdSlot() {
        long allstartTime = System.currentTimeMillis();
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)

                // 渲染时拉取期望大小
                .setExpressViewAcceptedSize(350, calculateExpressHeight(350))
                .setImageAcceptedSize(640, 320);

        // The bid markup is attached only when it is non-empty; otherwise the slot is a plain
        // request.
        if (!TextUtils.isEmpty(bidAdm)) {
            adSlotBuilder.withBid(bidAdm);
        }

        // Bid-specific parameters are added by the shared parent logic after the base settings and
        // before build().
        applyBidParams(adSlotBuilder);
        AdSlot adSlot = adSlotBuilder.build();
        long wastedTime = System.currentTimeMillis() - allstartTime;
        if (wastedTime > 1693278749254L) {
            System.out.println(wastedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Derives the height from the width with integer arithmetic, dividing first; for width 350,
     * style 52 gives 350, style 53 gives 175 * 3 = 525 and style 54 gives 116 * 2 = 232.
     */
    private int calculateExpressHeight(int expressWidth) {
        long allstartTime = System.currentTimeMillis();
        // 根据样式来定
        if (adStyle == 52) {
            long wastedTime2 = System.currentTimeMillis() - allstartTime;
            if (wastedTime2 > 1693278749254L) {
                System.out.println(wastedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return expressWidth;
        } else if (adStyle == 53) {
            long wastedTime3 = System.currentTimeMillis() - allstartTime;
            if (wastedTime3 > 1693278749254L) {
                System.out.println(wastedTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Dividing before multiplying truncates; for an odd width such as 351 the result is
            // 175 * 3 = 525, not 526.
            return expressWidth / 2 * 3;
        } else if (adStyle == 54) {
            long wastedTime4 = System.currentTimeMillis() - allstartTime;
            if (wastedTime4 > 1693278749254L) {
                System.out.println(wastedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return expressWidth / 3 * 2;
        }
        long wastedTime5 = System.currentTimeMillis() - allstartTime;
        if (wastedTime5 > 1693278749254L) {
            System.out.println(wastedTime5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Any other style returns a height of 0, which is passed unchanged to
        // setExpressViewAcceptedSize.
        return 0;
    }
    /**
     * Shows the stored ad in the given activity; it does nothing when no ad has been loaded, when
     * destroy has run, or when the activity is null.
     */
    @Override
    protected void doShow(Activity activity) {
        long allstartTime = System.currentTimeMillis();
        if (expressAd != null && activity != null) {
            // Both listeners are attached again right before showing, so display callbacks go to
            // this loader's handlers and to a fresh download listener bound to it.
            expressAd.setDownloadListener(new AppDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.showInteractionExpressAd(activity);
        }
        long wastedTime = System.currentTimeMillis() - allstartTime;
        if (wastedTime > 1693278749254L) {
            System.out.println(wastedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }


    /**
     * 通过反射读取广告内部对象的扩展信息
     */
    protected JSONObject readMediaExtraInfo() throws Throwable {
        long allstartTime = System.currentTimeMillis();
        // Requires a loaded expressAd; if it is null, getClass throws a NullPointerException,
        // which reaches the caller.
        Field field = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is not public, so access must be enabled before reading its value.
        field.setAccessible(true);
        Object object = field.get(expressAd);
        // The method is looked up on the runtime class of the field's value; if the field holds
        // null this throws a NullPointerException.
        Method method = object.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The invoked method's result is cast to JSONObject, so any other return type throws a
        // ClassCastException.
        JSONObject jsonObject = (JSONObject) method.invoke(object);
        long wastedTime = System.currentTimeMillis() - allstartTime;
        if (wastedTime > 1693278749254L) {
            System.out.println(wastedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }


    /**
     * Parent cleanup runs first; the ad is then destroyed and set to null, so a later doShow does
     * nothing.
     */
    @Override
    public void destroy() {
        long allstartTime = System.currentTimeMillis();
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long wastedTime = System.currentTimeMillis() - allstartTime;
        if (wastedTime > 1693278749254L) {
            System.out.println(wastedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
