/*
 * Uses the device manufacturer from Build.MANUFACTURER to choose which settings screen to open. A
 * chain of exact equality tests fills one shared Intent with either a component or an action, and
 * the method then starts that Intent and shows a toast. If anything in the try block throws, the
 * exception message is logged and a separate action-only Intent is started instead. Every string
 * the method uses, including the values the manufacturer is compared against, comes from a
 * StringDecoder.decode call at the point of use.
 */
package com.syvetor.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import com.syvetor.vipgift.StringDecoder;

public class AutoStartHelper {

    /**
     * Returns Build.MANUFACTURER unchanged, with no trimming or case folding, so the equals tests
     * in openAutoStartSettings are exact and case-sensitive.
     */
    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer;
    }

    /**
     * Opens the vendor-specific auto-start settings screen, falling back to a generic
     * settings intent if the vendor screen cannot be started.
     */
    public static void openAutoStartSettings(Context context) {
        // Only one branch of the chain runs, so this Intent ends up with a single target: a
        // component, an action, or an action with data in the final else branch.
        Intent intent = new Intent();
        try {
            // The flag is added before any branch so that every target gets it; starting an
            // activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getManufacturer());

            // getManufacturer is called again for each test, and the first equal value wins, so
            // later branches are skipped even if their strings would also match.
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // This two-argument constructor takes the package and class names separately,
                // while most later branches pass one combined string to unflattenFromString.
                intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{16, -21, 30, -86, 30, -19, 6, -19, 93, -9, 22, -25, 6, -10, 26, -16, 10, -25, 22, -22, 7, -31, 1}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setAction(StringDecoder.decode(new byte[]{-101, 90, -107, 27, -108, 80, -116, 67, -42, 84, -106, 81, -118, 90, -111, 81, -42, 69, -99, 71, -107, 92, -117, 70, -111, 90, -106, 84, -115, 65, -105, 87, -105, 90, -116}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // unflattenFromString splits a "package/class" string at the slash and expands a
                // class part that starts with "." relative to the package.
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-8, 16, -10, 81, -24, 30, -10, 12, -18, 17, -4, 81, -6, 17, -1, 13, -12, 22, -1, 81, -24, 18, -76, 81, -6, 15, -21, 81, -1, 30, -24, 23, -7, 16, -6, 13, -1, 81, -56, 18, -6, 13, -17, 50, -6, 17, -6, 24, -2, 13, -33, 30, -24, 23, -39, 16, -6, 13, -1, 62, -8, 11, -14, 9, -14, 11, -30}, new byte[]{})));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{17, -127, 31, -64, 26, -101, 19, -103, 23, -121, 92, -99, 11, -99, 6, -117, 31, -125, 19, -128, 19, -119, 23, -100, 93, -64, 1, -102, 19, -100, 6, -101, 2, -125, 21, -100, 92, -101, 27, -64, 33, -102, 19, -100, 6, -101, 2, -96, 29, -100, 31, -113, 30, -81, 2, -98, 62, -121, 1, -102, 51, -115, 6, -121, 4, -121, 6, -105}, new byte[]{})));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-40, 0, -42, 65, -51, 6, -51, 0, -107, 31, -34, 29, -42, 6, -56, 28, -46, 0, -43, 2, -38, 1, -38, 8, -34, 29, -108, 65, -38, 12, -49, 6, -51, 6, -49, 22, -107, 45, -36, 60, -49, 14, -55, 27, -18, 31, -10, 14, -43, 14, -36, 10, -55, 46, -40, 27, -46, 25, -46, 27, -62}, new byte[]{})));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{81, 25, 95, 88, 95, 19, 91, 12, 71, 88, 65, 23, 84, 19, 29, 88, 66, 19, 64, 27, 91, 5, 65, 31, 93, 24, 28, 37, 95, 23, 64, 2, 112, 49, 115, 21, 70, 31, 68, 31, 70, 15}, new byte[]{})));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-82, -28, -96, -91, -82, -28, -95, -28, -65, -28, -66, -91, -66, -22, -85, -18, -82, -18, -93, -1, -88, -7, -30, -91, -66, -1, -84, -7, -71, -2, -67, -22, -67, -5, -29, -40, -71, -22, -65, -1, -72, -5, -116, -5, -67, -57, -92, -8, -71, -54, -82, -1, -92, -3, -92, -1, -76}, new byte[]{})));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // This branch builds the component in a local variable first but otherwise works
                // the same way as the branch above.
                ComponentName com = new ComponentName(StringDecoder.decode(new byte[]{-43, 96, -37, 33, -49, 122, -38, 96, -40, 104, -104, 110, -40, 107, -60, 96, -33, 107, -104, 108, -39, 96, -38, 124, -41, 105, -45}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setComponent(com);
            } else {
                // When no manufacturer matches, the fallback logs that fact and targets an action
                // that is paired with this app's own package.
                Log.e(StringDecoder.decode(new byte[]{109, 71, 116, 84, 118, 127, 87, 126, 66, 108, 73, 110}, new byte[]{}), StringDecoder.decode(new byte[]{5, -118, 20, -106, 13, -103, 5, -114, 13, -107, 10, -123, 0, -97, 16, -101, 13, -106, 23, -123, 23, -97, 16, -114, 13, -108, 3, -119}, new byte[]{}));
                intent.setAction(StringDecoder.decode(new byte[]{55, 114, 50, 110, 57, 117, 50, 50, 37, 121, 34, 104, 63, 114, 49, 111, 120, 93, 6, 76, 26, 85, 21, 93, 2, 85, 25, 82, 9, 88, 19, 72, 23, 85, 26, 79, 9, 79, 19, 72, 2, 85, 24, 91, 5}, new byte[]{}));
                // Uri.fromParts joins the decoded scheme with context.getPackageName() as the
                // scheme-specific part and adds no fragment.
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
            // If the chosen target does not exist on this device, startActivity throws and control
            // jumps to the catch block, so the toast below appears only after a successful start.
            context.startActivity(intent);
            ToastUtils2.show(context, StringDecoder.decode(new byte[]{-51, 43, -106, 73, -88, 41, -50, 41, -69, 69, -108, 32, -64, 39, -126, 69, -72, 15, -51, 42, -128, -34}, new byte[]{}));
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
            // The fallback Intent carries only an action and the new-task flag, and this second
            // startActivity call is not wrapped in a try, so any exception it throws reaches the
            // caller.
            String action = StringDecoder.decode(new byte[]{}, new byte[]{});
            context.startActivity(new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

    }
}
