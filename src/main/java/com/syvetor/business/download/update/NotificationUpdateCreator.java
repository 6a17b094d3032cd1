/*
 * Shows an update reminder as a notification instead of a dialog, with the same flow as the
 * install notification. show registers a receiver for a click action and a dismiss action, then
 * posts a notification whose tap and swipe send those broadcasts. The receiver unregisters itself,
 * calls the base onClick or onDismiss, and cancels the notification by its stored id. The
 * notification is built with NotificationCompat and auto-cancel.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.app.NotificationCompat;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.BaseUpdateCreator;
import unnamed.UpdateInfo;

/**
 *
 * 更新提醒通知
 *
 */
public class NotificationUpdateCreator extends BaseUpdateCreator {

    private static final String CLICK_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{}) ;
    private static final String DISMISS_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Package-private and set by showNotification; the receiver reads both fields to cancel the
     * posted notification.
     */
    NotificationManager notificationManager;
    int notificationId;

    private RequestUpdateReceiver updateReceiver;
    private UpdateInfo updateInfo;

    @Override
    public Dialog show(Activity activity) {
        // The receiver is registered before the notification is posted, so its broadcasts have a
        // listener from the first moment.
        updateReceiver = new RequestUpdateReceiver();
        registerUpdateReceiver(activity);
        showNotification(activity);
        this.updateInfo = updateInfo;
        return null;
    }

    private void showNotification(Context context) {
        notificationManager = context.getSystemService(NotificationManager.class);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true)
                .setSmallIcon(R.mipmap.business_app_icon)
                .setContentTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDeleteIntent(createDismissIntent(context))
                .setContentIntent(createClickIntent(context));



        Notification notification = builder.build();

        // A random id for each posting, kept for the cancel call in the receiver.
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);

        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }



    private PendingIntent createDismissIntent(Context context) {
        Intent intent = new android.content.Intent();
        intent.setAction(DISMISS_ACTION);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Shares request code 100 with the click intent, but the different action keeps them
        // apart. FLAG_CANCEL_CURRENT invalidates any earlier intent with the same action.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }


    private PendingIntent createClickIntent(Context context) {
        Intent intent = new android.content.Intent();
        intent.setAction(CLICK_ACTION);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        return pendingIntent;
    }


    private void registerUpdateReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CLICK_ACTION);
        intentFilter.addAction(DISMISS_ACTION);
        context.registerReceiver(updateReceiver, intentFilter);
    }

    private void unregisterUpdateReceiver(Context context) {
        context.unregisterReceiver(updateReceiver);
    }

    public class RequestUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistering first makes the receiver fire at most once for each show.
            unregisterUpdateReceiver(context);
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                NotificationUpdateCreator.this.onClick();
            } else {
                NotificationUpdateCreator.this.onDismiss();
            }
            // Uses the id from the latest showNotification, so after several postings only the
            // newest notification is cancelled here.
            notificationManager.cancel(notificationId);

        }
    }



}
