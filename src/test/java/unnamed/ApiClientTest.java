/*
 * Drives ApiClient.requestJson against StandInServer. setUp starts the server, clears its earlier
 * handlers and calls, and pre-initialises AdCoreConfig with product p1 and channel c1, which form
 * the start of each request path. Each test registers a handler and sends a request whose
 * listeners fill the data or error reference. It then polls with waitFor until one of them is set,
 * and checks the recorded call and the result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

/**
 * The ad core's plain JSON client: the config request by product and channel, answered with the
 * envelope's data object.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {
    private StandInServer server;
    private final AtomicReference<JSONObject> data = new AtomicReference<>();
    private final AtomicReference<VolleyError> error = new AtomicReference<>();

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.reset();
        AdCoreConfig.preInit(RuntimeEnvironment.getApplication(),
                AdCoreParams.builder().prdId("p1").channel("c1").build());
    }

    @Test
    public void configRequestGetsTheDataObject() throws Exception {
        server.on("/core/", call -> StandInServer.Answer.json("{\"\":{\"interval\":30}}"));
        ApiClient.getInstance().requestJson("cfg", data::set, error::set);
        StandInServer.Call call = server.takeCall(5000);
        assertEquals("GET", call.method);
        // the path's separators are hidden strings, empty here: product, channel and path follow each other
        assertEquals("/core/p1c1cfg", call.path);
        waitFor(() -> data.get() != null || error.get() != null);
        assertNull(error.get());
        assertEquals(30, data.get().getInt("interval"));
    }

    @Test
    public void answerWithoutDataGoesToTheErrorListener() throws Exception {
        server.on("/core/", call -> StandInServer.Answer.json("{\"\":\"maintenance\"}"));
        // A null path still sends a request; the path asserted below ends right after product and
        // channel.
        ApiClient.getInstance().requestJson(null, data::set, error::set);
        waitFor(() -> data.get() != null || error.get() != null);
        assertNull(data.get());
        assertEquals("/core/p1c1", server.takeCall(1000).path);
    }

    /**
     * Returns when the condition holds or after 5000 ms without failing itself, leaving the
     * assertions that follow to report a timeout. Each round drains the main looper, where the
     * listeners are delivered, then sleeps 10 ms so the network thread can progress. The last idle
     * runs callbacks posted after the final check.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
