package com.telmeno.core.base.utils;

/**
 * Null-safe strings for request builders that take no null.
 */
public class StringUtils {

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String nonNull(String value) {
        return nullToEmpty(value);
    }
}
