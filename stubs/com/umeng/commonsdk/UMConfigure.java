// Stand-in for the Umeng common SDK (com.umeng.commonsdk.UMConfigure): keeps the settings it is given, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;
    private static boolean preInited;
    private static String appkey;
    private static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String ch) {
        appkey = key;
        channel = ch;
        preInited = true;
    }

    public static void init(Context context, String key, String ch, int deviceType, String pushSecret) {
        appkey = key;
        channel = ch;
    }
}
