/*
 * Checks that the launch reward result waits until MainActivity exists. A GDT position of type 22
 * is registered, and RewardAdLoader posts a sticky RewardEvent with result false. MainActivity,
 * created afterwards, takes that sticky event and records false in launchRewarded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.main.MainActivity;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.PositionConfigManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;

/**
 * 启动时的激励广告：结果事件在 MainActivity 订阅之前发出，MainActivity 创建后仍收到
 */
@RunWith(RobolectricTestRunner.class)
public class RewardAdLoaderTest {

    @Test
    public void theRewardEventPostedBeforeMainActivityReachesIt() throws Exception {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("gdt");
        item.setAdType(22);
        item.setAdId("nofill_launch");
        PositionConfigBean bean = new PositionConfigBean();
        bean.setPositionId("launch_reward");
        bean.setAdConfig(Collections.singletonList(item));
        // The position config is registered before loadAd, so the loader finds this position's
        // items.
        PositionConfigManager.getInstance().put(bean);

        RewardAdLoader.getInstance().loadAd("launch_reward");
        shadowOf(Looper.getMainLooper()).idle();
        // Read as a sticky event, which keeps it available to a subscriber that registers later.
        RewardEvent posted = EventBus.getDefault().getStickyEvent(RewardEvent.class);
        assertEquals(false, posted.result);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No sticky event remains after MainActivity's setup, so the activity removed it when it
        // took the result.
        assertNull(EventBus.getDefault().getStickyEvent(RewardEvent.class));
        Field field = MainActivity.class.getDeclaredField("launchRewarded");
        field.setAccessible(true);
        // The field holds false, the result carried by the posted event.
        assertEquals(false, field.get(activity));
    }
}
