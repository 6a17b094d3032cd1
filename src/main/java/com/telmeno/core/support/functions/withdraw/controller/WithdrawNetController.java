/*
 * Client for the withdraw service under the "withdraw/" base path. Each public call builds a JSON
 * body, and body() stamps it with the app id through AppIdProvider. post() then sends that body as
 * a POST to the named path. The response or error goes straight to the caller's Volley listeners.
 */
package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.AppIdProvider;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现服务：可提现金额列表、提现记录、提交提现、绑定收款账号
 */
public class WithdrawNetController extends BaseNetController {

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return "withdraw/";
    }

    public void fetchCoinList(String userName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("coinList", body("userName", userName), listener, errorListener);
    }

    public void fetchCoinRecords(String userName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("coinRecords", body("userName", userName), listener, errorListener);
    }

    public void submitWithdraw(String userName, String amount, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The amount is sent as a string, exactly as the caller passes it.
        JSONObject body = body("userName", userName);
        try {
            body.put("amount", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("submit", body, listener, errorListener);
    }

    public void submitAccountBind(int accountType, String realName, String aliAccount,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The body starts from realName; accountType is added as a number and aliAccount as a
        // string.
        JSONObject body = body("realName", realName);
        try {
            body.put("accountType", accountType);
            body.put("aliAccount", aliAccount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("bindAccount", body, listener, errorListener);
    }

    private static JSONObject body(String key, String value) {
        JSONObject body = new JSONObject();
        try {
            // A failing put is printed, and the object is still stamped and returned, even if it
            // is empty.
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return AppIdProvider.withAppId(body);
    }

    /**
     * listener and errorListener are passed through unchanged, so the caller gets the raw
     * JSONObject response or the VolleyError.
     */
    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder()
                .url(buildRequestUrl(path))
                .method(Request.Method.POST)
                .json(body)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }
}
