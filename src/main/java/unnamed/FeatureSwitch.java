/*
 * Holds one process-wide debug flag behind several equivalent getters, and hands out the
 * application context taken from the utilcode Utils helper.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The app-wide debug switch and the application context.
 */
public class FeatureSwitch {

    /**
     * Volatile, so a value set on one thread is seen by reads on any other; every getter below
     * returns this same field.
     */
    private static volatile boolean debug;

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isDebugEnabled() {
        return debug;
    }

    public static boolean isEnableDebug() {
        return debug;
    }

    public static boolean isEnabled() {
        return debug;
    }

    public static boolean get() {
        return debug;
    }

    public static Context getContext() {
        return Utils.getApp();
    }

    public static Context getInstance() {
        return Utils.getApp();
    }
}
