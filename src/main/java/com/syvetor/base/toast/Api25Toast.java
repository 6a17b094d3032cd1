/*
 * Replaces the Handler inside a Toast's internal object with a ToastHandlerWrapper around the
 * original, using reflection. The static block looks up both fields once, and wrapHandler then
 * reads the inner object, reads its Handler and writes back the wrapper.
 */
package com.syvetor.base.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class Api25Toast extends Toast{
    private static Field tnField;
    private static Field handlerField;

    static {
        // If a lookup fails, the error is swallowed and the fields stay null, so a later
        // wrapHandler call throws inside its try and only prints the stack trace.
        try {
            tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
            tnField.setAccessible(true);

            // This field is looked up on the declared type of the first field, not on Toast.
            handlerField = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public Api25Toast(Context context) {
        super(context);
    }

    public static void wrapHandler(Toast toast) {
        try {
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new ToastHandlerWrapper(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
