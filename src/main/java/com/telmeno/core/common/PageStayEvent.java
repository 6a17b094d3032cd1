/*
 * A Runnable that packs a page's stay time and show count into a JSON object and saves it as a
 * page_stay event through AdController. It is meant to run off the main thread; nothing is sent
 * here, the event is only handed to saveEvent.
 */
package com.telmeno.core.common;

import com.telmeno.core.adcore.ad.controller.AdController;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面停留统计：停留时长与当天展示次数，在后台线程写入统计缓存
 */
public class PageStayEvent implements Runnable {
    public static final String EVENT_NAME = "page_stay";

    private final long stayMillis;
    private final int showCount;

    public PageStayEvent(long stayMillis, int showCount) {
        this.stayMillis = stayMillis;
        this.showCount = showCount;
    }

    @Override
    public void run() {
        JSONObject data = new JSONObject();
        try {
            data.put("stay_time", stayMillis);
            data.put("show_count", showCount);
        } catch (JSONException e) {
            // If building the JSON fails, the event is dropped rather than saved half-filled.
            return;
        }
        // Uses AdCoreConfig's context, so the core must be initialised before this runs.
        AdController.getInstance(AdCoreConfig.getContext()).saveEvent(EVENT_NAME, data);
    }
}
