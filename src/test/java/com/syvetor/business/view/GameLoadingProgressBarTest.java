/*
 * Tests GameLoadingProgressBar built in code and completed by calling onFinishInflate, with MMKV
 * initialised before each test. The first test builds three bars in order. The second bar sees the
 * first bar's short load, and the third sees the second bar's load of over 2 seconds. The second
 * test checks that destroying the hosting activity leaves nothing scheduled on the main looper.
 */
package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.syvetor.business.R;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    private static GameLoadingProgressBar startBar() {
        GameLoadingProgressBar bar = new GameLoadingProgressBar(RuntimeEnvironment.getApplication());
        // Called by hand because the bar is constructed rather than inflated from XML; after this
        // call the views carry their animations.
        bar.onFinishInflate();
        return bar;
    }

    private static long progressDuration(GameLoadingProgressBar bar) {
        // The progress mask's animation duration is the pace under test: 10000 ms with no
        // remembered load, otherwise the remembered duration.
        return bar.findViewById(R.id.progress_content_mask_v).getAnimation().getDuration();
    }

    @Test
    public void aLongLoadPacesTheNextBarAndAShortOneDoesNot() throws InterruptedException {
        GameLoadingProgressBar first = startBar();
        View loop = first.findViewById(R.id.progress_content_v);
        // The looping strip runs at a fixed 2000 ms.
        assertEquals(2000, loop.getAnimation().getDuration());
        assertEquals(10000, progressDuration(first));

        // Stopped almost immediately, so this load is well under 2 s and must not change the next
        // bar's pace.
        first.stopLoading();
        GameLoadingProgressBar second = startBar();
        assertEquals(10000, progressDuration(second));

        // Sleeping 2100 ms makes the second load longer than 2 s, so the next bar's duration must
        // be at least 2100 and below the 10000 default.
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idle();
        second.stopLoading();
        long paced = progressDuration(startBar());
        assertTrue(String.valueOf(paced), paced >= 2100 && paced < 10000);
    }

    @Test
    public void closingTheScreenStopsTheTips() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        screen.get().setContentView(startBar());
        // After the screen is paused, stopped and destroyed, idling a further second must leave no
        // scheduled task, meaning the repeating tips were cancelled.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
