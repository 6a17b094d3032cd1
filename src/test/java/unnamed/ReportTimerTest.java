/*
 * Covers ReportTimer's alarm cycle and AlarmScheduler's receiver registration under Robolectric's
 * AlarmManager and a local HTTP server. The first test logs in by ad head so the show-count
 * tracker has a user, and injects the report scheduler into ReportTimer. It then checks that the
 * first alarm is about five minutes out, fires it, waits for a posted report containing ecpm, and
 * checks that a single alarm is rearmed 25 minutes after the firing. The second test checks that
 * the receiver AlarmScheduler registers is not exported.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.StandInServer;

/**
 * The periodic report: its alarm, due after five minutes, fires, the trackers
 * report to the server, and the alarm is armed again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTimerTest {

    @Test
    public void armedAlarmFiresTheReportAndRearms() throws Exception {
        StandInServer server = StandInServer.start();
        server.reset();
        // a user attributed just now: the show-count tracker reports for such users only
        server.on("/core/", call -> call.path.contains("loginByAdHead")
                ? StandInServer.Answer.json("{\"data\":{\"userAttributionTime\":" + System.currentTimeMillis() + "}}") : null);
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.getService(IUserService.class).loginByAdHead(null, null);
        // Polls for about five seconds for the login answer to fill in the user info, idling the
        // main looper between reads.
        for (int i = 0; i < 250 && ServiceLocator.getService(IUserService.class).getWxUserInfo() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // ReportTimer asks AlarmCenter for its scheduler by a hidden name, empty in this build, for which
        // there is none: the test hands it the scheduler that the name would give
        Field scheduler = ReportTimer.class.getDeclaredField("alarmScheduler");
        scheduler.setAccessible(true);
        scheduler.set(null, AlarmCenter.getInstance(app).getScheduler("report"));
        ReportTimer.start();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // Allows two seconds of drift between scheduling and this read.
        assertEquals(Duration.ofMinutes(5).toMillis(), alarm.getTriggerAtMs() - System.currentTimeMillis(), 2000);
        // Clears what the server holds from the login, so only calls made after the alarm fires
        // are taken below.
        server.reset();

        // Taken before firing, so the rearm time can be bounded between this moment and the end of
        // the wait.
        long fired = System.currentTimeMillis();
        shadowOf(alarms).fireAlarm(alarm);
        StandInServer.Call report = null;
        for (int i = 0; i < 250 && report == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            StandInServer.Call call = server.takeCall(20);
            // Other calls may come first; the loop skips any whose body lacks ecpm and keeps
            // taking for up to 250 tries of 20 ms.
            if (call != null && call.text().contains("ecpm")) {
                report = call;
            }
        }
        assertNotNull(report);
        assertTrue(new JSONObject(report.text()).has("priority"));
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        // Subtracting 25 minutes from the new trigger gives the time the alarm was rearmed. For
        // example, firing at t and rearming at t plus 3 s gives a trigger of t plus 3 s plus 25
        // min, so rearmedAt is t plus 3 s, within the bounds.
        long rearmedAt = shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs() - Duration.ofMinutes(25).toMillis();
        assertTrue(rearmedAt >= fired && rearmedAt <= System.currentTimeMillis());
    }

    @Test
    public void theAlarmReceiverTakesNoOtherAppsBroadcasts() {
        Application app = RuntimeEnvironment.getApplication();
        // A scheduler whose name ends in "other", so its receiver can be picked out from the
        // others by its first action.
        new AlarmScheduler(app, app.getPackageName() + ".other");
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.intentFilter.countActions() > 0 && receiver.intentFilter.getAction(0).endsWith("other")) {
                // Masks the flags, so other registration flags do not matter; only the
                // not-exported bit must be set.
                assertEquals(Context.RECEIVER_NOT_EXPORTED, receiver.flags & Context.RECEIVER_NOT_EXPORTED);
                return;
            }
        }
        // Reached only when no registered receiver's first action ends in "other".
        fail("no alarm receiver");
    }
}
