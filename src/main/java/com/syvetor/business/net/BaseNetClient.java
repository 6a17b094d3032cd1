package com.syvetor.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Base of the business server's API clients: the context, the shared request queue and the
 * service's part of the URL ({@link #getServerUrl()}).
 */
public abstract class BaseNetClient {
    protected final Context context;
    protected final RequestQueue requestQueue;

    protected BaseNetClient(Context context) {
        this.context = context;
        this.requestQueue = RequestQueues.getQueue(context);
    }

    /** The service's part of the URL, after the server's root. */
    protected abstract String getServerUrl();
}
