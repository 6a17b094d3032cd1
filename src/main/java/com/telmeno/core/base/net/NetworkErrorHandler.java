/*
 * Logs a failed ad core request as a warning, with its HTTP status and Volley's message.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;

/**
 * Logs a failed request of the ad core.
 */
public class NetworkErrorHandler {
    private static final String TAG = "NetworkErrorHandler";

    public static void handle(Context context, VolleyError error) {
        if (error == null) {
            return;
        }
        // When Volley got no HTTP response, networkResponse is null and the status is logged as
        // -1.
        int status = error.networkResponse != null ? error.networkResponse.statusCode : -1;
        Log.w(TAG, "request failed, status " + status + ": " + error.getMessage());
    }
}
