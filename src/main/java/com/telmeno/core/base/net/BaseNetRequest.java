package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import org.json.JSONObject;

/**
 * A request of the ad core built by its {@link Builder}: the subclass makes the Volley request,
 * {@link #send()} puts it on the queue.
 *
 * @param <R> the request's own type
 * @param <T> the type of the answer the success listener gets
 */
public abstract class BaseNetRequest<R extends BaseNetRequest<R, T>, T> {
    protected final Context context;
    protected final RequestQueue requestQueue;
    protected int method;
    protected String url;
    protected JSONObject params;
    protected RetryPolicy retryPolicy;
    protected Response.Listener<T> responseListener;
    protected Response.ErrorListener errorResponseListener;
    protected int requestType;

    protected BaseNetRequest(Builder<?, T> builder) {
        this.context = builder.context;
        this.requestQueue = builder.requestQueue;
        this.method = builder.method;
        this.url = builder.url;
        this.params = builder.params;
        this.retryPolicy = builder.retryPolicy;
        this.responseListener = builder.responseListener;
        this.errorResponseListener = builder.errorResponseListener;
    }

    /**
     * @param token a value the request sends in its token header, none when null or empty
     */
    protected abstract Request<?> createRequest(String token, JSONObject parameters);

    public void send() {
        requestQueue.add(createRequest(null, params));
    }

    public abstract static class Builder<B extends Builder<B, T>, T> {
        protected final Context context;
        protected final RequestQueue requestQueue;
        protected int method = Request.Method.GET;
        protected String url;
        protected JSONObject params;
        protected RetryPolicy retryPolicy;
        protected Response.Listener<T> responseListener;
        protected Response.ErrorListener errorResponseListener;

        protected Builder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        @SuppressWarnings("unchecked")
        protected B self() {
            return (B) this;
        }

        public B setUrl(String url) {
            this.url = url;
            return self();
        }

        public B setMethod(int method) {
            this.method = method;
            return self();
        }

        public B setSuccessListener(Response.Listener<T> listener) {
            this.responseListener = listener;
            return self();
        }

        public B setErrorListener(Response.ErrorListener listener) {
            this.errorResponseListener = listener;
            return self();
        }

        public abstract BaseNetRequest<?, T> build();
    }
}
