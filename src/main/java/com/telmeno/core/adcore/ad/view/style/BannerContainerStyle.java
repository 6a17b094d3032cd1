/*
 * NativeAdStyle with nothing added; the container passed in is kept as its parent, returned by
 * getParentView.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 把广告画进指定容器的横幅样式
 */
public class BannerContainerStyle extends NativeAdStyle {
    public BannerContainerStyle(Context context, ViewGroup container) {
        super(context, container);
    }
}
