package com.syvetor.base.utils;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.syvetor.base.toast.Api25Toast;

/**
 * Toasts of the app. On Android 7.1 the toast's handler is wrapped ({@link Api25Toast}) so that a
 * toast whose window token is gone doesn't crash the app.
 */
public class ToastUtils2 {

    public static Toast makeText(Context context, String text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            Api25Toast.wrapHandler(toast);
        }
        return toast;
    }

    public static void show(Context context, String text) {
        if (context == null) {
            return;
        }
        makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
