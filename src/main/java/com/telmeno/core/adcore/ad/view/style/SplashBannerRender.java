/*
 * A banner style that hands its context and target container unchanged to NativeAdStyle, adding
 * nothing else.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 把广告画进指定容器的横幅样式
 */
public class SplashBannerRender extends NativeAdStyle {
    public SplashBannerRender(Context context, ViewGroup container) {
        super(context, container);
    }
}
