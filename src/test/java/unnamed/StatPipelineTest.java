package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;


import com.telmeno.core.adcore.ad.controller.AdController;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The ad core's statistics: AdController.saveEvent through the upload filter into the cache, and the
 * cache's batches to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StatPipelineTest {
    private StandInServer server;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start();
        server.reset();
        if (AdCoreConfig.getParams() == null) {
            AdCoreConfig.preInit(app, AdCoreParams.builder().build());
        }
    }

    @Test
    public void batchFailsOfflineAndIsSentOnTheNextFlush() throws Exception {
        AtomicInteger uploads = new AtomicInteger();
        server.on("/core/statistics/", call ->
                uploads.incrementAndGet() == 1 ? StandInServer.Answer.status(503, "offline") : null);
        AdController controller = AdController.getInstance(RuntimeEnvironment.getApplication());
        controller.saveEvent("ad_show", new JSONObject().put("ecpm", 12.5));
        controller.saveEvent("ad_click", new JSONObject().put("ecpm", 12.5));
        waitFor(() -> StatRepository.getInstance().count() == 2);

        StatManager.getInstance(RuntimeEnvironment.getApplication()).flush();
        StandInServer.Call failed = takeUpload();
        assertEquals(2, items(failed).length());
        waitFor(() -> StatRepository.getInstance().count() == 2);

        StatManager.getInstance(RuntimeEnvironment.getApplication()).flush();
        StandInServer.Call sent = takeUpload();
        assertEquals("POST", sent.method);
        assertEquals(2, items(sent).length());
        waitFor(() -> StatRepository.getInstance().count() == 0);
        assertEquals(2, uploads.get());
    }

    @Test
    public void filteredEventIsNotCached() throws Exception {
        AdController controller = AdController.getInstance(RuntimeEnvironment.getApplication());
        StatManager.getInstance(RuntimeEnvironment.getApplication()).flush();
        waitFor(() -> StatRepository.getInstance().count() == 0);
        // the filter's own event names are hidden (empty): such an event without a request code is held back
        controller.saveEvent("", new JSONObject());
        controller.saveEvent("ad_request", new JSONObject());
        waitFor(() -> StatRepository.getInstance().count() == 1);
        Thread.sleep(300);
        assertEquals(1, StatRepository.getInstance().count());
        assertEquals("ad_request", StatRepository.getInstance().loadAll().get(0).eventName);
    }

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

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
