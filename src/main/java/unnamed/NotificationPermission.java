/*
 * Checks whether the app may post notifications, and opens a settings screen where the user can
 * change that. isNotificationEnabled decides by API level: below KITKAT it answers true, from
 * KITKAT up to N it reads an app-op mode through reflection on AppOpsManager, and from N on it
 * asks NotificationManagerCompat. openNotificationSettings builds a single Intent whose action,
 * data and extras depend first on isModelMatch() and then on the API level, and starts it from the
 * given context. The method and field names used for the reflection come from the two static
 * fields at the end of the class.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermission {

    // 判断是否在通知管理中开启通知权限(Android 4.4,Android 7.0,Android 8.0+)
    public static boolean isNotificationEnabled(Context context) {
        long startRunTime = System.currentTimeMillis();
        //Android 4.4以下直接当成允许处理
        int androidVersion = android.os.Build.VERSION.SDK_INT;
        // Devices below KITKAT are treated as allowed, so callers never get false on them.
        if (androidVersion < android.os.Build.VERSION_CODES.KITKAT) {
            long endRunTime = System.currentTimeMillis();
            long runTime = endRunTime - startRunTime;
            if (runTime > 1693278747285L) {
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            //Android 4.4到7.0以下通过反射判断
            AppOpsManager appOps = (AppOpsManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            // The app-op check takes the op code, this app's uid and its package name, passed in
            // that order by the invoke below.
            int uid = appInfo.uid;
            Class<?> appOpsClass;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                // Looks up a public method with parameters (int, int, String) under the name held
                // in opMethodName. The invoke call must pass its arguments in that same order.
                Method checkOpNoThrowMethod = appOpsClass.getMethod(opMethodName,
                        Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotification = appOpsClass.getDeclaredField(opFieldName);
                // Reads a static int field. Field.get ignores its argument for static fields, so
                // passing Integer.class has no effect.
                int value = (int) opPostNotification.get(Integer.class);
                int checkOpNoThrowResult = (Integer) checkOpNoThrowMethod
                        .invoke(appOps, value, uid, pkg);
                // Only MODE_ALLOWED counts as granted; every other mode returned by the check
                // gives false.
                boolean isGranted = (checkOpNoThrowResult == AppOpsManager.MODE_ALLOWED);
                long endRunTime = System.currentTimeMillis();
                long runTime = endRunTime - startRunTime;
                if (runTime > 1693278747285L) {
                    System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return isGranted;
            } catch (Exception e) {
                e.printStackTrace();
                long endRunTime = System.currentTimeMillis();
                long runTime = endRunTime - startRunTime;
                if (runTime > 1693278747285L) {
                    System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } else {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            boolean result = manager.areNotificationsEnabled();
            long endRunTime = System.currentTimeMillis();
            long runTime = endRunTime - startRunTime;
            if (runTime > 1693278747285L) {
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 打开应用的通知设置页面
     */
    public static void openNotificationSettings(Context context) {
        long startRunTime = System.currentTimeMillis();
        Intent intent = new Intent();
        // NEW_TASK lets startActivity work when context is not an Activity, such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check comes before every API-level branch, so a matching device always gets
        // the data-Uri form, even on O and later.
        if (isModelMatch()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0引导
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // From O on, the package name and the uid are sent as two separate extras on the
            // settings intent.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // android 5.1-7.1
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            // 其他
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        // Nothing here catches the case where no activity resolves the intent, so the resulting
        // exception reaches the caller.
        context.startActivity(intent);
        long endRunTime = System.currentTimeMillis();
        long runTime = endRunTime - startRunTime;
        if (runTime > 1693278747285L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断当前机型是否为特定机型
     */
    static public boolean isModelMatch() {
        long startRunTime = System.currentTimeMillis();
        boolean flag = false;
        // Exact, case-sensitive comparison of a decoded model name with Build.MODEL.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(android.os.Build.MODEL)) {
            flag = true;
        }
        long endRunTime = System.currentTimeMillis();
        long runTime = endRunTime - startRunTime;
        if (runTime > 1693278747285L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Both names are resolved reflectively in isNotificationEnabled. As static finals they are set
     * when the class initializes, before any static method runs, so their place at the end of the
     * class does not matter.
     */
    private static final String opMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String opFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});
}
