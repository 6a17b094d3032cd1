/*
 * Drives AdWorker from position config to the listener. setUp pre-initialises AdCoreConfig, clears
 * PositionConfigManager and builds an Activity. Each test puts a PositionConfigBean whose items
 * name a platform, an ad type, an ad id and a source type. It then builds an AdWorker for that
 * position with a Recorder listener, calls load, idles the main looper and often calls show.
 * Events are kept as strings, so a test can compare the whole ordered list. The tests cover every
 * format on each network, fall-through between sources, a source timeout and config fetched from
 * StandInServer.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.PositionConfigManager;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyle;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdListenerAdapter;
import unnamed.AdViewWrapper;

/**
 * AdWorker 经广告源的工厂、加载器到 SDK 的替身再回到监听器
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdWorkerTest {
    /**
     * Rebuilt in setUp for each test; loadAndShow replaces its content view on every call.
     */
    private Activity activity;

    @Before
    public void setUp() {
        AdCoreConfig.preInit((Application) RuntimeEnvironment.getApplication(), AdCoreParams.builder().build());
        // PositionConfigManager is reached through getInstance, so positions put by an earlier
        // test would remain without this clear.
        PositionConfigManager.getInstance().clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** 记录监听器收到的事件 */
    static class Recorder extends AdListenerAdapter {
        /**
         * Holds events in the order received, e.g. "[failed, showFailed:701]"; only showFailed
         * carries a value, the ErrorInfo code.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdFailed(String s) {
            events.add("failed");
        }

        @Override
        public void onAdShowed() {
            events.add("showed");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }

        @Override
        public void onStimulateSuccess() {
            events.add("reward");
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            events.add("showFailed:" + errorInfo.getCode());
        }
    }

    /**
     * getType turns the AdSourceType into the position type value the item stores.
     */
    private static PositionConfigBean.PositionConfigItem item(String platform, int adType, String adId, AdSourceType type) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform);
        item.setAdType(adType);
        item.setAdId(adId);
        item.setAdPositionType(type.getType());
        return item;
    }

    /**
     * Items keep the given order, which is the order the fall-through test depends on. Most tests
     * pass timeout 0; the timeout test passes 3000.
     */
    private static void position(String positionId, long timeout, PositionConfigBean.PositionConfigItem... items) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setPositionId(positionId);
        bean.setTimeout(timeout);
        List<PositionConfigBean.PositionConfigItem> list = new ArrayList<>();
        for (PositionConfigBean.PositionConfigItem i : items) {
            list.add(i);
        }
        bean.setAdConfig(list);
        PositionConfigManager.getInstance().put(bean);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 加载并展示一个代码位（其容器挂在页面上），返回监听器收到的事件 */
    private Recorder loadAndShow(String platform, int adType, AdSourceType type) {
        // The position id is derived from the slot, e.g. ("gdt", 13) gives position "gdt_13" and
        // ad id "slot_gdt_13". Each slot in a format test therefore gets its own position.
        String positionId = platform + "_" + adType;
        position(positionId, 0, item(platform, adType, "slot_" + positionId, type));
        FrameLayout container = new FrameLayout(activity);
        // Setting the container as the content view attaches it to the window, so the ad is shown
        // in a container that is on the page.
        activity.setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        Recorder recorder = new Recorder();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(positionId), params, recorder);
        worker.load();
        idle();
        // The position id is the assertion message. Exactly one "loaded" must arrive before show,
        // with no other event.
        assertEquals(positionId, "[loaded]", recorder.events.toString());
        worker.show(activity);
        idle();
        assertTrue(positionId + recorder.events, recorder.events.contains("showed"));
        // The child count is appended as a pseudo-event, so assertFormat can check "children=1"
        // like any other event.
        recorder.events.add("children=" + container.getChildCount());
        return recorder;
    }

    /**
     * Each slot is {platform, adType as text} and is loaded and shown in turn. Every expected
     * string must be among that slot's events. With no expected strings, only loadAndShow's own
     * "loaded" and "showed" checks apply.
     */
    private void assertFormat(AdSourceType type, String[][] slots, String... expected) {
        for (String[] slot : slots) {
            Recorder r = loadAndShow(slot[0], Integer.parseInt(slot[1]), type);
            for (String e : expected) {
                assertTrue(slot[0] + slot[1] + r.events, r.events.contains(e));
            }
        }
    }

    @Test
    public void splashOfEachNetwork() {
        assertFormat(AdSourceType.SPLASH, new String[][]{{"baidu", "15"}, {"gdt", "10"}, {"gdt", "11"}, {"sigmob", "1"}});
    }

    @Test
    public void rewardVideoOfEachNetworkRewardsAndCloses() {
        assertFormat(AdSourceType.REWARD_VIDEO, new String[][]{{"baidu", "6"}, {"gdt", "22"}, {"gdt", "23"}, {"sigmob", "2"}},
                "reward", "closed");
    }

    @Test
    public void fullScreenVideoPlaysToItsClose() {
        assertFormat(AdSourceType.FULL_VIDEO, new String[][]{{"baidu", "14"}, {"baidu", "11"}, {"gdt", "6"}, {"sigmob", "3"}},
                "closed");
    }

    @Test
    public void interstitialOfEachNetwork() {
        assertFormat(AdSourceType.INTERACTION, new String[][]{{"baidu", "10"}, {"baidu", "8"}, {"gdt", "7"}, {"gdt", "8"},
                {"gdt", "9"}});
    }

    @Test
    public void feedIsDrawnIntoTheContainer() {
        assertFormat(AdSourceType.FEED, new String[][]{{"baidu", "2"}, {"baidu", "3"}, {"baidu", "4"}, {"baidu", "5"},
                {"baidu", "9"}, {"baidu", "12"}, {"baidu", "13"}, {"gdt", "12"}, {"sigmob", "4"}}, "children=1");
    }

    @Test
    public void bannerIsDrawnIntoTheContainer() {
        // The banner slot (gdt, 13) is configured with the FEED source type, so it goes through
        // the same container path as a feed.
        assertFormat(AdSourceType.FEED, new String[][]{{"gdt", "13"}}, "children=1");
    }

    @Test
    public void aGdtAdViewKeepsItsPlaceAmongItsSiblings() {
        // The style's container sits at index 1 between two plain views, with 100x50 params.
        // Wrapping must return that same container, still at index 1 and holding the same params
        // object.
        LinearLayout parent = new LinearLayout(activity);
        NativeAdStyle style = new NativeAdStyle(activity, parent);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100, 50);
        parent.addView(new View(activity));
        parent.addView(style.getAdContainer(), params);
        parent.addView(new View(activity));

        ViewGroup container = new AdViewWrapper(style).getAdContainer();
        assertSame(container, parent.getChildAt(1));
        assertSame(params, container.getLayoutParams());
    }

    @Test
    public void failingSourcesFallThroughToTheNext() {
        // Only the third item, sigmob with slot_feed, is expected to load. The earlier two must
        // fail, and the worker must move on to each next item without reporting failure.
        position("fall", 0, item("baidu", 7, "slot_banner", AdSourceType.FEED),
                item("gdt", 13, "nofill_banner", AdSourceType.FEED),
                item("sigmob", 4, "slot_feed", AdSourceType.FEED));
        Recorder recorder = new Recorder();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("fall"), new AdWorkerParams(), recorder);
        worker.load();
        idle();
        assertEquals("[loaded]", recorder.events.toString());
        assertEquals("slot_feed", worker.getLoadedAdInfo().getAdId());

        // The only source fills nothing. load reports "failed", and the later show reports
        // showFailed with code 701 rather than showing.
        position("none", 0, item("gdt", 13, "nofill_banner", AdSourceType.FEED));
        Recorder none = new Recorder();
        AdWorker empty = new AdWorker(activity, new SceneAdRequest("none"), new AdWorkerParams(), none);
        empty.load();
        idle();
        empty.show(activity);
        idle();
        assertEquals("[failed, showFailed:701]", none.events.toString());
    }

    @Test
    public void aSourceThatNeverAnswersTimesOut() {
        // With a 3000 ms timeout, the silent gdt source leaves no events after idling. Advancing
        // the looper by 3000 ms must move on to sigmob, which loads. The null params are accepted
        // here.
        position("slow", 3000, item("gdt", 22, "silent_reward", AdSourceType.REWARD_VIDEO),
                item("sigmob", 2, "slot_reward", AdSourceType.REWARD_VIDEO));
        Recorder recorder = new Recorder();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("slow"), null, recorder);
        worker.load();
        idle();
        assertTrue(recorder.events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("[loaded]", recorder.events.toString());
        assertEquals("slot_reward", worker.getLoadedAdInfo().getAdId());
    }

    @Test
    public void positionConfigComesFromTheServer() throws Exception {
        // No position is put, and setUp cleared the manager, so the worker has to fetch
        // "launch_reward" from the server. The loop waits at most 100 × 50 ms = 5 s for the first
        // event.
        standin.StandInServer.start();
        Recorder recorder = new Recorder();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("launch_reward"), null, recorder);
        worker.load();
        for (int i = 0; i < 100 && recorder.events.isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("[loaded]", recorder.events.toString());
        assertEquals(AdSourceType.REWARD_VIDEO, worker.getLoadedAdInfo().getAdSourceType());
        // The last recorded call's query must name the position, showing that the config request
        // came from this load.
        assertTrue(standin.StandInServer.get().lastCall().query.contains("positionId=launch_reward"));
    }
}
