package com.syvetor.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syvetor.business.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.FeatureSwitch;

/**
 * The share page: its content comes as JSON in the ARouter-injected extra; a platform button shares
 * through Umeng share and the result is shown as a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @After
    public void switchOff() {
        FeatureSwitch.setDebug(false);
    }

    private ShareActivity open() {
        // the extra's name is hidden (empty in this build)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("", "{\"title\":\"t\",\"content\":\"c\",\"webUrl\":\"https%3A%2F%2Fexample.com%2Fa\"}");
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void weChatShareIsDoneAndToasted() {
        // the "is WeChat installed" gate takes its stored override with the debug switch on
        FeatureSwitch.setDebug(true);
        ShareActivity activity = open();

        activity.findViewById(R.id.wechatLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
