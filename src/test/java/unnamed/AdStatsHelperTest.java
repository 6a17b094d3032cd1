package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

/**
 * The reward events' rate limit: AdStatsHelper through RateLimitHub to WindowRateLimiter, which
 * refuses (6) once the events finished within the window and those still running reach the
 * configured count, and to RewardGateImpl, which samples (5) a listed reward that came before today.
 * The event and scope names they check are hidden strings, empty in this build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdStatsHelperTest {

    @Test
    public void eventsPastTheWindowsCountAreRefusedUntilTheWindowPasses() {
        AdStatsHelper.configure(60, 2, 0, null);
        assertEquals(0, AdStatsHelper.tryAcquire("user", "", "", false, false));

        AdStatsHelper.begin("user", "first", "");
        AdStatsHelper.end("user", "first", "", 0, "");
        assertEquals(0, AdStatsHelper.tryAcquire("user", "", "", false, false));
        AdStatsHelper.begin("user", "second", "");
        assertEquals(6, AdStatsHelper.tryAcquire("user", "", "", false, false));
        assertEquals(0, AdStatsHelper.tryAcquire("user", "", "", true, false));

        AdStatsHelper.end("user", "second", "", 0, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(6, AdStatsHelper.tryAcquire("user", "", "", false, false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(0, AdStatsHelper.tryAcquire("user", "", "", false, false));
    }

    @Test
    public void aListedRewardRecordedBeforeIsSampledWhenItComesAgain() {
        AdStatsHelper.configure(0, 0, 100, Collections.singletonList("listed"));
        assertEquals(0, AdStatsHelper.tryAcquire("user", "", "listed", false, false));
        AdStatsHelper.end("user", "listed", "", 20001, "");
        assertEquals(5, AdStatsHelper.tryAcquire("user", "", "listed", false, false));
    }
}
