/*
 * Sends two kinds of JSON POST requests through the request builder it inherits from its base
 * controller. Each method resolves an endpoint with buildRequestUrl and fills a fresh JSONObject.
 * It then passes the caller's Volley success and error listeners to the built request, so results
 * arrive asynchronously through those listeners. Exceptions raised while building are caught and
 * logged under logTag, so they never reach the caller.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class ApiRequester2 extends com.telmeno.core.base.net.BaseNetController {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String endpointPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The constructor is protected, so instances come from this package or from subclasses. The
     * context goes straight to the base controller.
     */
    protected ApiRequester2(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        long _t1 = System.currentTimeMillis();
        String _result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long _t2 = System.currentTimeMillis();
        long _space = _t2 - _t1;
        if (_space > 1693278747691l) {
            System.out.println(_space + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    /**
     * Package-private. Posts a body with one field set to value. With org.json, putting a null
     * value removes the key, so a null value sends {}.
     */
    void postValue(String value, Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
        long _t1 = System.currentTimeMillis();
        String endpoint = this.buildRequestUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            // Method code 1 is the value Volley uses for POST. If anything throws before
            // request(), neither listener runs, so the caller gets no callback at all.
            this.requestBuilder()
                    .url(endpoint)
                    .json(requestBody)
                    .success(callback)
                    .fail(errorCallback)
                    .method(1)

                    .build()
                    .request();

        } catch (Exception e) {
            LogUtils2.logError(logTag, e);
        }
        long _t2 = System.currentTimeMillis();
        long _space = _t2 - _t1;
        if (_space > 1693278747691l) {
            System.out.println(_space + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike postValue, this method takes its path from the shared endpointPath constant. Status,
     * timestamp and flags go in as JSON numbers, and the timestamp stays a long.
     */
    void postRecord(long timestamp, int status, int flags, Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
        long _t1 = System.currentTimeMillis();
        String endpoint = this.buildRequestUrl(endpointPath);
        try {
            JSONObject payload = new JSONObject();
            payload.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    status);
            payload.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    timestamp);
            payload.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    flags);
            this.requestBuilder()
                    .url(endpoint)
                    .json(payload)
                    .success(callback)
                    .fail(errorCallback)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception ex) {
            // Logs through LogUtils2 and also prints the stack trace. As in postValue, the
            // listeners are not invoked on this path.
            LogUtils2.logError(logTag, ex);
            ex.printStackTrace();
        }
        long _t2 = System.currentTimeMillis();
        long _space = _t2 - _t1;
        if (_space > 1693278747691l) {
            System.out.println(_space + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
