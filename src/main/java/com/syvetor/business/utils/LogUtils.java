/*
 * A static facade over LogUtils2 in which each method forwards to one of LogUtils2's levels: d,
 * debug and logDebug go to debug; i, info, logInfo, log, logEvent and logMessage go to info; warn
 * goes to warn; e and error go to error or logError. The aliases differ only in name, so switching
 * between them never changes the output.
 */
package com.syvetor.business.utils;

import unnamed.LogUtils2;

/**
 * Log facade of the business module: every form its callers use goes to {@link LogUtils2},
 * which logs only while enabled.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        LogUtils2.debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        LogUtils2.debug(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        LogUtils2.debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtils2.info(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtils2.info(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        LogUtils2.info(tag, msg);
    }

    public static void log(String tag, String msg) {
        LogUtils2.info(tag, msg);
    }

    /**
     * The tagless forms, this one and e, pass a null tag to LogUtils2.
     */
    public static void log(String msg) {
        LogUtils2.info(null, msg);
    }

    public static void logEvent(String tag, String msg) {
        LogUtils2.info(tag, msg);
    }

    public static void logMessage(String tag, String msg) {
        LogUtils2.info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        LogUtils2.warn(tag, msg);
    }

    public static void e(String msg) {
        LogUtils2.error(null, msg);
    }

    public static void error(String tag, String msg) {
        LogUtils2.error(tag, msg);
    }

    /**
     * A throwable goes to logError rather than error, so the exception itself is logged rather
     * than a message string.
     */
    public static void error(String tag, Throwable e) {
        LogUtils2.logError(tag, e);
    }

    /**
     * The extra args are ignored; only the tag and the throwable reach LogUtils2.
     */
    public static void error(String tag, Throwable e, Object... args) {
        LogUtils2.logError(tag, e);
    }
}
