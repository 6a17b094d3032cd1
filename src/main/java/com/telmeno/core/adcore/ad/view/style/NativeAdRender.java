/*
 * Contract for a native ad layout: it hands out the title, icon, description, image, button, logo
 * and close views and its container, and setAd fills them from a BaseAdDisplay. NativeAdStyle
 * implements it with views built in code.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BaseAdDisplay;

/**
 * 原生广告的样式：提供各个视图，setAd 后填入广告内容
 */
public interface NativeAdRender {
    TextView getTitleView();

    ImageView getIconView();

    TextView getDescriptionView();

    TextView getCallToActionView();

    View getAdView();

    ImageView getLogoView();

    int getLayoutId();

    void setClickable(boolean clickable);

    <T extends ViewGroup> T getAdContainer();

    ImageView getImageView();

    Context getContext();

    ViewGroup getParentView();

    void setVisible(boolean visible);

    View getCloseView();

    void setSelected(boolean selected);

    void setAd(BaseAdDisplay<?> adDisplay);
}
