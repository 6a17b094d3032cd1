package com.syvetor.business.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Calendar;
import java.util.List;

/**
 * 将应用拉起到前台的工具类
 */
public class AppWakeUpHelper {

    private static final int notificationId = 4161;
    private static final int alternateNotificationId = 4162;
    private static final String notificationTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String secondaryTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String channelId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static Handler cancelHandler;
    private static Handler pendingHandler;

    private static void createChannel(NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(channelId) == null) {
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setShowBadge(false);
                channel.setSound(null, null);
                channel.setBypassDnd(true);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * 将应用Activity拿到前台
     */
    public static ComponentName bringAppTaskToFront(Context context) {
        String packageName = context.getPackageName();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(200);
        for (ActivityManager.RunningTaskInfo task : taskList) {
            if (task.baseActivity.getPackageName().equals(packageName)) {
                activityManager.moveTaskToFront(task.id, 0);
                activityManager.moveTaskToFront(task.id, 0);
                activityManager.moveTaskToFront(task.id, 0);
                activityManager.moveTaskToFront(task.id, 0);
                return task.baseActivity;
            }
        }
        return null;
    }

    public static void showFullScreenNotification(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ComponentName topActivity = bringAppTaskToFront(context);
            if (cancelHandler == null) {
                cancelHandler = new Handler(Looper.getMainLooper()) {

                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 101) {
                            NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            notificationManager.cancel(StringDecoder.decode(new byte[]{}, new byte[]{}), notificationId);
                        }
                    }
                };
            }
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            boolean formal = false;
            PendingIntent pendingIntent = null;
            try {
                PushAutoTrackHelper.hookIntentGetActivity(context, 10102, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                pendingIntent = PendingIntent.getActivity(context, 10102, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 10102, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                pendingIntent.send();
                formal = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!formal) {
                scheduleActivityAlarm(context, intent);
            } else if (pendingIntent != null) {
                try {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppWakeUpHelper.createChannel(notificationManager);
                    String notifyTag = notificationTag;
                    notificationManager.cancel(notifyTag, notificationId);
                    RemoteViews bigContentView = new RemoteViews(context.getPackageName(), R.layout.business_loading_dialog_layout);
                    Notification notification = new NotificationCompat.Builder(context, channelId)
                            .setSmallIcon(R.mipmap.business_app_icon)
                            .setFullScreenIntent(pendingIntent, true)
                            .setCustomHeadsUpContentView(bigContentView)
                            .build();
                    notificationManager.notify(notifyTag, notificationId, notification);
                    PushAutoTrackHelper.onNotify(notificationManager, notifyTag, notificationId, notification);

                    cancelHandler.removeMessages(101);
                    cancelHandler.sendEmptyMessageDelayed(101, 1000);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            if (topActivity != null) {
                String className = topActivity.getClassName();
                if (TextUtils.isEmpty(className)) {
                    return;
                }
                List<Activity> activityList = ActivityUtils.getActivityList();
                for (Activity activity : activityList) {
                    String activityName = activity.getComponentName().getClassName();
                    if (className.equals(activityName)) {
                        activity.moveTaskToBack(false);
                        break;
                    }
                }
            }
        } else {
            scheduleActivityAlarm(context, intent);
        }

    }

    public static void launchFromBackground(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            bringAppTaskToFront(context);
        } else {
            AppWakeUpHelper.scheduleActivityAlarm(context, intent);
        }
    }

    public static void scheduleActivityAlarm(Context context, Intent intent) {
        PushAutoTrackHelper.hookIntentGetActivity(context, 10088, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 10088, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, context, 10088, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmMgr.setExact(AlarmManager.RTC_WAKEUP, currentTime, contentIntent);
        } else {
            alarmMgr.set(AlarmManager.RTC_WAKEUP, currentTime, contentIntent);
        }
    }
}
