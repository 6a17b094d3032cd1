package com.syvetor.business.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.vipgift.application.VipgiftApplication;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import unnamed.AppConfig;

/**
 * The launch funnel's events (StatsEventReporter, called by LaunchActivity and the permission screen)
 * through SensorsReporter to the SensorsData receiver, here the server stand-in's "/sa".
 */
@RunWith(RobolectricTestRunner.class)
public class StatsEventReporterTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // the user agrees to the privacy agreement: the app turns the SensorsData collection on
        ((VipgiftApplication) RuntimeEnvironment.getApplication()).getApplicationProxy().startAnalytics();
        while (takeEvent(1000) != null) {
            // the app's own launch event
        }
        server.reset();
    }

    @Test
    public void stageOneReachesTheStandInWithItsFields() throws Exception {
        StatsEventReporter.reportStageOne();
        JSONObject event = takeEvent(5000);
        assertNotNull(event);
        assertEquals("track", event.getString("type"));
        assertEquals(AppConfig.IDENTITY_PREFIX + RequestParamBuilder.getDeviceId(RuntimeEnvironment.getApplication()),
                event.getString("distinct_id"));
        // the property keys are hidden (empty): the last value put remains, the version-changed flag
        assertEquals(ConfigManager.getInstance().isVersionChanged(), event.getJSONObject("properties").getBoolean(""));
    }

    @Test
    public void onlyTheFirstOfTheFourthStagesIsSent() throws Exception {
        StatsEventReporter.reportStage4_1();
        StatsEventReporter.reportStage4_2();
        StatsEventReporter.reportStage4_3();
        assertNotNull(takeEvent(5000));
        assertNull(takeEvent(500));
    }

    private JSONObject takeEvent(long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        StandInServer.Call call;
        while ((call = server.takeCall(Math.max(1, end - System.currentTimeMillis()))) != null) {
            if (call.path.equals("/sa")) {
                return new JSONObject(call.text());
            }
        }
        return null;
    }
}
