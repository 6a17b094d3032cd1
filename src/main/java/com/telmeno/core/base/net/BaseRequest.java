package com.telmeno.core.base.net;

import android.content.Context;

/**
 * A {@link BaseNetController} whose service is named by {@link #getServicePath()}.
 */
public abstract class BaseRequest extends BaseNetController {

    protected BaseRequest(Context context) {
        super(context);
    }

    protected abstract String getServicePath();

    @Override
    protected String getBaseUrl() {
        return getServicePath();
    }

    /** The URL of service + path on the ad core's server. */
    protected String buildUrl(String service, String path) {
        return AppIdProvider.buildUrl(AppIdProvider.getHost(), service, path);
    }
}
