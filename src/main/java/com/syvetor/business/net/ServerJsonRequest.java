/*
 * A Volley JSON request that reads the server's response envelope before handing it to the caller.
 * parseNetworkResponse turns the body bytes into a JSONObject on Volley's worker thread.
 * deliverResponse then sends it to handleResponse, which checks two header fields. Only then is
 * the listener called, otherwise the error listener gets a CommonServerError. Every request has a
 * 10-second timeout with no retries, and failures are recorded through CrashReportLogger.
 */
package com.syvetor.business.net;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.base.utils.FileUtils2;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.crashreport.CrashReportLogger;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.Logger;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugPrinter;
import unnamed.FeatureSwitch;

public class ServerJsonRequest extends JsonObjectRequest {
    private String url;
    /**
     * Holds the request JSON as text, or "{}" when none was given. It is used only for logging and
     * crash records, never as the body sent.
     */
    private String requestBody;


    public static final int SUCCESS_CODE = 1;

    /**
     * Off unless create() or setUseAlternateUrl turns it on. It only picks the cache-key prefix.
     */
    private boolean useAlternateUrl = false;


    @Override
    protected void deliverResponse(JSONObject response) {
        handleResponse(response);
    }

    public ServerJsonRequest(int method, String url, JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener){
        super(method, url, jsonRequest, listener, errorListener);
        this.url = url;
        // Replacing null here affects only the logged text. The superclass has already received
        // the original, possibly null, object.
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        this.requestBody = jsonRequest.toString();
        initRetryPolicy();
    }

    public ServerJsonRequest(String url, JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
        this.url = url;
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        this.requestBody = jsonRequest.toString();

        // Unlike the constructor that takes a method, this one also traces the request body.
        Logger.logTrace(jsonRequest.toString());
        initRetryPolicy();

    }

    public static ServerJsonRequest create(String url, JSONObject jsonRequest,
                                           Response.Listener<JSONObject> listener,
                                           Response.ErrorListener errorListener){
        ServerJsonRequest serverStringRequest = new ServerJsonRequest(url, jsonRequest, listener, errorListener);
        serverStringRequest.setUseAlternateUrl(true);
        return serverStringRequest;
    }


    private void initRetryPolicy() {
        // Volley's policy arguments are timeout in ms, maximum retries and backoff multiplier.
        // This means one attempt of up to 10 s and no retry.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(10000, 0, 0);
        setRetryPolicy(policy);
    }

    public void setUseAlternateUrl(boolean useAlternateUrl) {
        this.useAlternateUrl = useAlternateUrl;
    }


    @Override
    public String getCacheKey() {
        if (useAlternateUrl) {
            // The cache key is getUrl() with a decoded prefix, picked by useAlternateUrl.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getUrl();
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getUrl();
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Any failure, in readGzip or in JSON parsing, becomes a ParseError, which Volley
            // passes to deliverError.
            String jsonString = FileUtils2.readGzip(response.data);
            JSONObject jsonObject = new JSONObject(jsonString);
            return Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }

    /**
     * Builds a CommonServerError from the response header. The status is the header's error code,
     * and the error code and message come from two more decoded fields. When that error code
     * equals 4, the message is also shown as a toast.
     */
    public static CommonServerError buildServerError(String url, String requestBody, JSONObject orgRequest, JSONObject jsonObject, int errorCode) {
        int errorCodem = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String messagem = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (errorCodem == 4) {
            ToastUtils2.show(AppHelper.getApplication(), messagem);
        }
        CommonServerError commonServerError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
        commonServerError.setStatus(errorCode);
        commonServerError.setErrorCode(errorCodem);
        commonServerError.setMessage(messagem);
        if (FeatureSwitch.isDebugEnabled()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCodem + "   " + messagem + "   " + url);
        }
        CrashReportLogger.getInstance().recordDetail(url, requestBody, orgRequest);
        return commonServerError;
    }

    protected void handleResponse(JSONObject jsonObject) {
        try {
            Logger.logTrace(jsonObject.toString());
            JSONObject header = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int errorCode = header.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing second field defaults to 0 and counts as success. Both checks must pass:
            // the first field must equal SUCCESS_CODE (1) and the second must be 0.
            Boolean isSuc = header.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),0) == 0;
            if (errorCode == SUCCESS_CODE && isSuc) {
                // super.deliverResponse is what calls the listener. This class's own
                // deliverResponse would send the object back through this method again.
                super.deliverResponse(jsonObject);
            } else {
                // Going through super skips this class's deliverError override, so server-side
                // failures are not debug-printed there.
                super.deliverError(buildServerError(url, requestBody, jsonObject, header,errorCode));
            }


                if (FeatureSwitch.isDebugEnabled()) {
                    int status = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (status > 500) {
                        Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + status + "   " + getUrl());
                    }
                }
            // Runs after delivery on both success and failure, and records the full response
            // object.
            CrashReportLogger.getInstance().recordEvent(url, requestBody, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            // Reached when the header object is missing or is not an object. The caller then gets
            // a ParseError.
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public void deliverError(VolleyError volleyError) {
        // Volley calls this for network, timeout and parse errors. The error listener is notified
        // before the debug dump.
        super.deliverError(volleyError);
        if (FeatureSwitch.isDebugEnabled()) {
            String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, volleyError.toString());
            DebugPrinter.print((Object) result);
            CrashReportLogger.getInstance().logDetail(url, result);
        }
    }
}
