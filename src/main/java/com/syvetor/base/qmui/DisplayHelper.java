/*
 * Reads two window facts of an activity: whether the display has a cutout and the status bar's
 * height from the platform's dimension resource.
 */
package com.syvetor.base.qmui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Display facts of an activity's window: the notch (display cutout) and the status bar's height.
 */
public class DisplayHelper {

    public static boolean hasNotch(Activity activity) {
        // Display cutouts are only reported from API 28, so older systems always answer false.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        // Insets are null until the decor view is attached to a window, so a call made earlier
        // reports no notch.
        WindowInsets insets = decorView.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    public static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, which gives a height of
        // 0.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
