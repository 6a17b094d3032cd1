/*
 * Loads one native ad through the KsAdSDK load manager and reports the outcome to the ad listener.
 * startLoad sends the request only once runIfSdkReady runs it. The callback keeps the first
 * returned ad in ksNativeAd, wraps it as nativeAdData and signals onAdLoaded. An empty result or
 * an error calls loadNext and records a failure stat instead. doShow and getAdvertisersInformation
 * both work on that stored ad, so they expect a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KuaishouNativeLoader extends KsAbstractLoader {
    public KuaishouNativeLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positonConfigItem,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String logTag) {
        super(context, adSource, positonConfigItem, adListener, adWorkerParams,logTag);
    }

    /**
     * Set only in the success branch of the load callback; it stays null after an empty result or
     * an error.
     */
    private KsNativeAd ksNativeAd;

    /**
     * Starts an asynchronous native-ad request from the buildScene configuration; the outcome
     * arrives on the listener below, not as a return value.
     */
    private void getBidToken() {
        long currentTimeMillis0 = System.currentTimeMillis();


        KsAdSDK.getLoadManager().loadNativeAd(buildScene().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onNativeAdLoad(List<KsNativeAd> list) {
                long currentTimeMillis0 = System.currentTimeMillis();


                // Only the first ad is used; a null list, an empty list or a null first element
                // all take the failure branch.
                if (list != null && !list.isEmpty() && list.get(0) != null) {
                    ksNativeAd =  list.get(0);
                    // Placement info from the ad's media extra info is applied before any listener
                    // is told of the load, so it is already set when onAdLoaded runs.
                    applyPlacementInfo(ksNativeAd.getMediaExtraInfo());
                    nativeAdData = new KuaishouNativeAdItem(ksNativeAd,adListener);
                    // The ad is stored even when no listener is attached; only the notification is
                    // skipped.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // Hands off to loadNext before recording the failure stat.
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }

                long currentTimeMillis1 = System.currentTimeMillis();
                long dx0 = currentTimeMillis1 - currentTimeMillis0;
                if(dx0 >  1693278747758l) {
                    System.out.println((dx0+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                long currentTimeMillis0 = System.currentTimeMillis();

                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                loadNext();
                // The stat text joins the numeric error code and the SDK message around a fixed
                // string.
                loadFailStat(errorCode+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) +message);

                long currentTimeMillis1 = System.currentTimeMillis();
                long dx0 = currentTimeMillis1 - currentTimeMillis0;
                if(dx0 >  1693278747758l) {
                    System.out.println((dx0 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
                }
            }
        });

        long currentTimeMillis1 = System.currentTimeMillis();
        long dx0 = currentTimeMillis1 - currentTimeMillis0;
        if(dx0 >  1693278747758l) {
            System.out.println((dx0+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    protected void startLoad() {
        long currentTimeMillis0 = System.currentTimeMillis();

        // The request goes out only when runIfSdkReady invokes the lambda, and startLoad returns
        // without waiting for a result.
        runIfSdkReady(() -> getBidToken());

        long currentTimeMillis1 = System.currentTimeMillis();
        long dx0 = currentTimeMillis1 - currentTimeMillis0;
        if(dx0 >  1693278747758l) {
            System.out.println((dx0+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis0 = System.currentTimeMillis();

        long currentTimeMillis1 = System.currentTimeMillis();
        long dx0 = currentTimeMillis1 - currentTimeMillis0;
        if(dx0 >  1693278747758l) {
            System.out.println((dx0+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
        }
        // Reports eCPM calculation support unconditionally.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis0 = System.currentTimeMillis();

        // Showing delegates entirely to renderNativeView; the activity argument is not used here.
        renderNativeView();

        long currentTimeMillis1 = System.currentTimeMillis();
        long dx0 = currentTimeMillis1 - currentTimeMillis0;
        if(dx0 >  1693278747758l) {
            System.out.println((dx0+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long currentTimeMillis0 = System.currentTimeMillis();


        // AdInfo is read by reflection from a field declared on the ad's runtime class, named by a
        // fixed string; a missing field makes getDeclaredField throw NoSuchFieldException, which
        // passes out through the throws clause.
        Field adInfoField = ksNativeAd.getClass().getDeclaredField(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        // Lets the field be read even when its declaration is not accessible from this class.
        adInfoField.setAccessible(true);
        AdInfo adInfo = (AdInfo) adInfoField.get(ksNativeAd);

        long currentTimeMillis1 = System.currentTimeMillis();
        long dx0 = currentTimeMillis1 - currentTimeMillis0;
        if(dx0 >  1693278747758l) {
            System.out.println((dx0+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
        }
        return adInfo;
    }
}
