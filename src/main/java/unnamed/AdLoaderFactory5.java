/*
 * Chooses an AdLoader for one ad source and position. It acts only when the source's type string
 * equals one decoded constant. In that case the position's ad type picks one of four loader
 * classes, each built from the same six arguments. Any other combination returns null.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory5 {

    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId){
        long startTime = System.currentTimeMillis();
        AdLoader loader = null;

        // A null adSource gives an empty type and a null position gives -1, so neither input
        // throws here. A type of -1 matches no branch, so the result stays null.
        String sourceType = adSource !=null ? adSource.getSourceType():"";
        int materialType = positionConfigItem!=null ? positionConfigItem.getAdType():-1;
        // Only this single source type is handled, so callers must expect a null loader for every
        // other source.
        if(sourceType.equals(StringDecoder.decode(new byte[]{},new byte[]{}))){
            // Ad types 1 to 4 are the only ones mapped. A value such as 0 or 5 falls through and
            // null is returned.
            if(materialType == 1){
                loader = new WindSplashAdapter(context,adSource,positionConfigItem,adListener,adWorkerParams,sceneAdId);
            } else if(materialType == 2){
                loader = new RewardVideoAdWorker6(context,adSource,positionConfigItem,adListener,adWorkerParams,sceneAdId);
            } else if(materialType == 3){
                loader = new SigmobInterstitialAdapter(context,adSource,positionConfigItem,adListener,adWorkerParams,sceneAdId);
            } else if(materialType == 4){
                loader = new SigmobFeedAd(context,adSource,positionConfigItem,adListener,adWorkerParams,sceneAdId);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278748450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
