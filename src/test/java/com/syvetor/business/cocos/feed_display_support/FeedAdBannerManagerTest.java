/*
 * Checks FeedAdBannerManager's banner cycle under Robolectric. A position config is registered
 * with PositionConfigManager, and the manager loads into a FeedAdContainerView that is set as the
 * activity's content. Events come back through a string callback, and a later showAd call takes
 * the banner out of the layer. The steps must run in this order, because placement and removal
 * both act on the single child that the load adds.
 */
package com.syvetor.business.cocos.feed_display_support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.syvetor.business.view.FeedAdContainerView;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.PositionConfigManager;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 游戏的横幅广告：加载进广告层，按游戏给的位置显示，关掉后移走
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedAdBannerManagerTest {

    @Test
    public void aBannerIsLoadedPlacedAndRemoved() throws Exception {
        // The ad core is pre-initialised with the test Application and default builder params
        // before the position config is registered and the load runs.
        AdCoreConfig.preInit((Application) RuntimeEnvironment.getApplication(), AdCoreParams.builder().build());
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("gdt");
        item.setAdType(13);
        item.setAdId("slot_banner");
        PositionConfigBean bean = new PositionConfigBean();
        bean.setPositionId("game_banner");
        bean.setAdConfig(Collections.singletonList(item));
        // Registering the bean under its position id gives loadAd exactly one slot (platform gdt,
        // ad type 13) for the id passed in args.
        PositionConfigManager.getInstance().put(bean);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedAdContainerView layer = new FeedAdContainerView(activity);
        activity.setContentView(layer);
        FeedAdBannerManager manager = new FeedAdBannerManager(layer, activity);
        List<String> events = new ArrayList<>();
        // the game's arguments: every key is a hidden string, so the position id sits under ""
        JSONObject args = new JSONObject().put("", "game_banner");
        // Callback events are collected as strings; the looper idle that follows runs the posted
        // main-thread work so the load can finish before the asserts.
        manager.loadAd(args, events::add);
        shadowOf(Looper.getMainLooper()).idle();

        // The load must report two events, values 1 and 4 under the same key, and leave exactly
        // one child in the layer; the event list is the failure message so a miss shows what
        // arrived.
        assertTrue(events.toString(), events.contains("{\"\":1}") && events.contains("{\"\":4}"));
        assertEquals(1, layer.getChildCount());
        View banner = layer.getChildAt(0);
        // updatePosition with the same args must leave the placed banner visible.
        manager.updatePosition(args);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // In this flow, showAd is the call that removes the banner, so the layer ends with no
        // children.
        manager.showAd(args);
        assertEquals(0, layer.getChildCount());
    }
}
