/*
 * Wraps a TTNativeAd as a BaseAdDisplay, so layouts can read its title, text, images and button
 * label and bind click views to it. Binding registers the views with the ad and turns its click
 * and show callbacks into notifyClicked and notifyShown. A download listener is attached as soon
 * as the adapter is built.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲自渲染广告的数据（信息流、插屏、Draw 信息流共用）
 */
public class CsjNativeAdAdapter extends BaseAdDisplay<TTNativeAd> {

    public CsjNativeAdAdapter(TTNativeAd ad, IAdListener listener, AdLoader adLoader) {
        super(ad, listener);
        // 下载类广告开始下载时记录安装跟踪
        ad.setDownloadListener(new AppDownloadListener(adLoader));
    }

    @Override
    protected void onBindViews(ViewGroup container, List<View> clickViews) {
        // Binding is skipped when there is no ad or no view to click, which leaves the ad
        // unregistered.
        if (data == null || clickViews == null || clickViews.isEmpty()) {
            return;
        }
        // The same list is passed as both the click views and the creative views.
        data.registerViewForInteraction(container, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // Plain clicks and creative clicks both report through the same notifyClicked.
                notifyClicked();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                notifyClicked();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                notifyShown();
            }
        });
    }

    /**
     * Does nothing, because the ad object comes in through the constructor.
     */
    @Override
    public void load() {
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public String getDescription() {
        return data.getDescription();
    }

    @Override
    public String getIconUrl() {
        // Null when the ad has no icon.
        TTImage icon = data.getIcon();
        return icon != null ? icon.getImageUrl() : null;
    }

    @Override
    public List<String> getImageUrls() {
        // Built on the first call and cached in tags, so later calls return the same list, which
        // is empty if the ad had no images.
        if (tags == null) {
            tags = new ArrayList<>();
            List<TTImage> images = data.getImageList();
            if (images != null) {
                for (TTImage image : images) {
                    tags.add(image.getImageUrl());
                }
            }
        }
        return tags;
    }

    @Override
    public String getCallToAction() {
        String text = data.getButtonText();
        // A null or empty button text is replaced by the result of StringDecoder.
        return TextUtils.isEmpty(text) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : text;
    }

    @Override
    public boolean isVideoAd() {
        // Whether the ad counts as video depends only on its image mode.
        return data.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO;
    }

    @Override
    public String getBrand() {
        return data.getSource();
    }

    @Override
    public String getLogoUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public View getAdView() {
        return data.getAdView();
    }
}
