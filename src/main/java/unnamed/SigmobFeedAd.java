/*
 * Loads a single Sigmob native feed ad and shows it through the framework's shared native
 * rendering path. loadAd builds a request from the position id and a reward-callback user id, then
 * loads it either with the stored bidding token or with a plain load. On success the first
 * returned ad is wrapped in a SigmobNativeAdData and onAdLoaded is reported; on an error or an
 * empty list, control passes to the next source through loadNext and the failure is recorded.
 * doShow depends on a successful load, since it casts nativeAdData and prepares its media view
 * before rendering. The lifecycle hooks pause, resume and release the loaded ad and the loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyleRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.List;

public class SigmobFeedAd extends SigmobAdLoader {
    /**
     * The first ad from the last successful load; it stays null until then, which is why the
     * lifecycle methods check it first.
     */
    private WindNativeAdData windAdData;
    /**
     * Created anew on each loadAd call and kept so that destroy can release it.
     */
    private WindNativeUnifiedAd nativeUnifiedAd;

    public SigmobFeedAd(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,AdWorkerParams adWorkerParams, String adPositionId) {
        super(context, config, positionConfigItem, adListener, adWorkerParams, adPositionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }


    @Override
    protected void loadAd() {
        WindNativeAdRequest nativeAdRequest = new WindNativeAdRequest(positionId, makeRewardCallbackUserid(), null);
        nativeUnifiedAd = new WindNativeUnifiedAd(nativeAdRequest);

        nativeUnifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {

            @Override
            public void onAdError(WindAdError windAdError, String placement) {
                loadNext();
                // The next source is started first, then the failure is recorded: the SDK error
                // code joined with the error's string form, or only the fixed fallback text when
                // the error is null.
                loadFailStat(windAdError != null ? windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString() : StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdLoad(List<WindNativeAdData> adDataList, String placement) {
                if (adDataList != null && adDataList.size() > 0) {
                    // Only the first ad is used, even when the SDK returns several.
                    windAdData = adDataList.get(0);
                    nativeAdData = new SigmobNativeAdData(windAdData, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The token path is taken only in bidding mode and with a non-empty token; otherwise a
        // plain load is issued.
        if (isBiddingMode() && !TextUtils.isEmpty(biddingToken)) {
            nativeUnifiedAd.loadAd(biddingToken);
        } else {
            nativeUnifiedAd.loadAd();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The cast assumes loadAd succeeded. setupMediaView runs before rendering so that the
        // media layout and the video or image mode are ready when the views are bound.
        SigmobNativeAdData sigmobNativeAdData = (SigmobNativeAdData) nativeAdData;
        sigmobNativeAdData.setupMediaView(activity);
        renderNativeView();
    }

    @Override
    protected NativeAdStyleRender wrapperRender(NativeAdStyleRender render) {
        return render;
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (windAdData != null) {
            windAdData.resumeVideo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (windAdData != null) {
            windAdData.pauseVideo();
        }
    }

    @Override
    public void destroy() {
        // Superclass teardown runs first; then the ad data and the loader are each released only
        // if they were created.
        super.destroy();
        if (windAdData != null) {
            windAdData.destroy();
        }
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
    }
}
