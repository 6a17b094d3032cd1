/*
 * Installs itself as the process's default handler for uncaught errors and chains to the handler
 * that was there before. A caller sets the context, report URI, resource bundle and mode on the
 * single instance, then calls enable. On a crash it builds a message of thread name, stack trace
 * and memory state, logs it, may post a notification carrying the message, and then passes the
 * error on. ReportSender is an inner thread that reads the outer instance's report URI when it
 * sends.
 */
package com.syvetor.business.crashreport;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.telmeno.core.base.net.NetConfig;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Catches uncaught errors: logs each, puts it before the user as {@link #setInteractionMode} says
 * (a notification that opens {@link CrashReportDialog}), then hands it on to the handler that was
 * there before. {@link ReportSender} posts a report to the report URI through {@link HttpFormPoster}.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static final String LOG_TAG = "CrashReporter";
    private static final String CHANNEL_ID = "crash_report";

    /**
     * Created on the first getInstance call; the synchronized getter keeps two threads from making
     * two instances.
     */
    private static CrashReporter instance;

    private Uri reportUri;
    /**
     * NOTIFICATION is the enum's only constant, so notifications are posted unless the mode is set
     * to null.
     */
    private ReportingInteractionMode interactionMode = ReportingInteractionMode.NOTIFICATION;
    /**
     * Starts empty, so every text resolves to an empty string and the icon falls back to the
     * platform's error icon until setResources supplies ids.
     */
    private Bundle resources = new Bundle();
    /**
     * Without a context no notification is posted and no memory line is added.
     */
    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean enabled;

    private CrashReporter() {
    }

    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setResources(Bundle resources) {
        this.resources = resources;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public synchronized void enable() {
        // A second call while enabled does nothing, so the saved handler is never overwritten with
        // this object, which would make uncaughtException pass the error to itself.
        if (!enabled) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            enabled = true;
        }
    }

    public synchronized void disable() {
        if (enabled) {
            // Only restores the handler saved by enable; without a prior enable nothing happens.
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
            enabled = false;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            String message = buildCrashMessage(thread, throwable);
            Logger.error(LOG_TAG, message, throwable);
            if (interactionMode == ReportingInteractionMode.NOTIFICATION && context != null) {
                notifyCrash(message);
            }
        } catch (Throwable e) {
            Logger.error(LOG_TAG, "crash handling failed", e);
        }
        // Runs whether reporting worked or not; when no handler was saved, the error goes no
        // further.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    private String buildCrashMessage(Thread thread, Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        sb.append("thread: ").append(thread.getName()).append('\n');
        sb.append(Logger.getStackTrace2(throwable));
        // The memory line is appended only when there is a context and describeMemory returns
        // non-null.
        String memory = context != null ? new MemoryUtil(context).describeMemory() : null;
        if (memory != null) {
            sb.append('\n').append(memory);
        }
        return sb.toString();
    }

    private void notifyCrash(String message) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Intent intent = new Intent(context, CrashReportDialog.class);
        intent.putExtra(CrashReportConstants.NAME_KEY, message);
        // The context may not be an activity, and starting an activity from such a context needs a
        // new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT makes a later crash's message replace the extras of the pending
        // intent already made with this request code.
        PendingIntent contentIntent = PendingIntent.getActivity(context, CrashReportConstants.NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(resources.getInt(CrashReportSettings.NOTIFY_ICON_KEY, android.R.drawable.stat_notify_error))
                .setTicker(text(CrashReportSettings.TICKER_TEXT_KEY))
                .setContentTitle(text(CrashReportSettings.NOTIFY_TITLE_KEY))
                .setContentText(text(CrashReportSettings.NOTIFY_TEXT_KEY))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // From API 26 a notification needs a channel; creating it again on each crash is allowed,
        // and an existing channel keeps its settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    text(CrashReportSettings.NOTIFY_TITLE_KEY), NotificationManager.IMPORTANCE_HIGH));
            builder.setChannelId(CHANNEL_ID);
        }
        // Posted under a fixed id, so a new crash notification replaces the one before.
        manager.notify(CrashReportConstants.NOTIFICATION_ID, builder.build());
    }

    private CharSequence text(String key) {
        int id = resources.getInt(key, 0);
        // Zero is the bundle's default for a missing key and means no text.
        return id != 0 ? context.getText(id) : "";
    }

    /**
     * The report URI; where it names no host, it is a path under the server that the
     * {@link NetConfig} setting names.
     */
    URL getReportUrl() throws java.net.MalformedURLException {
        String uri = reportUri != null ? reportUri.toString() : "";
        // A URI without a host is resolved against the server host by java.net.URL rules: a path
        // with a leading slash replaces the server's path, one without is put after its last
        // slash, and a null URI, which becomes an empty string, yields the server host URL itself.
        if (reportUri == null || reportUri.getHost() == null) {
            return new URL(new URL(NetConfig.getServerHost()), uri);
        }
        // An absolute URI is used as it is; a scheme that URL doesn't know throws
        // MalformedURLException.
        return new URL(uri);
    }

    /**
     * Sends one crash report in the background.
     */
    public class ReportSender extends Thread {
        /**
         * Both fields must be set before start; with no context, run fails and only logs.
         */
        private String crashMessage;
        private Context senderContext;

        public void setCrashMessage(String crashMessage) {
            this.crashMessage = crashMessage;
        }

        public void setContext(Context senderContext) {
            this.senderContext = senderContext;
        }

        @Override
        public void run() {
            try {
                // A LinkedHashMap keeps the form fields in the order they are put.
                Map<String, String> params = new LinkedHashMap<>();
                params.put("crash", crashMessage);
                params.put("package", senderContext.getPackageName());
                // A package-name lookup failure lands in the catch below, and nothing is sent.
                PackageInfo info = senderContext.getPackageManager().getPackageInfo(senderContext.getPackageName(), 0);
                // A null version name is sent as the text null, since String.valueOf turns a null
                // object into that word.
                params.put("version_name", String.valueOf(info.versionName));
                params.put("version_code", String.valueOf(info.versionCode));
                params.put("model", Build.MODEL);
                params.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
                // getReportUrl is called on the outer instance, so the report URI in force when
                // the thread runs is the one used.
                HttpFormPoster.postForm(params, getReportUrl());
            } catch (Exception e) {
                Logger.error(LOG_TAG, "crash report not sent", e);
            }
        }
    }
}
