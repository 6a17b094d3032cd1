// Stand-in for the Umeng crash SDK (com.umeng.umcrash.UMCrash): keeps the version and callback, uploads nothing.
package com.umeng.umcrash;

public class UMCrash {
    private static String appVersion;
    private static String appSubVersion;
    private static String appBuildId;
    private static UMCrashCallback callback;

    public static void setAppVersion(String version, String subVersion, String buildId) {
        appVersion = version;
        appSubVersion = subVersion;
        appBuildId = buildId;
    }

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
        callback = crashCallback;
    }
}
