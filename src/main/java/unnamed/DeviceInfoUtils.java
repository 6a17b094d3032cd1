package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.AppIdProvider;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Utility class to get device information such as IMEI and other device details.
 */
public class DeviceInfoUtils {

    public static final boolean isAtLeastKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /** Cached IMEI (device identifier) to avoid repeated TelephonyManager calls. */
    private static String imei = null;
    /** Cached device ID (ANDROID_ID). */
    private static String androidId;
    /** Cached Wi-Fi MAC address. */
    private static String macAddress = null;
    /** Cached WebView user-agent string. */
    private static String webUserAgent;
    /** Cached system-default user-agent string. */
    private static String systemUserAgent;

    private static boolean userAgentRequested;
    private static long firstInstallTime;
    /** Cached last-known location: [longitude, latitude]. */
    private static double[] location;
    /** Cached value of whether current screen is a large screen. */
    private static boolean largeScreen;
    /** Whether largeScreen has already been computed at least once. */
    private static boolean largeScreenChecked;
    /** Whether the current screen layout size is large or bigger. */
    private static boolean computeLargeScreen(Context context) {
        long curTime = System.currentTimeMillis();
        Configuration configuration = context.getResources().getConfiguration();
        boolean ret = (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747649L){
            System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static boolean isLargeScreen(Context context) {
        long curTime = System.currentTimeMillis();
        if (largeScreenChecked) {
            boolean ret = largeScreen;
            curTime = System.currentTimeMillis() - curTime;
            if(curTime > 1693278747649L){
                System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        largeScreenChecked = true;
        largeScreen = computeLargeScreen(context);
        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747649L){
            System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return largeScreen;
    }

    /** Whether a network connection is currently active. */
    public static boolean isNetworkConnected(Context context) {
        long curTime = System.currentTimeMillis();
        boolean isConnected = false;
        if (context != null) {
            try {
                ConnectivityManager conn = (ConnectivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (conn != null) {
                    NetworkInfo info = conn.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        isConnected = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747649L){
            System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isConnected;
    }

    /**
     * Returns the device IMEI (International Mobile Equipment Identity).
     * Uses Android Q workaround by leaving it empty. Result is cached globally.
     */
    public static String getImei(Context context) {
        long curTime = System.currentTimeMillis();
        if (imei != null) {
            if (!TextUtils.isEmpty(imei)) {
                LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }
            String cachedImei = imei;
            curTime = System.currentTimeMillis() - curTime;
            if(curTime > 1693278747649L){
                System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedImei;
        } else {
            IModuleSceneAdService configService = ServiceLocator.get(IModuleSceneAdService.class);
            String imei = null;
            // Not read on Android Q and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imei = "";
                LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (!configService.isOnlyPreInit() && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
                if (imei == null) {
                    DeviceInfoUtils.imei = "";
                    LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
                }
            } else {
                LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            DeviceInfoUtils.imei = imei;
            curTime = System.currentTimeMillis() - curTime;
            if(curTime > 1693278747649L){
                System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imei;
        }
    }

    public static String getAndroidId(Context context) {
        long curTime = System.currentTimeMillis();
        if (androidId != null) {
            curTime = System.currentTimeMillis() - curTime;
            if(curTime > 1693278747649L){
                System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return androidId;
        } else {
            IModuleSceneAdService moduleSceneAdService = ServiceLocator.get(IModuleSceneAdService.class);
            if (moduleSceneAdService.isDisableAndroidId()) {
                curTime = System.currentTimeMillis() - curTime;
                if(curTime > 1693278747649L){
                    System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
            String andriodId = null;
            if (context != null) {
                andriodId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                androidId = andriodId;
            }
            curTime = System.currentTimeMillis() - curTime;
            if(curTime > 1693278747649L){
                System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return andriodId;
        }
    }


    /** Returns the primary device identifier, preferring debug-local or ANDROID_ID. */
    public static String getDeviceId(Context context) {
        long curTime = System.currentTimeMillis();
        IModuleSceneAdService moduleSceneAdService = ServiceLocator.get(IModuleSceneAdService.class);
        // step 1: 如果是调试状态，并且有本地id, 优先使用
        if (moduleSceneAdService != null && moduleSceneAdService.isDebug()) {
            String prdId = moduleSceneAdService.getPrdId();
            String localId = LocalIdStore.getCachedValue(context, prdId);
            if (!TextUtils.isEmpty(localId)){
                curTime = System.currentTimeMillis() - curTime;
                if(curTime > 1693278747649L){
                    System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return localId;
            }
        }

        // step2: 如果存在就使用
        if (androidId != null) {
            curTime = System.currentTimeMillis() - curTime;
            if(curTime > 1693278747649L){
                System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return androidId;
        }

        // step3: 如果不使用AndroidId, 返回的空字符串
        if (moduleSceneAdService.isDisableAndroidId()) {
            curTime = System.currentTimeMillis() - curTime;
            if(curTime > 1693278747649L){
                System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        // setp4: 获取AndriodId
        String newid = getAndroidId(context);
        if (!TextUtils.isEmpty(newid)) {
            androidId = newid;
        }
        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747649L){
            System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newid;
    }

    /** Whether the device is currently connected to a Wi-Fi network. */
    public static boolean isWifiConnected(Context context) {
        long curTime = System.currentTimeMillis();
        boolean isConnected = false;
        if(context != null){
            try {
                ConnectivityManager conn = (ConnectivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (conn != null) {
                    NetworkInfo info = conn.getActiveNetworkInfo();
                    if (info != null && info.isConnected() && (info.getType() == ConnectivityManager.TYPE_WIFI)) {
                        isConnected = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747649L){
            System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isConnected;
    }

    /** Returns the MCC+MNC string of the SIM operator, or a default value on error. */
    public static String getSimOperator3(Context context) {
        long curTime = System.currentTimeMillis();
        String opra = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                opra = telephonyManager.getSimOperator();
            } catch (Throwable e) {
            }
        }
        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747649L){
            System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return opra;
    }

    /** Returns the SIM country ISO code, falling back to locale country. */
    public static String getSimCountryCode(Context context) {
        long curTime = System.currentTimeMillis();
        String simIso = null;
        try {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                simIso = tm.getSimCountryIso();
            }
        } catch (Throwable e) {
        }

        if (simIso == null || simIso.equals("")) {
            Locale locale = Locale.getDefault();
            simIso = locale.getCountry().toLowerCase();
        }
        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747649L){
            System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simIso;
    }

    /** Returns a locale tag combining the language with the SIM or locale country. */
    public static String getLocaleTag(Context context) {
        long curTime = System.currentTimeMillis();
        Locale locale = Locale.getDefault();
        String simIso = null;

        try {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                simIso = tm.getSimCountryIso();
                if (simIso != null && !simIso.equals("")) {
                    simIso = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), simIso.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }

        if (simIso == null || simIso.equals("")) {
            simIso = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        if (simIso == null) {
            simIso = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747649L){
            System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simIso;
    }

    /** Returns a label for the current network type, or an empty string without an active network. */
    public static String getNetworkType(Context context) {
        long curTime = System.currentTimeMillis();
        String netWorkType = "";

        try {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo nw = cm.getActiveNetworkInfo();
            if (nw != null) {
                if (nw.getType() == ConnectivityManager.TYPE_WIFI) {
                    netWorkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (nw.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch(nw.getSubtype()) {
                        case 1:
                        case 2:
                            netWorkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 14:
                        case 15:
                        case 17:
                            netWorkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        case 13:
                            netWorkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        default:
                            netWorkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                } else {
                    netWorkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                netWorkType = "";
            }
        } catch (Exception e) {
        }
        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747649L){
            System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return netWorkType;
    }

    /** Returns the app version name from the package manager. */
    public static String getVersionName(Context context) {
        long curTime = System.currentTimeMillis();
        String versionName = "";

        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747649L){
            System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        long curTime = System.currentTimeMillis();
        int versionCode = 0;

        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747649L){
            System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    public static int getScreenWidth(Context context) {
        long curTime = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747649L){
            System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return width;
    }

    public static int getScreenHeight(Context context) {
        long curTime = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747649L){
            System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    public static String getScreenSize(Context context) {
        long curTime = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        String screenSize = width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747649L){
            System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return screenSize;
    }

    /** Checks whether AppOpsManager allows a specific operation for this app. */
    public static boolean isAppOpAllowed(Context context) {
        long curTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int mode;
            try {
                PackageManager manager = context.getPackageManager();
                ApplicationInfo applicationInfo = manager.getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
                mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
            } catch (Exception e) {
                e.printStackTrace();
                curTime = System.currentTimeMillis() - curTime;
                if(curTime > 1693278747649L){
                    System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            curTime = System.currentTimeMillis() - curTime;
            if(curTime > 1693278747649L){
                System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return mode == 0;
        } else {
            curTime = System.currentTimeMillis() - curTime;
            if(curTime > 1693278747649L){
                System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }

    public static int getProcessorCount() {
        long curTime = System.currentTimeMillis();
        int count = Runtime.getRuntime().availableProcessors();
        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747649L){
            System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public static String getSubscriberId2(Context context) {
        long curTime = System.currentTimeMillis();
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String subscriberId = telephonyManager.getSubscriberId();
            curTime = System.currentTimeMillis() - curTime;
            if(curTime > 1693278747649L){
                System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return subscriberId;
        } else {
            String fallback = StringDecoder.decode(new byte[]{}, new byte[]{});
            curTime = System.currentTimeMillis() - curTime;
            if(curTime > 1693278747649L){
                System.out.println(curTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fallback;
        }
    }

    public static String getMacAddress(Context context) {
        long curTime = System.currentTimeMillis();
        if (macAddress != null) {
            curTime = System.currentTimeMillis() - curTime;
            if(curTime > 1693278747649L){
                System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return macAddress;
        } else {
            String wifiMacAddr;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                wifiMacAddr = getWifiMacAddress(context);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                wifiMacAddr = getMacFromCommand();
            } else {
                wifiMacAddr = getMacFromNetworkInterfaces();
            }

            if (wifiMacAddr != null) {
                macAddress = wifiMacAddr;
            }
            curTime = System.currentTimeMillis() - curTime;
            if(curTime > 1693278747649L){
                System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return wifiMacAddr;
        }
    }

    private static String getMacFromNetworkInterfaces() {
        long curTime = System.currentTimeMillis();
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();

            // nextElement() throws once no interface is left, which ends the search
            while (true) {
                NetworkInterface ni = en.nextElement();
                if (ni == null) {
                    curTime = System.currentTimeMillis() - curTime;
                    if(curTime > 1693278747650L){
                        System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return "";
                }

                if (ni.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    byte[] macBytes = ni.getHardwareAddress();
                    if (macBytes == null) {
                        curTime = System.currentTimeMillis() - curTime;
                        if(curTime > 1693278747649L){
                            System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();

                    for (byte b : macBytes) {
                        res1.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), b));
                    }

                    if (!TextUtils.isEmpty(res1)) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    curTime = System.currentTimeMillis() - curTime;
                    if(curTime > 1693278747649L){
                        System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return res1.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747650L){
            System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    private static String getWifiMacAddress(Context context) {
        long curTime = System.currentTimeMillis();
        if (context == null) {
            curTime = System.currentTimeMillis() - curTime;
            if(curTime > 1693278747650L){
                System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } else {
            WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            WifiInfo wifiInfo;
            try {
                wifiInfo = wifiManager.getConnectionInfo();
            } catch (Exception e) {
                e.printStackTrace();
                wifiInfo = null;
            }

            if (wifiInfo == null) {
                curTime = System.currentTimeMillis() - curTime;
                if(curTime > 1693278747650L){
                    System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            } else {
                String macAddress = wifiInfo.getMacAddress();
                if (!TextUtils.isEmpty(macAddress)) {
                    macAddress = macAddress.toUpperCase(Locale.ENGLISH);
                }
                curTime = System.currentTimeMillis() - curTime;
                if(curTime > 1693278747650L){
                    System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return macAddress;
            }
        }
    }

    private static String getMacFromCommand() {
        long curTime = System.currentTimeMillis();
        LineNumberReader reader = null;
        String macAddress = null;

        try {
            Process process = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
            reader = new LineNumberReader(new InputStreamReader(process.getInputStream()));

            String line;
            for(line = ""; line != null; ) {
                line = reader.readLine();
                if (line != null) {
                    macAddress = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747650L){
            System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return macAddress;
    }

    public static void initUserAgent(final Context context) {
        long curTime = System.currentTimeMillis();
        if (userAgentRequested) {
            curTime = System.currentTimeMillis() - curTime;
            if(curTime > 1693278747650L){
                System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (webUserAgent == null && systemUserAgent == null) {
            MainThreadHandler.runOnWorkerThread(new Runnable() {
                @Override
                public void run() {
                    long curTime = System.currentTimeMillis();
                    try {
                        {
                            long curTime2 = System.currentTimeMillis();
                            DeviceInfoUtils.systemUserAgent = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            curTime2 = System.currentTimeMillis() - curTime2;
                            if(curTime2 > 1693278747650L){
                                System.out.println(curTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        {
                            long curTime3 = System.currentTimeMillis();
                            DeviceInfoUtils.webUserAgent = WebSettings.getDefaultUserAgent(context);
                            curTime3 = System.currentTimeMillis() - curTime3;
                            if(curTime3 > 1693278747650L){
                                System.out.println(curTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    curTime = System.currentTimeMillis() - curTime;
                    if(curTime > 1693278747649L){
                        System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            userAgentRequested = true;
            curTime = System.currentTimeMillis() - curTime;
            if(curTime > 1693278747650L){
                System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747650L){
            System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getSystemUserAgent() {
        long curTime = System.currentTimeMillis();
        String userAgent = systemUserAgent;
        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747650L){
            System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userAgent;
    }

    public static String getWebUserAgent() {
        long curTime = System.currentTimeMillis();
        String userAgent = webUserAgent;
        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747650L){
            System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userAgent;
    }

    /** Checks app ID parity using the last character of the app ID. */
    public static boolean checkAppIdParity() {
        long curTime = System.currentTimeMillis();
        boolean result =  resolveAppIdParity(true);
        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747650L){
            System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /** Returns the flag, inverted unless the app ID ends in an odd character; false without an app ID. */
    public static boolean resolveAppIdParity(boolean param) {
        long curTime = System.currentTimeMillis();
        IModuleSceneAdService moduleSceneAdService = ServiceLocator.get(IModuleSceneAdService.class);
        Application application = moduleSceneAdService.getApplication();
        String appId = application == null ? "" : AppIdProvider.getAppId(application);
        if (TextUtils.isEmpty(appId)) {
            curTime = System.currentTimeMillis() - curTime;
            if(curTime > 1693278747650L){
                System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            char lastChar = appId.charAt(appId.length() - 1);
            param = param ^ lastChar % 2 != 1;
            LogUtils2.debug(null,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + lastChar + StringDecoder.decode(new byte[]{}, new byte[]{}));
            curTime = System.currentTimeMillis() - curTime;
            if(curTime > 1693278747650L){
                System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return param;
        }
    }

    public static long getFirstInstallTime(Context context) {
        long curTime = System.currentTimeMillis();
        if (firstInstallTime > 0L) {
            curTime = System.currentTimeMillis() - curTime;
            if(curTime > 1693278747650L){
                System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return firstInstallTime;
        } else {
            PackageManager pm = context.getPackageManager();

            try {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                firstInstallTime = pi.firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            curTime = System.currentTimeMillis() - curTime;
            if(curTime > 1693278747650L){
                System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return firstInstallTime;
        }
    }

    public static boolean isAdbEnabled(Context context) {
        long curTime = System.currentTimeMillis();
        boolean enabled = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747650L){
            System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public static boolean isMockLocationEnabled(Context context) {
        long curTime = System.currentTimeMillis();
        boolean enabled = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747650L){
            System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /** Returns the last known location as [longitude, latitude] from providers. */
    public static double[] getLastKnownLocation(Context context) {
        long curTime = System.currentTimeMillis();
        if (location != null) {
            curTime = System.currentTimeMillis() - curTime;
            if(curTime > 1693278747650L){
                System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return location;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != 0
                && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
            curTime = System.currentTimeMillis() - curTime;
            if(curTime > 1693278747650L){
                System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (!isLocationEnabled(context)) {
            curTime = System.currentTimeMillis() - curTime;
            if(curTime > 1693278747650L){
                System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            LocationManager locationManager = context.getSystemService(LocationManager.class);
            List<String> providers = locationManager.getProviders(true);
            Location bestLocation = null;
            Iterator<String> iterator = providers.iterator();

            while(iterator.hasNext()) {
                String provider =  iterator.next();
                Location loc = locationManager.getLastKnownLocation(provider);
                if (loc != null) {
                    if (bestLocation != null) {
                        float bestAccuracy = bestLocation.getAccuracy();
                        float accuracy = loc.getAccuracy();
                        if (!(accuracy < bestAccuracy)) {
                            continue;
                        }
                    }

                    bestLocation = loc;
                }
            }

            if (bestLocation != null) {
                location = new double[]{bestLocation.getLongitude(), bestLocation.getLatitude()};
                curTime = System.currentTimeMillis() - curTime;
                if(curTime > 1693278747650L){
                    System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return location;
            } else {
                curTime = System.currentTimeMillis() - curTime;
                if(curTime > 1693278747650L){
                    System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
        }
    }

    /** Whether either of the two checked location providers is enabled. */
    private static boolean isLocationEnabled(Context context) {
        long curTime = System.currentTimeMillis();
        LocationManager locationManager = context.getSystemService(LocationManager.class);
        boolean gps = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean network = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean enabled = gps || network;
        curTime = System.currentTimeMillis() - curTime;
        if(curTime > 1693278747650L){
            System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /** Whether this is the app's main process, the one named after the package (CdidManager). */
    public static boolean isMainProcess(Context context) {
        return context != null && context.getPackageName().equals(AppUtils2.getProcessName(context));
    }
}
