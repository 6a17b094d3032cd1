/*
 * Static helpers for Android package and activity work: checking whether packages or components
 * exist, reading version, label, icon and install-time data from PackageManager, starting
 * activities (URLs, store pages, settings, APK install), and finding the current process name.
 * Each method is independent and takes a Context from the caller. Most methods turn exceptions
 * into a neutral return value (false, 0, "", or null), so callers must test the result instead of
 * catching. The one shared state is the cached first-install time, which getFirstInstallTime fills
 * on its first successful lookup. installApk builds its intent through getInstallApkIntent and
 * starts it through startActivitySafely.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppUtils2 {
    /**
     * Returns true when PackageManager finds at least one activity for an intent built from a
     * decoded action and a decoded URI; nothing is started.
     */
    public static boolean isViewIntentResolvable(Context context) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);

        // resolveActivity returns null when no installed activity matches, which maps to false
        // here.
        boolean resolvable = intent.resolveActivity(context.getPackageManager()) != null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747648L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resolvable;

    }
    /**
     * A null context or package name gives false at once; otherwise a package counts as installed
     * only when getPackageInfo returns without throwing.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747648L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags 0 ask for no extra package data; a missing package throws
            // NameNotFoundException, which the empty catch turns into a null packageInfo and so a
            // false result.
            packageInfo = packageManager.getPackageInfo(
                    packageName, 0);
        } catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747648L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return packageInfo != null;
    }
    /**
     * Returns false for a null URL or when startActivity throws, true once the start call returns;
     * it does not confirm that anything handled the URI.
     */
    public static boolean openUrl(Context context, String url) {
        long startTime = System.currentTimeMillis();
        if (url == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747648L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        Uri uri = Uri.parse(url);
        boolean result = false;
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                result = true;
            } catch (Exception e) {
                result = false;
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747648L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * Falls back to 0 when the package is missing or the lookup throws, so 0 can't be told apart
     * from a real version code of 0.
     */
    public static int getVersionCode(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            versionCode = packageManager.getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747648L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }
    public static String getVersionName(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        // Starts as an empty string so a failed lookup returns "" instead of null; a successful
        // lookup returns the package's versionName as stored.
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            versionName = packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747648L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    /**
     * Turns any exception from startActivity, such as no matching activity or a missing NEW_TASK
     * flag from a non-Activity context, into false; true only means the call returned.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long startTime = System.currentTimeMillis();
        try {
            context.startActivity(intent);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747648L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747648L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /*
 * 获取当前进程名
 */
    public static String getProcessName(Context context) {
        // Tries three sources in order and returns the first usable one:
        // Application.getProcessName, then a file read, then the running-process list or the
        // reflective lookup.
        long startTime = System.currentTimeMillis();
        // Application.getProcessName exists only on API 28 (P) and later; an empty result drops
        // through to the next source.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278747648L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }
        try {
            // The file path is built from two decoded pieces around this process's pid, so each
            // process reads its own entry.
            BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))));
            // Only the first line is used; if the file is empty, readLine returns null, trim
            // throws, and the catch moves on to the ActivityManager lookup.
            String processName = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(processName)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278747648L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The list lets the method match by pid: the entry whose pid equals myPid supplies the
        // name.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                if (appProcess.pid == pid) {
                    String processName = appProcess.processName;
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693278747648L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return processName;
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747648L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A non-null list with no matching pid ends with null; the reflective lookup is tried
            // only when the list itself is null.
            return null;
        } else {
            String processName = getProcessNameReflectively();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747648L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return processName;
        }
    }
    /*
 * 反射获取当前进程名
 */
    public static String getProcessNameReflectively() {
        // Loads a class by decoded name through Application's class loader without running its
        // static initializer, then calls a decoded no-argument static method on it.
        long startTime = System.currentTimeMillis();
        String processName = null;
        try {
            ClassLoader classLoader = Application.class.getClassLoader();
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, classLoader);
            Method method = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // setAccessible allows the call even when the declared method is not public.
            method.setAccessible(true);
            // A null receiver works only for a static method; an instance method would throw and
            // leave the result null.
            Object result = method.invoke(null);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable e) {
            //ignore
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747648L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processName;
    }

    //获取外存根目录
    public static String getExternalStorageRoot() {
        // Returns the external storage directory path only when the storage state matches a
        // decoded state string, ignoring case; any other state gives null.
        long startTime = System.currentTimeMillis();
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String root = Environment.getExternalStorageDirectory().toString();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747648L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return root;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747648L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Tries a store-style URI first and, if no activity resolves it, a second decoded URI prefix
     * with the same package name; if neither resolves, nothing is started and no error is
     * reported.
     */
    public static void openMarketForPackage(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking resolveActivity first means startActivitySafely is called only when a handler
        // exists, so the fallback URI is used just when the first has no handler.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            AppUtils2.startActivitySafely(context, intent);
        } else {
            // The same intent object is reused, so only its data changes; the action set at
            // construction stays the same.
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                AppUtils2.startActivitySafely(context, intent);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747648L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same two-step URI fallback as openMarketForPackage, using this app's own package name.
     */
    public static void openMarketForCurrentApp(Context context) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            AppUtils2.startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                AppUtils2.startActivitySafely(context, intent);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747648L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true only when the launch intent was obtained and startActivity returned; any
     * exception from either step is printed and leaves the result false.
     */
    public static boolean launchApp(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        try {
            PackageManager pm = context.getPackageManager();
            // getLaunchIntentForPackage returns null for a package with no launcher entry.
            Intent app = pm.getLaunchIntentForPackage(packageName);
            context.startActivity(app);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747648L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Checks whether an explicit component can be started, by asking PackageManager which
     * activities match an intent pointing at it.
     */
    public static boolean isActivityResolvable(Context context, ComponentName componentName) {
        long startTime = System.currentTimeMillis();
        if (context == null || componentName == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747648L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        try {
            PackageManager packageManager = context.getPackageManager();

            Intent intent = new Intent();
            intent.setComponent(componentName);

            // With a component set, the query matches at most that one activity; an empty list
            // means it is not installed or not exported as an activity.
            List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, 0);
            if (resolveInfo != null && !resolveInfo.isEmpty()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278747648L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747648L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Returns null for null arguments, a missing package, or when loading the icon runs out of
     * memory.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747648L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        Drawable appIcon = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            // loadIcon falls back to a default icon when the app defines none, so a non-null
            // result does not prove the app has its own icon.
            appIcon = appInfo.loadIcon(packageManager);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747648L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appIcon;
    }

    /**
     * Loads the icon of one specific activity; PackageManager uses the app icon if the activity
     * declares none.
     */
    public static Drawable getActivityIconDrawable(Context context, ComponentName componentName) {
        long startTime = System.currentTimeMillis();
        if (context == null || componentName == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747648L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        Drawable icon = null;
        try {
            PackageManager pm = context.getPackageManager();
            icon = pm.getActivityIcon(componentName);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747648L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

    /**
     * Returns the raw icon resource id from ApplicationInfo, or 0 for null arguments, a missing
     * package, or an app with no icon set.
     */
    public static int getAppIconResId(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747648L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        int iconResId = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            // The id belongs to the other package's resources, so it must be resolved through that
            // package's Resources, not this app's.
            iconResId = appInfo.icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747648L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconResId;
    }

    /**
     * Because the getPackageManager call sits inside the try, a null context is caught too, and
     * the method returns "" as for a missing package.
     */
    public static String getAppLabel(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        String label = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            label = packageManager.getApplicationLabel(appInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747648L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    /**
     * Returns null for null arguments or when the package has no launcher activity; the caller
     * must check before starting it.
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        long startTime = System.currentTimeMillis();
        if (packageName == null || context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747648L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747648L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return launchIntent;
    }

    /**
     * Starts the decoded action through startActivitySafely, so a missing handler is only printed
     * and the caller gets no result.
     */
    public static void openSettings(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747648L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Caches this app's first install time for the whole process; 0 means not loaded yet, so a
     * failed lookup leaves 0 and the next call tries again.
     */
    private static long firstInstallTime;

    public static long getFirstInstallTime(Context context) {
        long startTime = System.currentTimeMillis();
        // Once set, the cached value is returned without touching PackageManager.
        if (firstInstallTime != 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747648L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return firstInstallTime;
        }

        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long installTime = packageInfo.firstInstallTime;
            // Writes both the first install time and the last update time to the debug log; only
            // the first install time is kept.
            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + installTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageInfo.lastUpdateTime);
            firstInstallTime = installTime;

        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747649L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return firstInstallTime;
    }

    /**
     * Returns "" for a null context or info, and also when loadLabel yields null.
     */
    public static String getAppLabelFromInfo(Context context, ApplicationInfo applicationInfo) {
        long startTime = System.currentTimeMillis();
        if (context == null || applicationInfo == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747649L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        String label = "";
        PackageManager packageManager = context.getPackageManager();
        // loadLabel uses the package name when the app defines no label.
        CharSequence labelCS = applicationInfo.loadLabel(packageManager);
        if (labelCS != null) {
            label = labelCS.toString();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747649L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    /**
     * Unlike getAppIcon, there is no catch here, so an exception or OutOfMemoryError from loadIcon
     * reaches the caller.
     */
    public static Drawable getAppIconFromInfo(Context context, ApplicationInfo applicationInfo) {
        long startTime = System.currentTimeMillis();
        if (context == null || applicationInfo == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747649L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        Drawable icon = null;
        PackageManager packageManager = context.getPackageManager();

        icon = applicationInfo.loadIcon(packageManager);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747649L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }


    /**
     * Returns null for a null context; otherwise a new list, possibly empty, of the package names
     * that don't have the system flag.
     */
    public static List<String> getNonSystemPackageNames(Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747649L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        PackageManager pm = context.getPackageManager();

        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        List<String> nonSysPackageNames = new ArrayList<>();
        for (PackageInfo packageInfo : packageInfos) {
            // A package is kept only when its FLAG_SYSTEM bit is clear: flags 0x0 masked with
            // FLAG_SYSTEM (1) gives 0 and the package is kept; flags 0x1 gives 1 and it is
            // skipped, as are updated system apps, which still carry that bit.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                nonSysPackageNames.add(packageInfo.packageName);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747649L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nonSysPackageNames;
    }


    /**
     * Always returns an intent with the decoded action and flags; data and type are set only when
     * the context is non-null and the file exists and is a regular file, otherwise the intent has
     * no data.
     */
    public static Intent getInstallApkIntent(Context context, File apkFile) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_GRANT_READ_URI_PERMISSION lets the activity that receives the intent read the
        // content URI built below.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (context != null && apkFile.exists() && apkFile.isFile()) {
            Uri data;
            // A content URI from FileProvider is used only when both the app's target SDK and the
            // device are at API 24 (N) or above; otherwise a file URI is used.
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority is this package name plus a decoded suffix; FileProvider throws if
                // no matching provider is declared or the file lies outside its configured paths.
                data = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), apkFile);
            } else {
                data = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(data, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747649L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * Builds the intent with getInstallApkIntent and starts it from the application context, which
     * works because that intent carries FLAG_ACTIVITY_NEW_TASK.
     */
    public static boolean installApk(Context context, File apkFile) {
        long startTime = System.currentTimeMillis();
        Intent installIntent = getInstallApkIntent(context, apkFile);
        boolean started = startActivitySafely(context.getApplicationContext(), installIntent);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747649L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return started;
    }


    /**
     * Unlike openSettings, this calls startActivity directly, so an exception such as a missing
     * handler reaches the caller.
     */
    public static void openSettingsAction(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747649L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the decoded action only when the decoded permission is already granted; otherwise it
     * asks for the permission, which needs an Activity.
     */
    public static void openIfPermissionGranted(Context context) {
        long startTime = System.currentTimeMillis();
        String permission = StringDecoder.decode(new byte[]{}, new byte[]{});
        int permissionCheck = ActivityCompat.checkSelfPermission(context, permission);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The start call is not guarded, so an exception here reaches the caller.
            context.startActivity(intent);
        } else {
            if (context instanceof Activity) {
                // Request code 1001 comes back in the Activity's onRequestPermissionsResult; with
                // a non-Activity context nothing is requested and the method returns without any
                // effect.
                ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, 1001);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747649L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
