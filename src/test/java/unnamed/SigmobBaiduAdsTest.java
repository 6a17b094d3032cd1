/*
 * Drives ad loading and showing end to end through AdBench. Each test registers a position and its
 * items with AdBench.position, loads an AdWorker (through bench.load or built by hand), and
 * compares the callbacks an AdBench.Events recorder collected, as one list string. Every show is
 * followed by AdBench.idle before the events are compared. The cases are waterfall fallback, a
 * second show of a played reward video, a splash with no container, and the source type of a Baidu
 * reward video.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sigmob and Baidu ads, from AdWorker through the factories and their loaders to the SDK stand-ins:
 * a failed load gives way to the next code, a show that can't play or has no place says so, and each loader names
 * its ad form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SigmobBaiduAdsTest {
    /**
     * A fresh AdBench for each test, built in setUp; its activity is the one every show is made
     * on.
     */
    private AdBench bench;

    @Before
    public void setUp() {
        bench = new AdBench();
    }

    @Test
    public void aFeedCodeWithNoFillGivesWayToTheNextCode() {
        // The sigmob item with code nofill is tried first, and the worker must end on the kuaishou
        // item's 7010. The first code's failure never reaches the listener: the events hold a
        // single loaded.
        AdBench.position("sigmob_waterfall", AdBench.item("sigmob", 4, "nofill", 6, 0),
                AdBench.item("kuaishou", 10, "7010", 6, 0));
        AdBench.Events events = new AdBench.Events();
        AdWorker worker = bench.load("sigmob_waterfall", events);
        assertEquals("[loaded]", events.toString());
        assertEquals("7010", worker.getLoadedAdInfo().getAdId());
    }

    @Test
    public void aRewardVideoShownAgainAfterItPlayedFailsToShow() {
        AdBench.position("sigmob_reward", AdBench.item("sigmob", 2, "8002", 6, 0));
        AdBench.Events events = new AdBench.Events();
        AdWorker worker = bench.load("sigmob_reward", events);
        worker.show(bench.activity);
        AdBench.idle();
        // A second show on the same worker after the video has played through. The expected list
        // ends with showFailed and has no second showed.
        worker.show(bench.activity);
        AdBench.idle();
        assertEquals("[loaded, showed, videoFinished, reward, rewardFinished, closed, showFailed]", events.toString());
    }

    @Test
    public void aSplashShownWithoutAContainerFailsToShow() {
        AdBench.position("sigmob_splash", AdBench.item("sigmob", 1, "8001", 6, 0));
        AdBench.Events events = new AdBench.Events();
        // Built by hand with default AdWorkerParams instead of through bench.load, so no container
        // is given for the splash; load and idle are then called explicitly.
        AdWorker worker = new AdWorker(bench.activity, new SceneAdRequest("sigmob_splash"), new AdWorkerParams(), events);
        worker.load();
        AdBench.idle();
        worker.show(bench.activity);
        AdBench.idle();
        assertEquals("[loaded, showFailed]", events.toString());
    }

    @Test
    public void baiduRewardVideoCountsAsARewardVideo() {
        AdBench.position("baidu_reward", AdBench.item("baidu", 11, "9011", 6, 0));
        AdWorker worker = bench.load("baidu_reward", new AdBench.Events());
        // The loaded ad info must report REWARD_VIDEO for the baidu item.
        assertEquals(AdSourceType.REWARD_VIDEO, worker.getLoadedAdInfo().getAdSourceType());
    }
}
