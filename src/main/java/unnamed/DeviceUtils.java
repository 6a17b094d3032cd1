/*
 * Static helpers that read device, network, telephony, locale and package facts through Android
 * system services, mostly catching failures and returning a fallback such as false, "", 0 or null.
 * A few results live in static fields: the tablet check is computed once, and a source string can
 * be set once and read back. getMacAddress relies on getLocalIpAddress to choose the interface
 * whose hardware address it formats.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceUtils {

    /**
     * Computed once, at class load, from the running SDK level.
     */
    public static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT;

    /**
     * Together with sCachedTablet, memoises isTablet for the life of the process; nothing resets
     * it.
     */
    private static boolean sTabletChecked = false;
    private static boolean sCachedTablet;

    private static boolean isLargeScreen(Context context) {

        // Masks out the size bits of screenLayout and compares them, so both large and extra-large
        // layouts count as large.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTablet(Context context) {
        // The first call decides; a later call with another context, or after a configuration
        // change, still gets the first answer.
        if (sTabletChecked) {
            return sCachedTablet;
        }

        sCachedTablet = isLargeScreen(context);
        sTabletChecked = true;
        return sCachedTablet;
    }

    public static boolean isNetworkConnected(Context context) {
        boolean connected = false;

        // Only NoSuchFieldError is caught, so other runtime exceptions reach the caller; a null
        // context, a missing manager or no active network all leave the result false.
        try {
            if (context != null) {
                ConnectivityManager mgr = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (mgr != null) {
                    NetworkInfo info = mgr.getActiveNetworkInfo();

                    if (info != null && info.isConnected()) {
                        connected = true;
                    }
                }
            }
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }

        return connected;
    }

    public static String getImei(Context context) {
        // The context must be non-null and the service must resolve, as neither is checked before
        // use.
        TelephonyManager imm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return imm.getDeviceId();
    }

    public static String getAndroidId(Context context) {
        // Returns null for a null context rather than throwing.
        return context != null ? android.provider.Settings.Secure.getString(context.getContentResolver(),
                StringDecoder.decode(new byte[]{}, new byte[]{})) : null;
    }

    public static boolean isWifiConnected(Context context) {
        boolean connected = false;

        try {
            if (context != null) {
                ConnectivityManager mgr = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (mgr != null) {
                    NetworkInfo info = mgr.getActiveNetworkInfo();

                    // True only when the active network is connected and its type is TYPE_WIFI; a
                    // connected mobile network gives false.
                    if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
                        connected = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return connected;
    }

    public static String getSimOperator2(Context context) {
        // Starts from a decoded default, which is returned as is when the context is null or any
        // lookup throws.
        String sim = StringDecoder.decode(new byte[]{}, new byte[]{});

        try {
            if (context != null) {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sim = tm.getSimOperator();
            }
        } catch (Throwable ignored) {
        }

        return sim;
    }

    public static String getCountryCode(Context context) {
        String countryCode = null;

        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (tm != null) {
                countryCode = tm.getSimCountryIso();
            }
        } catch (Throwable ignored) {
        }

        // Falls back to the default locale's country when the SIM gives no ISO code; e.g. no SIM
        // on a device set to en_US yields "us".
        if (countryCode == null || countryCode.equals("")) {
            countryCode = Locale.getDefault().getCountry().toLowerCase();
        }

        return countryCode;
    }

    public static String getLocaleTag(Context context) {
        Locale locale = Locale.getDefault();
        String lang = null;

        try {
            TelephonyManager imm = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (imm != null) {
                lang = imm.getSimCountryIso();

                // With a SIM ISO code, the format gets the default locale's language and the SIM
                // country, both lower-cased; e.g. locale fr_FR and SIM "BE" pass "fr" and "be".
                if (lang != null && !lang.equals("")) {
                    lang = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            new Object[]{locale.getLanguage().toLowerCase(),
                                    lang.toLowerCase()});
                }
            }
        } catch (Throwable ignored) {
        }

        // Without a usable SIM code, the locale's own country takes its place, so fr_FR passes
        // "fr" and "fr".
        if (lang == null || lang.equals("")) {
            lang = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    new Object[]{locale.getLanguage().toLowerCase(),
                            locale.getCountry().toLowerCase()});
        }

        return lang == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : lang;
    }

    public static String getNetworkType(Context context) {
        String netType = "";

        try {
            ConnectivityManager mgr = (ConnectivityManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo info = mgr.getActiveNetworkInfo();

            // No active network gives ""; so does any exception, since netType starts as "" and
            // the catch leaves it unchanged.
            if (info == null) {
                return "";
            }

            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Group mobile subtypes by network generation
                switch (info.getSubtype()) {
                    // Each case group maps to one decoded label; a subtype not listed, such as 0,
                    // falls to the default label.
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 13:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                // An active network that is neither Wi-Fi nor mobile, such as Ethernet, gets its
                // own label.
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return netType;
    }

    public static String getVersionName(Context context) {
        String vn = "";

        try {
            // Stays "" when the package lookup throws.
            vn = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return vn;
    }

    public static int getVersionCode(Context context) {
        int code = 0;

        try {
            code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return code;
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = context.getSystemService(WindowManager.class);
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Joins width and height in pixels with a decoded separator, e.g. 1080 and 1920 give
        // "1080", the separator, then "1920".
        return width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
    }

    public static String getPhoneNumber(Context context) {
        // A null context yields "" rather than null; a non-null one still needs the telephony
        // service to resolve.
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return tm.getLine1Number();
        } else {
            return "";
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getMacAddress() {
        String macAddress = null;

        try {
            InetAddress address = getLocalIpAddress();
            // When no address is found, getByInetAddress receives null and throws, and the catch
            // turns that into a null result; a null hardware address ends the same way.
            byte[] mac = NetworkInterface.getByInetAddress(address).getHardwareAddress();
            StringBuffer buf = new StringBuffer();

            for (int i = 0; i < mac.length; ++i) {
                if (i != 0) {
                    buf.append(':');
                }

                // Masking with 255 maps the signed byte to 0..255, so byte -1 prints "ff" rather
                // than a negative value.
                String hex = Integer.toHexString(mac[i] & 255);

                if (hex.length() == 1) {
                    // Pads single digits so each octet has two characters; bytes 10 and -1 become
                    // "0A:FF" after the join and upper-casing.
                    hex = "0" + hex;
                }

                buf.append(hex);
            }

            macAddress = buf.toString().toUpperCase();
        } catch (Exception ignored) {
        }

        return macAddress;
    }


    /**
     * Walks every interface and its addresses and returns the first address that is not loopback
     * and whose host text lacks a decoded marker; null if none qualifies or listing the interfaces
     * fails.
     */
    public static InetAddress getLocalIpAddress()
    {
        Enumeration<NetworkInterface> enNetI = null;
        InetAddress inetAd = null;
        try
        {
            for ( enNetI = NetworkInterface
                    .getNetworkInterfaces(); enNetI.hasMoreElements(); )
            {
                NetworkInterface netI = enNetI.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses(); enumIpAddr
                        .hasMoreElements();)
                {
                    inetAd = enumIpAddr.nextElement();
                    // Keep the first non-loopback address that passes the filter
                    if ( (!inetAd.isLoopbackAddress())
                            && (inetAd.getHostAddress().indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1))
                    {
                        break;
                    }
                    // Clears the rejected candidate so the check below sees null and the loop
                    // moves on to the next interface.
                    inetAd = null;
                }
                if(null!=inetAd)
                {
                    // Stops at the first interface that produced a match, so interface order
                    // decides the result.
                    break;
                }
            }

        }
        catch (SocketException e)
        {
            e.printStackTrace();
        }
        return inetAd;

    }

    /**
     * Set at most once per process by setCachedSource; "" means unset.
     */
    private static String cachedSource = "";

    public static String getCachedSource(Context context) {
        if (TextUtils.isEmpty(cachedSource)){
            return "";
        }

        return cachedSource;
    }

    public static void setCachedSource(String source) {
        // Only the first non-empty value sticks; later calls are ignored, and passing "" or null
        // leaves it unset for the next try.
        if (TextUtils.isEmpty(cachedSource)){
            cachedSource = source;
        }
    }

}
