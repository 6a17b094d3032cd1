/*
 * Posts the app info from AppIdProvider, with the given black box string added, to the device
 * service's blackPkg path. The server's answer and any error go straight to the caller's
 * listeners.
 */
package com.telmeno.core.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.AppIdProvider;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the device fingerprint (Tongdun black box) to the ad core's server, which checks the
 * device against its black list.
 */
public class BlackPkgNetController extends BaseNetController {

    public BlackPkgNetController(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        // The same device/ service prefix that DeviceActivateManager uses for its own requests.
        return "device/";
    }

    public void request(String blackBox, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The black box is put into the object that getAppInfo returns; the request body is that
        // object, with no separate copy made here.
        JSONObject body = AppIdProvider.getAppInfo(context);
        try {
            body.put("blackBox", blackBox);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder()
                .url(buildRequestUrl("blackPkg"))
                .method(Request.Method.POST)
                .json(body)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }
}
