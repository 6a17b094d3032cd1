/*
 * Hands out a new DebugToolsPanel on each call; the caller fills it with models and then calls
 * show.
 */
package com.telmeno.core.debugtools;

import android.content.Context;

/**
 * 调试面板入口：每次 create 得到一个新面板，添加模块后 show
 */
public class DebugTools {
    private DebugTools() {
    }

    public static DebugToolsPanel create(Context context) {
        return new DebugToolsPanel(context);
    }
}
