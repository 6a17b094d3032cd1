/*
 * Reuses all loading and display behaviour of BaiduInterstitialAdapter and changes only the
 * reported ad source type to SPLASH.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.XPrivacy;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashAdLoader extends BaiduInterstitialAdapter {
    /**
     * Passes every argument to the parent unchanged, so it carries no state of its own.
     */
    public SplashAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appPlacementId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, appPlacementId);
    }

    /**
     * The only override: the inherited logic runs as it is, but the loader identifies itself as
     * SPLASH. The usual timing wrapper surrounds the return.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        try {

            return AdSourceType.SPLASH;
        } finally {
            long endTime = System.currentTimeMillis();
            long resultTime = endTime - startTime;
            if (resultTime > 1693278748198L) {
                System.out.println(resultTime + XPrivacy.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
