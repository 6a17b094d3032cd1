/*
 * Picks the ad loader implementation for one ad slot from two inputs: the ad source's type string
 * and the slot config's numeric ad type. The source type must equal one decoded constant before
 * the ad type is looked at at all. After that, each ad type from 2 to 15 maps to its own loader
 * class, and every one is built with the same six arguments passed straight through. Any other
 * combination yields null, so callers must check the result before using it.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.io.PrintStream;

public class AdLoaderFactory2 {
    /**
     * Returns a new, not yet loaded loader, or null when the source or ad type is not handled. No
     * state is kept between calls, so each call builds a fresh instance.
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionPriority, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkAdSourceName) {
        long currentTimeMillis = System.currentTimeMillis();
        // Null inputs are replaced by an empty type string and by -1 so the checks below do not
        // throw. An ad type of -1 matches no case and so always leads to null.
        String str = adSource != null ? adSource.getSourceType() : "";
        int adType = positionPriority != null ? positionPriority.getAdType() : -1;
        AdLoader adWorker;
        if (StringDecoder.decode(new byte[0], new byte[0]).equals(str)) {
            // Example: ad type 7 selects the banner loader and 15 the splash loader. Types 0, 1
            // and 16, and the -1 from a null config, all reach the default branch.
            switch (adType) {
                case 2:
                    adWorker = new BaiduType2AdLoader(context, adSource, positionPriority, adListener, adWorkerParams, sdkAdSourceName);
                    break;
                case 3:
                    adWorker = new BaiduFeedAdWorker2(context, adSource, positionPriority, adListener, adWorkerParams, sdkAdSourceName);
                    break;
                case 4:
                    adWorker = new BaiduNativeAd2(context, adSource, positionPriority, adListener, adWorkerParams, sdkAdSourceName);
                    break;
                case 5:
                    adWorker = new BaiduFeedAd(context, adSource, positionPriority, adListener, adWorkerParams, sdkAdSourceName);
                    break;
                case 6:
                    adWorker = new RewardVideoAdWorker(context, adSource, positionPriority, adListener, adWorkerParams, sdkAdSourceName);
                    break;
                case 7:
                    adWorker = new BaiduBannerAdLoader(context, adSource, positionPriority, adListener, adWorkerParams, sdkAdSourceName);
                    break;
                case 8:
                    adWorker = new BaiduNativeAdWorker(context, adSource, positionPriority, adListener, adWorkerParams, sdkAdSourceName);
                    break;
                case 9:
                    adWorker = new BaiduExpressAdLoader(context, adSource, positionPriority, adListener, adWorkerParams, sdkAdSourceName);
                    break;
                case 10:
                    adWorker = new BaiduInterstitialAdapter(context, adSource, positionPriority, adListener, adWorkerParams, sdkAdSourceName);
                    break;
                case 11:
                    adWorker = new RewardVideoWorker(context, adSource, positionPriority, adListener, adWorkerParams, sdkAdSourceName);
                    break;
                case 12:
                    adWorker = new BaiduFeedAdWorker(context, adSource, positionPriority, adListener, adWorkerParams, sdkAdSourceName);
                    break;
                case 13:
                    adWorker = new BaiduFeedAdLoader(context, adSource, positionPriority, adListener, adWorkerParams, sdkAdSourceName);
                    break;
                case 14:
                    adWorker = new BaiduFullScreenVideoWorker(context, adSource, positionPriority, adListener, adWorkerParams, sdkAdSourceName);
                    break;
                case 15:
                    adWorker = new SplashAdLoader(context, adSource, positionPriority, adListener, adWorkerParams, sdkAdSourceName);
                    break;
                default:
                    adWorker = null;
                    break;
            }
        } else {
            // A source of any other type is not handled by this factory, whatever its ad type.
            adWorker = null;
        }
        // Times the selection and prints the elapsed milliseconds with a decoded suffix only when
        // they exceed the fixed threshold below. The same timing pattern closes most methods in
        // these files.
        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedMillis > 1693278748204L) {
            PrintStream printStream = System.out;
            printStream.println(elapsedMillis + StringDecoder.decode(new byte[0], new byte[0]));
        }
        // The caller owns the returned loader and decides when to load, show and destroy it.
        return adWorker;
    }
}
