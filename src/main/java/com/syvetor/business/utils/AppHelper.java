/*
 * Static Android helpers built around the one Application returned by ServiceLocator. Permission
 * checks can be forced by stored overrides while FeatureSwitch is on. Dialogs either answer a
 * PermissionUtils rationale callback or send the user to the app's settings screen, and an APK
 * install can be launched from a file path. It also reads device data: labels of non-system
 * installed apps, a device ID and MAC pair, and a unique ID that is built from the clock and
 * random digits on first use and then kept in preferences. Each dialog button handler reports its
 * click to SensorsDataAutoTrackHelper after doing its own work.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.base.utils.AppUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.FeatureSwitch;
import unnamed.ServiceLocator;

/**
 * Helper util class for Application.
 */
public class AppHelper {
    /**
     * The private constructor keeps the class static-only.
     */
    private AppHelper() {
    }

    public static Application getApplication() {
        // Every helper here that takes no Context gets it from this call, so ServiceLocator must
        // already hold an app router with its Application.
        return ServiceLocator.getInstance().getAppRouter().getApplication();
    }

    public static boolean isInstallPermissionGranted() {
        // Each of the four permission shortcuts passes the Application context and a string from
        // d.a into checkPermission.
        return checkPermission(getApplication(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    public static boolean isStoragePermissionGranted() {
        return checkPermission(getApplication(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    public static boolean isContactsPermissionGranted(Context context) {
        return checkPermission(getApplication(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    public static boolean isLocationPermissionGranted() {
        return checkPermission(getApplication(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    public static boolean checkPermission(Context context, String permission) {
        // Overrides apply only while the switch is on; otherwise the stored properties are never
        // read.
        if (FeatureSwitch.isEnabled()) {
            // A stored override can force the result for known permissions
            String value = "";
            // Each of the four known permission strings maps to its own property key and default
            // value in PropertyStore; any other permission leaves value as its initial empty
            // string.
            if (permission.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                value = PropertyStore.getInstance().getProperty(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            } else if (permission.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                value = PropertyStore.getInstance().getProperty(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            } else if (permission.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                value = PropertyStore.getInstance().getProperty(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            } else if (permission.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                value = PropertyStore.getInstance().getProperty(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }

            // A value equal to the first string forces true and one equal to the second forces
            // false; anything else falls through to the normal check below.
            if (com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(value)) {
                return true;
            } else if (com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(value)) {
                return false;
            }
        }

        // This is reached when the switch is off or no override matched, and it passes the same
        // context and string to AppUtils2.
        return AppUtils2.isPackageInstalled(context, permission);
    }

    public static void showRationaleDialog(Activity activity, String message, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        // The callback must always be answered, so the two buttons map to again(true) and
        // again(false) before the click is tracked.
        new AlertDialog.Builder(activity)
                .setTitle(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
                .setMessage(message)
                .setPositiveButton(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(true);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(false);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .show();
    }

    public static void showMessageDialog(final Context context, String message) {
        // Same dialog, but the Activity stays open after either button.
        showDialogWithOptions(context, message, false);
    }

    public static void showDialogWithOptions(final Context context, String message, final boolean finishActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        builder.setMessage(message);
        builder.setNegativeButton(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // With finishActivity set, the Activity behind the context is closed; if no
                // Activity can be found, only the dialog is dismissed.
                if (finishActivity) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setPositiveButton(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finishActivity) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                // The settings screen opens after the Activity may have finished, which works
                // because openAppSettings starts it from the Application context.
                openAppSettings();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // A back press or outside tap cannot close the dialog, so the user has to pick one of the
        // two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    public static void openAppSettings() {
        Context context = getApplication();
        Intent localIntent = new Intent(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        // The Uri is a fixed prefix followed by this app's own package name, so the screen shown
        // is for this app.
        localIntent.setData(Uri.parse(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + context.getPackageName()));
        // Starting an Activity from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(localIntent);
    }

    public static void installApk(String apkPath, final Context context) {
        Intent intent = new Intent(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(apkPath);
        // FileUriUtils sets the intent data for the file, with a type string from d.a and false as
        // its last argument, and then AppUtils2 starts the intent.
        FileUriUtils.setIntentData(context, intent, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), file, false);
        AppUtils2.startActivitySafely(context, intent);
    }

    public static Map<String, String> getNonSystemAppLabels(Context context) {
        Map<String, String> packageNameAppLabels = new HashMap<>();
        // A null context gives an empty map, never null.
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);
                // FLAG_SYSTEM is a single bit, so the masked value is 0 or that bit, and only apps
                // without the system bit are kept.
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    String packageName = packageInfo.packageName;
                    CharSequence appLabel = packageManager.getApplicationLabel(packageInfos.get(i).applicationInfo);
                    // Apps whose label is the same as the package name are left out. Keys are
                    // package names, so each app appears at most once.
                    if (!appLabel.equals(packageName)) {
                        packageNameAppLabels.put(packageName, String.valueOf(appLabel));
                    }
                }
            }
        }
        return packageNameAppLabels;
    }

    public static String[] getDeviceIdAndMac(Context context) {
        String[] results = new String[2];
        if (context != null) {
            // If either lookup throws, the exception is swallowed and the slots not yet filled
            // stay null; for example, a failure in getMac leaves results[1] null while keeping
            // results[0].
            try {
                // 获取 Device ID
                results[0] = DeviceConfig.getDeviceId(context);
                // 获取 MAC
                results[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }

        return results;
    }

    /**
     * 获取deviceUniqueId
     */
    public static String getDeviceUniqueId() {
        PreferenceHelper prefs = PreferenceHelper.openSecondaryPrefs(getApplication());
        String uniqueId = prefs.getString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), "");

        // The first call, or any call after the stored value is cleared, makes a new ID; later
        // calls return the stored one.
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = generateRandomId();
            prefs.putString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), uniqueId);
            // The write is asynchronous, but the new ID is returned right away.
            prefs.commitAsync();
        }

        return uniqueId;
    }

    /**
     * 生成由时间戳加五位随机数字组成的ID
     */
    private static String generateRandomId() {
        StringBuilder temp = new StringBuilder();
        // For example, a clock of 1234567890123 ms followed by the digits 0, 4, 9, 1, 7 gives
        // "123456789012304917".
        temp.append(String.valueOf(System.currentTimeMillis()));
        Random random = new Random();
        // Each nextInt(10) adds one digit from 0 to 9, so the ID is always five characters longer
        // than the timestamp.
        for(int i = 0; i < 5; i++) {
            temp.append(random.nextInt(10));
        }

        return temp.toString();
    }
}
