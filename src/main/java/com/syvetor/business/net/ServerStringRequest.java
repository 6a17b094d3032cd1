/*
 * A Volley request that sends its JSON body through GZEncodeUtils.aEn3, and decodes the response
 * with readGzip followed by aDe3. The resulting text flows into parseResponse, which checks the
 * envelope header. Successful text is then parsed again into a JSONObject for the caller's
 * listener. Errors that pass through the deliverError override are all replaced by a
 * CommonServerError carrying a small JSON summary. Server-side failures skip that override and
 * arrive with the header details.
 */
package com.syvetor.business.net;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.syvetor.base.utils.FileUtils2;
import com.syvetor.business.crashreport.CrashReportLogger;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FeatureSwitch;

public class ServerStringRequest extends JsonRequest<String> {
    private String url;
    /**
     * The plain JSON text before encoding, or null, kept only for logs and crash records.
     */
    private String requestBody;

    public static final int SUCCESS_CODE = 1;
    /**
     * On by default here, unlike ServerJsonRequest, which starts with it off.
     */
    private boolean useAlternateUrl = true;

    @Override
    protected void deliverResponse(String response) {
        parseResponse(response);
    }

    public ServerStringRequest(int method, final String url, JSONObject jsonRequest, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        // The request body is the encoded string, not the JSON itself. A null request sends no
        // body.
        super(method, url, jsonRequest == null ? null : GZEncodeUtils.aEn3(jsonRequest.toString()),
                response -> deliverResponse(listener, errorListener, response),

                errorListener);
        this.url = url;
        this.requestBody = jsonRequest == null ? null : jsonRequest.toString();
        initRetryPolicy();
    }

    /**
     * Runs as the Volley success listener once parseResponse has approved the envelope. If the
     * text cannot be parsed, the error listener is called instead. When listener is null, nothing
     * is delivered.
     */
    private static void deliverResponse(Response.Listener listener, Response.ErrorListener errorListener, String response) {
        if (listener != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                listener.onResponse(jsonObject);
            } catch (JSONException e) {
                errorListener.onErrorResponse(new VolleyError(e));
                return;
            }
        }

    }

    public ServerStringRequest(String url, JSONObject jsonRequest,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // -1: Volley's deprecated GET-or-POST method, chosen by the presence of a body
        this(-1, url, jsonRequest, listener, errorListener);
    }

    /**
     * Pulls an error code and message from the header into a CommonServerError. The status is the
     * header's code, and the raw response text is attached for callers.
     */
    public static CommonServerError buildServerError(String url, String requestBody, JSONObject jsonObject, String response, int statusCode) {
        int errorCode = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CommonServerError commonServerError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject);
        commonServerError.setStatus(statusCode);
        commonServerError.setErrorCode(errorCode);
        commonServerError.setMessage(message);
        commonServerError.setResponse(response);
        CrashReportLogger.getInstance().recordDetail(url, requestBody, jsonObject);
        return commonServerError;
    }

    private void initRetryPolicy() {
        DefaultRetryPolicy policy = new DefaultRetryPolicy(10000, 0, 0);
        setRetryPolicy(policy);
    }

    public void setUseAlternateUrl(boolean useAlternateUrl) {
        this.useAlternateUrl = useAlternateUrl;
    }


    @Override
    public String getCacheKey() {
        if (useAlternateUrl) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getUrl();
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getUrl();
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = FileUtils2.readGzip(response.data);
            // readGzip output is passed through aDe3. Any exception in either step becomes a
            // ParseError.
            String content = GZEncodeUtils.aDe3(jsonString);
            return Response.success(content, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }

    protected void parseResponse(String response) {
        try {
            if (response == null) {
                // A null body goes through this class's deliverError, so the caller receives the
                // wrapped CommonServerError, not this VolleyError.
                deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return;
            }
            JSONObject jsonObject = new JSONObject(response);
            if (FeatureSwitch.isDebugEnabled()) {
                final String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, jsonObject.toString());
                LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n" + result);
            }
            JSONObject header = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int errorCode = header.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Both checks must pass: the first field equals SUCCESS_CODE (1), and the second
            // field, which defaults to 0 when absent, is 0.
            Boolean isSuc = header.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),0) == 0;
            if (errorCode == SUCCESS_CODE && isSuc) {
                // Passes the raw text on. The static deliverResponse, acting as the listener,
                // parses it again into a JSONObject.
                super.deliverResponse(response);
            } else {
                // super.deliverError is used so the header-based error reaches the caller
                // unchanged, without the wrapping below.
                super.deliverError(buildServerError(url, requestBody, header, response,errorCode));
            }
            // Records only the header object, after delivery, for success and failure alike.
            CrashReportLogger.getInstance().recordEvent(url, requestBody, header);
        } catch (JSONException e) {
            // Goes straight to the superclass, so a missing or malformed header reaches the caller
            // as a ParseError, not a CommonServerError.
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public void deliverError(VolleyError volleyError) {
        // The original error's type is lost. The caller always gets a CommonServerError whose
        // response is this JSON, holding a decoded key set to 1.
        final JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } catch (Exception e) {
            // ignored
        }

        // If the failed HTTP response has a body that parses as JSON, it is added under a second
        // decoded key. Bodies that do not parse are left out.
        if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            try {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        new JSONObject(new String(volleyError.networkResponse.data)));
            } catch (Exception e) {
                // ignored
            }
        }

        CommonServerError commonServerError = new CommonServerError();
        commonServerError.setResponse(json.toString());

        // The wrapped error is delivered before the debug log. The log still prints the original
        // volleyError.
        super.deliverError(commonServerError);
        if (FeatureSwitch.isDebugEnabled()) {
            final String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, volleyError.toString());
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n" + result);
            CrashReportLogger.getInstance().logDetail(url, result);
        }
    }
}
