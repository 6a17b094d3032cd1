package com.telmeno.core.adcore.ad.view.style;

/**
 * 原生广告样式（加载器按此类型包装样式）
 */
public interface NativeAdStyleRender extends NativeAdRender {
}
