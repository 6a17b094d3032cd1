/*
 * Drives the crash-report path under Robolectric. The default uncaught-exception handler, expected
 * to be a CrashReporter left installed by application start-up, posts a notification under
 * CrashReportConstants.NOTIFICATION_ID. That notification's saved content intent starts
 * CrashReportDialog, which cancels the notification. One test confirms that the report button
 * posts a form containing the exception and package name to the server from StandInServer. The
 * other confirms that cancel sends nothing about the exception. Each test starts and resets the
 * server before the crash so only its own calls are inspected.
 */
package com.syvetor.business.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.syvetor.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import standin.StandInServer;

/**
 * A crash after the app's start: the handler that MainAppInit registered notifies, the notification
 * opens the crash dialog, and its button sends the report to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void crashNotifiesOpensTheDialogAndSendsTheReport() throws Exception {
        StandInServer server = StandInServer.start();
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        // The handler is only read here, never set, so the instanceof check covers what start-up
        // installed.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashReporter);

        // The handler is invoked directly with a fresh thread object, so nothing actually crashes
        // the test thread.
        handler.uncaughtException(new Thread("worker"), new IllegalStateException("boom in worker"));

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(nm).getNotification(CrashReportConstants.NOTIFICATION_ID);
        assertNotNull(notification);
        // The notification's PendingIntent is unwrapped to the Intent it saved, and that Intent
        // starts the dialog just as tapping the notification would.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        CrashReportDialog dialog = Robolectric.buildActivity(CrashReportDialog.class, intent).setup().get();
        // Opening the dialog must have cancelled the notification.
        assertNull(shadowOf(nm).getNotification(CrashReportConstants.NOTIFICATION_ID));

        dialog.findViewById(R.id.sure_report).performClick();
        assertTrue(dialog.isFinishing());
        // takeCall waits up to 5000 ms for a request; null would mean no report was sent.
        StandInServer.Call report = server.takeCall(5000);
        assertNotNull(report);
        assertEquals("POST", report.method);
        // The form body is URL-decoded as UTF-8 before searching, so the exception text and
        // package name are matched as written.
        String form = URLDecoder.decode(report.text(), StandardCharsets.UTF_8.name());
        assertTrue(form, form.contains("IllegalStateException: boom in worker"));
        assertTrue(form, form.contains(app.getPackageName()));
    }

    @Test
    public void cancelClosesTheDialogWithoutSending() throws Exception {
        StandInServer server = StandInServer.start();
        server.reset();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("worker"), new IllegalStateException("boom"));
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Intent intent = shadowOf(shadowOf(nm).getNotification(CrashReportConstants.NOTIFICATION_ID).contentIntent).getSavedIntent();
        CrashReportDialog dialog = Robolectric.buildActivity(CrashReportDialog.class, intent).setup().get();

        dialog.findViewById(R.id.cancel_report).performClick();
        assertTrue(dialog.isFinishing());
        // Drains every call that arrives within a second of the previous one; any call carrying
        // the exception name would mean cancel still sent the report.
        for (StandInServer.Call call; (call = server.takeCall(1000)) != null; ) {
            assertFalse(call.text(), call.text().contains("IllegalStateException"));
        }
    }
}
