/*
 * Runs CSJ ad type codes through AdBench.loadAndShow on a bench built fresh for each test. It then
 * checks the recorded events and, for in-container formats, the container's children. The numbers
 * are the ad core's type codes, grouped here by the events each group must produce.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Pangle (CSJ) ads of each format, from AdWorker through AdLoaderFactory3 and the CSJ loaders to the
 * SDK stand-in and back to the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CsjAdsTest {
    private AdBench bench;

    @Before
    public void setUp() {
        bench = new AdBench();
    }

    private AdBench.Events show(int adType) {
        // Clearing first lets the feed test expect exactly one child per type while its loop
        // reuses one bench.
        bench.container.removeAllViews();
        // The ad id is the platform plus the type, e.g. "csj21", giving the position
        // "csj_21_csj21".
        return bench.loadAndShow("csj", adType, "csj" + adType);
    }

    @Test
    public void splashShowsInTheContainerAndClosesWhenSkipped() {
        AdBench.Events events = show(7);
        assertEquals("[loaded, showed]", events.toString());
        // Advancing the main looper's clock 3000 ms lets the splash's delayed close run.
        AdBench.idleFor(3000);
        assertEquals("[loaded, showed, closed]", events.toString());
    }

    @Test
    public void rewardVideoPlaysToItsRewardAndCloses() {
        assertEquals("[loaded, showed, videoFinished, reward, rewardFinished, closed]", show(21).toString());
        AdBench.Events fullScreenReward = show(27);
        assertTrue(fullScreenReward.toString(), fullScreenReward.has("showed", "rewardFinished", "closed"));
    }

    @Test
    public void fullScreenVideosPlayAndClose() {
        for (int adType : new int[]{25, 22}) {
            AdBench.Events events = show(adType);
            // The message names the type and its events, so a failing code within the loop can be
            // identified.
            assertTrue(adType + " " + events, events.has("showed", "videoFinished", "closed"));
        }
    }

    @Test
    public void interstitialsShow() {
        for (int adType : new int[]{26, 15, 6, 2}) {
            AdBench.Events events = show(adType);
            assertTrue(adType + " " + events, events.has("loaded", "showed"));
        }
    }

    @Test
    public void feedBannerAndDrawAdsShowInTheContainer() {
        for (int adType : new int[]{4, 1, 17, 5, 16, 20, 8, 12}) {
            AdBench.Events events = show(adType);
            assertTrue(adType + " " + events, events.has("loaded", "showed"));
            assertEquals(adType + "", 1, bench.container.getChildCount());
        }
    }
}
