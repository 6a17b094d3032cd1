package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * ViewDestroyHelper 的短名
 */
public class d {
    public static void a(ViewGroup container, View adView, Runnable onDestroy) {
        ViewDestroyHelper.register(container, adView, onDestroy);
    }
}
