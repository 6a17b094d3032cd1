/*
 * Carries the options for loading an ad: the container a banner is placed in, tips text for
 * videos, the button colors for draw-style videos and whether the splash animation shows; only the
 * container has a setter.
 */
package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

/**
 * 广告加载参数：容器与展示选项
 */
public class AdWorkerParams {
    private ViewGroup bannerContainer;
    private String videoTips;
    /**
     * The getter returns this array itself, not a copy, so a caller's changes to it show here.
     */
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;
    private boolean shouldShowTTSplashAnim;

    public AdWorkerParams() {
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }
}
