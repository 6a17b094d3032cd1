/*
 * Lazily creates a single controller bound to the application from Utils.getApp() and posts report
 * data to the sensorsdata/report path. The JSON goes out as given, and the server's answer or
 * error is passed straight to the caller's listeners.
 */
package com.telmeno.core.sensorsdata;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * 把神策相关的上报发到广告核心的服务端
 */
public class SensorsDataNetController extends BaseNetController {
    /**
     * Package-visible, so classes in the same package can share the service prefix and path.
     */
    static final String SERVICE = "sensorsdata/";
    static final String REPORT_PATH = "report";

    private static volatile SensorsDataNetController instance;

    private SensorsDataNetController(Context context) {
        super(context);
    }

    /**
     * Double-checked lazy creation; the volatile field makes the built instance visible to other
     * threads.
     */
    public static SensorsDataNetController getInstance() {
        if (instance == null) {
            synchronized (SensorsDataNetController.class) {
                if (instance == null) {
                    instance = new SensorsDataNetController(Utils.getApp());
                }
            }
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return SERVICE;
    }

    /**
     * Sends the caller's object unchanged as the body and returns without waiting; the result
     * reaches the listeners later.
     */
    public void report(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder()
                .url(buildRequestUrl(REPORT_PATH))
                .method(Request.Method.POST)
                .json(data)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }
}
