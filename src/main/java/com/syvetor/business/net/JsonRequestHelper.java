/*
 * Sends a JSON object as an asynchronous OkHttp POST and turns the reply into a Volley-style
 * success or error callback. The body may be encoded with GZEncodeUtils before sending, and the
 * reply is decoded the same way unless it already has a plain-JSON shape. A reply counts as
 * success only when its meta object carries code SUCCESS_CODE and a zero feel value; a transport
 * failure, parse failure, missing body or any other code goes to the error listener as a
 * CommonServerError. Both listeners are called on OkHttp's dispatcher threads, not the Android
 * main thread.
 */
package com.syvetor.business.net;

import com.android.encode.encode24.GZEncodeUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FeatureSwitch;

public class JsonRequestHelper {
    // 返回的Json中表示请求成功的code
    public static final int SUCCESS_CODE = 1;
    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Lazily created client with a 10 second connect timeout, reused by every call so they share
     * one connection pool.
     */
    private static OkHttpClient client;

    private static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }

    /**
     * Same as postJsonWithCrypto with encrypt set to true.
     */
    public static Call postJson(String url, final JSONObject payload, final com.android.volley.Response.Listener<JSONObject> listener, final com.android.volley.Response.ErrorListener errorListener) {
        return postJsonWithCrypto(true, url, payload, listener, errorListener);
    }

    public static Call postJsonWithCrypto(final boolean encrypt, String url, final JSONObject payload, final com.android.volley.Response.Listener<JSONObject> listener, final
    com.android.volley.Response.ErrorListener errorListener) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // With a null payload no body is attached, so OkHttp sends the builder's default GET
        // instead of a POST.
        if (payload != null) {
            MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (encrypt) {
                builder.post(RequestBody.create(mediaType, GZEncodeUtils.aEn3(payload.toString())));
            } else {
                builder.post(RequestBody.create(mediaType, payload.toString()));
            }
        }
        Request request = builder.build();
        final Call call = getClient().newCall(request);
        // enqueue returns at once; the returned Call lets the caller cancel the request before a
        // listener fires.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logFailure(call, payload, e);
                if (errorListener != null) {
                    CommonServerError e1 = new CommonServerError();
                    e1.setResponse(e.toString());
                    errorListener.onErrorResponse(e1);
                }
            }

            @Override
            public void onResponse(Call callx, Response response) {
                // code and feel start at 0, so a meta object missing these fields fails the
                // success test below because 0 is not SUCCESS_CODE.
                int code = 0;
                int feel = 0;
                ResponseBody body = response.body();
                if (body != null) {
                    CommonServerError serverError = null;
                    JSONObject data = null;
                    JSONObject meta = null;
                    try {
                        String responseStr = body.string();
                        if (encrypt) {
                            // An encrypted request may still get a plain reply: text with the
                            // expected prefix and suffix is parsed as is; otherwise it is decoded
                            // first, and if the decoded text is not valid JSON the raw text is
                            // tried before giving up.
                            if (responseStr.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && responseStr.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                data = new JSONObject(responseStr);
                            } else {
                                try {
                                    data = new JSONObject(GZEncodeUtils.aDe3(responseStr));
                                } catch (JSONException ignored) {
                                    data = new JSONObject(responseStr);
                                }

                            }
                        } else {
                            data = new JSONObject(responseStr);
                        }
                        try {
                            // A reply that is valid JSON but has no meta object throws here and is
                            // reported as an error, with code and feel left at 0.
                            meta = data.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            code = meta.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            feel = meta.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        } catch (Exception e) {
                            serverError = new CommonServerError();
                            serverError.setMessage(e.toString());
                        }
                    } catch (Exception e) {
                        serverError = new CommonServerError();
                        serverError.setMessage(e.toString());
                    }
                    // Exactly one of the three outcomes below runs per response, so at most one
                    // listener is called.
                    if (serverError != null) {
                        logFailure(callx, payload, serverError);
                        if (errorListener != null) {
                            errorListener.onErrorResponse(serverError);
                        }
                    } else {
                        // Example: meta with code 1 and feel 0 goes to the listener; code 1 with
                        // feel 2, or code 0 with any feel, goes to buildError with the meta object
                        // and the full reply text.
                        if (code == SUCCESS_CODE && feel == 0) {
                            logResponse(callx, payload, data);
                            if (listener != null) {
                                listener.onResponse(data);
                            }
                        } else {
                            logResponse(callx, payload, data);
                            if (errorListener != null) {
                                CommonServerError error = buildError(meta, data.toString(), code);
                                errorListener.onErrorResponse(error);
                            }
                        }
                    }
                } else {
                    // Reached only when OkHttp gives no body; the error carries a fixed message
                    // instead of reply text.
                    CommonServerError error = new CommonServerError();
                    error.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    logFailure(callx, payload, error);
                    if (errorListener != null) {
                        errorListener.onErrorResponse(error);
                    }
                }
            }
        });
        return call;
    }

    /**
     * Debug dump of a completed exchange, printed only while FeatureSwitch is enabled; method and
     * URL come from the Call, the body from the payload.
     */
    private static void logResponse(Call call, JSONObject payload, JSONObject data) {
        if (FeatureSwitch.isEnabled()) {
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (payload == null ? "" : payload.toString()));
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + data);
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same layout as logResponse but ends with the exception message; used for transport failures,
     * parse errors and missing bodies.
     */
    private static void logFailure(Call call, JSONObject payload, Exception e) {
        if (FeatureSwitch.isEnabled()) {
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (payload == null ? "" : payload.toString()));
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives the meta object despite the parameter name and reads an error code and message from
     * it; code is the meta status already parsed, and responseStr is the whole reply kept on the
     * error for callers.
     */
    private static CommonServerError buildError(JSONObject data, String responseStr, int code) {
        int errorCode = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String msg = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        CommonServerError commonServerError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + data);
        commonServerError.setStatus(code);
        commonServerError.setErrorCode(errorCode);
        commonServerError.setMessage(msg);
        commonServerError.setResponse(responseStr);
        return commonServerError;
    }
}
