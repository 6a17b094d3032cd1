package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad core's plain request: with a JSON body ({@link Builder#json}) it posts the JSON, with the
 * app's device info as its header, and answers a JSONObject; without one it answers the body as a String.
 */
public class NetRequest<T> extends BaseNetRequest<NetRequest<T>, T> {
    /** The key of a JSON request's header: the app's device info (AdCoreParams' request header handler). */
    public static final String KEY_HEADER = "header";

    protected NetRequest(Builder<T> builder) {
        super(builder);
    }

    public static Builder<String> builder(Context context) {
        return new Builder<>(context);
    }

    public static Builder<String> requestBuilder(Context context) {
        return new Builder<>(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Request<?> createRequest(String token, JSONObject parameters) {
        Request<?> request;
        if (parameters != null) {
            putRequestHeader(parameters);
            request = new JsonObjectRequest(method, url, parameters,
                    (Response.Listener<JSONObject>) responseListener, errorResponseListener);
        } else {
            request = new StringRequest(method, url,
                    (Response.Listener<String>) responseListener, errorResponseListener);
        }
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        }
        return request;
    }

    /** The device info that the app hands the ad core for a request's header, in the JSON body. */
    private static void putRequestHeader(JSONObject parameters) {
        AdCoreParams params = AdCoreConfig.getParams();
        AdCoreParams.RequestHeaderHandler handler = params != null ? params.getRequestHeaderHandler() : null;
        if (handler != null) {
            try {
                parameters.put(KEY_HEADER, handler.getRequestHeader());
            } catch (JSONException ignored) {
            }
        }
    }

    public void request() {
        send();
    }

    public static class Builder<T> extends BaseNetRequest.Builder<Builder<T>, T> {

        protected Builder(Context context) {
            super(context, RequestQueueFactory.getRequestQueue(context));
        }

        public Builder<T> url(String url) {
            return setUrl(url);
        }

        public Builder<T> method(int method) {
            return setMethod(method);
        }

        /** Sends the JSON as the body; the answer then arrives as a JSONObject. */
        @SuppressWarnings("unchecked")
        public Builder<JSONObject> json(JSONObject json) {
            this.params = json;
            return (Builder<JSONObject>) (Builder<?>) this;
        }

        public Builder<T> success(Response.Listener<T> listener) {
            return setSuccessListener(listener);
        }

        public Builder<T> fail(Response.ErrorListener listener) {
            return setErrorListener(listener);
        }

        @Override
        public NetRequest<T> build() {
            return new NetRequest<>(this);
        }
    }
}
