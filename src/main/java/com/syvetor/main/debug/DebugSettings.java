/*
 * Reads one debug override value from a private SharedPreferences file named by PREFS;
 * getDebugAdValue returns null when nothing was stored under KEY_DEBUG_AD.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.business.utils.AppHelper;

/**
 * 调试设置：启动激励广告的调试 eCPM（设置后不加载广告，直接按该值上报）
 */
public class DebugSettings {
    private static final String PREFS = "debug_settings";
    private static final String KEY_DEBUG_AD = "debug_ad_value";

    private DebugSettings() {
    }

    /**
     * The file is looked up again through AppHelper's application on each call, so that
     * application must already be set before the first read.
     */
    private static SharedPreferences prefs() {
        return AppHelper.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getDebugAdValue() {
        return prefs().getString(KEY_DEBUG_AD, null);
    }
}
