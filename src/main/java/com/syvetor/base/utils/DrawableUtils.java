/*
 * Two small helpers: one loads a drawable resource and gives it bounds equal to its intrinsic
 * size, the other conditionally appends a StringDecoder-produced suffix to a string.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvetor.vipgift.StringDecoder;

public class DrawableUtils {

    public static Drawable loadScaledDrawable(Context context, int drawableResId) {
        Drawable drawable = context.getResources().getDrawable(drawableResId);
        // A drawable's bounds start empty; setting them here lets callers draw or place it without
        // a further setBounds call.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public static String appendSuffix(String str) {
        // Appends only when the first decoded substring is present and neither of the other two
        // is, so a string already containing either of those is returned unchanged; a null str
        // throws.
        if (str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !str.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
            str += StringDecoder.decode(new byte[]{}, new byte[]{});
        return str;
    }

}
