/*
 * Shows and updates a system notification while an update download runs, then starts the install
 * when the download ends. createListener gives each download task its own
 * NotificationProgressListener, built with the calling activity. The constructor posts the first
 * notification. onStart, onProgress, onComplete and onError then repost or remove that
 * notification under a single id, using a shared Notification.Builder. After each post, the
 * notification is also passed to the analytics push tracking helper.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

import unnamed.DownloadListener;
import unnamed.DownloadTask;
import unnamed.NotificationChannelInfo;
import unnamed.NotificationProvider;

public class UpdateNotificationProvider extends NotificationProvider {

    /**
     * Both constants are decoded once when the class loads, and createTask passes them on as the
     * two NotificationChannelInfo arguments.
     */
    public static final String downloadName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String downloadGroup = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static NotificationChannelInfo createTask() {
        return new NotificationChannelInfo(downloadName,
                downloadGroup);
    }

    @Override
    public DownloadListener createListener(DownloadTask task, Activity activity) {
        return new UpdateNotificationProvider.NotificationProgressListener(activity);
    }

    /**
     * The listener state belongs to one download. The builder keeps the title, icon and progress
     * between callbacks, so each repost changes only what was set since the last one.
     */
    private class NotificationProgressListener implements DownloadListener {
        /**
         * Chosen once in the constructor. All later notify and cancel calls use it, so every
         * callback updates the same notification instead of adding new ones.
         */
        int notificationId;
        /**
         * Starts at 0, so onProgress only reposts once the whole percentage climbs above the last
         * value shown.
         */
        int lastProgress;
        Notification.Builder notificationBuilder;
        NotificationManager notificationManager;

        NotificationProgressListener(Activity activity) {
            notificationManager = activity.getSystemService(NotificationManager.class);
            int icon = DeviceUtils.isCustomRom() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
            // The vibration pattern, lights and sound are set to nothing, so updates arrive
            // quietly. Auto-cancel is off on the builder, so every notification built from it
            // leaves that flag unset.
            notificationBuilder = new Notification.Builder(activity)
                    .setDefaults(8)
                    .setContentTitle(AppUtils2.getAppLabel(activity, activity.getPackageName()))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(icon)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0L})
                    .setLights(0, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);
            // From API 26 a notification needs a channel. This one is created with high importance
            // and has its own sound and vibration turned off, because channel settings override
            // the builder's on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[0]);
                notificationManager.createNotificationChannel(channel);
                notificationBuilder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Notification notification = notificationBuilder.build();
            // These flags are set only on this first Notification object. Later builds in onStart
            // and onProgress take their flags from the builder alone.
            if (DeviceUtils.getDeviceType() == 5) {
                notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
            } else {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }
            // Math.abs of the random UUID's hash keeps the id non-negative in nearly all cases,
            // and each listener gets its own id.
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            notificationManager.notify(notificationId, notification);

            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onStart() {
            // Rebuilds from the builder and reposts under the same id, replacing the notification
            // shown by the constructor.
            Notification notification = notificationBuilder.build();
            notificationManager.notify(notificationId, notification);

            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onComplete(File file) {
            notificationManager.cancel(notificationId);
            // The downloaded file is not passed along. Installation runs through downloadManager's
            // installer, using whichever activity is on top at that moment.
            downloadManager.getInstaller().installApk(ActivityUtils.getTopActivity());
        }

        @Override
        public void onProgress(long completed, long total) {
            // For example, completed 512 and total 2048 gives 512/2048*100 = 25. The float math is
            // truncated to an int, so the bar moves in whole percent steps and reposts at most
            // about 100 times.
            int progress = (int) (completed * 1.0f / total * 100);
            if (lastProgress < progress) {
                lastProgress = progress;
                notificationBuilder.setProgress(100, progress, false);
                Notification notification = notificationBuilder.build();
                notificationManager.notify(notificationId, notification);

                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }
        }

        @Override
        public void onError(Throwable e) {
            // On failure the notification is removed and nothing is installed.
            notificationManager.cancel(notificationId);
        }
    }
}
