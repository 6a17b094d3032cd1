/*
 * Shows a splash ad inside a SplashBannerRender when the worker params supply a banner container,
 * and otherwise uses the parent's default wrapping. It holds at most one such render in a field.
 * The previous render is released whenever a new one is made, and again on destroy. It reports its
 * source type as SPLASH.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.AdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 开屏广告使用横幅模式。
 */
public class SplashAd2 extends AdTypeFourLoader{
    private com.telmeno.core.adcore.ad.view.style.SplashBannerRender bannerView;

    public SplashAd2(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String desc) {
        super(context, sourceConfig, positionConfigItem, adListener, adWorkerParams, desc);

    }

    @Override
    protected AdRender wrapperRender(AdRender render) {
        // If params is null or no container is given, the inherited wrapping is used and no banner
        // render is created or stored.
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (container == null) {
            return super.wrapperRender(render);
        }
        com.telmeno.core.adcore.ad.view.style.SplashBannerRender bannerView = new com.telmeno.core.adcore.ad.view.style.SplashBannerRender(application, container);
        if (this.bannerView != null) {
            this.bannerView.release();
        }
        this.bannerView = bannerView;
        return bannerView;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (this.bannerView != null) {
            this.bannerView.release();
            this.bannerView = null;
        }
    }
}
