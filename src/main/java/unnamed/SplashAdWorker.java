/*
 * Splash variant of GdtNativeAdWorker2 that reports SPLASH as its type. It shows the ad inside a
 * caller-supplied banner container when AdWorkerParams gives one, and otherwise uses the parent's
 * rendering. The container style is kept so it can be released when a new one replaces it and on
 * destroy.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.AdView;
import com.telmeno.core.adcore.ad.view.style.BannerContainerStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 *
 * 原生开屏
 */
public class SplashAdWorker extends GdtNativeAdWorker2 {
    public SplashAdWorker(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener,
                          AdWorkerParams params, String sceneId) {
        super(ctx, adsource, positionConfigItem, listener, params ,sceneId);
    }

    @Override
    protected AdView wrapperRender(AdView nativeAdView){
        BannerContainerStyle bannerView = null;
        // With no params or no container, the branch below falls back to the parent's rendering.
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();

        if (bannerContainer != null){
            bannerView = new BannerContainerStyle(application,
                    bannerContainer);
            // A style from an earlier render is released before it is replaced, so at most one is
            // held.
            if (this.bannerView != null){
                this.bannerView.release();
            }
            this.bannerView = bannerView;
            return bannerView;
        }else{
            return super.wrapperRender(nativeAdView);
        }
    }


    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    private BannerContainerStyle bannerView;

    @Override
    public void destroy() {
        super.destroy();
        // The field is cleared after release so a second destroy does not release it again.
        if (bannerView != null){
            bannerView.release();
            this.bannerView = null;
        }
    }
}
