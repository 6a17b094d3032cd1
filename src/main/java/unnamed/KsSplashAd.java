/*
 * Loads and shows a splash-screen ad through the KsAdSDK load manager, as a subclass of
 * KsAbstractLoader. startLoad passes getBidToken to runIfSdkReady, and getBidToken sends the
 * request. Its load callback either moves on with loadNext and records a failure, or stores the ad
 * in splashAd, applies its media extra info and reports onAdLoaded. doShow later builds the ad's
 * view, maps its interaction events to the shared adListener, and adds the view to the container
 * taken from params. getAdvertisersInformation reads splashAd and so depends on an earlier
 * successful load. Each method also measures its own run time and prints it only past a fixed
 * threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class KsSplashAd extends KsAbstractLoader {
    /**
     * Set only by a successful non-null load callback. doShow checks it for null, but
     * getAdvertisersInformation does not.
     */
    private KsSplashScreenAd splashAd;
    public KsSplashAd(Context c, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params,String bidId) {
        super(c, adSource, positionConfigItem, adListener, params,bidId);
    }
    /**
     * Despite its name, this sends the splash ad request built from buildScene(), and its outcome
     * is reported only through the listener's callbacks below.
     */
    private void getBidToken() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildScene().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onRequestResult(int i) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278747760L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(int i, String s) {
                // On an SDK error, loadNext runs first and loadFailStat then records the error
                // code and message joined by a decoded separator. No onAdLoaded is sent in this
                // case.
                long startTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278747760L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + splashScreenAd);
                // A null ad is treated like an error: fall back with loadNext, record a failure,
                // and return early so that splashAd keeps its earlier value.
                if (splashScreenAd == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693278747760L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The ad is stored before onAdLoaded is called, so anything the listener triggers,
                // such as doShow, finds a non-null splashAd.
                splashAd = splashScreenAd;
                applyPlacementInfo(splashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278747760L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747761L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void startLoad() {
        long startTime = System.currentTimeMillis();
        // getBidToken is passed as a method reference instead of being called here, so the request
        // runs only when runIfSdkReady invokes it.
        runIfSdkReady(this::getBidToken);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747761L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747761L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports that eCPM can be calculated for this loader, whatever the load state.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // With no loaded ad, no params or no container, showing silently does nothing and no
        // listener callback fires.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            addSplashView(activity,params.getBannerContainer());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747761L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addSplashView(Activity activity, ViewGroup bannerContainer) {
        long startTime = System.currentTimeMillis();
        // The interaction listener turns SDK view events into adListener calls: click becomes
        // onAdClicked, show start becomes onAdShowed, and both show end and skip become
        // onAdClosed.
        View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener(){

            @Override
            public void onAdClicked() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278747761L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Show errors are only logged. Neither the listener nor a fallback loader is told.
            @Override
            public void onAdShowError(int i, String s) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278747761L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The same close callback as onSkippedAd, so closing and skipping look the same to the
            // listener.
            @Override
            public void onAdShowEnd() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278747761L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowStart() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278747761L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSkippedAd() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278747761L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The three download-tips dialog callbacks do nothing beyond the timing check.
            @Override
            public void onDownloadTipsDialogShow() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278747761L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278747761L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278747761L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // If getView returns null, nothing is added to the container and no callback reports it.
        if (view != null) {
            bannerContainer.addView(view);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747761L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Declared to throw Throwable, so a missing field, a failed access or a null splashAd before
     * any load all pass to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // the ad template is read from a private field of the SDK's splash ad
        Field adTemplate = splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adTemplate.setAccessible(true);
        AdTemplate adTemplate1 = (AdTemplate) adTemplate.get(splashAd);
        AdInfo adInfo = null;
        // Only the first AdInfo is returned. The result is null when the template is null or its
        // list is empty.
        if (adTemplate1 != null && adTemplate1.adInfoList.size() > 0) {
            adInfo = (AdInfo) adTemplate1.adInfoList.get(0);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747761L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
