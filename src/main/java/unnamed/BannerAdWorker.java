/*
 * Adapts the com.qq.e unified banner SDK to the ad core's worker lifecycle. loadAd builds the SDK
 * listener and a UnifiedBannerView. SDK callbacks then report price, load, exposure, click, close
 * or failure to the base class and to adListener. Bidding outcomes go back to the SDK through
 * reportBiddingWin and reportBidResult, and doShow attaches the view to the caller's banner
 * container. The shared bannerView field must be created by loadAd before showing, bidding reports
 * or getAdvertisersInformation do anything; getAdvertisersInformation reads raw ad JSON out of
 * that view by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * The base type supplies the shared state used here: context, positionId, sceneAdId, bidToken,
 * winPrice, params and adListener.
 */
public class BannerAdWorker extends GdtRewardVideoLoader {

    /**
     * Stays null until loadAd builds it, and each loadAd replaces it. The bidding, show and
     * destroy paths null-check it; the reflection path does not.
     */
    private UnifiedBannerView bannerView;
    /**
     * Latches the first onNoAD so that the fallback and failure stat fire once. It is private and
     * never reset in this class.
     */
    private boolean failed;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long ds = System.currentTimeMillis();

        JSONObject advertiserObject = extractAdJson();

        long de = System.currentTimeMillis();
        long dc = de -ds;
        if (dc > 1693278749311L) {
            System.out.println(dc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertiserObject;
    }

    public BannerAdWorker(Context ctx, AdSource adRes, PositionConfigBean.PositionConfigItem sceneAdConfig, IAdListener adListener, AdWorkerParams params, String reqId) {
        super(ctx, adRes, sceneAdConfig, adListener, params, reqId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long ds = System.currentTimeMillis();

        long de = System.currentTimeMillis();
        long dc = de -ds;
        if (dc > 1693278749311L) {
            System.out.println(dc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void loadAd() {
        long ds = System.currentTimeMillis();

        // With no Activity, the worker logs the message, hands off to the next source with
        // loadNext, and records the failure. In debug builds it also toasts the scene id with the
        // message. It then returns without creating bannerView.
        if (ensureActivity() ==null) {
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.info(AD_LOG_TAG,error);
            loadNext();
            loadFailStat(error);
            if (com.telmeno.core.adcore.core.AdCoreConfig.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + error, Toast.LENGTH_SHORT).show();
            }
            long de = System.currentTimeMillis();
            long dc = de -ds;
            if (dc > 1693278749311L) {
                System.out.println(dc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Forwards each SDK event to the base class and, when present, to adListener. Every
        // adListener call is null-guarded, so a worker without a listener still loads and reports.
        UnifiedBannerADListener bannerListener = new UnifiedBannerADListener() {

            @Override
            public void onNoAD(AdError adError) {
                long ds = System.currentTimeMillis();

                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + "");
                // The SDK may report no-ad more than once. Without this guard, loadNext would
                // advance the waterfall twice and the failure would be counted twice.
                if (!failed) {
                    sendTrackingRequest("", 0, 3);
                    loadNext();
                    // The failure stat joins the SDK error code and message, for example code 5004
                    // followed by the decoded separator and the SDK's message.
                    loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    failed = true;
                }
                long de = System.currentTimeMillis();
                long dc = de -ds;
                if (dc > 1693278749311L) {
                    System.out.println(dc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long ds = System.currentTimeMillis();

                // The price and its level are read from the view only after the SDK reports a
                // fill. They are passed to reportEcpmPrice before adListener hears onAdLoaded.
                int p= bannerView.getECPM();
                reportEcpmPrice(p,bannerView.getECPMLevel());
                // The view's extra info is handed to the base to set the placement request id.
                applyPlacementRequestId(bannerView.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long de = System.currentTimeMillis();
                long dc = de -ds;
                if (dc > 1693278749311L) {
                    System.out.println(dc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long ds = System.currentTimeMillis();

                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long de = System.currentTimeMillis();
                long dc = de -ds;
                if (dc > 1693278749311L) {
                    System.out.println(dc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long ds = System.currentTimeMillis();

                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long de = System.currentTimeMillis();
                long dc = de -ds;
                if (dc > 1693278749311L) {
                    System.out.println(dc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long ds = System.currentTimeMillis();

                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long de = System.currentTimeMillis();
                long dc = de -ds;
                if (dc > 1693278749311L) {
                    System.out.println(dc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                // Leaving the app produces no listener callback here.
                long ds = System.currentTimeMillis();

                long de = System.currentTimeMillis();
                long dc = de -ds;
                if (dc > 1693278749311L) {
                    System.out.println(dc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        Activity activity = ensureActivity();
        // An empty or null bidToken selects the plain constructor. Otherwise the token goes to the
        // bidding constructor, with null for its fourth argument.
        if (TextUtils.isEmpty(bidToken)) {
            bannerView = new UnifiedBannerView(activity, positionId, bannerListener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, bannerListener, null, bidToken);
        }
        // 设置广告轮播时间，为0或30~120之间的数字，为0则不自动轮播
        bannerView.setRefresh(0);
        /* 发起广告请求   */
        bannerView.loadAD();
        long de = System.currentTimeMillis();
        long dc = de -ds;
        if (dc > 1693278749311L) {
            System.out.println(dc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        long ds = System.currentTimeMillis();

        if (bannerView != null) {
            bannerView.sendWinNotification(winPrice);
        }
        long de = System.currentTimeMillis();
        long dc = de -ds;
        if (dc > 1693278749311L) {
            System.out.println(dc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long ds = System.currentTimeMillis();

        // Shows nothing unless a view was loaded and the params carry a banner container.
        if (bannerView != null && params != null && params.getBannerContainer() != null) {
            // Android throws if a child that already has a parent is added again. This check makes
            // a repeated doShow a no-op.
            if (bannerView.getParent() == null) {
                params.getBannerContainer().addView(bannerView);
                // Registers destroy against the container, so tearing down the container also
                // destroys this worker and its view.
                com.telmeno.core.adcore.ad.controller.ViewDestroyHelper.register(params.getBannerContainer(), bannerView, this::destroy);
            }
        }
        long de = System.currentTimeMillis();
        long dc = de -ds;
        if (dc > 1693278749311L) {
            System.out.println(dc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBidResult(String reason, int price) {
        long ds = System.currentTimeMillis();

        if (bannerView != null)  {
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId+ StringDecoder.decode(new byte[]{}, new byte[]{})+ reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            bannerView.sendLossNotification(price,1, reason);
        }
        long de = System.currentTimeMillis();
        long dc = de -ds;
        if (dc > 1693278749311L) {
            System.out.println(dc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void destroy() {
        long ds = System.currentTimeMillis();

        super.destroy();
        LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (null != bannerView) {
            bannerView.destroy();
        }
        long de = System.currentTimeMillis();
        long dc = de -ds;
        if (dc > 1693278749311L) {
            System.out.println(dc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks a chain of private SDK fields by reflection down to the raw ad JSON.
    protected JSONObject extractAdJson() throws Throwable{
        long ds = System.currentTimeMillis();

        // Each hop reads one named private field through ReflectUtil, from the class that declares
        // it. That is why some hops use getSuperclass once or twice. A null at any hop fails at
        // the next getClass call, and the whole chain depends on the SDK's internal field layout
        // staying the same.
        Object firstField = ReflectUtil.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object secondField = ReflectUtil.getFieldValue(firstField, firstField.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object thirdField = ReflectUtil.getFieldValue(secondField, secondField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fourthField = ReflectUtil.getFieldValue(thirdField, thirdField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fifthField = ReflectUtil.getFieldValue(fourthField, fourthField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object sixthField = ReflectUtil.getFieldValue(fifthField, fifthField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object seventhField = ReflectUtil.getFieldValue(sixthField, sixthField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object eighthField = ReflectUtil.getFieldValue(seventhField, seventhField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object ninthField = ReflectUtil.getFieldValue(eighthField, eighthField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is cast to JSONObject. A different runtime type throws
        // ClassCastException, which getAdvertisersInformation passes on.
        JSONObject adJson = (JSONObject) ReflectUtil.getFieldValue(ninthField, ninthField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long de = System.currentTimeMillis();
        long dc = de -ds;
        if (dc > 1693278749311L) {
            System.out.println(dc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adJson;
    }
}
