/*
 * Shows ads through AdBench and reads the reports that reach the server on device/ecpm paths,
 * keyed by the priority field of each report body. The helper show notes how many calls the server
 * had before loading, so it reads only later reports, and it polls until every expected priority
 * is present. A video position must report a show count and the video eCPM, and its count must
 * rise by one on the next show. The second position must report only under POSITION_TYPE_5_ECPM.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.telmeno.core.adcore.core.AdWorker;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

/**
 * The eCPM and revenue trackers: a shown ad's loader goes to TrackerRegistry, whose trackers report
 * (by priority) through DeviceActivateManager to the server stand-in, each for its position types.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerRegistryTest {
    /**
     * Values of the priority field in a report body, one for each kind of report the test tells
     * apart.
     */
    private static final int SHOW_COUNT = 5;
    private static final int POSITION_TYPE_5_ECPM = 6;
    private static final int VIDEO_ECPM = 7;

    private StandInServer server;
    private AdBench bench;

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.reset();
        bench = new AdBench();
    }

    /** shows the position's ad and returns the reports it made, once the expected ones came: priority -> value */
    private Map<Integer, String> show(String positionId, int... expected) throws Exception {
        // Calls made before this show are left out by the subList below.
        int before = server.calls().size();
        AdWorker worker = bench.load(positionId, new AdBench.Events());
        worker.show(bench.activity);
        AdBench.idle();
        Map<Integer, String> reports = new HashMap<>();
        // Polls every 20 ms, up to 250 times (about 5 s). settled counts consecutive rounds in
        // which all expected priorities are present, and ten such rounds end the loop early, which
        // leaves late extra reports time to arrive. If the expected priorities never all arrive,
        // the loop returns whatever it has after 250 rounds.
        for (int i = 0, settled = 0; i < 250 && settled < 10; i++) {
            Thread.sleep(20);
            // Rebuilt each round from the full call list, so a later report with the same priority
            // replaces an earlier one.
            reports.clear();
            for (StandInServer.Call call : server.calls().subList(before, server.calls().size())) {
                if (call.path.endsWith("device/ecpm")) {
                    JSONObject body = new JSONObject(call.text());
                    reports.put(body.getInt("priority"), body.getString("ecpm"));
                }
            }
            boolean all = true;
            for (int priority : expected) {
                all &= reports.containsKey(priority);
            }
            settled = all ? settled + 1 : 0;
        }
        return reports;
    }

    @Test
    public void videoShowsReportTheirCountAndEcpmAndOtherTypesTheirOwnEcpm() throws Exception {
        AdBench.position("video", AdBench.item("kuaishou", 11, "8011", 6, 0));
        AdBench.position("banner", AdBench.item("kuaishou", 11, "8012", 5, 0));

        Map<Integer, String> first = show("video", SHOW_COUNT, VIDEO_ECPM);
        assertEquals("10.0", first.get(VIDEO_ECPM));
        assertFalse(first.toString(), first.containsKey(POSITION_TYPE_5_ECPM));
        // The count is read rather than fixed, because earlier shows in the same process may have
        // raised it already; the next show must report exactly one more.
        int count = Integer.parseInt(first.get(SHOW_COUNT));

        Map<Integer, String> second = show("video", SHOW_COUNT, VIDEO_ECPM);
        assertEquals(String.valueOf(count + 1), second.get(SHOW_COUNT));

        Map<Integer, String> other = show("banner", POSITION_TYPE_5_ECPM);
        assertEquals("10.0", other.get(POSITION_TYPE_5_ECPM));
        assertFalse(other.toString(), other.containsKey(SHOW_COUNT) || other.containsKey(VIDEO_ECPM));
    }
}
