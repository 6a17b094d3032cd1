/*
 * Holds the minimum priority for the crash-report Logger, using the android.util.Log constants
 * from VERBOSE (2) to ASSERT (7). The level starts at 100, and the constructor lets loadLevel
 * lower it once by matching a decoded string against six decoded names. With no match it stays at
 * 100, and isLoggable then rejects every priority.
 */
package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

/**
 * 日志输出等级控制.
 */
class LogLevelConfig {
    // 默认等级高于所有日志等级，未配置时不输出日志
    private final int defaultLevel = 100;
    private int level = defaultLevel;

    private final boolean disabled;
    private final boolean enabled;

    LogLevelConfig() {
        // These flags are computed before loadLevel, so they always see level 100: DEBUG 3 > 100
        // is false and VERBOSE 2 <= 100 is true.
        disabled     = Logger.DEBUG > level;
        enabled      = Logger.VERBOSE <= level;
        loadLevel();
    }


    private synchronized void loadLevel() {
        // Only the first matching name applies, and an unmatched value leaves the level unchanged.
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (null != value) {
            if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = Log.ASSERT;
            } else if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = Log.ERROR;
            } else if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = Log.WARN;
            } else if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = Log.INFO;
            } else if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = Log.DEBUG;
            } else if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = Log.VERBOSE;
            }
        }
    }

    final boolean isDisabled() {
        return disabled;
    }

    final boolean isEnabled() {
        return enabled;
    }

    /**
     * e.g. with the level at Log.WARN (5), WARN, ERROR and ASSERT pass and INFO (4) is dropped.
     */
    final boolean isLoggable(int level) {
        return level >= this.level ? true : false;
    }
}
