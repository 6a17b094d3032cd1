package com.telmeno.core.base;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The running app's context, for code of the core that is handed none.
 */
public class ContextHolder {

    public static Context getApplicationContext() {
        return Utils.getApp();
    }
}
