/*
 * Window helpers for notch screens and the status bar. applyNotchCompat first lets the window
 * extend into the cutout on Android 9 and later. On Android 8.0 and 8.1 it then calls a Window
 * method by reflection, but only for one brand and one system property value. getStatusBarHeight
 * caches the height from DisplayHelper in a static field, and hasNotch forwards to DisplayHelper.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.base.qmui.DisplayHelper;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

/**
 * 刘海屏，沉浸式兼容工具类
 */
public class WindowCompatUtils {

    /**
     * 刘海屏兼容
     * @param activity 兼容对象
     */
    public static void applyNotchCompat(Activity activity) {
        enableCutoutMode(activity);
        applyCutoutCompat(activity);
    }

    /**
     * Android 9.0 及以上允许绘制到刘海区域
     */
    public static void enableCutoutMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            // SHORT_EDGES lets content extend into the cutout along the screen's short edges. The
            // attributes must be set back on the window for the change to apply.
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Single-bit values meant to be combined with OR; layoutStable with layoutHideNavigation gives
     * 768.
     */
    public static final int layoutStable = 256;
    public static final int layoutHideNavigation = 512;
    public static final int layoutFullscreen = 1024;

    /**
     * 刘海屏兼容
     */
    public static void applyCutoutCompat(Activity activity) {
        applyOreoCutoutCompat(activity);
    }

    /**
     * Android 8.0 / 8.1 特定机型的刘海兼容，通过反射调用 Window 的方法
     */
    public static void applyOreoCutoutCompat(Activity activity) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            // Both Build.BRAND and the system property (read with a default) must equal decoded
            // constants, compared with exact, case-sensitive equals.
            if (Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && getSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    Method method = Window.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
                    // Passes 256 | 512 = 768 to the reflected method; reflection errors are
                    // printed and ignored.
                    method.invoke(activity.getWindow(), layoutStable | layoutHideNavigation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads a property by invoking a static method of a reflected class with the key and the
     * default. Any reflection failure returns defaultValue.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> clz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = clz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            return (String) method.invoke(clz, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }


    /**
     * 是否有刘海
     */
    public static boolean hasNotch(Activity activity) {
        return DisplayHelper.hasNotch(activity);
    }

    /**
     * -1 means the height has not been read yet. The first value read is then kept for the life of
     * the process, for every activity.
     */
    private static int statusBarHeight = -1;

    /**
     * 获取状态栏高度，首次获取后缓存
     */
    public static int getStatusBarHeight(Activity activity) {
        // A null activity returns 0 without touching the cache.
        if (activity == null) {
            return 0;
        }
        if (statusBarHeight == -1) {
            statusBarHeight = DisplayHelper.getStatusBarHeight(activity);
        }
        return statusBarHeight;
    }

}
