/*
 * Answers device-type questions from two sources: the system-wide configuration, through its
 * screen size bits and UI mode type, and the ro.build.characteristics system property, read
 * through reflection. Most checks accept either source; isVrDevice uses only the UI mode, and
 * isFoldable and isProjector use only the property. Each call reads both again, with nothing
 * cached.
 */
package com.syvetor.base.qmui;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.lang.reflect.Method;

/**
 * The kind of device the app runs on, from the system configuration's UI mode and screen size and
 * the build's characteristics.
 */
public class DeviceHelper {

    public static boolean isTablet() {
        // Masking keeps only the size bucket, so LARGE and XLARGE pass the test and SMALL and
        // NORMAL don't.
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE || hasCharacteristic("tablet");
    }

    public static boolean isTv() {
        return uiModeType() == Configuration.UI_MODE_TYPE_TELEVISION || hasCharacteristic("tv");
    }

    public static boolean isWatch() {
        return uiModeType() == Configuration.UI_MODE_TYPE_WATCH || hasCharacteristic("watch");
    }

    public static boolean isCarDevice() {
        return uiModeType() == Configuration.UI_MODE_TYPE_CAR || hasCharacteristic("automotive");
    }

    public static boolean isVrDevice() {
        return uiModeType() == Configuration.UI_MODE_TYPE_VR_HEADSET;
    }

    public static boolean isFoldable() {
        return hasCharacteristic("foldable");
    }

    public static boolean isProjector() {
        return hasCharacteristic("projector");
    }

    /**
     * Resources.getSystem gives the system's configuration, not one an activity may have
     * overridden.
     */
    private static int uiModeType() {
        return Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
    }

    private static boolean hasCharacteristic(String name) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            String characteristics = (String) get.invoke(null, "ro.build.characteristics");
            // contains is a substring match, so a name also matches inside a longer word in the
            // property.
            return characteristics != null && characteristics.contains(name);
        } catch (Exception e) {
            return false;
        }
    }
}
