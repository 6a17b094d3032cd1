/*
 * Runs the app's start path under Robolectric against StandInServer. Each test starts the server,
 * resets it and registers its answer for the activation path. It then launches LaunchActivity with
 * a launcher intent and drives the privacy dialog and onActivityResult by hand. Work that finishes
 * off the main thread is awaited with waitFor, which idles the main looper between checks. Results
 * are read from the server's recorded calls, from the intents the activity started and from the
 * dialogs shown. One test instead builds MainActivity directly to check its debug entry.
 */
package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.StandInServer;
import unnamed.MainServiceImpl;
import unnamed.ServiceLocator;

/**
 * The start as the program wires it: the Application from the manifest, LaunchActivity through the
 * privacy agreement and the device activation (against the server stand-in) to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Set in setUp for each test; the reset there makes each test start from the server's reset
     * routes and calls.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.reset();
    }

    private void answerActivation(int code) {
        // Every activation call gets a body holding only the code, e.g. answerActivation(500)
        // replies {"code":500}.
        server.on("/core/device/activate", call -> StandInServer.Answer.json("{\"code\":" + code + "}"));
    }

    /**
     * Polls by wall clock rather than only idling, so results that come back on other threads can
     * arrive. It gives up after 10 s and leaves the assertion that follows to fail. The final idle
     * runs anything posted during the last 20 ms sleep.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks only that some recorded call hit the activation path, whatever the answer was.
     */
    private boolean activationSent() {
        return server.calls().stream().anyMatch(call -> call.path.equals("/core/device/activate"));
    }

    private static Activity launch() {
        // The MAIN action with the LAUNCHER category is the intent a home screen sends, so
        // LaunchActivity takes its normal start path.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    private static void agreePrivacy() {
        // The privacy agreement is expected to be the newest dialog and an AlertDialog. The idle
        // runs what the positive click posts before the caller goes on.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startReachesMainActivity() throws Exception {
        // winningIdea rides in the activation answer so the test can later see it stored on
        // DeviceActivateManager.
        server.on("/core/device/activate", call -> StandInServer.Answer.json("{\"code\":200,\"winningIdea\":\"plan7\"}"));
        assertTrue(RuntimeEnvironment.getApplication() instanceof VipgiftApplication);
        assertTrue(ServiceLocator.getInstance().getMainService() instanceof MainServiceImpl);

        Activity launch = launch();
        agreePrivacy();
        // Both conditions are awaited, because the launch may finish before the recorded call is
        // visible to the test.
        waitFor(() -> launch.isFinishing() && activationSent());

        assertTrue(activationSent());
        // the answer's attributed plan is kept with the activation
        DeviceActivateManager manager = DeviceActivateManager.getInstance();
        // A second wait is needed because the answer's bean may be stored after LaunchActivity has
        // already finished.
        waitFor(() -> manager.getDeviceActivateBean() != null && "plan7".equals(manager.getDeviceActivateBean().winningIdea));
        assertEquals("plan7", manager.getDeviceActivateBean().winningIdea);
        // Robolectric only records the started intent, so MainActivity is built from it by hand.
        // It must report itself as top after setup.
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        assertTrue(ServiceLocator.getInstance().getMainService().isMainActivityTop());
        main.destroy();

        // the activation, an ad-core request, carries the device info that the app hands the ad core
        StandInServer.Call activation = server.calls().stream()
                .filter(call -> call.path.equals("/core/device/activate")).findFirst().get();
        // The recorded request body is parsed as JSON and must carry an object under
        // NetRequest.KEY_HEADER.
        assertNotNull(new JSONObject(activation.text()).optJSONObject(NetRequest.KEY_HEADER));
    }

    @Test
    public void theGameShowsTheDebugEntryThatAsksForThePassword() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup container = main.findViewById(com.syvetor.main.R.id.main_game_container);
        // The debug entry is expected to be the container's last child, added over the game view.
        View entry = container.getChildAt(container.getChildCount() - 1);
        assertTrue(entry instanceof DebugItem);
        // at its own size over the game, which keeps the touches outside it
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.getWidth() > 0 && entry.getWidth() < container.getWidth());
        assertTrue(entry.getHeight() > 0 && entry.getHeight() < container.getHeight());

        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PasswordDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusingThePrivacyAgreementClosesTheLaunch() throws Exception {
        answerActivation(200);
        Activity launch = launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(launch.isFinishing());
        assertEquals(null, shadowOf(launch).getNextStartedActivity());
        assertFalse(activationSent());
    }

    @Test
    public void failedActivationOffersRelaunch() throws Exception {
        answerActivation(500);
        // the activation's date (under its hidden key, like every key) is long past: the launch activates again
        PreferenceHelper prefs = PreferenceHelper.openSecondaryPrefs(RuntimeEnvironment.getApplication());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "2000-01-01");
        // Committed before launch() so LaunchActivity finds the stored date when it is created.
        prefs.commit2();
        LaunchActivity launch = (LaunchActivity) launch();
        // Request code 1 with RESULT_OK resumes the start as if the permission screen had
        // returned. The 500 answer must then lead to LaunchAppFailDialog and no started activity.
        launch.onActivityResult(1, Activity.RESULT_OK, null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LaunchAppFailDialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LaunchAppFailDialog);
        assertTrue(dialog.isShowing());
        assertEquals(null, shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void permissionScreenResultGoesOnToActivation() throws Exception {
        answerActivation(200);
        // MustCheckPermissionActivity is expected to finish during setup with RESULT_OK.
        Activity permission = Robolectric.buildActivity(MustCheckPermissionActivity.class).setup().get();
        assertTrue(permission.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(permission).getResultCode());

        LaunchActivity launch = (LaunchActivity) launch();
        // RESULT_CANCELED must start nothing. Only the RESULT_OK call that follows goes on to
        // activation and MainActivity.
        launch.onActivityResult(1, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(launch).getNextStartedActivity());

        launch.onActivityResult(1, Activity.RESULT_OK, null);
        waitFor(() -> launch.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }
}
