/*
 * Checks SenceAdLaunchActivity and PayloadRouter. An intent extra carrying a JSON payload with a
 * true value makes the activity finish and start LaunchActivity with FLAG_ACTIVITY_NEW_TASK.
 * Routing a payload with an unknown value, or text that is not JSON, starts nothing.
 */
package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syvetor.vipgift.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PayloadRouter;

/**
 * A scene ad opens SenceAdLaunchActivity, which hands its payload to PayloadRouter and closes;
 * a payload that asks for it opens the app's launch page. (The hidden JSON keys are empty.)
 */
@RunWith(RobolectricTestRunner.class)
public class SenceAdLaunchActivityTest {

    @Test
    public void sceneAdOpensTheLaunchPage() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SenceAdLaunchActivity.class);
        intent.putExtra("", "{\"\":true}");
        // setup runs create, start and resume, and by the end of that the activity must already
        // have finished itself.
        SenceAdLaunchActivity activity = Robolectric.buildActivity(SenceAdLaunchActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        // The launch is recorded on the application's shadow, so this reads the intent the
        // activity started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aPayloadNoHandlerTakesOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // PayloadRouter is called directly with the application; neither the unknown value nor the
        // unparsable text may throw or start an activity.
        PayloadRouter.dispatchPayload(app, "{\"\":\"unknown\"}");
        PayloadRouter.dispatchPayload(app, "not json");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
