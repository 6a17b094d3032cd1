/*
 * Shows an install prompt as a system notification instead of a dialog. show registers a receiver
 * on the activity for two actions, then posts a notification whose tap and swipe-away send
 * broadcasts with those actions. When one arrives, the receiver unregisters itself, calls the base
 * onClick or onDismiss, and cancels the notification by the id stored when it was posted.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.BaseCreator;

public class NotificationInstallCreator extends BaseCreator {

    /**
     * The channel id and name are used only on Android 8.0 and later.
     */
    private static final String CHANNEL_ID =  StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_NAME =  StringDecoder.decode(new byte[]{}, new byte[]{});
    private int notificationId;
    private NotificationManager notificationManager;
    /**
     * Both actions go into the receiver filter and onto the pending intents, so they must stay
     * distinct for a tap and a dismiss to be told apart.
     */
    private static final String CLICK_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String DISMISS_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A new receiver is created on each show, and unregistering uses the most recent one.
     */
    private RequestInstallReceiver installReceiver;


    @Override
    public Dialog show(Activity activity) {
        installReceiver = new RequestInstallReceiver();
        registerInstallReceiver(activity);
        showNotification(activity);
        // Returns null because no Dialog is created.
        return null;
    }

    private void showNotification(Context context) {
        notificationManager = context.getSystemService(NotificationManager.class);
        Notification.Builder builder;
        int iconRes = DeviceUtils.isCustomRom() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
        builder = new Notification.Builder(context)
                .setDefaults(8)
                .setContentTitle(AppUtils2.getAppLabel(context, context.getPackageName()))
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setSmallIcon(iconRes)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setVibrate(new long[]{0})
                .setLights(0, 0, 0)
                .setSound(null)
                .setDeleteIntent(createDismissIntent(context))
                .setContentIntent(createClickIntent(context))
                .setAutoCancel(false);
        // Channels are needed from API 26. Creating a channel with an id that already exists does
        // not fail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            channel.setVibrationPattern(new long[]{});
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(CHANNEL_ID);
        }
        Notification notification = builder.build();
        // Assigning flags replaces every flag the builder set, so the notification is auto-cancel
        // despite setAutoCancel(false), and on device type 5 it is also ongoing.
        if (DeviceUtils.getDeviceType() == 5) {
            notification.flags =  Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        // A random id for each posting, stored so the receiver can cancel exactly this
        // notification.
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        // Reports the posted notification to the analytics SDK and does not change how it is
        // shown.
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }


    private PendingIntent createDismissIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(DISMISS_ACTION);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Shares request code 100 with the click intent, but the different action makes them
        // separate PendingIntents. FLAG_CANCEL_CURRENT replaces any earlier one with this action,
        // so an older notification's intent stops firing.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }


    private PendingIntent createClickIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(CLICK_ACTION);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        return pendingIntent;
    }


    private void registerInstallReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CLICK_ACTION);
        intentFilter.addAction(DISMISS_ACTION);
        context.registerReceiver(installReceiver, intentFilter);
    }

    private void unregisterInstallReceiver(Context context) {
        context.unregisterReceiver(installReceiver);
    }

    public class RequestInstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistering first makes the receiver fire at most once, so a dismiss that follows
            // a tap is not delivered again.
            unregisterInstallReceiver(context);
            // Any action that does not equal the decoded string leads to onDismiss.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                NotificationInstallCreator.this.onClick();
            } else {
                NotificationInstallCreator.this.onDismiss();
            }
            notificationManager.cancel(notificationId);

        }
    }



}
