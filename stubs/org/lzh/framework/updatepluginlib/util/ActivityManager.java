// Stand-in for UpdatePlugin's (org.lzh.framework.updatepluginlib) ActivityManager, which no
// registry serves: only the application context that UpdateFileCache asks it for.
package org.lzh.framework.updatepluginlib.util;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public final class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();

    public static ActivityManager get() {
        return INSTANCE;
    }

    public Context getApplicationContext() {
        return Utils.getApp().getApplicationContext();
    }
}
