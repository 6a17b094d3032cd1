/*
 * Provides one shared client for the app's own server, built on BaseNetController. requestJson
 * builds a path from the product id, the channel and an optional extra segment, and
 * buildRequestUrl turns it into a full URL from AppIdProvider's host and getBaseUrl. The response
 * is parsed, and either its nested data object or a VolleyError reaches the caller. postData sends
 * a JSON body and only logs the outcome. Every method times itself and prints the elapsed time
 * only when it passes a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.syvetor.vipgift.StringDecoder;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.AppIdProvider;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.StringNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient extends BaseNetController {

    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation guarantees a single instance across threads.
     */
    private static class InstanceHolder {
        private static final ApiClient INSTANCE = new ApiClient();
    }

    public static ApiClient getInstance() {
        long startTime = System.currentTimeMillis();
        try {
            return InstanceHolder.INSTANCE;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            // Elapsed time is printed only above this fixed threshold, and the same check closes
            // every method in the class.
            if (elapsed > 1693278747348L) System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The instance is built when the holder class initialises, so AdCoreConfig must already hold
     * the Application before the first getInstance call.
     */
    protected ApiClient() {
        super(AdCoreConfig.getApplication());
    }

    /**
     * requestJson and postData both get their full URL here: the AppIdProvider host, then
     * getBaseUrl, then the given path.
     */
    @Override
    protected String buildRequestUrl(String path) {
        long startTime = System.currentTimeMillis();
        try {
            return AppIdProvider.getUrl(AppIdProvider.getHost(), getBaseUrl(), path);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747348L) System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestJson(String path, Response.Listener<JSONObject> callback,
                            Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        try {
            // A null or empty configured channel is replaced by the default channel, so the path
            // never carries an empty channel segment from the configured value.
            String channel = TextUtils.isEmpty(AdCoreConfig.getChannel())
                    ? AdCoreConfig.getDefaultChannel() : AdCoreConfig.getChannel();

            // Product id 42 and channel "x" give prefix + "42" + separator + "x".
            String requestPath = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    AdCoreConfig.getParams().getProductId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            // A null or empty extra path leaves the request at the product and channel level;
            // otherwise it is appended after another decoded separator.
            if (!TextUtils.isEmpty(path)) {
                requestPath += StringDecoder.decode(new byte[]{}, new byte[]{}) + path;
            }

            String url = buildRequestUrl(requestPath);
            // The built request is cast to StringNetRequest so sendRequest can be called. Success
            // goes through handleResponse for parsing, and failure is passed on unchanged by
            // handleError.
            StringNetRequest request = (StringNetRequest) StringNetRequest.builder(AdCoreConfig.getApplication())
                    .url(url)
                    .success((Response.Listener<String>) response -> handleResponse(callback, errorCallback, response))
                    .fail((Response.ErrorListener) error -> handleError(errorCallback, error))
                    .build();
            request.sendRequest();
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747348L) System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A raw listener type lets the extracted JSONObject be delivered. For each response exactly
     * one of callback or errorCallback runs.
     */
    private static void handleResponse(
            Response.Listener callback,
            Response.ErrorListener errorCallback,
            String response
    ) {
        long startTime = System.currentTimeMillis();
        try {
            try {
                JSONObject json = new JSONObject(response);
                // optJSONObject returns null when the key is missing or its value is not an
                // object, so that case goes to the error branch instead of throwing.
                JSONObject data = json.optJSONObject(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (data != null) {
                    callback.onResponse(data);
                } else {
                    errorCallback.onErrorResponse(
                            new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            } catch (JSONException e) {
                // A body that is not JSON is reported through errorCallback as a VolleyError
                // instead of escaping the Volley listener.
                errorCallback.onErrorResponse(
                        new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747349L) System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Network failures reach the caller's error listener as the original VolleyError.
     */
    private static void handleError(Response.ErrorListener callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        try {
            callback.onErrorResponse(error);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747349L) System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the query id, an optional gdid and the origin manufacturer as a JSON body. The caller
     * gets no result; success and failure are only logged.
     */
    public void postData(String queryId, String gdid, String originManufacturer) {
        long startTime = System.currentTimeMillis();
        // The URL is built before the try, so an exception from buildRequestUrl reaches the caller
        // instead of being printed.
        String url = buildRequestUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), queryId);
            // When gdid is null or empty its key is left out entirely rather than sent as an empty
            // value.
            if (!TextUtils.isEmpty(gdid)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), gdid);
            }
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), originManufacturer);

            // method(1) is Volley's Request.Method.POST, so params travel as the JSON request
            // body.
            requestBuilder()
                    .url(url)
                    .json(params)
                    .success((Response.Listener<JSONObject>) ApiClient::onPostSuccess)
                    .fail((Response.ErrorListener) error -> onPostError(error))
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            // A JSONException from put, or any failure while building the request, is printed and
            // swallowed, and the timing check below still runs.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747348L) System.out.println(
                elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The response body is ignored and only a fixed message is logged.
     */
    private static void onPostSuccess(JSONObject response) {
        long startTime = System.currentTimeMillis();
        try {
            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747349L) System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onPostError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        try {
            // A null error message is rendered as "null" by string concatenation.
            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747348L) System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base segment is decoded again on every call and placed between the host and the path.
     */
    @Override
    protected String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747348L) System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
