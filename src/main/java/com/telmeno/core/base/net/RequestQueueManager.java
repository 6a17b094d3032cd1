/*
 * Holds one process-wide instance that stores the application context and adds ready-made requests
 * to the queue shared through RequestQueueFactory.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;

/**
 * Adds a ready-made Volley request to the ad core's queue.
 */
public class RequestQueueManager {
    private static volatile RequestQueueManager instance;
    private final Context context;

    private RequestQueueManager(Context context) {
        // Stores the application context so the singleton never keeps an activity alive.
        this.context = context.getApplicationContext();
    }

    public static RequestQueueManager getInstance(Context context) {
        // Double-checked locking on a volatile field: the first caller's context is kept, and any
        // later context passed in is ignored.
        if (instance == null) {
            synchronized (RequestQueueManager.class) {
                if (instance == null) {
                    instance = new RequestQueueManager(context);
                }
            }
        }
        return instance;
    }

    public <T> Request<T> addRequest(Request<T> request) {
        return RequestQueueFactory.getRequestQueue(context).add(request);
    }
}
