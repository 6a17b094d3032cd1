/*
 * Process-wide singleton that shrinks a splash-screen view toward its bottom-right corner and then
 * removes it. setSplashInfo and setClickEyeReady store state that clear() resets.
 * startClickEyeAnimation reports the start with the duration, scales the view to 30% over 300 ms,
 * detaches it from its parent when the animation ends and then reports the end.
 */
package com.telmeno.core.adcore.ad.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 穿山甲开屏的“点睛”小窗：开屏结束时把开屏 View 缩到角落，再由 SDK 换成小窗
 */
public class SplashClickEyeManager {
    private static final long ANIMATION_DURATION = 300L;
    private static final float CLICK_EYE_SCALE = 0.3f;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile SplashClickEyeManager instance;

    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    private boolean clickEyeReady;
    private boolean showing;

    public interface AnimationCallBack {
        void onAnimationStart(int duration);

        void onAnimationEnd();
    }

    public static SplashClickEyeManager getInstance() {
        if (instance == null) {
            synchronized (SplashClickEyeManager.class) {
                if (instance == null) {
                    instance = new SplashClickEyeManager();
                }
            }
        }
        return instance;
    }

    public void setSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public void setClickEyeReady(boolean ready) {
        this.clickEyeReady = ready;
    }

    /**
     * @return 小窗是否在显示
     */
    public boolean isShowing() {
        return showing;
    }

    /**
     * 把开屏 View 缩到右下角，结束后移出容器
     */
    public void startClickEyeAnimation(final View view, final ViewGroup container, final AnimationCallBack callBack) {
        if (view == null || container == null) {
            return;
        }
        // Stays true after the view is removed at animation end; only clear() sets it back to
        // false.
        showing = true;
        if (callBack != null) {
            callBack.onAnimationStart((int) ANIMATION_DURATION);
        }
        // The pivot sits at the bottom-right corner, so the view shrinks into that corner: a
        // 1080×1920 view ends drawn 324×576 there. Width and height are read at this point, so a
        // view not yet laid out has pivot 0,0 and shrinks toward its top-left.
        view.setPivotX(view.getWidth());
        view.setPivotY(view.getHeight());
        view.animate().scaleX(CLICK_EYE_SCALE).scaleY(CLICK_EYE_SCALE).setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removes the view from its current parent, whichever it is; container is
                        // only checked for null.
                        if (view.getParent() instanceof ViewGroup) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        if (callBack != null) {
                            callBack.onAnimationEnd();
                        }
                    }
                }).start();
    }

    public void clear() {
        splashAd = null;
        splashView = null;
        decorView = null;
        clickEyeReady = false;
        showing = false;
    }
}
