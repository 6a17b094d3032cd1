/*
 * Loads one interstitial ad through KsAdSDK, keeps the first ad returned and relays its events to
 * the worker's IAdListener; doShow later presents that ad on an Activity. startLoad hands
 * loadInterstitialAd to the base class's runIfSdkReady, and the request then completes
 * asynchronously in the InterstitialAdListener callbacks. On an error or an empty result, the
 * callbacks call loadNext and then loadFailStat. On success, the callback stores ksInterstitialAd
 * and interactionListener, attaches the listener and reports onAdLoaded. doShow and
 * getAdvertisersInformation both read these two fields, so they depend on a load having succeeded
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialWorker extends KsAbstractLoader{

    /**
     * The ad kept from the latest successful load. It stays null until onInterstitialAdLoad
     * receives a non-empty list. While it is null, doShow does nothing and
     * getAdvertisersInformation fails on its first line.
     */
    private KsInterstitialAd ksInterstitialAd;

    /**
     * Built anew on each successful load and kept so that doShow can attach it again right before
     * showing.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    public KsInterstitialWorker(Context mContext, AdSource adsBean, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String posId) {
        super(mContext, adsBean, positionConfigItem, adListener, adWorkerParams, posId);
    }

    @Override
    protected void startLoad() {
        long startTime = System.currentTimeMillis();
        // The method reference only schedules the load through runIfSdkReady. The outcome arrives
        // later in the callback, not in startLoad itself.
        runIfSdkReady(this::loadInterstitialAd);
        long _endTime = System.currentTimeMillis() - startTime;
        if (_endTime>1693278747762L){
            System.out.println(_endTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    private void loadInterstitialAd(){
        long startTime = System.currentTimeMillis();
        // The scene comes from the base class's buildScene builder, so request settings shared
        // with other loaders live there.
        KsScene posScene = buildScene().build();
        KsAdSDK.getLoadManager().loadInterstitialAd(posScene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + i + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + s);
                // loadNext runs before loadFailStat, so the base class moves on to its next source
                // before the failure is recorded. The recorded reason joins the SDK error code and
                // message.
                loadNext();
                loadFailStat(i + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + s);
                long _endTime = System.currentTimeMillis() - startTime;
                if (_endTime>1693278747762L){
                    System.out.println(_endTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int i) {
                long startTime = System.currentTimeMillis();
                // The value is only logged. Whether the load succeeded is decided in
                // onInterstitialAdLoad or onError.
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + i);
                long _endTime = System.currentTimeMillis() - startTime;
                if (_endTime>1693278747762L){
                    System.out.println(_endTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + list);
                // A null or empty list is treated like an error: the same loadNext and
                // loadFailStat pair runs, and neither field is changed.
                if (list == null || list.size() == 0) {
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    long _endTime = System.currentTimeMillis() - startTime;
                    if (_endTime>1693278747762L){
                        System.out.println(_endTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, and any further ads in the list are ignored. Its
                // media extra info goes to applyPlacementInfo before the listener is attached and
                // the load is reported.
                ksInterstitialAd = list.get(0);
                applyPlacementInfo(ksInterstitialAd.getMediaExtraInfo());

                // Forwards four SDK events: onAdClicked to onAdClicked, onAdShow to onAdShowed,
                // onPageDismiss to onAdClosed, and onSkippedAd to onSkippedVideo. The other
                // callbacks only log.
                interactionListener = new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            adListener.onAdClicked();
                        }
                        long _endTime = System.currentTimeMillis() - startTime;
                        if (_endTime>1693278747761L){
                            System.out.println(_endTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            adListener.onAdShowed();
                        }
                        long _endTime = System.currentTimeMillis() - startTime;
                        if (_endTime>1693278747761L){
                            System.out.println(_endTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        long _endTime = System.currentTimeMillis() - startTime;
                        if (_endTime>1693278747761L){
                            System.out.println(_endTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        // This is the only place that sends onAdClosed to adListener, so a
                        // dismissed page is what ends the ad for the caller.
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long _endTime = System.currentTimeMillis() - startTime;
                        if (_endTime>1693278747761L){
                            System.out.println(_endTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + i + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + i1);
                        long _endTime = System.currentTimeMillis() - startTime;
                        if (_endTime>1693278747761L){
                            System.out.println(_endTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        long _endTime = System.currentTimeMillis() - startTime;
                        if (_endTime>1693278747761L){
                            System.out.println(_endTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        long _endTime = System.currentTimeMillis() - startTime;
                        if (_endTime>1693278747761L){
                            System.out.println(_endTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            adListener.onSkippedVideo();
                        }
                        long _endTime = System.currentTimeMillis() - startTime;
                        if (_endTime>1693278747761L){
                            System.out.println(_endTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attached here so events are routed even if the ad reports them before doShow
                // runs; doShow attaches the same listener again.
                ksInterstitialAd.setAdInteractionListener(interactionListener);
                if (adListener != null) {
                    // Sent only after the ad is stored and its listener attached, so a caller that
                    // shows right away finds everything in place.
                    adListener.onAdLoaded();
                }
                long _endTime = System.currentTimeMillis() - startTime;
                if (_endTime>1693278747762L){
                    System.out.println(_endTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
        });
        long _endTime = System.currentTimeMillis() - startTime;
        if (_endTime>1693278747762L){
            System.out.println(_endTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Interstitials are reported to the base class as the INTERACTION source type.
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long _endTime = System.currentTimeMillis() - startTime;
        if (_endTime>1693278747762L){
            System.out.println(_endTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long _endTime = System.currentTimeMillis() - startTime;
        if (_endTime>1693278747762L){
            System.out.println(_endTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        // Always true for this worker. The data for ECPM comes from getAdvertisersInformation.
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads the SDK's internal ad template by reflection to get the first ad's info
        Class clazz = this.ksInterstitialAd.getClass();
        Field field = clazz.getDeclaredField(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        // Lets field.get read the value even when the field is not public.
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(this.ksInterstitialAd);
        AdInfo adInfo = null;
        // A null template or an empty adInfoList yields null. Otherwise only the first AdInfo is
        // returned; with two entries, the one at index 0 is chosen.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        long _endTime = System.currentTimeMillis() - startTime;
        if (_endTime>1693278747762L){
            System.out.println(_endTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Both the loaded ad and an Activity are required. Otherwise the method returns without
        // showing anything and without notifying adListener.
        if (ksInterstitialAd != null && activity != null) {
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
            // Attaches the stored listener again just before showing, so events from this show
            // reach adListener.
            ksInterstitialAd.setAdInteractionListener(interactionListener);
            // A mutedConfig of 0 leaves the SDK's default sound setting. A value of 1 turns sound
            // off, because the code passes !(true), which is false. Any other non-zero value turns
            // sound on; for example, 2 gives !(false), which is true.
            if(mutedConfig != 0) {
                videoPlayConfig.setVideoSoundEnable(!(mutedConfig == 1));
            }
            // The config is built fresh for each show, so sound settings from an earlier call do
            // not carry over.
            ksInterstitialAd.showInterstitialAd(activity, videoPlayConfig);
            long _endTime = System.currentTimeMillis() - startTime;
            if (_endTime>1693278747762L){
                System.out.println(_endTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long _endTime = System.currentTimeMillis() - startTime;
        if (_endTime>1693278747762L){
            System.out.println(_endTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }
}
