/*
 * Offers two independent connectivity checks. isNetworkAvailable asks the ConnectivityManager,
 * obtained through a Context, whether the active network is available. hasNetworkInterface scans
 * the JVM's network interfaces for either of two decoded names. Neither method throws: missing
 * pieces return false, and hasNetworkInterface catches its exceptions. Each path times itself and
 * prints only past a fixed limit.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;

public class NetworkUtils2 {

    public static boolean isNetworkAvailable(Context context) {
        long left = System.currentTimeMillis();
        Context appContext = context;
        if (appContext == null) {
            long elapsed = System.currentTimeMillis() - left;
            if (elapsed > 1693278747651L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // The service name comes from a decoded string. A null result means no service answered to
        // that name, and the method then returns false. A service of another type would fail the
        // cast with ClassCastException.
        ConnectivityManager cm = (ConnectivityManager)
                appContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cm == null) {
            long elapsed = System.currentTimeMillis() - left;
            if (elapsed > 1693278747651L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // This is null when there is no default network, for example when the device is offline,
        // so the result is false.
        NetworkInfo net = cm.getActiveNetworkInfo();
        if (net == null) {
            long elapsed = System.currentTimeMillis() - left;
            if (elapsed > 1693278747651L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        // Only NetworkInfo.isAvailable decides the result; isConnected is never consulted.
        boolean isAvailable = net.isAvailable();
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747651L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return isAvailable;
    }

    public static boolean hasNetworkInterface() {
        long left = System.currentTimeMillis();
        try {
            java.util.Enumeration<java.net.NetworkInterface> interfaces =
                    java.net.NetworkInterface.getNetworkInterfaces();
            // If getNetworkInterfaces returns null, Collections.list throws NullPointerException.
            // The catch below absorbs it, and the method returns false.
            for (java.net.NetworkInterface nif : java.util.Collections.list(interfaces)) {
                // Each name is compared exactly and case-sensitively with two decoded strings, and
                // the method returns true on the first interface that matches either one.
                if (nif.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || nif.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long elapsed = System.currentTimeMillis() - left;
                    if (elapsed > 1693278747651L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception is printed and treated as no matching interface, so the method falls
            // through to return false.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747651L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }
}
