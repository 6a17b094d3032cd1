/*
 * Static front to android.util.Log for the crash-report code. Each level method checks the shared
 * LogLevelConfig threshold before writing. Every tag comes from buildTag: PREFIX, then the
 * caller's class name and calling method name between decoded separators when a caller object is
 * given, then the tag. The Throwable overloads never add caller details; isLoggable consults only
 * the platform, while printLog and the level methods consult only the threshold.
 */
package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

public final class Logger {
    /**
     * Prepended to every tag written through this class.
     */
    public static final String PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int VERBOSE = Log.VERBOSE;
    public static final int DEBUG   = Log.DEBUG;
    public static final int INFO    = Log.INFO;
    public static final int WARN    = Log.WARN;
    public static final int ERROR   = Log.ERROR;
    public static final int ASSERT  = Log.ASSERT;

    /**
     * Created once at class load, and the class offers no way to reload it, so the threshold is
     * fixed from then on.
     */
    private static LogLevelConfig levelConfig = new LogLevelConfig();

    /**
     * Uses the platform's per-tag check instead of levelConfig, so its answer can differ from what
     * the level methods actually print.
     */
    public static final boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    public static final boolean isDisabled() {
        return levelConfig.isDisabled();
    }

    public static final boolean isEnabled() {
        return levelConfig.isEnabled();
    }

    public static final int printLog(int priority, String tag, String msg) {
        // Returns -1 when the priority is below the threshold, otherwise the result of
        // Log.println.
        return levelConfig.isLoggable(priority) ? Log.println(priority, buildTag(tag, null), msg) : -1;
    }

    public static final String getStackTrace2(Throwable t) {
        return Log.getStackTraceString(t);
    }

    public static final void verbose(String tag, String msg) {
        if (levelConfig.isLoggable(VERBOSE)) {
            Log.v(buildTag(tag, null), msg);
        }
    }

    /**
     * The caller object is never printed; only its class name and the name of the method calling
     * this one go into the tag.
     */
    public static final void verbose(String tag, String msg, Object caller) {
        if (levelConfig.isLoggable(VERBOSE)) {
            Log.v(buildTag(tag, caller), msg);
        }
    }

    public static final void verbose(String tag,  String msg, Throwable tr) {
        if (levelConfig.isLoggable(VERBOSE)) {
            Log.v(buildTag(tag, null), msg, tr);
        }
    }

    public static final void debug(String tag, String msg) {
        if (levelConfig.isLoggable(DEBUG)) {
            Log.d(buildTag(tag, null), msg);
        }
    }

    public static final void debug(String tag, String msg, Throwable tr) {
        if (levelConfig.isLoggable(DEBUG)) {
            Log.d(buildTag(tag, null), msg, tr);
        }
    }

    public static final void debug(String tag, String msg, Object caller) {
        if (levelConfig.isLoggable(DEBUG)) {
            Log.d(buildTag(tag, caller), msg);
        }
    }

    public static final void info(String tag, String msg) {
        if (levelConfig.isLoggable(INFO)) {
            Log.i(buildTag(tag, null), msg);
        }
    }

    public static final void info(String tag, String msg, Object caller) {
        if (levelConfig.isLoggable(INFO)) {
            Log.i(buildTag(tag, caller), msg);
        }
    }

    public static final void info(String tag, String msg, Throwable tr) {
        if (levelConfig.isLoggable(INFO)) {
            Log.i(buildTag(tag, null), msg, tr);
        }
    }

    public static final void warn(String tag, String msg) {
        if (levelConfig.isLoggable(WARN)) {
            Log.w(buildTag(tag, null), msg);
        }
    }

    public static final void warn(String tag, String msg, Object caller) {
        if (levelConfig.isLoggable(WARN)) {
            Log.w(buildTag(tag, caller), msg);
        }
    }

    public static final void warn(String tag, String msg, Throwable tr) {
        if (levelConfig.isLoggable(WARN)) {
            Log.w(buildTag(tag, null), msg, tr);
        }
    }

    public static final void error(String tag, String msg) {
        if (levelConfig.isLoggable(ERROR)) {
            Log.e(buildTag(tag, null), msg);
        }
    }

    public static final void error(String tag, String msg, Object caller) {
        if (levelConfig.isLoggable(ERROR)) {
            Log.e(buildTag(tag, caller), msg);
        }
    }

    public static final void error(String tag, String msg, Throwable tr) {
        if (levelConfig.isLoggable(ERROR)) {
            Log.e(buildTag(tag, null), msg, tr);
        }
    }

    /**
     * e.g. tag "Net" with no caller gives PREFIX + "Net". With a caller, the class name, a
     * separator, the method name and another separator come before "Net".
     */
    private static final String buildTag(String tag, Object caller) {
        String output = PREFIX;
        // On any failure while caller details are added, the tag is not appended and the partly
        // built string is returned.
        try {
            if (null != caller) {
                output += caller.getClass().getName();
                output += StringDecoder.decode(new byte[]{}, new byte[]{});
                // 调用栈第 2 层为调用日志方法的方法
                output += new Exception().getStackTrace()[2].getMethodName();
                output += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            output += tag;
        } catch (Exception ignored) { }
        return output;
    }

}
