package com.syvetor.business.statistics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;

/**
 * LevelSyncManager.requestSync (LaunchActivity's call): a level above the stored one goes to the
 * business server through StatsRequester; one the server does not confirm stays unsaved.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelSyncManagerTest {

    @Test
    public void higherLevelIsSentAndSentAgainUntilTheServerConfirmsIt() throws Exception {
        StandInServer server = StandInServer.start();
        server.reset();
        LevelSyncManager.INSTANCE.requestSync(-1000);
        LevelSyncManager.INSTANCE.requestSync(7);
        List<Integer> levels = takeLevels(server);
        assertEquals(Collections.singletonList(7), levels);

        // the stand-in's envelope is no success (its code and status share a hidden key): 7 stays unsaved
        LevelSyncManager.INSTANCE.requestSync(7);
        assertEquals(Collections.singletonList(7), takeLevels(server));
    }

    /** The levels of the syncs that reach the stand-in within a second of the last one. */
    private static List<Integer> takeLevels(StandInServer server) throws Exception {
        List<Integer> levels = new ArrayList<>();
        long end = System.currentTimeMillis() + 5_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            StandInServer.Call call = server.takeCall(50);
            if (call == null || !call.text().startsWith("{")) {
                continue;
            }
            // the request's keys are hidden (empty): the level is the last value put into the body
            Object level = new JSONObject(call.text()).optJSONObject("") == null ? null
                    : new JSONObject(call.text()).getJSONObject("").opt("");
            if (level instanceof Integer) {
                levels.add((Integer) level);
                end = Math.min(end, System.currentTimeMillis() + 1_000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return levels;
    }
}
