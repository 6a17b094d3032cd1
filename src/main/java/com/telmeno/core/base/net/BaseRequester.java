package com.telmeno.core.base.net;

import android.content.Context;

/**
 * Base of the ad core's bidding requesters: the context their requests are built with.
 */
public abstract class BaseRequester {
    protected final Context context;

    protected BaseRequester(Context context) {
        this.context = context;
    }

    /** The tag the requester logs under. */
    protected abstract String getTag();
}
