/*
 * Lazily creates a single Volley queue for the whole process and returns the same queue to every
 * caller.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The ad core's one Volley request queue.
 */
public class RequestQueueFactory {
    private static volatile RequestQueue requestQueue;

    public static RequestQueue getRequestQueue(Context context) {
        // Double-checked locking on the volatile field, so concurrent first calls still create
        // only one queue.
        if (requestQueue == null) {
            synchronized (RequestQueueFactory.class) {
                if (requestQueue == null) {
                    // Uses the application context, so the queue outlives whichever activity or
                    // service asked first.
                    requestQueue = Volley.newRequestQueue(context.getApplicationContext());
                }
            }
        }
        return requestQueue;
    }
}
