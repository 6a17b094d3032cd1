/*
 * Static wrappers over android.util.Log that forward the tag and message at info, warning or error
 * level only while AdCoreConfig.isDebug() returns true; otherwise a call writes nothing to Log.
 * After logging, each applies the same elapsed-time check as elsewhere, printing to standard
 * output only above a fixed threshold.
 */
package unnamed;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class DebugLog {
    public static void info(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        // isDebug is read on every call, so a change to it takes effect on the next log call.
        if (AdCoreConfig.isDebug()) {
            Log.i(str, str2);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1693278747874L) {
            return;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void warn(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AdCoreConfig.isDebug()) {
            Log.w(str, str2);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1693278747874L) {
            return;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void error(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AdCoreConfig.isDebug()) {
            Log.e(str, str2);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1693278747874L) {
            return;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
