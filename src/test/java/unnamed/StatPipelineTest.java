/*
 * Exercises the statistics path. Events saved through AdController.saveEvent pass the upload
 * filter into StatRepository, and StatManager.flush sends the cached batch to the server under
 * /core/statistics/. A failed upload must put its batch back in the cache so the next flush sends
 * it again. A filtered event must not appear in the batch. Uploads and cache writes complete in
 * the background, so waitFor and takeUpload both poll while running the main looper, and each
 * gives up after 10 s.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;


import com.telmeno.core.adcore.ad.controller.AdController;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The ad core's statistics: AdController.saveEvent through the upload filter into the cache, and the
 * cache's batches to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StatPipelineTest {
    private StandInServer server;
    private AdController controller;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start();
        server.reset();
        controller = AdController.getInstance(app);
        // the cache outlives a test (one store a process): start from an empty one
        StatRepository.getInstance().clearAll();
    }

    @Test
    public void batchFailsOfflineAndIsSentOnTheNextFlush() throws Exception {
        AtomicBoolean offline = new AtomicBoolean(true);
        // While offline is true, every statistics upload gets status 503; once it is cleared, the
        // handler returns null.
        server.on("/core/statistics/", call -> offline.get() ? StandInServer.Answer.status(503, "offline") : null);
        controller.saveEvent("ad_show", new JSONObject().put("ecpm", 12.5));
        controller.saveEvent("ad_click", new JSONObject().put("ecpm", 12.5));
        // The count is polled because the events are not yet stored when saveEvent returns.
        waitFor(() -> StatRepository.getInstance().count() == 2);

        StatManager.getInstance(RuntimeEnvironment.getApplication()).flush();
        // The first flush still sends both items. The 503 shows only in the cache refilling
        // afterwards.
        assertEquals(2, items(takeUpload()).length());
        // the failed batch is back in the cache
        waitFor(() -> StatRepository.getInstance().count() == 2);

        offline.set(false);
        StatManager.getInstance(RuntimeEnvironment.getApplication()).flush();
        StandInServer.Call sent = takeUpload();
        assertEquals("POST", sent.method);
        assertEquals(2, items(sent).length());
        // Once an upload succeeds, the batch leaves the cache.
        waitFor(() -> StatRepository.getInstance().count() == 0);
    }

    @Test
    public void filteredEventIsNotSent() throws Exception {
        // the filter's own event names are hidden (empty): such an event without a request code is held back
        controller.saveEvent("", new JSONObject());
        // Of the two events saved, exactly one may reach the upload.
        controller.saveEvent("ad_request", new JSONObject());
        StatManager.getInstance(RuntimeEnvironment.getApplication()).flush();
        assertEquals(1, items(takeUpload()).length());
    }

    /**
     * Polls the server in 50 ms slices for up to 10 s, running the main looper between them. It
     * passes over calls to other paths and returns the first statistics upload.
     */
    private StandInServer.Call takeUpload() throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            StandInServer.Call call = server.takeCall(50);
            if (call != null && call.path.startsWith("/core/statistics/")) {
                return call;
            }
        }
        throw new AssertionError("no upload reached the stand-in");
    }

    private static JSONArray items(StandInServer.Call call) throws Exception {
        JSONObject body = new JSONObject(call.text());
        // the payload's keys are hidden (empty): the batch is the array under ""
        assertNotNull(body.optJSONArray(""));
        return body.getJSONArray("");
    }

    /**
     * The deadline is checked before each try, so a condition that never holds fails with "timed
     * out" after about 10 s. Each round runs the main looper and then sleeps 20 ms so background
     * work can advance.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
