/*
 * Ties an ad's cleanup to its container. When the container is detached from its window, the
 * listener removes itself and takes the ad view out if it is still a direct child. It then runs
 * onDestroy, once per registration.
 */
package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * 广告 View 所在的容器被移出页面（页面关闭）时，释放广告
 */
public class ViewDestroyHelper {

    public static void register(final ViewGroup container, final View adView, final Runnable onDestroy) {
        // A null adView is allowed: only the removal step is skipped, and onDestroy still runs.
        if (container == null || onDestroy == null) {
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removed first, so a later re-attach and detach of the same container does not
                // run onDestroy again.
                container.removeOnAttachStateChangeListener(this);
                if (adView != null && adView.getParent() == container) {
                    container.removeView(adView);
                }
                onDestroy.run();
            }
        });
    }
}
