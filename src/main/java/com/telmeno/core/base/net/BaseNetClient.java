package com.telmeno.core.base.net;

import android.content.Context;

/**
 * Base of the ad core's clients of outside servers: the context their requests are built with.
 */
public abstract class BaseNetClient {
    protected final Context context;

    protected BaseNetClient(Context context) {
        this.context = context;
    }

    /** The tag the client logs under. */
    protected abstract String getTag();

    /** The user agent the client presents. */
    protected abstract String getUserAgent();
}
