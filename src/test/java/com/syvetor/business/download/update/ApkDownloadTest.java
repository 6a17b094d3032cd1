/*
 * Runs the app's update download through DownloadLauncher against a loopback HttpServer that sends
 * half the body and then blocks on a latch until the test releases the rest. With the transfer
 * held mid-way, the first test sees the progress notification, releases the latch, finds the
 * install notification, and checks that sending its content intent starts an installer for the
 * cached file. The second test serves a short HTML body with the latch already open and expects
 * the listener's error, no notifications and no cached file. The server, latch, body and error are
 * per-test fields shared with the handler and download threads.
 */
package com.syvetor.business.download.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import unnamed.DownloadLauncher;
import unnamed.DownloadListener;
import unnamed.UpdateConfig;
import unnamed.UpdateInfo;

/**
 * An APK download as the Cocos bridge's downloadApk sets it up: the progress notification, then the
 * install notification whose click installs the file; a file that is no APK is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloadTest {
    private HttpServer server;
    /**
     * Counted down once to let the handler write the second half; the handler's await gives up
     * after 10 seconds, so a test that never releases it cannot hang the server thread for good.
     */
    private final CountDownLatch secondHalf = new CountDownLatch(1);
    /**
     * Volatile because the handler thread reads body and the download callback writes error while
     * the test thread sets or polls them.
     */
    private volatile byte[] body;
    private volatile Throwable error;

    @Before
    public void serve() throws IOException {
        // sends the first half, then waits for the test before the rest
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The full length is declared up front so the client knows the total while only half
            // has arrived; for a 10-byte body, bytes 0 to 4 go first and bytes 5 to 9 after the
            // latch.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                // flush pushes the first half out before blocking; otherwise it could stay
                // buffered and no progress would show.
                out.write(body, 0, body.length / 2);
                out.flush();
                secondHalf.await(10, TimeUnit.SECONDS);
                out.write(body, body.length / 2, body.length - body.length / 2);
            } catch (InterruptedException e) {
                // An interrupt during the wait is rethrown as IOException, the only checked
                // exception the handler may throw.
                throw new IOException(e);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        // Releasing the latch before stopping lets a handler still waiting finish at once instead
        // of waiting out its 10-second timeout.
        secondHalf.countDown();
        server.stop(0);
    }

    private void download(String name) {
        UpdateInfo info = new UpdateInfo();
        // The URL path ends in the name plus .apk, while setFileKey gets the bare name; the
        // install test expects the installer's data to end in the key, not the URL's file name.
        info.setUrl("http://localhost:" + server.getAddress().getPort() + "/" + name + ".apk");
        info.setFileKey(name);
        UpdateConfig config = UpdateConfig.create();
        config.setFileCache(new UpdateFileCache());
        config.setNotificationProvider(new UpdateNotificationProvider());
        config.setInstallCreator(new NotificationInstallCreator());
        config.setFileChecker(new UpdateFileChecker());
        // Only onError is recorded; error stays null on success, which the first test asserts.
        config.setDownloadCallback(new DownloadCallbackCreator(new DownloadListener() {
            public void onStart() { }
            public void onComplete(File file) { }
            public void onProgress(long completed, long total) { }
            public void onError(Throwable throwable) {
                error = throwable;
            }
        }));
        DownloadLauncher.getInstance().launch(info, config);
    }

    /**
     * Polls up to 500 times, 20 ms apart (about 10 seconds), idling the main looper each round so
     * posted notification work runs; it throws AssertionError if the supplier never returns
     * non-null.
     */
    private static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = found.get();
            if (t != null) {
                return t;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * With progress true, returns a notification whose EXTRA_PROGRESS is above 0. With false,
     * returns one at 0 or unset that also has a deleteIntent, which is how this picks the install
     * notification.
     */
    private static Notification notificationWith(NotificationManager nm, boolean progress) {
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if ((n.extras.getInt(Notification.EXTRA_PROGRESS) > 0) == progress && (progress || n.deleteIntent != null)) {
                return n;
            }
        }
        return null;
    }

    private static byte[] linkedApk() throws IOException {
        Properties config = new Properties();
        // Reads the path of the packaged resource APK from the test_config.properties resource on
        // the classpath, so the served body is a real APK file.
        try (InputStream in = ApkDownloadTest.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        return Files.readAllBytes(Paths.get(config.getProperty("android_resource_apk")));
    }

    @Test
    public void progressNotificationThenInstallNotificationThatInstalls() throws Exception {
        body = linkedApk();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationManager nm = activity.getSystemService(NotificationManager.class);
        download("game");

        Notification progress = waitFor(() -> notificationWith(nm, true));
        // Progress must still be below 100 while the latch holds back the second half.
        assertTrue(progress.extras.getInt(Notification.EXTRA_PROGRESS) < 100);
        secondHalf.countDown();

        Notification install = waitFor(() -> notificationWith(nm, false));
        // Once the install notification appears, the progress notification must be gone.
        assertNull(notificationWith(nm, true));
        install.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent installer = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertNotNull(installer);
        // The installer's data URI ends in /game, the file key, rather than game.apk from the URL.
        assertTrue(installer.getData().toString().endsWith("/game"));
        // Sending the content intent also cleared every notification.
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        assertNull(error);
    }

    @Test
    public void aFileThatIsNoApkIsRefused() throws Exception {
        body = "<html>not found</html>".getBytes(StandardCharsets.UTF_8);
        // The latch is released at once, so the whole short body arrives and only the APK check
        // can reject it.
        secondHalf.countDown();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationManager nm = activity.getSystemService(NotificationManager.class);
        download("broken");

        assertNotNull(waitFor(() -> error));
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        // The cache directory is the external cache if one exists, else the internal cache; no
        // file named by the key may be left there.
        File cache = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), "");
        assertFalse(new File(cache, "broken").exists());
    }
}
