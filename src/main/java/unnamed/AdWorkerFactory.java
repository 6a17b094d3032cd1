/*
 * Picks the loader object for one ad source and placement. Only a source whose type string equals
 * a decoded name gets a loader, and the placement's ad type number then chooses one of nine loader
 * classes, each built with the same six arguments. A null source counts as the empty string and a
 * null config as ad type -1. Any other source, or an ad type without a case, returns null, so
 * callers must handle a null result.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class AdWorkerFactory {

    public static AdLoader createWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem config,IAdListener adListener, AdWorkerParams params,String bidId) {
        long startTime = System.currentTimeMillis();
        AdLoader adWorker=null;
        // A null source becomes the empty string, so the equals call below cannot throw and the
        // method returns null.
        String sdkName = adSource!=null?adSource.getSourceType():"";
        // A null config maps to -1, which matches no case, so no loader is built.
        int adType = config!=null?config.getAdType():-1;
        if (sdkName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Types 6 and 8, negatives and anything above 11 match no case and leave adWorker
                // null. For example, ad type 8 skips every branch and returns null.
                switch (adType) {
                    case 1:
                    {
                        adWorker = new KuaishouNativeLoader(context, adSource, config, adListener, params, bidId);
                        break;
                    }
                    case 2:
                    {
                        adWorker = new KsRewardVideoWorker(context, adSource, config, adListener, params, bidId);
                        break;
                    }
                    case 3:
                    {
                        adWorker = new KsFullScreenVideoAdapter2(context, adSource, config, adListener, params, bidId);
                        break;
                    }
                    case 4:
                    {
                        adWorker = new KsFeedAdWorker(context, adSource, config, adListener, params, bidId);
                        break;
                    }
                    case 5:
                    {
                        adWorker = new KsDrawAdAdapter(context, adSource, config, adListener, params, bidId);
                        break;
                    }
                    case 7:
                    {
                        adWorker = new KsSplashAd(context, adSource, config, adListener, params, bidId);
                        break;
                    }
                    case 9:
                    {
                        adWorker = new NativeInteractionAdWorker(context, adSource, config, adListener, params, bidId);
                        break;
                    }
                    case 10:
                    {
                        adWorker = new KsInterstitialWorker(context, adSource, config, adListener, params, bidId);
                        break;
                    }
                    // Type 11 builds KsFullScreenVideoAdapter, a different class from type 3's
                    // KsFullScreenVideoAdapter2, though both take the same arguments.
                    case 11:
                        adWorker = new KsFullScreenVideoAdapter(context, adSource, config, adListener, params, bidId);
                        break;
                }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed milliseconds are printed only past this fixed threshold, so a normal call
        // prints nothing.
        if (elapsed > 1693278747762L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adWorker;
    }


}
