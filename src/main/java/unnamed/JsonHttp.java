/*
 * Sends a signed, encoded JSON POST through one shared OkHttp client and hands the result to
 * Volley-style listeners on the main thread. postJson builds a header from app info plus a
 * timestamp and a signature, wraps the caller's object under one key, encodes the body and
 * enqueues the call. The async callback decodes the reply and reads a return code. Zero goes to
 * the success listener with a nested object, and any other code goes to the error listener as a
 * server error. Transport failures, missing bodies and parse exceptions all become Volley errors,
 * and each delivery is first logged through one of the two printLog overloads when logging is
 * enabled.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;
import com.telmeno.core.base.net.AppIdProvider;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHttp {
    /**
     * Created on first use by getHttpClient and reused by every later call.
     */
    private static OkHttpClient client;
    protected static final String TAG = com.syvetor.vipgift.d.a(new byte[]{},
            new byte[]{});

    /**
     * Routes failure paths to the Exception overload of printLog.
     */
    private static void logFailure(Call call, String headerJson, JSONObject jsonObject, Exception error) {
        long sTime = System.currentTimeMillis();
        printLog(call, headerJson, jsonObject, error);
        long cTime = System.currentTimeMillis() - sTime;
        if (cTime > 1693278747632l) {
            System.out.println("" + cTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Routes parsed replies to the JSON overload of printLog, where the last argument is the
     * decoded server response.
     */
    private static void logResponse(Call call, String headerJson, JSONObject requestObject, JSONObject requestJsonObj) {
        long sTime = System.currentTimeMillis();
        printLog(call, headerJson, requestObject, requestJsonObj);
        long cTime = System.currentTimeMillis() - sTime;
        if (cTime > 1693278747632l) {
            System.out.println("" + cTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the client with a 30-second connect timeout, a timing event listener factory and
     * retry on connection failure, and returns that same instance on later calls.
     */
    public static OkHttpClient getHttpClient() {
        long sTime = System.currentTimeMillis();
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(TimingEventListener.createFactory())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        OkHttpClient retVal = client;
        long cTime = System.currentTimeMillis() - sTime;
        if (cTime > 1693278747632l) {
            System.out.println("" + cTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return retVal;
    }

    /**
     * Either listener may be null, and the matching outcome is then dropped. requestObject may be
     * null, in which case post is never called and OkHttp sends the request with its default GET
     * method and no body.
     */
    public static void postJson(Context context, String url, JSONObject requestObject,
            com.android.volley.Response.Listener<JSONObject> responseListener,
            com.android.volley.Response.ErrorListener errorListener) {
        long sTime = System.currentTimeMillis();
        // The app info object is extended in place with a timestamp and then with a signature
        // computed over it, so the signature covers the timestamp but not the signature field
        // itself.
        JSONObject commonObject = AppIdProvider.getAppInfo(context);
        // The catch is empty, so if either put fails the header is still sent with whatever was
        // added before the failure.
        try {
            commonObject.put(com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}), System.currentTimeMillis());
            String unEncodeStr = EncodeUtils.sign(commonObject);
            commonObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), unEncodeStr);
        } catch (JSONException e) {
        }
        // Kept as a final string so the callback lambdas can log the exact header value that was
        // sent.
        final String deviceInfoJson = commonObject.toString();
        Headers.Builder builder = new Headers.Builder();
        // addUnsafeNonAscii lets the header value carry non-ASCII characters from the JSON, which
        // the plain add method would reject with an exception.
        builder.addUnsafeNonAscii(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), deviceInfoJson);
        Request.Builder reqBuilder = new Request.Builder().url(url).headers(builder.build());
        // Without a request object no body is set
        if (requestObject != null) {
            // The caller's object is nested under one key instead of being sent as-is. If the put
            // throws, the empty wrapper is still encoded and posted.
            JSONObject requestJsonObj = new JSONObject();
            try {
                requestJsonObj.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), requestObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The body is encoded before sending, and onResponse reverses this with
            // EncodeUtils.decode.
            byte[] bodyData = EncodeUtils.encode(requestJsonObj.toString());
            RequestBody body = RequestBody.create(MediaType.parse(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})), bodyData);
            reqBuilder.post(body);
        }
        Request request = reqBuilder.build();
        // enqueue runs the call on OkHttp's dispatcher threads, so postJson returns at once and
        // both callbacks run off the main thread.
        Call call = getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                long sTime = System.currentTimeMillis();
                if (errorListener != null) {
                    // Logging and the listener call are both inside the posted task, so the
                    // listener runs on the main thread after the log is written.
                    MainThreadHandler.runOnMainThread(() -> {
                        long startTime = System.currentTimeMillis();
                        logFailure(call, deviceInfoJson, requestObject, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                        long cTime = System.currentTimeMillis() - startTime;
                        if (cTime > 1693278747632l) {
                            System.out.println("" + cTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    });
                }
                long cTime = System.currentTimeMillis() - sTime;
                if (cTime > 1693278747632l) {
                    System.out.println("" + cTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                long sTime = System.currentTimeMillis();
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // string() reads the whole body into memory and closes it, so it can be
                        // called only once per response.
                        String bodyData = body.string();
                        String decodeData = EncodeUtils.decode(bodyData);
                        JSONObject jsonObject = new JSONObject(decodeData);
                        // optInt returns 0 when the key is missing or not numeric, so a reply with
                        // no return code is treated as success.
                        int retcode = jsonObject.optInt(com.syvetor.vipgift.d.a(new byte[]{},
                                new byte[]{}));
                        if (retcode == 0) {
                            if (responseListener != null) {
                                MainThreadHandler.runOnMainThread(() -> {
                                    long startTime = System.currentTimeMillis();
                                    logResponse(call, deviceInfoJson, requestObject, jsonObject);
                                    // Only the object nested under one key is passed on.
                                    // optJSONObject gives null if that key is absent, and the
                                    // listener then receives null.
                                    responseListener
                                            .onResponse(jsonObject.optJSONObject(com.syvetor.vipgift.d.a(new byte[]{},
                                                    new byte[]{})));
                                    long cTime = System.currentTimeMillis() - startTime;
                                    if (cTime > 1693278747632l) {
                                        System.out.println("" + cTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                    }
                                });
                            }
                        } else {
                            // For any non-zero code, for example 1001 with a message, the result
                            // is a server error carrying code 1001 and that message. optString
                            // gives an empty string when the message is missing.
                            String message = jsonObject.optString(com.syvetor.vipgift.d.a(new byte[]{},
                                    new byte[]{}));
                            StarbabaServerError error = new StarbabaServerError();
                            error.setErrorCode(retcode);
                            error.setMessage(message);
                            if (errorListener != null) {
                                MainThreadHandler.runOnMainThread(() -> {
                                    long startTime = System.currentTimeMillis();
                                    logResponse(call, deviceInfoJson, requestObject, jsonObject);
                                    errorListener.onErrorResponse(error);
                                    long cTime = System.currentTimeMillis() - startTime;
                                    if (cTime > 1693278747632l) {
                                        System.out.println("" + cTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                    }
                                });
                            }
                        }
                    } else {
                        // A response with no body is reported as a ParseError wrapping a
                        // NullPointerException that is created here and never thrown.
                        NullPointerException ex =
                                new NullPointerException(com.syvetor.vipgift.d.a(new byte[]{},
                                        new byte[]{}));
                        com.android.volley.VolleyError err = new com.android.volley.ParseError(ex);
                        // Copies the stack trace so the reported error points at this place in the
                        // callback.
                        err.setStackTrace(ex.getStackTrace());
                        if (errorListener != null) {
                            MainThreadHandler.runOnMainThread(() -> {
                                long startTime = System.currentTimeMillis();
                                logFailure(call, deviceInfoJson, requestObject, ex);
                                errorListener.onErrorResponse(err);
                                long cTime = System.currentTimeMillis() - startTime;
                                if (cTime > 1693278747632l) {
                                    System.out.println("" + cTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Reading, decoding and JSON parsing failures all end up here and are wrapped
                    // as a ParseError. The stack trace is printed only when logging is enabled.
                    if (LogUtils2.isEnabled()) {
                        e.printStackTrace();
                    }
                    com.android.volley.VolleyError err = new com.android.volley.ParseError(e);
                    err.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        MainThreadHandler.runOnMainThread(() -> {
                            long startTime = System.currentTimeMillis();
                            logFailure(call, deviceInfoJson, requestObject, e);
                            errorListener.onErrorResponse(err);
                            long cTime = System.currentTimeMillis() - startTime;
                            if (cTime > 1693278747632l) {
                                System.out.println("" + cTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                            }
                        });
                    }
                }
                long cTime = System.currentTimeMillis() - sTime;
                if (cTime > 1693278747632l) {
                    System.out.println("" + cTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
        });
        long cTime = System.currentTimeMillis() - sTime;
        if (cTime > 1693278747632l) {
            System.out.println("" + cTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes a verbose block with the method, URL, request JSON, header JSON and response JSON
     * between opening and closing lines. Nothing is written unless logging is enabled, and a null
     * requestJson prints as an empty string.
     */
    private static void printLog(Call call, String headerJson, JSONObject requestJson,
            JSONObject responseJson) {
        long sTime = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            LogUtils2.verbose(TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            LogUtils2.verbose(TAG, com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}));
            Request request = call.request();
            LogUtils2.verbose(TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})
                    + request.method());
            LogUtils2.verbose(TAG, com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}) + request.url());
            LogUtils2.verbose(TAG,
                    com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})
                            + (requestJson == null ? "" : requestJson.toString()));
            LogUtils2.verbose(TAG, com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}) + headerJson);
            LogUtils2.verbose(TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})
                    + responseJson);
            LogUtils2.verbose(TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        long cTime = System.currentTimeMillis() - sTime;
        if (cTime > 1693278747632l) {
            System.out.println("" + cTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the same block as the response overload, except that the last entry is the error
     * message instead of a response.
     */
    private static void printLog(Call call, String headerJson, JSONObject requestJson,
            Exception error) {
        long sTime = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            LogUtils2.verbose(TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            LogUtils2.verbose(TAG, com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}));
            Request request = call.request();
            LogUtils2.verbose(TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})
                    + request.method());
            LogUtils2.verbose(TAG, com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}) + request.url());
            LogUtils2.verbose(TAG,
                    com.syvetor.vipgift.d.a(new byte[]{},
                            new byte[]{}) + (requestJson == null ? "" : requestJson.toString()));
            LogUtils2.verbose(TAG, com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}) + headerJson);
            LogUtils2.verbose(TAG, com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}) + error.getMessage());
            LogUtils2.verbose(TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        long cTime = System.currentTimeMillis() - sTime;
        if (cTime > 1693278747632l) {
            System.out.println("" + cTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }
}
