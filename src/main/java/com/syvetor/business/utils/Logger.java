/*
 * Static logging helpers that print only when DEBUG, read once from FeatureSwitch.isDebug() at
 * class initialization, is true; logError writes to android.util.Log under TAG, and the other
 * three write through the orhanobut Logger.
 */
package com.syvetor.business.utils;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import unnamed.FeatureSwitch;

public class Logger {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean DEBUG = FeatureSwitch.isDebug();

    public static void logError(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void logInfo(String msg) {
        if (DEBUG) {
            com.orhanobut.logger.Logger.i(msg, new Object[0]);
        }
    }

    public static void logDebug(String msg) {
        if (DEBUG) {
            com.orhanobut.logger.Logger.d(msg, new Object[0]);
        }
    }

    public static void logTrace(String msg) {
        if (DEBUG) {
            com.orhanobut.logger.Logger.d(msg);
        }
    }
}
