// Stand-in for the Umeng crash SDK's callback (com.umeng.umcrash.UMCrashCallback).
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
