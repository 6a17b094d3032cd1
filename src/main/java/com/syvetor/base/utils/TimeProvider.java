package com.syvetor.base.utils;

import java.util.Date;

/**
 * The app's clock: the current time as a Date or in milliseconds.
 */
public class TimeProvider {
    private static final TimeProvider INSTANCE = new TimeProvider();

    public static TimeProvider getInstance() {
        return INSTANCE;
    }

    public Date getTime() {
        return new Date(currentTimeMillis());
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis();
    }
}
