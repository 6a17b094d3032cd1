/*
 * Maps an ad source and a position's ad type to a matching AdLoader, building it with the same six
 * arguments in every case. The source type is compared against one decoded string. A non-matching
 * or null source, a null position config, or an ad type with no case all produce null, so callers
 * must handle a null loader. Nothing is cached: each call builds a new loader.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory3 {

    /**
     * Returns a new loader or null. The context, listener, worker params and version code go
     * unchanged into the chosen loader's constructor.
     */
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener IAdListener, AdWorkerParams adWorkerParams, String appVersionCode) {
        // The start time is kept so the elapsed time can be checked against a fixed threshold
        // before returning.
        long methodStartTime = System.currentTimeMillis();
        // A null source becomes the empty string, so the equals call below cannot throw on a
        // missing source.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // A null position config maps to -1, which has no case below and falls to default, giving
        // null.
        int i = positionConfig != null ? positionConfig.getAdType() : -1;
        // Declared as CsjBiddingAdLoader, so every loader assigned below must be that type or a
        // subtype. It is widened to AdLoader on return.
        CsjBiddingAdLoader adLoader;
        // Only the one supported source type gets a loader, picked by its ad type
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Ad types without a case, such as 3, 9 or 24, reach default and yield null.
            switch (i) {
                case 1:
                    adLoader = new TtNativeAd(context, adSource, positionConfig, IAdListener, adWorkerParams, appVersionCode);
                    break;
                case 2:
                    adLoader = new TTNativeAdWorker(context, adSource, positionConfig, IAdListener, adWorkerParams, appVersionCode);
                    break;
                case 4:
                    adLoader = new AdTypeFourLoader(context, adSource, positionConfig, IAdListener, adWorkerParams, appVersionCode);
                    break;
                case 5:
                    adLoader = new SplashAd2(context, adSource, positionConfig, IAdListener, adWorkerParams, appVersionCode);
                    break;
                case 6:
                    adLoader = new AdTypeSixLoader(context, adSource, positionConfig, IAdListener, adWorkerParams, appVersionCode);
                    break;
                case 7:
                    adLoader = new AdTypeSevenLoader(context, adSource, positionConfig, IAdListener, adWorkerParams, appVersionCode);
                    break;
                case 8:
                    adLoader = new AdTypeEightLoader(context, adSource, positionConfig, IAdListener, adWorkerParams, appVersionCode);
                    break;
                case 12:
                    adLoader = new TtExpressBannerAd(context, adSource, positionConfig, IAdListener, adWorkerParams, appVersionCode);
                    break;
                case 15:
                    adLoader = new AdTypeFifteenLoader(context, adSource, positionConfig, IAdListener, adWorkerParams, appVersionCode);
                    break;
                case 16:
                    adLoader = new AdTypeSixteenLoader(context, adSource, positionConfig, IAdListener, adWorkerParams, appVersionCode);
                    break;
                // Ad types 4 and 17 build the same loader class.
                case 17:
                    adLoader = new AdTypeFourLoader(context, adSource, positionConfig, IAdListener, adWorkerParams, appVersionCode);
                    break;
                case 20:
                    adLoader = new AdTypeTwentyLoader(context, adSource, positionConfig, IAdListener, adWorkerParams, appVersionCode);
                    break;
                case 21:
                    adLoader = new RewardVideoAdWorker2(context, adSource, positionConfig, IAdListener, adWorkerParams, appVersionCode);
                    break;
                case 22:
                    adLoader = new FullScreenVideoWorker2(context, adSource, positionConfig, IAdListener, adWorkerParams, appVersionCode);
                    break;
                case 23:
                    adLoader = new TTBiddingAdWorker(context, adSource, positionConfig, IAdListener, adWorkerParams, appVersionCode);
                    break;
                case 25:
                    adLoader = new AdTypeTwentyFiveLoader(context, adSource, positionConfig, IAdListener, adWorkerParams, appVersionCode);
                    break;
                case 26:
                    adLoader = new AdTypeTwentySixLoader(context, adSource, positionConfig, IAdListener, adWorkerParams, appVersionCode);
                    break;
                case 27:
                    adLoader = new AdTypeTwentySevenLoader(context, adSource, positionConfig, IAdListener, adWorkerParams, appVersionCode);
                    break;
                default:
                    adLoader = null;
                    break;
            }
        } else {
            adLoader = null;
        }
        // The print below runs only when the factory call took longer than the fixed threshold.
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1693278749267L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // May be null, from either the default branch or the unmatched source type.
        return adLoader;
    }
}
