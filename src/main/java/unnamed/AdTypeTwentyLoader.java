/*
 * Loads and shows one Pangle banner express ad for a bidding loader. loadAd builds a slot from the
 * banner container's width, requests one banner express ad and keeps the first one in expressAd.
 * It then attaches an interaction listener and renders the ad: a successful render reports a load,
 * and a failure moves on with loadNext. Later, doShow reattaches the same listener and adds the
 * rendered view to the container, and onDestroy releases the ad. Because expressAd and
 * interactionListener are shared fields, doShow and getAdResponseJson only work after a load has
 * stored an ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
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

/**穿山甲Banner模板广告*/
public class AdTypeTwentyLoader extends CsjBiddingAdLoader {
    /**
     * Holds the first ad from the latest load. It is null before any load and again after
     * onDestroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Height in dp sent as part of the slot's accepted express size. It starts at 0, and nothing
     * in this class changes it.
     */
    protected int expressHeight = 0;
    /**
     * Created during loadAd and reused by doShow, so both paths report through the same callbacks.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;





    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Returns the reflectively read JSON, which needs a loaded ad; if expressAd is null the
        // call throws.
        return getAdResponseJson();
    }

    public AdTypeTwentyLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener requestListener, AdWorkerParams adWorkerParams, String thirdAdCode) {
        super(context, adSource, positionConfigItem, requestListener, adWorkerParams, thirdAdCode);

    }

    @Override
    protected String getBidToken() {
        // Builds the token from the same slot settings that loadAd uses, so the width and bid
        // parameters match.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true,1);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNativeLoader = createAdNative2();
        adNativeLoader.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Records the failure with the SDK code and message, then falls through to the
                // next source.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();

            }




            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a miss. It moves on without recording a failure
                // stat.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    return;

                }
                // Only the first ad is kept, which matches the setAdCount(1) request.
                expressAd = ads.get(0);
                    recordRequestIds(expressAd.getMediaExtraInfo());
                    expressAd.setDownloadListener(new AppDownloadListener(AdTypeTwentyLoader.this));
                    interactionListener=new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdShow(View view, int i) {
                            // Resets the click and show-notification flags for each new
                            // impression.
                            mIsClick = false;
                            mIsNotifyShowEvent = false;
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }

                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {
                            //拓展：如果广告渲染失败,继续下一轮
                            loadNext();

                            LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {
                            if (adListener != null) {
                                // A load is reported only after rendering succeeds, not when the
                                // ad data arrives, so a render failure never announces a load.
                                adListener.onAdLoaded();
                            }
                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    };
                    expressAd.setExpressInteractionListener(interactionListener);
                // Rendering ends in either onRenderSuccess or onRenderFail on the listener set
                // above.
                expressAd.render();
                }

        });

    }


    private AdSlot buildAdSlot() {
        // The 320 dp default applies when there is no container or it has not been laid out yet,
        // giving a width of 0. For example, a 1080 px container with 24 px padding on each side
        // leaves 1032 px, which pxToDip turns into 344 dp at density 3.
        int expressViewWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup viewContainer = params.getBannerContainer();
            int width = viewContainer.getWidth() - viewContainer.getPaddingStart() - viewContainer.getPaddingEnd();

            if (width > 0) {
                expressViewWidth = DensityUtil.pxToDip(width);
            }
        }
        AdSlot.Builder builder =  new AdSlot.Builder()
                .setCodeId(positionId)
                //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressHeight)
                .setImageAcceptedSize(640, 320);

        // If a bid response is present, it is attached so the load fills the won bid.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyBidParams(builder);

        return builder.build();
    }


    @Override
    protected void doShow(Activity activity) {
        //在banner中显示网膜gg
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
            // Reached only when an ad exists, its view has no parent and a container exists. The
            // parent check prevents adding the same view twice, which addView rejects with an
            // exception.
            expressAd.setDownloadListener(new AppDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int i, String s, boolean b) {
                    if (null != expressAd) {
                        // A dislike choice removes the view from its container first and then
                        // reports the ad as closed.
                        ViewVisibility.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }

                }

                @Override
                public void onCancel() {

                }
            });
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (expressAd != null) {
            // Releases the SDK ad. Nulling the field keeps doShow and later reads from using a
            // destroyed object.
            expressAd.destroy();
            expressAd = null;
        }

    }

    /**
     * Reads a non-public field of the ad object by reflection, then calls a no-argument method on
     * that field's value to get the JSON. It throws if expressAd is null or if the field or method
     * is not found.
     */
    protected JSONObject getAdResponseJson() throws Throwable {
        // 通过反射读取广告对象内部字段，再调用其方法取得 JSON 数据
        Class<?> extraObjectClass = expressAd.getClass();
        Field field = extraObjectClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object extraObject = field.get(expressAd);
        Class<?> responseClz = extraObject.getClass();
        Method method = responseClz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object = (JSONObject) method.invoke(extraObject);
        return object;
    }
}
