/*
 * Exercises each Kuaishou ad format through AdBench, asserting the listener events each one
 * produces and, for view formats, where the ad's view ends up. Most tests call loadAndShow with
 * platform, ad type and code. Others register a position with AdBench.position and load it, so
 * they can show without a page, read the loaded price or check the fallback to a second code.
 * Event lists compared as strings check both the order and the absence of extra events.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;

import com.telmeno.core.adcore.core.AdWorker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Kuaishou ads of each format, from AdWorker through AdWorkerFactory and the Ks loaders to the SDK
 * stand-in and back to the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KuaishouAdsTest {
    private AdBench bench;

    @Before
    public void setUp() {
        bench = new AdBench();
    }

    @Test
    public void rewardVideoPlaysToItsRewardAndCloses() {
        AdBench.Events events = bench.loadAndShow("kuaishou", 2, "7002");
        assertEquals("[loaded, showed, reward, videoFinished, rewardFinished, closed]", events.toString());
    }

    @Test
    public void videosShownWithoutAPageFailToShow() {
        // Types 2, 3 and 11 are the video formats here. show(null) gives them no page, and each
        // must end with showFailed right after loaded.
        for (int adType : new int[]{2, 3, 11}) {
            // A separate position per type keeps each load on its own config.
            AdBench.position("ks_no_page_" + adType, AdBench.item("kuaishou", adType, "700" + adType, 6, 0));
            AdBench.Events events = new AdBench.Events();
            bench.load("ks_no_page_" + adType, events).show(null);
            assertEquals(adType + "", "[loaded, showFailed]", events.toString());
        }
    }

    @Test
    public void fullScreenVideosPlayAndCloseAndTheRewardOneTakesTheSdkPrice() {
        for (int adType : new int[]{3, 11}) {
            AdBench.Events events = bench.loadAndShow("kuaishou", adType, "7003");
            // Only these three events are required here, not an exact list.
            assertTrue(adType + " " + events, events.has("showed", "videoFinished", "closed"));
        }
        AdBench.position("ks_reward_full", AdBench.item("kuaishou", 11, "7011", 6, 0));
        AdWorker worker = bench.load("ks_reward_full", new AdBench.Events());
        // The expected 10.0 is the price the Kuaishou SDK side reports for type 11, not a value
        // taken from the position item.
        assertEquals(10.0, worker.getLoadedAdInfo().getEcpm(), 0.001);
    }

    @Test
    public void splashShowsInTheContainerAndClosesWhenItEnds() {
        AdBench.Events events = bench.loadAndShow("kuaishou", 7, "7007");
        // The splash must have put exactly one view into the container right after show.
        assertEquals(1, bench.container.getChildCount());
        assertEquals("[loaded, showed]", events.toString());
        // The closed event comes only after idling; right after show the list holds just loaded
        // and showed.
        AdBench.idleFor(3000);
        assertTrue(events.toString(), events.has("closed"));
    }

    @Test
    public void interstitialShowsAndCloses() {
        AdBench.Events events = bench.loadAndShow("kuaishou", 10, "7010");
        assertEquals("[loaded, showed, closed]", events.toString());
    }

    @Test
    public void feedAndDrawAdsShowInTheContainer() {
        for (int adType : new int[]{4, 5}) {
            // Cleared between the two types, so the child count reflects only the ad just shown.
            bench.container.removeAllViews();
            AdBench.Events events = bench.loadAndShow("kuaishou", adType, "7004");
            assertEquals(adType + "", 1, bench.container.getChildCount());
            assertEquals(adType + "", "[loaded, showed]", events.toString());
        }
    }

    @Test
    public void nativeAdsRenderInTheContainerOrOverThePage() {
        AdBench.Events feed = bench.loadAndShow("kuaishou", 1, "7001");
        assertTrue(feed.toString(), feed.has("showed"));
        assertEquals(1, bench.container.getChildCount());

        ViewGroup page = (ViewGroup) bench.activity.getWindow().getDecorView();
        // Counts the decor view's children before the interaction ad, so the test sees that ad add
        // exactly one layer over the page instead of going into the container.
        int layers = page.getChildCount();
        AdBench.Events interaction = bench.loadAndShow("kuaishou", 9, "7009");
        assertTrue(interaction.toString(), interaction.has("showed"));
        assertEquals(layers + 1, page.getChildCount());
    }

    @Test
    public void aCodeWithNoFillGivesWayToTheNextCode() {
        // Code "0" fills nothing, so the load moves to the second item. A single loaded event is
        // expected, with no failure event from the first code.
        AdBench.position("ks_waterfall", AdBench.item("kuaishou", 2, "0", 6, 0),
                AdBench.item("kuaishou", 10, "7010", 6, 0));
        AdBench.Events events = new AdBench.Events();
        AdWorker worker = bench.load("ks_waterfall", events);
        assertEquals("[loaded]", events.toString());
        assertEquals("7010", worker.getLoadedAdInfo().getAdId());
    }
}
