package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

/**
 * The ad core's plain request: with a JSON body ({@link Builder#json}) it posts the JSON and answers
 * a JSONObject, without one it answers the body as a String.
 */
public class NetRequest<T> extends BaseNetRequest<NetRequest<T>, T> {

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
