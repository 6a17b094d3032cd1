package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.syvetor.business.R;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The game's loading bar inflates its layout and paces its progress by the last load's duration,
 * which it remembers only for loads of 2 s or more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameLoadingProgressBarTest {

    @Before
    public void setUp() {
        MMKV.initialize(ApplicationProvider.getApplicationContext());
    }

    private static GameLoadingProgressBar startBar() {
        GameLoadingProgressBar bar = new GameLoadingProgressBar(ApplicationProvider.getApplicationContext());
        bar.onFinishInflate();
        return bar;
    }

    private static long progressDuration(GameLoadingProgressBar bar) {
        return bar.findViewById(R.id.progress_content_mask_v).getAnimation().getDuration();
    }

    @Test
    public void nextBarIsPacedByTheLastLongLoad() {
        GameLoadingProgressBar first = startBar();
        View loop = first.findViewById(R.id.progress_content_v);
        assertEquals(2000, loop.getAnimation().getDuration());
        assertEquals(10000, progressDuration(first));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        first.stopLoading();
        assertEquals(3500, progressDuration(startBar()));
    }

    @Test
    public void aShortLoadIsNotRemembered() {
        GameLoadingProgressBar first = startBar();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        first.stopLoading();
        assertEquals(10000, progressDuration(startBar()));
    }
}
