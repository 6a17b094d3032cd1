package com.syvetor.vipgift.application;

import android.app.Application;

import unnamed.BaseApplication;

/**
 * Base of the Application's init steps: holds the Application and runs initSdk().
 */
public class BaseAppInit extends BaseApplication {

    protected final Application application;

    public BaseAppInit(Application application) {
        this.application = application;
        init(application);
    }

    public void initSdk() {
    }
}
