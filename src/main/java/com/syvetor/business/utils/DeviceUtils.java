/*
 * Static helpers that read device, telephony, network, display, clipboard and time-zone facts,
 * mostly through getSystemService with a service name produced by StringDecoder.decode. Three
 * static fields cache results across calls: the device ID, the Android ID and the status-bar
 * height, each reused once a usable value has been stored. Many methods swallow exceptions and
 * fall back to a default, so callers usually get an empty string, null, zero or false instead of
 * an error. adjustViewHeight builds on getStatusBarHeight, while getDeviceType and isCustomRom
 * delegate classification to DeviceHelper.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtils {
    /**
     * Set only after a permitted telephony lookup; stays null while the permission is missing, so
     * the lookup repeats on later calls.
     */
    private static String cachedDeviceId;
    /**
     * -1 means not yet resolved; a failed reflective lookup leaves it at -1, so each later call
     * retries.
     */
    private static int cachedStatusBarHeight = -1;
    /**
     * Starts empty, and getAndroidId treats both empty and null as unset, so an empty or null
     * stored result is re-queried on the next call.
     */
    private static String cachedAndroidId = "";

    /**
     * Codes for getDeviceType; only TYPE_PHONE, TYPE_PAD and TYPE_TV are produced in this class.
     */
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_PAD = 2;
    public static final int TYPE_TV = 3;
    public static final int TYPE_WATCH = 4;
    public static final int TYPE_CAR = 5;
    public static final int TYPE_OTHER = 6;

    /**
     * Tablet is tested before TV, so a device reported as both is classed as TYPE_PAD; anything
     * reported as neither falls to TYPE_PHONE.
     */
    public static int getDeviceType() {
        if (com.syvetor.base.qmui.DeviceHelper.isTablet()) {
            return TYPE_PAD;
        }
        if (com.syvetor.base.qmui.DeviceHelper.isTv()) {
            return TYPE_TV;
        }
        return TYPE_PHONE;
    }

    /**
     * Looks up a dimension resource id from a decoded name, type and package; an id of 0 means the
     * resource is absent and 0 is returned. If it exists, the id is looked up again with its own
     * decoded arguments and that resource is converted to pixels.
     */
    public static int getNavigationBarHeight(Context activity) {
        int height = 0;
        int resourceId = activity.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resourceId != 0) {
            resourceId = activity.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            height = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * Loads a class by decoded name and invokes a method on it that takes two Strings, with the
     * Class object as receiver; any failure, including a non-String result raising
     * ClassCastException, leaves defaultValue as the result.
     */
    private static String getSystemProperty(String propName, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            value = (String) method.invoke(clazz, propName, defaultValue);
        } catch (Exception e) {
        }
        return value;
    }


    /**
     * Reads the service through the application context. Only NoSuchFieldError is caught here, so
     * other runtime exceptions from the service reach the caller, unlike the other connectivity
     * helpers, which catch Exception.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        boolean netAvailable = false;
        try {
            ConnectivityManager conn = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (conn != null) {
                NetworkInfo netInfo = conn.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isConnected()) {
                    netAvailable = true;
                }
            }
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }
        return netAvailable;
    }

    /**
     * Returns an empty string on API 29 and above, or when ConfigManager reports its preference
     * key, before the cache is even consulted. Otherwise the cached value is returned, or the
     * telephony service is queried only if the decoded permission is granted; without it the
     * result is null and nothing is cached.
     */
    public static String getDeviceId(Context context) {
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        if (ConfigManager.getInstance().hasPrefKey()) {
            return "";
        }
        if (cachedDeviceId != null) {
            return cachedDeviceId;
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (telephonyManager != null) {
            if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                cachedDeviceId = telephonyManager.getDeviceId();
            }
        }
        return cachedDeviceId;
    }

    /**
     * Only on API 23 and above, and only while the decoded permission is not granted, starts a
     * permission request with request code 0; a null activity does nothing.
     */
    public static void requestRequiredPermissions(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{}, 0);
            }
        }

    }

    /**
     * A null context returns null without touching the cache. Otherwise whatever Settings.Secure
     * returns under the decoded key is cached, even null or empty, which the next call treats as
     * unset.
     */
    public static String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(cachedAndroidId)) {
            return cachedAndroidId;
        }
        String androidId = null;
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedAndroidId = androidId;
        }
        return androidId;
    }

    /**
     * Formats the default language with the SIM country ISO code through a decoded pattern, both
     * lower-cased. If the SIM code is null or empty, or the lookup throws, the default locale's
     * country is used instead; e.g. language "en" with SIM country "US" passes "en" and "us" to
     * the pattern.
     */
    public static String getLocaleString(Context context) {
        String localeStr = null;
        Locale def = Locale.getDefault();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                localeStr = tm.getSimCountryIso();
                if (localeStr != null && !localeStr.equals("")) {
                    localeStr = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), def.getLanguage().toLowerCase(), localeStr.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }
        if (localeStr == null || localeStr.equals("")) {
            localeStr = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), def.getLanguage().toLowerCase(), def.getCountry().toLowerCase());
        }

        if (localeStr == null) {
            localeStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return localeStr;
    }

    /**
     * toLowerCase is applied to the SIM ISO code directly, so a null code throws inside the try
     * and ends in the default-locale country below.
     */
    public static String getSimCountryCode(Context context) {
        String simCountryCode = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                simCountryCode = tm.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable e) {
        }
        if (simCountryCode == null || simCountryCode.equals("")) {
            simCountryCode = Locale.getDefault().getCountry().toLowerCase();
        }
        return simCountryCode;
    }

    /**
     * A null context keeps the decoded default. A missing service makes the call throw, which is
     * caught and also keeps the default, but a null from getSimOperator is returned as null.
     */
    public static String getSimOperatorCode(Context context) {
        String type = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                type = tm.getSimOperator();
            } catch (Throwable ignored) {
            }
        }
        return type;
    }

    /**
     * Returns an empty string when there is no active network or any exception occurs. Wi-Fi and
     * mobile get decoded labels; mobile subtypes are sorted into two groups by the switch, and any
     * other subtype, like any other connection type, gets its own decoded label.
     */
    public static String getNetworkType(Context context) {
        String netType = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null) {
                return "";
            }
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int networkType = networkInfo.getSubtype();
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case 5:
                    case 6:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }

    /**
     * Same active-network check as isNetworkAvailable, but it also requires the type to be Wi-Fi;
     * it uses the passed context directly and returns false on any Exception.
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }

        boolean isWifiConnected = false;
        try {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (conn != null) {
                NetworkInfo netInfo = conn.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isConnected()) {
                    if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        isWifiConnected = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isWifiConnected;
    }

    /**
     * Fills DisplayMetrics from the default display and joins width and height with a decoded
     * separator, width first; e.g. 1080 by 2340 gives "1080", the separator, then "2340".
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;
        return String.valueOf(mScreenWidth) + StringDecoder.decode(new byte[]{}, new byte[]{}) + mScreenHeight;
    }

    /**
     * Display.getWidth gives the default display's width in pixels; a null service throws.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * Uses the android.content ClipboardManager text API; there is no null check, so a missing
     * service throws to the caller.
     */
    public static void copyToClipboard(Context context, String content) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cmb.setText(content);
    }

    /**
     * Returns null if the lookup or read throws; otherwise whatever text the clipboard holds,
     * which may itself be null.
     */
    public static CharSequence getClipboardText(Context context) {
        CharSequence text = null;
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            text = cmb.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * After the first success the cached pixel height is returned. Otherwise a class named by a
     * decoded string is instantiated, a public field named by another decoded string is parsed as
     * a resource id, and that dimension is converted to pixels; any failure is printed and -1 is
     * returned, leaving the cache unset for a retry.
     */
    public static int getStatusBarHeight(Context context) {
        if (cachedStatusBarHeight != -1) {
            return cachedStatusBarHeight;
        }
        try {
            // Resource id is read reflectively from a generated resource class
            Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object obj = c.newInstance();
            Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int x = Integer.parseInt(field.get(obj).toString());
            cachedStatusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedStatusBarHeight;
    }

    /**
     * On API 19 and above sets the view's layout height to the status-bar height; a view with no
     * layout params is left unchanged. A failed lookup assigns -1, which ViewGroup.LayoutParams
     * treats as MATCH_PARENT.
     */
    public static void adjustViewHeight(Context context, View view) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context);
            if(params != null){
                params.height = statusBarHeight;
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * Short standard-time name of the default zone, even while daylight saving is in effect.
     */
    public static String getTimeZoneName() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * Zone ID of the default time zone, such as "Europe/Paris".
     */
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * True when DeviceHelper reports any of seven non-phone form factors, tested in order with
     * short-circuiting: watch, car, foldable, TV, projector, VR and tablet.
     */
    public static boolean isCustomRom(){
        return com.syvetor.base.qmui.DeviceHelper.isWatch() || com.syvetor.base.qmui.DeviceHelper.isCarDevice() || com.syvetor.base.qmui.DeviceHelper.isFoldable()
                || com.syvetor.base.qmui.DeviceHelper.isTv() || com.syvetor.base.qmui.DeviceHelper.isProjector() || com.syvetor.base.qmui.DeviceHelper.isVrDevice()
                || com.syvetor.base.qmui.DeviceHelper.isTablet();
    }
}
