package com.telmeno.core.base.net;

import android.content.Context;

/**
 * A {@link BaseNetController} whose service is named by {@link #getServiceName()}.
 */
public abstract class BaseNetModel extends BaseNetController {

    protected BaseNetModel(Context context) {
        super(context);
    }

    protected abstract String getServiceName();

    @Override
    protected String getBaseUrl() {
        return getServiceName();
    }
}
