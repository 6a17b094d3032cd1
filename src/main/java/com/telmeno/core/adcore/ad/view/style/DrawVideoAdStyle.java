/*
 * NativeAdStyle whose call-to-action button can take custom background colors and a custom text
 * color.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

/**
 * Draw 视频广告的样式：按钮颜色可设
 */
public class DrawVideoAdStyle extends NativeAdStyle {
    public DrawVideoAdStyle(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * 按钮渐变色
     */
    public void setButtonColors(int[] colors) {
        // Two or more colors give a left-to-right gradient across the button, and exactly one
        // gives a flat color. A null or empty array leaves the background as it was.
        if (colors != null && colors.length > 1) {
            callToActionView.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
        } else if (colors != null && colors.length == 1) {
            callToActionView.setBackgroundColor(colors[0]);
        }
    }

    /**
     * 按钮文字颜色
     */
    public void setButtonTextColor(int textColor) {
        callToActionView.setTextColor(textColor);
    }
}
