/*
 * Wraps one splash ad placement as a worker in the inherited loader flow. loadAd builds a SplashAD
 * with an anonymous listener and only fetches it. The listener reports price, display, clicks,
 * close, countdown and failures back to adListener and to the stat helpers. doShow later places
 * the fetched ad into the banner container from params. The adLoaded flag, set on load, decides
 * whether a later onNoAD counts as a show failure or a load failure. Bidding win and loss notices
 * go to the same splashAd instance, and fetchAdInfo reads a JSONObject out of its internals by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class SplashAdWorker2 extends GdtRewardVideoLoader {

    /**
     * A new instance is created on every loadAd call. The bidding reports skip when it is null,
     * but showAd and fetchAdInfo dereference it directly, so loadAd must run first.
     */
    private SplashAD splashAd;
    /**
     * Set only in onADLoaded and never reset here, so once a fetch succeeds, every later onNoAD is
     * treated as a show failure.
     */
    private boolean adLoaded;
    /**
     * Guards onVideoFinish so it fires at most once per worker, since onADTick keeps firing after
     * the threshold is crossed.
     */
    private boolean videoFinished;

    public SplashAdWorker2(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem layerItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdID) {

        super(ctx, adSource, layerItem, adListener, adWorkerParams, sceneAdID);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Any reflection failure inside fetchAdInfo propagates to the caller as a Throwable rather
        // than being caught here.
        JSONObject jsonObject = fetchAdInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749318L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * 子类实现，请求广告
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();

        SplashADListener listener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Each callback checks adListener for null because the worker can run without a
                // listener attached.
                if (adListener != null) {
                    adListener.onAdClosed();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278749317L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // These defaults are reported when the SDK passes a null error, giving code 500
                // with an empty message.
                int errorCode = 500;
                String errorMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }

                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // Cleared on every failure, whether it happens during load or during display.
                loadSucceed = false;

                // If onADLoaded already ran, the failure happened after a successful fetch and is
                // reported as a show failure. Otherwise it is a load failure: a tracking request
                // is sent, a load-fail stat is recorded, and loadNext hands control to the next
                // source.
                if (adLoaded) {
                    notifyShowFailed(errorCode, errorMsg);
                    showFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                } else {
                    sendTrackingRequest("", 0, 3);
                    loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    loadNext();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278749317L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADPresent() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278749317L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278749317L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADTick(long remainingMillis) {
                long startTime = System.currentTimeMillis();
                // Treats the countdown reaching 900 ms or less as the end of the video. For
                // example, with ticks at 1800, 900 and 0, the callback fires at 900, and
                // videoFinished blocks it at 0.
                if (remainingMillis <= 900 && adListener != null && !videoFinished) {
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + remainingMillis);
                    adListener.onVideoFinish();
                    videoFinished = true;
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278749317L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278749317L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                long startTime = System.currentTimeMillis();
                // The price is reported before adLoaded is set and before onAdLoaded runs, so it
                // is already recorded when the listener learns the ad is ready.
                reportEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                adLoaded = true;
                // Takes the request id from the SDK's extra info right after load, while splashAd
                // still refers to the ad that was just fetched.
                applyPlacementRequestId(splashAd.getExtraInfo());

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278749317L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // An empty or null bidToken selects the plain constructor. A non-empty token selects the
        // overload that carries the bid token. Both pass 5000 as the SDK's fetch timeout in
        // milliseconds.
        if (TextUtils.isEmpty(bidToken)) {
            splashAd = new SplashAD(context, getPositionId(), listener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), listener, 5000, bidToken);
        }

        // Fetches without displaying. Display is deferred until doShow calls showAd with a
        // container.
        splashAd.fetchAdOnly();


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749318L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();

        // The ad is shown only when the container is non-null, the container is attached to a
        // window, and the activity is non-null and not finishing. If any check fails, a show
        // failure with code -500 is reported instead.
        boolean adContainerPrepared = params != null && params.getBannerContainer() != null;
        boolean activityAlive = activity != null && !activity.isFinishing();

        boolean canShow = adContainerPrepared && params.getBannerContainer().isAttachedToWindow() && activityAlive;
        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + canShow);

        if (canShow) {
            // Draws the already-fetched ad into the container. The listener's onADPresent and
            // onADDismissed then follow from the SDK.
            splashAd.showAd(params.getBannerContainer());
        } else {
            LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749318L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知 ADN 竞胜
     */
    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        // Skipped when loadAd has not run yet, so a win reported before any fetch is silently
        // dropped.
        if (splashAd != null) {
            splashAd.sendWinNotification(price);
        }


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749318L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知 ADN 竞价失败
     */
    @Override
    protected void reportBidResult(String adnId, int secondPrice) {
        long startTime = System.currentTimeMillis();
        if (splashAd != null) {
            LogUtils.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adnId + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondPrice);
            // Forwards the winning source's id and the second price so the SDK learns it lost the
            // auction.
            splashAd.sendLossNotification(secondPrice, 1, adnId);
        }


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749318L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否支持计算竞价ECPM
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749318L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Returning true lets the bidding flow use the ECPM that onADLoaded reports through
        // reportEcpmPrice.
        return true;
    }

    /**
     * 是否支持缓存
     */
    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749318L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Caching works because loadAd only fetches, so a loaded ad can be held and shown later
        // through doShow.
        return true;
    }

    @Override
    protected void doShow(Activity topActivity) {
        long startTime = System.currentTimeMillis();
        // Delegates all display checks and failure reporting to showAd.
        showAd(topActivity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749318L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射逐层读取 SDK 内部的广告数据
     */
    protected JSONObject fetchAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Walks a chain of five private fields. The first lookup starts from the grandparent class
        // of splashAd's runtime class. Each following lookup uses the runtime class of the value
        // just read.
        Object splashFetcher = ReflectUtil.getFieldValue(
                splashAd,
                splashAd.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null at any step throws a NullPointerException on getClass, which propagates out of
        // getAdvertisersInformation.
        Object unifiedAdDataWrapper = ReflectUtil.getFieldValue(splashFetcher, splashFetcher.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mDataSpec = ReflectUtil.getFieldValue(unifiedAdDataWrapper, unifiedAdDataWrapper.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mAdData = ReflectUtil.getFieldValue(mDataSpec, mDataSpec.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is declared on the superclass of mAdData's class. The cast throws
        // ClassCastException if that field holds anything other than a JSONObject.
        JSONObject jsonObject = (JSONObject) ReflectUtil.getFieldValue(mAdData, mAdData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749318L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return jsonObject;
    }
}
