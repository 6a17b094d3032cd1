package com.syvetor.main.debug;

import android.app.Activity;

import com.telmeno.core.debug.DebugPermissionHelper;

/**
 * Opens the debug panel once the debug password was entered.
 */
public class DebugPanelHelper {
    private DebugPanelHelper() {
    }

    public static void open(Activity activity) {
        new DebugPermissionHelper(activity).requestDebugPermission();
    }
}
