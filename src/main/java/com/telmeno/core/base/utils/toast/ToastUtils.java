/*
 * Shows the core's toasts through ToastUtils2, either with an explicit long or short duration or
 * with that helper's default.
 */
package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

import com.syvetor.base.utils.ToastUtils2;

/**
 * The core's toasts, shown through the app's {@link ToastUtils2}.
 */
public class ToastUtils {

    public static void show(Context context, String text, boolean isLong) {
        // isLong picks LENGTH_LONG, otherwise LENGTH_SHORT.
        ToastUtils2.makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        ToastUtils2.show(context, text);
    }
}
