/*
 * Loads and shows a full-screen interstitial through the GDT UnifiedInterstitialAD SDK as one ad
 * source, reusing state kept by GdtRewardVideoLoader such as context, positionId, bidToken,
 * bidPrice and adListener. loadAd first checks for an Activity and, if there is none, hands off to
 * the next source and records a failure. Otherwise it builds a listener, creates the SDK object
 * with or without a bid token, and starts a full-screen load. SDK callbacks become IAdListener
 * events plus eCPM and request-id reports. Showing, bid notifications and destroy all act on the
 * interstitialAd field, so they only take effect after loadAd has created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 广点通全屏插屏广告
 */

public class GdtInterstitialAdWorker extends GdtRewardVideoLoader {

    /**
     * Assigned only in loadAd, after an Activity has been found, and it stays null before that.
     * doShow, reportBiddingWin, reportBidResult and destroy check it for null. The listener
     * callbacks read it without a check, which works because the field is set before
     * loadFullScreenAD starts the request.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Passes every argument unchanged to the base loader and sets no state of its own.
     */
    public GdtInterstitialAdWorker(Context ctx, AdSource sourceBean, final PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params,
                                   String requestId) {
        super(ctx, sourceBean, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject adInfo = getAdInfoJson();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278749313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The Activity is fetched again further down instead of being kept from this check. The
        // SDK therefore receives whatever ensureActivity returns at that later point.
        if (ensureActivity() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils.info(AD_LOG_TAG, msg);
            // Moves the request on to the next source and then records the failure. The method
            // returns without creating interstitialAd, so later show and bid calls do nothing.
            loadNext();
            loadFailStat(msg);
            // The toast appears only when the core params report debug mode. It carries sceneAdId
            // and the same message that was logged.
            if (com.telmeno.core.adcore.core.AdCoreConfig.getParams().isDebug()) {
                Toast toast = Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT);
                toast.show();
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693278749313L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 创建
        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {


            @Override
            public void onADReceive() {
                long start = System.currentTimeMillis();
                LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The eCPM and its level are read from the SDK object as soon as the ad arrives.
                // This happens before onAdLoaded fires, so anything reacting to the load already
                // has the price reported.
                reportEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                // Passes the SDK's extra info to applyPlacementRequestId, which runs before the
                // loaded event as well.
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                // This is the only place that sets loadSucceed. The no-fill path in onNoAD leaves
                // it unchanged.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after a successful receive. Of its
                // callbacks, only onVideoComplete forwards to adListener; the others only log.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {

                    @Override
                    public void onVideoInit() {
                        long start = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1693278749312L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long start = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1693278749312L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long videoDuration) {
                        long start = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + videoDuration);
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1693278749312L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long start = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1693278749312L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long start = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1693278749312L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long start = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Video completion is reported as onVideoFinish. The close event in
                            // onADClosed separately reports onRewardFinish.
                            adListener.onVideoFinish();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1693278749312L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long start = System.currentTimeMillis();
                        // When adError is null, only the leading decoded text is logged. Otherwise
                        // the error message and code are appended, each behind its own decoded
                        // string.
                        LogUtils.info(null, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : "").toString());
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1693278749312L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long start = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1693278749312L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long start = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1693278749312L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278749313L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long start = System.currentTimeMillis();
                // Sends a tracking request with fixed arguments on every no-fill, before falling
                // back to the next source.
                sendTrackingRequest("", 0, 3);
                LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                // The failure stat joins the SDK error code and message around a decoded string.
                // For example, code 5004 with message "no ad" yields "5004", then that string,
                // then "no ad".
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278749312L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long start = System.currentTimeMillis();
                // Opening the ad only logs. The showed event is driven by onADExposure instead.
                LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278749312L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long start = System.currentTimeMillis();
                LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278749313L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long start = System.currentTimeMillis();
                LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Exposure, not opening, is what counts as the ad being shown for adListener.
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278749313L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long start = System.currentTimeMillis();
                LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Forwards each click to adListener with no deduplication here.
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278749313L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                // Leaving the application produces no event of its own beyond the timing check.
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278749313L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long start = System.currentTimeMillis();
                LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Every close reports onRewardFinish before onAdClosed, whether or not
                    // onVideoComplete fired earlier.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278749313L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                // Render success and failure produce no events here. The load outcome comes only
                // from onADReceive and onNoAD.
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278749313L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278749313L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };


        Activity activity = ensureActivity();
        // A null or empty bidToken selects the plain constructor. A non-empty token uses the
        // five-argument form with null in the fourth slot. For example, bidToken "" takes the
        // first branch, while any non-empty token takes the second.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener, null, bidToken);
        }
        // Starts the load asynchronously, so loadAd returns before the outcome is known. Success
        // or failure arrives later through the listener built above.
        interstitialAd.loadFullScreenAD();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278749313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278749313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        long start = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(bidPrice);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278749313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        if (interstitialAd != null) {
            // Shows on the Activity passed in, which may differ from the one used to create the
            // ad. If no ad was created, the call does nothing.
            interstitialAd.showFullScreenAD(activity);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278749313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBidResult(String winnerId, int price) {
        long start = System.currentTimeMillis();
        if (interstitialAd != null) {
            LogUtils.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            interstitialAd.sendLossNotification(price, 1, winnerId);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278749313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278749313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278749313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks five private fields by reflection to reach a JSONObject. The first field is read from
     * the grandparent class of interstitialAd, the next three from the runtime class of each
     * result, and the last from the superclass of the fourth object. Each step calls getClass on
     * the previous result, so a null anywhere, including a null interstitialAd before loadAd,
     * throws NullPointerException. A final value that is not a JSONObject throws
     * ClassCastException. Field names are decoded at runtime, so the chain depends on the SDK's
     * internal class layout.
     */
    protected JSONObject getAdInfoJson() throws Throwable {
        long start = System.currentTimeMillis();
        // 通过反射逐层读取 SDK 内部的广告信息 JSON
        Object nativeUnifiedADData = ReflectUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nativeADDataRef = ReflectUtil.getFieldValue(nativeUnifiedADData, nativeUnifiedADData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object gdtadAdData = ReflectUtil.getFieldValue(nativeADDataRef, nativeADDataRef.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adInfoHolder = ReflectUtil.getFieldValue(gdtadAdData, gdtadAdData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject adInfo = (JSONObject) ReflectUtil.getFieldValue(adInfoHolder, adInfoHolder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278749313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
