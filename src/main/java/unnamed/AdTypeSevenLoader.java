/*
 * Loads and shows a splash ad through the TTAdSdk splash API for one ad position, and reports its
 * lifecycle to the shared IAdListener. loadAd builds an AdSlot with buildAdSlot and asks the SDK
 * to load it with a 5000 ms timeout. On render success the CSJSplashAd is stored in splashAd,
 * which doShow, getAdTarget and extractAdInfoJson later read; a load or render failure hands off
 * to loadNext instead. When useIcon is set, doShow also hands the ad to a SplashClickEyeHolder and
 * the SplashClickEyeManager singleton, and the close callback clears that shared manager. Most
 * methods time themselves with currentTimeMillis and print only when the elapsed time exceeds a
 * fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 开屏广告
 */
public class AdTypeSevenLoader extends CsjBiddingAdLoader {


    /**
     * Assigned only in onSplashRenderSuccess and null until then, so doShow does nothing and
     * extractAdInfoJson throws if either is reached before a render success.
     */
    private CSJSplashAd splashAd;

    /**
     * Read once from the position config in the constructor. It picks the custom slot in
     * buildAdSlot and turns on the click-eye path in doShow, checkClickEyeState and
     * onSplashAdClose.
     */
    private final boolean useIcon;

    /**
     * Delegates to extractAdInfoJson, so any reflection failure propagates to the caller as a
     * Throwable; only meaningful after splashAd has been set.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long methodStartNanos = System.currentTimeMillis();
        JSONObject result = extractAdInfoJson();
        long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
        // Elapsed wall-clock milliseconds are compared with a fixed threshold, and the print runs
        // only when that threshold is exceeded; the same pattern repeats in the methods below.
        if (methodDurationNanos > 1693278749266L) {
            System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return result;
    }


    /**
     * positionConfigItem must be non-null, since isUseIcon is called on it right after the
     * superclass has stored the arguments.
     */
    public AdTypeSevenLoader(Context context, AdSource adResource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sid) {
        super(context, adResource, positionConfigItem, adListener, params, sid);
        useIcon = positionConfigItem.isUseIcon();
    }

    @Override
    protected String getBidToken() {
        long methodStartNanos = System.currentTimeMillis();
        // The token is requested for a slot built by the same buildAdSlot that loadAd uses, so it
        // reflects the current useIcon, container size and bidAdm; true and 3 are passed to the
        // SDK unchanged.
        String result = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 3);
        long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
        if (methodDurationNanos > 1693278749266L) {
            System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return result;
    }

