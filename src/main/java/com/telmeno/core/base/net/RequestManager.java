/*
 * Holds one process-wide instance that keeps the application context and hands requests to the
 * shared queue from RequestQueueFactory.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;

/**
 * Adds a ready-made Volley request to the ad core's queue.
 */
public class RequestManager {
    private static volatile RequestManager instance;
    private final Context context;

    private RequestManager(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to an activity.
        this.context = context.getApplicationContext();
    }

    public static RequestManager getInstance(Context context) {
        // Double-checked locking on a volatile field: only the first call's context is used, and
        // later contexts are ignored.
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager(context);
                }
            }
        }
        return instance;
    }

    public <T> Request<T> add(Request<T> request) {
        return RequestQueueFactory.getRequestQueue(context).add(request);
    }
}
