package com.telmeno.core.base.net;

import android.content.Context;

/**
 * Base of the ad core's API clients: a service on the ad core's server ({@link #getBaseUrl()}) and
 * the builder of its requests.
 */
public abstract class BaseNetController {
    protected final Context context;

    protected BaseNetController(Context context) {
        this.context = context;
    }

    /** The service's part of the URL, after the server's root. */
    protected abstract String getBaseUrl();

    /** The URL of a path of this service. */
    protected String buildRequestUrl(String path) {
        return AppIdProvider.getUrl(AppIdProvider.getHost(), getBaseUrl(), path);
    }

    protected NetRequest.Builder<String> requestBuilder() {
        return NetRequest.requestBuilder(context);
    }
}
