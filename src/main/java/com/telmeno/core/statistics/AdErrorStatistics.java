/*
 * Reports ad errors as an "ad_error" analytics event through AdCoreConfig.trackEvent. One
 * process-wide instance is created lazily. A launch source held in a static field is attached to
 * every report made after setLaunchSource.
 */
package com.telmeno.core.statistics;

import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告错误统计：加载或展示出错时上报
 */
public class AdErrorStatistics {
    public static final String EVENT_AD_ERROR = "ad_error";

    private static volatile AdErrorStatistics instance;
    /**
     * Static and volatile, so a value set on any thread is seen by later reports; it stays null
     * until set.
     */
    private static volatile String launchSource;
    private final Context context;

    private AdErrorStatistics(Context context) {
        this.context = context;
    }

    /**
     * 记下推送打开应用时带来的来源，之后的统计带上它
     */
    public static void setLaunchSource(String source) {
        launchSource = source;
    }

    /**
     * Double-checked locking: only the first call's context is kept, and contexts passed later are
     * ignored.
     */
    public static AdErrorStatistics getInstance(Context context) {
        if (instance == null) {
            synchronized (AdErrorStatistics.class) {
                if (instance == null) {
                    instance = new AdErrorStatistics(context);
                }
            }
        }
        return instance;
    }

    /**
     * @param type       1 展示出错，3 取广告位配置出错
     * @param positionId 广告位或代码位
     * @param sceneId    场景
     * @param source     广告源
     * @param message    错误信息
     */
    public void report(int type, String positionId, String sceneId, String source, String message) {
        JSONObject event = new JSONObject();
        try {
            event.put("type", type);
            event.put("position_id", positionId);
            event.put("scene_id", sceneId);
            event.put("source", source);
            event.put("message", message);
            // JSONObject.put with a null value removes the key, so an unset launch source or null
            // argument is left out of the event.
            event.put("launch_source", launchSource);
        } catch (JSONException ignored) {
        }
        AdCoreConfig.trackEvent(EVENT_AD_ERROR, event);
    }
}
