/*
 * Acts as the single entry point for ad statistics. The first getInstance builds a StatManager for
 * the application context and sets it up with a filter from StatFilterFactory. saveEvent then
 * hands each event name and JSON payload to that manager.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import org.json.JSONObject;

import unnamed.StatFilterFactory;
import unnamed.StatManager;

/**
 * 广告统计事件的入口：事件经过上传过滤后进入批量上传的缓存（StatManager）
 */
public class AdController {
    private static volatile AdController instance;
    private final StatManager statManager;

    private AdController(Context context) {
        statManager = StatManager.getInstance(context);
        statManager.init(new StatFilterFactory().createFilter());
    }

    public static AdController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdController.class) {
                if (instance == null) {
                    // Double-checked locking on the volatile field creates one instance. Only the
                    // application context is passed on, so the singleton holds no Activity.
                    instance = new AdController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void saveEvent(String event, JSONObject data) {
        statManager.record(event, data);
    }
}
