/*
 * Returns the current wall-clock time in milliseconds for the core.
 */
package com.telmeno.core.base.utils;

/**
 * The core's clock.
 */
public class TimeUtils {

    public static long now() {
        return System.currentTimeMillis();
    }
}
