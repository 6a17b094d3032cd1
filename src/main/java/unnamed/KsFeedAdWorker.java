/*
 * Loads one Kuaishou feed ad through the KsAdSDK load manager and shows it inside the banner
 * container passed in the worker parameters. loadAd builds a scene asking for a single ad, sized
 * to the container's width when known, and hands the request to requestFeedAd through
 * runIfSdkReady. The load callback either falls back with loadNext and a failure stat, or keeps
 * the first ad in feedAd, builds interactionListener to forward clicks, shows and dislikes to
 * adListener, and reports the load. doShow later attaches the ad's view and
 * getAdvertisersInformation reads the ad's AdInfo by reflection, so both depend on a load having
 * succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手原生广告
 */
public class KsFeedAdWorker extends KsAbstractLoader {
    /**
     * The ad from the latest successful load; it stays null until onFeedAdLoad stores it, and
     * doShow does nothing while it is null.
     */
    private KsFeedAd feedAd;
    /**
     * Kept in a field so doShow can register the same listener again right before attaching the
     * view.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    public KsFeedAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams params, String AD_LOG_TAG) {
        super(ctx, adSource, positionConfigItem, adListener, params, AD_LOG_TAG);
    }

    /**
     * Asks for exactly one ad. The width is set only when the container reports a non-zero width;
     * a container not yet laid out reports 0, and the scene is then built without an explicit
     * width.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        KsScene.Builder builder = buildScene();
        builder.adNum(1);
        if (params != null && params.getBannerContainer() !=null){
            int adWidth = params.getBannerContainer().getWidth();
            if (adWidth != 0) {
                builder.width(adWidth);
            }
        }
        // The lambda captures the builder configured above, so the count and width still apply
        // when runIfSdkReady runs the request.
        runIfSdkReady(() -> requestFeedAd(builder));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The load is asynchronous: this method returns right after handing the scene to the load
     * manager, and the outcome arrives later through one of the two callbacks below.
     */
    private void requestFeedAd(KsScene.Builder builder) {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(),new KsLoadManager.FeedAdListener(){

            @Override
            public void onError(int errorCode, String errorMsg) {
                long startTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+ errorCode+StringDecoder.decode(new byte[]{}, new byte[]{})+errorMsg);
                // loadNext runs before loadFailStat, so the fallback starts before the failure is
                // recorded; the stat text is the error code followed by the message.
                loadNext();
                loadFailStat(errorCode+StringDecoder.decode(new byte[]{}, new byte[]{})+errorMsg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278747759L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                long startTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first entry are all treated as a failed
                // load and take the same fallback path as onError, without touching feedAd.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693278747759L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, which matches the adNum(1) request; any further
                // entries are ignored.
                KsFeedAd ksFeedAd = list.get(0);
                feedAd = ksFeedAd;
                // The media extra info is passed on before sound is muted and listeners are set,
                // so it is applied for every ad that reaches this point.
                applyPlacementInfo(feedAd.getMediaExtraInfo());
                feedAd.setVideoSoundEnable(false);
                // Maps SDK events onto adListener: a click becomes onAdClicked, a show becomes
                // onAdShowed and a dislike becomes onAdClosed; the two download tips dialog events
                // are not forwarded.
                interactionListener = new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693278747759L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693278747759L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onDislikeClicked() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693278747759L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693278747759L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693278747759L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached here at load time and again in doShow.
                feedAd.setAdInteractionListener(interactionListener);
                if (adListener != null) {
                    // onAdLoaded fires only after feedAd and its listener are in place, so a
                    // caller that reacts by showing the ad finds it ready.
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278747759L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true in every case.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Both a loaded ad and an activity are needed; with either missing nothing is attached.
        if (feedAd != null && activity != null) {
            View expressView = feedAd.getFeedView(activity);
            // A view that already has a parent is already on screen somewhere; ViewGroup.addView
            // throws IllegalStateException for such a child, so the method returns before trying.
            if (expressView.getParent() != null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278747759L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Without params or a banner container there is nowhere to place the view, and the ad
            // stays unattached.
            if (params != null && params.getBannerContainer() != null) {
                feedAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(feedAd.getFeedView(activity));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a field declared directly on the runtime class of feedAd and casts it to AdInfo.
     * getDeclaredField does not search superclasses, so a missing field throws
     * NoSuchFieldException; a null feedAd throws NullPointerException, and a value of another type
     * throws ClassCastException, all propagated through the throws clause.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long startTime = System.currentTimeMillis();
        Field field = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));//NoSuchFieldException
        // The field is not reachable by normal access, so access checks are turned off before
        // reading it.
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(feedAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
