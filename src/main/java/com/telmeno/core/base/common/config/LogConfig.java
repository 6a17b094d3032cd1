package com.telmeno.core.base.common.config;

import android.os.Environment;

/**
 * Where the core writes its log file.
 */
public class LogConfig {
    public static final String LOG_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/telmeno/log/log.txt";
}
