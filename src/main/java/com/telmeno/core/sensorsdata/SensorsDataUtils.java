/*
 * Helpers for analytics event fields. appendData does a shallow merge of one JSON object into
 * another. getSensorsId reads the analytics SDK's distinct id. The two size methods give the
 * screen size as if in portrait, swapping width and height when the display is turned a quarter
 * turn.
 */
package com.telmeno.core.sensorsdata;

import android.view.Surface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 神策数据的公共字段：合并属性、神策用户 id、按屏幕方向换算的自然宽高
 */
public class SensorsDataUtils {

    /**
     * 把 source 的全部字段拷贝到 dest（同名覆盖）
     */
    public static void appendData(JSONObject source, JSONObject dest) {
        if (source == null || dest == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // A JSONException on one key is printed and skipped, so the remaining keys are
                // still copied.
                dest.put(key, source.opt(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getSensorsId() {
        return SensorsDataAPI.sharedInstance().getDistinctId();
    }

    /**
     * 竖屏方向的屏幕宽度
     */
    public static int getScreenInfo(int rotation, int width, int height) {
        // Example: rotation ROTATION_90 with width 1920 and height 1080 gives 1080.
        return isLandscape(rotation) ? height : width;
    }

    /**
     * 竖屏方向的屏幕高度
     */
    public static int getScreenDetail(int rotation, int width, int height) {
        return isLandscape(rotation) ? width : height;
    }

    private static boolean isLandscape(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }
}
