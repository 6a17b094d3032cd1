package unnamed;

import android.util.Log;

/**
 * Prints a debug value to the log.
 */
public class DebugPrinter {
    private static final String TAG = "DebugPrinter";

    public static void print(Object value) {
        Log.d(TAG, String.valueOf(value));
    }
}
