/*
 * Notification helpers for Android. areNotificationsEnabled2 and isChannelEnabled report whether
 * the app may post notifications. openNotificationSettings opens a settings screen chosen by
 * device model and SDK level, and collapseStatusBar closes the notification panel through
 * reflection. System service names, reflected class and member names, intent actions and extra
 * keys are all produced by StringDecoder.decode where they are used.
 */
package com.syvetor.base.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 通知栏管理工具
 */
public class NotificationUtils {

    /**
     * 通知是否允许
     */
    public static boolean areNotificationsEnabled2(Context context) {
        // Before KitKat there is no per-app check, so the method answers true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            // KitKat to Marshmallow reads the op value from a reflected field and calls the check
            // method with the op, the app's uid and its package. The result is true only for
            // MODE_ALLOWED, and any reflection failure yields false.
            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(checkOpMethodName, Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotification = appOpsClass.getDeclaredField(opPostNotificationField);

                int value = (Integer) opPostNotification.get(Integer.class);
                return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            // From Nougat on, the support library answers directly.
            NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
            return managerCompat.areNotificationsEnabled();
        }


    }

    /**
     * Static fields are initialized when the class loads, before any static method runs, so
     * declaring them after the method that uses them is fine.
     */
    private static final String checkOpMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String opPostNotificationField = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 渠道可用
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static boolean isChannelEnabled(Context context, String channelID) {
        // Channels exist only from Oreo; earlier versions count as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        } else {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelID);
            // A channel that does not exist counts as enabled; otherwise only importance NONE
            // counts as disabled.
            return notificationChannel == null || notificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;

        }
    }

    /**
     * 打开通知栏设置
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // Needed because the context passed in may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Models matched by isSpecialModel get the app details screen, addressed by a package URI.
        if (isSpecialModel()) {
            //特殊机型打开应用详情页

            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null);
            intent.setData(uri);

        } else {
            // SDK 26 and up, and SDK 22 to 25, pass the package name and uid as extras. SDK 21 and
            // below use a package URI instead.
            if (Build.VERSION.SDK_INT >= 26) {
                // android 8.0及以上
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);

            } else if (Build.VERSION.SDK_INT > 21) {
                //5.1 ~ 7.x
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);

            } else {
                //其他
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));

            }
        }


        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // If the chosen screen cannot be started, opens the app details settings screen
            // through the library helper instead.
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));

        }
    }

    public static boolean isSpecialModel() {
        // Exact, case-sensitive comparison with Build.MODEL.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(
                Build.MODEL
        )) {
            return true;
        }
        return false;


    }


    /**
     * 关闭通知栏面板
     */
    public static void collapseStatusBar(Context context) {
        Object service = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns quietly when the service is unavailable.
        if (service == null) {
            return;
        }
        try {
            @SuppressLint("PrivateApi")
            Class<?> clz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method m;
            // The method name differs for SDK 16 and below. The call takes no arguments and runs
            // on the service object; any failure is only printed.
            if (Build.VERSION.SDK_INT <= 16) {
                m = clz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                m = clz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            m.setAccessible(true);
            m.invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
