package com.syvetor.business.crashreport;

import com.syvetor.business.utils.AppHelper;

/**
 * Sets up crash reporting at start: the settings register the handler for uncaught errors.
 */
public class CrashReportInitializer {
    public void init() {
        new CrashReportSettings().register(AppHelper.getApplication());
    }
}
