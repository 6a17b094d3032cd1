/*
 * Loads one KsAdSDK draw ad, reports the result to the mediation listener, and later attaches the
 * ad's view to a container taken from the worker params. doLoad waits for runIfSdkReady, then
 * sends the request. On success, the first ad is stored, its placement info is applied, an
 * interaction listener is built and registered, and onAdLoaded fires. On an error or an empty
 * result, loadNext runs, then loadFailStat. doShow and getAdvertisersInformation both read the
 * stored ad, so they depend on a load having succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawAdAdapter extends KsAbstractLoader {

    /**
     * Holds the first ad from the latest successful load. It stays null until then, so doShow does
     * nothing before that.
     */
    private KsDrawAd drawAd;
    /**
     * Built in onDrawAdLoad and kept so doShow can register it again before attaching the view.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    public KsDrawAdAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem
            sdkPlaceId, IAdListener adListener, AdWorkerParams params, String tag) {
        super(ctx, adSource, sdkPlaceId, adListener, params, tag);
    }

    private void getBidToken() {
        // Sends the request with the scene from buildScene. Results arrive later, in one of the
        // two callbacks below.
        KsAdSDK.getLoadManager().loadDrawAd(buildScene().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // On an SDK error, loadNext runs first. The failure is then recorded with the code
                // and message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> ksDrawAdList) {
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first entry is used. A null list, an empty list or a null first entry
                // all take the failure branch.
                if (ksDrawAdList != null && ksDrawAdList.size() > 0 && ksDrawAdList.get(0) != null) {
                    drawAd = ksDrawAdList.get(0);
                    // The media extra info is applied before onAdLoaded, so placement data is set
                    // when listeners hear of the load.
                    applyPlacementInfo(drawAd.getMediaExtraInfo());
                    interactionListener = new KsDrawAd.AdInteractionListener() {

                        @Override
                        public void onVideoPlayStart() {
                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayPause() {
                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayResume() {
                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayError() {
                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdClicked() {
                            // Clicks and shows are forwarded to adListener only when it is
                            // non-null. The playback callbacks above only log.
                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }
                    };
                    drawAd.setAdInteractionListener(interactionListener);
                    // onAdLoaded fires only after the interaction listener is registered on the
                    // ad.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    protected void doLoad() {
        // The request runs only when runIfSdkReady invokes this lambda.
        runIfSdkReady(()->{
            getBidToken();
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(final Activity act) {
        if (drawAd != null && act != null) {
            // The view is added only when it has no parent, since ViewGroup.addView throws if the
            // child already has one. It also needs non-null params and a non-null banner
            // container; otherwise nothing happens.
            if (drawAd.getDrawView(act).getParent() == null && params != null && params.getBannerContainer() != null) {
                drawAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(drawAd.getDrawView(act));
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the ad's runtime class by reflection. A missing field or a
        // null drawAd throws, which the throws Throwable clause passes to the caller.
        Field fieldAdTemplate = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        fieldAdTemplate.setAccessible(true);
        AdTemplate template =  (AdTemplate) fieldAdTemplate.get(drawAd);
        AdInfo adInfo = null;
        // Returns the template's first AdInfo, or null when the template is null or its list is
        // empty.
        if (template != null && template.adInfoList.size() > 0) {
            adInfo = template.adInfoList.get(0);
        }
        return adInfo;
    }
}
