/*
 * Loads and shows a full-screen video ad through the Ks SDK as one ad source in the
 * KsAbstractLoader flow. startLoad hands getBidToken to runIfSdkReady, and getBidToken requests an
 * ad for the scene from buildScene. The first ad in a successful result is kept in
 * fullScreenVideoAd, its price is reported, and adListener is notified. An error or an empty
 * result instead goes to loadNext and loadFailStat. doShow and getAdvertisersInformation both
 * depend on that stored ad, so a load has to succeed before either is called: doShow relays
 * playback events to adListener, and getAdvertisersInformation reads an AdInfo out of the ad by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdapter extends KsAbstractLoader {

    /**
     * Set only by a non-empty load result and read by doShow and getAdvertisersInformation. It
     * stays null until then, so showing before a load ends in onAdShowFailed.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;


    public KsFullScreenVideoAdapter(Context ctx, AdSource sources, PositionConfigBean.PositionConfigItem adPlaceParam, IAdListener listener,
                                    AdWorkerParams requestParam, String sessionId) {
        super(ctx, sources, adPlaceParam, listener, requestParam, sessionId);
    }


    @Override
    protected void startLoad() {
        long startTime = System.currentTimeMillis();
        // getBidToken is passed as a method reference to runIfSdkReady instead of being called
        // here, so the request is made when runIfSdkReady runs it.
        runIfSdkReady(this::getBidToken);
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1693278747757l){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void getBidToken() {
        long startTime = System.currentTimeMillis();
        // Results come back through the listener below rather than as a return value, so the
        // timing around this call measures only issuing the request.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            //错误
            @Override
            public void onError(int code, String msg) {
                long errorTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // On failure the loader first moves on with loadNext, then records the failure
                // with the code and message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long oneTime = System.currentTimeMillis() - errorTime;
                if(oneTime > 1693278747756l){
                    System.out.println(oneTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
                long startTime = System.currentTimeMillis();
                long oneTime = System.currentTimeMillis() - startTime;
                if(oneTime > 1693278747756l){
                    System.out.println(oneTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            //广告加载
            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
               long resultTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list and a null first element are all treated as a failure
                // and take the same loadNext and loadFailStat route as onError. Only the first ad
                // is used; any further ads in the list are ignored.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    fullScreenVideoAd = adList.get(0);
                    applyPlacementInfo(fullScreenVideoAd.getMediaExtraInfo());
                    // The SDK's ECPM is divided by 100 before it is reported, so 1250 becomes
                    // 12.5. A value of 0 or less sets no price at all.
                    if (fullScreenVideoAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM() / 100.0d);
                    }
                    // onAdLoaded fires only after the ad has been stored and, where possible,
                    // priced.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long oneTime = System.currentTimeMillis() - resultTime;
                if(oneTime > 1693278747756l){
                    System.out.println(oneTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long aTme = System.currentTimeMillis() - startTime;
        if(aTme > 1693278747757l){
            System.out.println(aTme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis()-startTime;
        if(endTime > 1693278747757l){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Reported as REWARD_VIDEO; onPageDismiss below also sends onRewardFinish, which matches
        // that type.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long endTime = System.currentTimeMillis()-startTime;
        if(endTime > 1693278747757l){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void doShow(Activity activityContext) {
        long startTime = System.currentTimeMillis();
        // Showing needs a loaded ad that the SDK still reports as enabled, plus a non-null
        // activity. If either is missing, the caller gets onAdShowFailed when a listener exists,
        // and no exception is thrown.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable()) {
            if (activityContext != null) {
                // The interaction listener is attached before showFullScreenVideoAd is called, so
                // events raised during playback reach adListener.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long clickTime = System.currentTimeMillis();
                        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            adListener.onAdClicked();
                        }
                        long clickoneTime = System.currentTimeMillis() - clickTime;
                        if(clickoneTime > 1693278747756l){
                            System.out.println(clickoneTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        long onTime = System.currentTimeMillis();
                        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Every dismissal sends onRewardFinish and then onAdClosed, in that
                            // order, whether the video played to the end or was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long ononeTime = System.currentTimeMillis()-onTime;
                        if(ononeTime > 1693278747756l){
                            System.out.println(ononeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoPlayError(int what, int extra) {
                        long erroOne = System.currentTimeMillis();
                        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + what + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                        long erroroneTime = System.currentTimeMillis()-erroOne;
                        if(erroroneTime > 1693278747756l){
                            System.out.println(erroroneTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }


                    @Override
                    public void onVideoPlayEnd() {
                        long endOne = System.currentTimeMillis();
                        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long endoneTime = System.currentTimeMillis()-endOne;
                        if(endoneTime > 1693278747756l){
                            System.out.println(endoneTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        long oneTime = System.currentTimeMillis();
                        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // The ad counts as shown when the video starts playing, not when the
                            // page opens.
                            adListener.onAdShowed();
                        }
                        long oneonTime = System.currentTimeMillis()-oneTime;
                        if(oneonTime > 1693278747756l){
                            System.out.println(oneonTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long skipOne = System.currentTimeMillis();
                        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long skiponeTime = System.currentTimeMillis()-skipOne;
                        if(skiponeTime > 1693278747756l){
                            System.out.println(skiponeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // The video is always shown in portrait, since showLandscape is false.
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
                // 0 keeps the SDK's default sound setting; 1 mutes the video
                if (mutedConfig != 0) {
                    config.setVideoSoundEnable(mutedConfig != 1);
                }
                fullScreenVideoAd.showFullScreenVideoAd(activityContext, config);
            } else if (adListener != null) {
                adListener.onAdShowFailed();
            }
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
        long suTme = System.currentTimeMillis() - startTime;
        if(suTme > 1693278747757l){
            System.out.println(suTme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long informTime = System.currentTimeMillis();
        // Throws NullPointerException when no ad has been loaded. Because the method declares
        // Throwable, reflection failures reach the caller unchanged, such as NoSuchFieldException,
        // IllegalAccessException or ClassCastException. getDeclaredField searches only the ad's
        // runtime class, not its superclasses.
        Class clazz = fullScreenVideoAd.getClass();
        Field field = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible lets the field be read even when it is not public.
        field.setAccessible(true);
        AdInfo object = (AdInfo) field.get(this.fullScreenVideoAd);
        long infontime = System.currentTimeMillis() - informTime;
        if(infontime > 1693278747757l){
            System.out.println(infontime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }


}