    /**
     * Starts an asynchronous load and returns at once; results arrive only through the listener
     * below. A render success stores the ad and reports onAdLoaded, and either failure moves on
     * through loadNext.
     */
    @Override
    protected void loadAd() {
        long methodStartNanos = System.currentTimeMillis();
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = buildAdSlot();
        // The trailing 5000 is the SDK load timeout in milliseconds.
        createAdNative2().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
                long methodStartNanos = System.currentTimeMillis();
                //开屏广告请求成功
                long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
                if (methodDurationNanos > 1693278749265L) {
                    System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                long methodStartNanos = System.currentTimeMillis();
                //开屏广告加载失败
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[] {}, new byte[] {}) + csjAdError.getMsg());
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
                if (methodDurationNanos > 1693278749265L) {
                    System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                long methodStartNanos = System.currentTimeMillis();
                //开屏广告加素材加载成功，获取开屏广告展示View
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                // The ad is stored before onAdLoaded is sent, so a listener that calls show from
                // that callback finds splashAd already set.
                splashAd = csjSplashAd;
                recordRequestIds(splashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // Only interaction type 4 gets an AppDownloadListener bound to this loader; ads of
                // any other type get no download listener.
                if (csjSplashAd.getInteractionType() == 4) {
                    csjSplashAd.setDownloadListener(new AppDownloadListener(AdTypeSevenLoader.this));
                }
                // Forwards show, click and close to adListener. Each forward checks for null,
                // because adListener may be absent.
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        long methodStartNanos = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
                        if (methodDurationNanos > 1693278749265L) {
                            System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        long methodStartNanos = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
                        if (methodDurationNanos > 1693278749265L) {
                            System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        long methodStartNanos = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + closeType);
                        //开屏广告关闭
                        checkClickEyeState();
                        // closeType values 1 and 3, and any unlisted value, report onAdClosed.
                        // Values 2 and 4 report onVideoFinish instead, with no onAdClosed; for
                        // example closeType 4 yields only onVideoFinish.
                        switch (closeType) {
                            case 1:
                                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            case 2:
                            case 4:
                                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }
                                break;
                            case 3:
                                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            default:
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                        }
                        //贴片未在展示时清理状态
                        boolean clickEyeShowing = com.telmeno.core.adcore.ad.utils.SplashClickEyeManager.getInstance().isShowing();
                        // The shared manager is cleared here only when useIcon is on and its view
                        // is not showing. While it is showing, clearing is left to the holder's
                        // close and animation-end callbacks.
                        if (useIcon && !clickEyeShowing) {
                            com.telmeno.core.adcore.ad.utils.SplashClickEyeManager.getInstance().clear();
                        }

                        long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
                        if (methodDurationNanos > 1693278749265L) {
                            System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                });
                long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
                if (methodDurationNanos > 1693278749265L) {
                    System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                // Follows the same order as a load failure: next source, then the stat, then the
                // log. splashAd is not assigned on this path.
                long methodStartNanos = System.currentTimeMillis();
                //开屏广告加素材渲染失败
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[] {}, new byte[] {}) + csjAdError.getMsg());
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
                if (methodDurationNanos > 1693278749265L) {
                    System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));                }
            }
        }, 5000); //超时时间
        long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
        if (methodDurationNanos > 1693278749266L) {
            System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));        }
    }

    /**
     * Without useIcon it uses the superclass createAdSlot. With useIcon it starts at 1080x1920 and
     * then takes the banner container's measured size when both sides are positive. For example, a
     * container of 720x1280 gives 720x1280, while a 0x0 container that has not been laid out falls
     * back to the app screen size. A null container keeps 1080x1920.
     */
    private AdSlot buildAdSlot() {
        long methodStartNanos = System.currentTimeMillis();
        AdSlot result;
        if (useIcon) {
            AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    //期望的图片尺寸
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                if (width > 0 && height > 0) {
                    adSlotBuilder.setImageAcceptedSize(width, height);
                } else {
                    adSlotBuilder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // TextUtils.isEmpty covers both null and empty, so withBid is applied only when bidAdm
            // has content.
            if (!TextUtils.isEmpty(bidAdm)) {
                adSlotBuilder.withBid(bidAdm);
            }
            // Runs after the size and bid are set and just before build, so its settings apply on
            // top of those choices.
            applyBidParams(adSlotBuilder);

            result = adSlotBuilder.build();
        } else {
            result = createAdSlot();
        }

        long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
        if (methodDurationNanos > 1693278749266L) {
            System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return result;
    }



    /**
     * Both fields are set only by setupClickEye, which means after doShow with useIcon, and stay
     * null otherwise. The holder is also registered with the SDK as the ad's click-eye listener.
     */
    private SplashClickEyeHolder clickEyeHolder;
    private com.telmeno.core.adcore.ad.utils.SplashClickEyeManager clickEyeManager;

    /**
     * With useIcon and a manager set, it logs the manager's isShowing as a warning; in debug
     * builds it also shows that text as a Toast when the view is not showing. With useIcon but no
     * manager it does nothing, and without useIcon it logs a debug line.
     */
    private void checkClickEyeState() {
        long methodStartNanos = System.currentTimeMillis();
        if (useIcon && clickEyeManager != null) {
            boolean isShowing = clickEyeManager.isShowing();
            String tips = StringDecoder.decode(new byte[] {}, new byte[] {}) + isShowing;
            LogUtils2.warn(null, tips);
            if (AdCoreConfig.isDebug() && !isShowing) {
                Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            LogUtils2.debug(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
        if (methodDurationNanos > 1693278749266L) {
            System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {
        long methodStartNanos = System.currentTimeMillis();
        AdSourceType result = AdSourceType.SPLASH;
        long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
        if (methodDurationNanos > 1693278749266L) {
            System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return result;
    }

    /**
     * Needs a rendered ad, params and a banner container; if any is missing the call returns
     * silently and adListener hears nothing. showSplashView attaches the ad before setupClickEye
     * reads getSplashView.
     */
    @Override
    protected void doShow(Activity activity) {
        long methodStartNanos = System.currentTimeMillis();
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());
            if (useIcon) {
                LogUtils2.warn(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                setupClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
        long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
        if (methodDurationNanos > 1693278749266L) {
            System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Returns early when the ad or its view is null. Otherwise activity must be non-null, because
     * its window's decor view is passed to the shared manager together with the ad and view.
     */
    private void setupClickEye(Activity activity, CSJSplashAd splashAd, View splashView) {
        long methodStartNanos = System.currentTimeMillis();
        if (splashAd == null || splashView == null) {
            long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
            if (methodDurationNanos > 1693278749266L) {
                System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        clickEyeHolder = new SplashClickEyeHolder(activity, splashAd, params.getBannerContainer(), splashView, params.isShouldShowTTSplashAnim());
        // The holder is registered with the SDK before the manager receives the splash info.
        splashAd.setSplashClickEyeListener(clickEyeHolder);
        clickEyeManager = com.telmeno.core.adcore.ad.utils.SplashClickEyeManager.getInstance();
        clickEyeManager.setSplashInfo(splashAd, splashView, activity.getWindow().getDecorView());

        long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
        if (methodDurationNanos > 1693278749266L) {
            System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));        }

    }

    /* 开屏贴片全屏切换后的回调。 */
    public static class SplashClickEyeHolder implements CSJSplashAd.SplashClickEyeListener {
        private static final String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});
        /**
         * A soft reference lets the activity be collected under memory pressure; the guard in
         * showClickEye checks get() for null before proceeding.
         */
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private ViewGroup container;
        private View clickEyeView;
        /**
         * Comes from params.isShouldShowTTSplashAnim. When false, showClickEye returns without
         * animating or showing the view.
         */
        private boolean shouldShowAnim = false;

        public SplashClickEyeHolder(Activity activity, CSJSplashAd csjSplashAd, ViewGroup viewGroup, View splashView, boolean withAnim) {
            activityRef = new SoftReference<>(activity);
            splashAd = csjSplashAd;
            container = viewGroup;
            clickEyeView = splashView;
            shouldShowAnim = withAnim;
        }


        /**
         * The ready flag is set on the shared manager before showClickEye, so it stays set even
         * when showClickEye returns early.
         */
        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            long methodStartNanos = System.currentTimeMillis();
            LogUtils2.debug(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            //开屏贴片可以展示了
            com.telmeno.core.adcore.ad.utils.SplashClickEyeManager.getInstance().setClickEyeReady(true);
            showClickEye(ad);

            long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
            if (methodDurationNanos > 1693278749266L) {
                System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

        }

        @Override
        public void onSplashClickEyeClick() {
            long methodStartNanos = System.currentTimeMillis();
            LogUtils2.debug(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            //开屏贴片被点击了
            long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
            if (methodDurationNanos > 1693278749266L) {
                System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

        }

        @Override
        public void onSplashClickEyeClose() {
            long methodStartNanos = System.currentTimeMillis();
            LogUtils2.debug(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            //开屏贴片退出了
            com.telmeno.core.adcore.ad.utils.SplashClickEyeManager manager = com.telmeno.core.adcore.ad.utils.SplashClickEyeManager.getInstance();
            manager.isShowing();
            // Clears the shared singleton's state when the click-eye view exits.
            manager.clear();
            long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
            if (methodDurationNanos > 1693278749266L) {
                System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

        }

        private void finishActivity() {
            long methodStartNanos = System.currentTimeMillis();
            if (activityRef.get() == null) {
                long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
                if (methodDurationNanos > 1693278749266L) {
                    System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return;
            }
            activityRef.get().finish();
            long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
            if (methodDurationNanos > 1693278749266L) {
                System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

        }

        /**
         * Proceeds only when the activity is still reachable, the stored ad and container exist,
         * and animation is enabled; otherwise nothing is shown. The guard checks the stored
         * splashAd, but the view is shown through the ad passed in by the callback.
         */
        private void showClickEye(CSJSplashAd ad) {
            long methodStartNanos = System.currentTimeMillis();
            if (activityRef.get() != null && splashAd != null && container != null) {
                //不需要动画时不展示贴片
                if (!shouldShowAnim) {
                    long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
                    if (methodDurationNanos > 1693278749266L) {
                        System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return;
                }
                // The manager animates clickEyeView toward container. Only at the end is the SDK's
                // click-eye view placed in container and the manager cleared, so the shared state
                // is released once the view has been handed over.
                com.telmeno.core.adcore.ad.utils.SplashClickEyeManager.getInstance().startClickEyeAnimation(clickEyeView, container, new com.telmeno.core.adcore.ad.utils.SplashClickEyeManager.AnimationCallBack() {
                    @Override
                    public void onAnimationStart(int type) {
                        long methodStartNanos = System.currentTimeMillis();
                        long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
                        if (methodDurationNanos > 1693278749265L) {
                            System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onAnimationEnd() {
                        long methodStartNanos = System.currentTimeMillis();
                        ad.showSplashClickEyeView(container);
                        com.telmeno.core.adcore.ad.utils.SplashClickEyeManager.getInstance().clear();
                        long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
                        if (methodDurationNanos > 1693278749265L) {
                            System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                });
                long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
                if (methodDurationNanos > 1693278749266L) {
                    System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return;
            }

            long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
            if (methodDurationNanos > 1693278749266L) {
                System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Reads a field declared on the superclass of the ad's runtime class, then calls a no-argument
     * method declared on that field's value and casts its result to JSONObject; both member names
     * come from StringDecoder. This throws NullPointerException if splashAd or the field value is
     * null, NoSuchFieldException or NoSuchMethodException if those members are absent, and
     * ClassCastException if the result is not a JSONObject.
     */
    protected JSONObject extractAdInfoJson() throws Throwable {
        long methodStartNanos = System.currentTimeMillis();
        Class<?> splashAdClass = splashAd.getClass().getSuperclass();
        Field internalField = splashAdClass.getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Lifts Java access checks so that a field which is not public can be read.
        internalField.setAccessible(true);
        Object fieldValue = internalField.get(splashAd);
        Class<?> valueClass = fieldValue.getClass();
        // getDeclaredMethod looks only at the value's own class, not its superclasses, so the
        // method must be declared there.
        Method m = valueClass.getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}));
        JSONObject result = (JSONObject) m.invoke(fieldValue);
        long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
        if (methodDurationNanos > 1693278749266L) {
            System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return result;
    }

    /**
     * Returns the rendered ad, or null before onSplashRenderSuccess has run.
     */
    @Override
    protected Object getAdTarget() {
        long methodStartNanos = System.currentTimeMillis();
        Object result = splashAd;
        long methodDurationNanos = System.currentTimeMillis() - methodStartNanos;
        if (methodDurationNanos > 1693278749266L) {
            System.out.println(methodDurationNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return result;
    }

}
