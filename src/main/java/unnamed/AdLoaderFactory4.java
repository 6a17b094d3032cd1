/*
 * Picks the ad loader for one ad placement from its source and its placement config. It only
 * builds a loader when the source type matches one decoded string. The config's ad type code then
 * chooses one of eleven loader classes, and each gets the same six constructor arguments. In every
 * other case it returns null, so callers must handle a missing loader.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class AdLoaderFactory4 {
    public static AdLoader create(Context context, AdSource sourceBean, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId){
        AdLoader loader = null;
        // A null source becomes an empty type string, so the equals check below never throws on a
        // missing source.
        String sourceType = sourceBean != null ? sourceBean.getSourceType(): "";
        // A null config item becomes -1. No branch below matches that code, so the result stays
        // null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType(): -1;
        // Only sources whose type equals this decoded string get a loader. Any other source type
        // skips the whole chain and null is returned.
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Each type code maps to exactly one loader class. For example, code 22 with a
            // matching source yields RewardVideoAdWorker5, and code 6 yields RewardVideoAdWorker4.
            if(adType == 3){
                loader = new NativeExpressBannerAdapter(context,sourceBean,positionConfigItem,adListener,adWorkerParams, sceneAdId);
            } else if(adType == 22){
                loader = new RewardVideoAdWorker5(context,sourceBean,positionConfigItem,adListener,adWorkerParams, sceneAdId);
            } else if(adType == 23){
                loader = new RewardVideoAdWorker3(context,sourceBean,positionConfigItem,adListener,adWorkerParams, sceneAdId);
            } else if(adType == 6){
                loader = new RewardVideoAdWorker4(context,sourceBean,positionConfigItem,adListener,adWorkerParams, sceneAdId);
            } else if(adType == 7){
                loader = new GdtInterstitialAdWorker(context,sourceBean,positionConfigItem,adListener,adWorkerParams, sceneAdId);
            } else if(adType == 8){
                loader = new GdtNativeAdWorker(context,sourceBean,positionConfigItem,adListener,adWorkerParams, sceneAdId);
            } else if(adType == 9){
                loader = new UnifiedInterstitialAdWorker(context,sourceBean,positionConfigItem,adListener,adWorkerParams, sceneAdId);
            } else if(adType == 10){
                loader = new SplashAdWorker(context,sourceBean,positionConfigItem,adListener,adWorkerParams, sceneAdId);
            } else if(adType == 11){
                loader = new SplashAdWorker2(context,sourceBean,positionConfigItem,adListener,adWorkerParams, sceneAdId);
            } else if(adType == 12){
                loader = new GdtNativeAdWorker2(context,sourceBean,positionConfigItem,adListener,adWorkerParams, sceneAdId);
            } else if(adType == 13){
                loader = new BannerAdWorker(context,sourceBean,positionConfigItem,adListener,adWorkerParams, sceneAdId);
            }
        }
        // Stays null for codes outside 3, 6 to 13, 22 and 23, and for a source that does not
        // match.
        return loader;
    }
}
