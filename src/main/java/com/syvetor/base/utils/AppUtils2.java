/*
 * Static helpers built on the Android package manager and activity manager. They look up installed
 * packages and their versions, icons and labels, start activities, post a notification that lasts
 * about two seconds, and inspect running tasks and processes. Each method fetches what it needs
 * from the given Context on every call, and the methods share no state. Many of the lookups catch
 * exceptions and return a fallback such as false, 0, "" or null instead of throwing.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.syvetor.company.base.R;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import unnamed.ChannelReader;

public class AppUtils2 {
	/**
	 * app是否已安装
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		// A null context or an empty name returns false before the package manager is touched.
		if (context == null || TextUtils.isEmpty(packageName)) {
			return false;
		}
		PackageInfo packageInfo = null;
		try {
			// Flags 0 asks for basic package info only. An unknown package throws, the exception
			// is ignored, packageInfo stays null, and the result is false.
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (Exception ignore) {
		}
		return packageInfo != null;
	}


	/**
	 * 启动app
	 */
	public static boolean launchApp(Context context, String pkgName) {
		boolean isSuccess = true;// 是否启动成功
		try {
			// Any exception while resolving or starting the launch intent turns the result into
			// false after the stack trace is printed.
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
			context.startActivity(intent);
		} catch (Exception e) {
			isSuccess = false;
			e.printStackTrace();
		}
		return isSuccess;
	}

	/**
	 * 安全启动某个activity
	 *
	 * @return 是否成功启动
	 */
	public static boolean startActivitySafely(Context context, Intent intent) {
		try {
			// A context that is not an Activity has no task to start into, so
			// FLAG_ACTIVITY_NEW_TASK is added. An Activity context leaves the intent's flags
			// unchanged.
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 显示系统通知
	 */
	public static void showNotification(int smallIcon, Context context, String title, String content) {

		try {
			// The system service fetched by the decoded name is cast to NotificationManager. If
			// the cast or anything later fails, the outer catch hides it.
			final NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

			final Notification noti =
					new NotificationCompat.Builder(context).setSmallIcon(smallIcon).setContentTitle(title).setContentText(content)
							.setPriority(Notification.PRIORITY_HIGH).setAutoCancel(true).build();
			// The app name doubles as the notification tag. With the fixed id 65670 it forms the
			// pair that the delayed cancel uses, so repeated calls replace one notification
			// instead of stacking.
			String platformTag = context.getString(R.string.app_name);
			int id = 65670;
			manager.notify(platformTag, id, noti);
			// The posted notification is reported to the analytics push helper only after notify
			// has run.
			PushAutoTrackHelper.onNotify(manager, platformTag, id, noti);

			// A background thread sleeps 2000 ms and then cancels the same tag and id. If the
			// sleep is interrupted, the cancel happens right after the trace is printed.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					manager.cancel(context.getString(R.string.app_name), 65670);
				}
			}).start();

		} catch (Exception e) {

		}
	}


	/**
	 * Returns the package's versionCode, or 0 when the lookup throws.
	 */
	public static int getVersionCode(Context context, String pkgName) {
		int versionCode = 0;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
			versionCode = packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Despite the variable name, this returns versionName. It returns "" when the lookup throws.
	 */
	public static String getVersionName(Context context, String pkgName) {
		String versionCode = "";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
			versionCode = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static String getChannel(Context context) {
		return ChannelReader.getChannel(context);
	}

	public static Drawable getAppIcon(Context context, String pkgName) {
		if (context == null || TextUtils.isEmpty(pkgName)) {
			return null;
		}
		PackageManager pm = context.getPackageManager();
		try {
			// Returns the icon loaded through the same PackageManager. The result is null for a
			// null context, an empty name or a failed lookup.
			ApplicationInfo ai = pm.getApplicationInfo(pkgName, 0);
			return ai.loadIcon(pm);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getAppLabel(Context context, String pkgName) {
		String name;
		try {
			PackageManager pm = context.getPackageManager();
			// Any failure, including a null context or an unknown package, yields null.
			name = pm.getApplicationInfo(pkgName, 0).loadLabel(pm).toString();
		} catch (Exception e) {
			name = null;
		}
		return name;
	}


	/**
	 * 获取运行的最上层的activity
	 */
	public static String getTopActivityClassName(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Up to ten running tasks are examined.
		List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(10);
		String pkgName = context.getPackageName();
		if (taskList != null && !taskList.isEmpty()) {
			// index stays 0 when no task's top or base activity belongs to this package, so the
			// first task's top class is the fallback. For example, with tasks [other, ours, ours],
			// index becomes 1.
			int index = 0;
			int i = 0, size = taskList.size();
			for (; i < size; i++) {
				ActivityManager.RunningTaskInfo task = taskList.get(i);
				// 第一个属于本app的任务，找不到时取第一个任务
				if (task.topActivity.getPackageName().equals(pkgName) || task.baseActivity.getPackageName().equals(pkgName)) {
					index = i;
					break;
				}
			}
			return taskList.get(index).topActivity.getClassName();
		}
		// Returned when the task list is null or empty.
		return null;
	}

	/**
	 * 判断 app 是否在进程显示界面
	 */
	public static boolean isAppInForeground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Only the first running task is checked. The result is true when its top activity's
		// package is this app's package.
		List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
		for (ActivityManager.RunningTaskInfo task : taskList) {
			if (task.topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	public static void bringAppToFront(Context context){
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Up to 50 tasks are scanned. Only the first task whose top activity belongs to this app
		// is moved to the front, and nothing happens if none matches.
		List<ActivityManager.RunningTaskInfo> taskList = mActivityManager.getRunningTasks(50);
		for (ActivityManager.RunningTaskInfo task : taskList) {
			if (task.topActivity.getPackageName().equals(context.getPackageName())) {
				mActivityManager.moveTaskToFront(task.id, 0);
				break;
			}
		}
	}

	public static boolean isAppProcessForeground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// Both conditions must hold: foreground importance, and a process name equal to the
			// app's main process name. Other processes of the app do not count.
			if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					&& appProcess.processName.equals(context.getApplicationInfo().processName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断是否为有效 Apk 文件
	 */
	public static Boolean isValidApkFile(Context context, String apkPath) {
		String pkgName = "";
		try {
			PackageManager pm = context.getPackageManager();
			// The archive at apkPath is parsed. pkgName stays "" when parsing yields null or
			// throws, so the result is true only when a non-empty package name was read.
			PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
			if (info != null) {
				pkgName = info.applicationInfo.packageName;
			}
		} catch (Exception e) {
		}
		return !TextUtils.isEmpty(pkgName);
	}
}
