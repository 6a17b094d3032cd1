/*
 * Drives the bridge end to end in Robolectric: each test starts MainActivity fully, then calls
 * CocosBridgeHandle.call with a method name and a JSON argument. It checks the returned string,
 * the dialogs shown, the scripts evaluated back into the game, or the requests reaching a local
 * test server. Work posted to the main thread runs only when a test idles the main looper, so
 * every check on the UI or on evaluated scripts follows an idle call.
 */
package com.syvetor.business.cocos.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.main.MainActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import standin.ads.GdtBidAnswers;

/**
 * The game's calls into the app as MainActivity hosts the game: CocosBridgeHandle.call with the
 * game's JSON, dispatched to CocosInterfaceImpl, the ads among them. (The hidden JSON keys are empty strings.)
 */
@RunWith(RobolectricTestRunner.class)
public class CocosBridgeHandleTest {

    private ActivityController<MainActivity> startGame() {
        // setup() takes the activity through create, start and resume until it is visible, leaving
        // it resumed for each test.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void isAppInstallAnswersForTheGivenPackage() {
        startGame();
        // The app's own package is certainly installed, giving a known true case, while the
        // made-up name gives false.
        String self = RuntimeEnvironment.getApplication().getPackageName();
        // Answers come back as the strings "true" and "false", not as booleans.
        assertEquals("true", CocosBridgeHandle.call("isAppInstall", "{\"\":\"" + self + "\"}", null));
        assertEquals("false", CocosBridgeHandle.call("isAppInstall", "{\"\":\"no.such.app\"}", null));
    }

    @Test
    public void showAndHideLoadingFromTheGame() {
        startGame();
        CocosBridgeHandle.call("showLoading", "{}", null);
        // The dialog is shown from posted main-thread work, so the looper is idled before the
        // latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingV2Dialog);
        assertTrue(dialog.isShowing());

        CocosBridgeHandle.call("hideLoading", "{}", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pausingTheHostTellsTheGame() {
        ActivityController<MainActivity> game = startGame();
        // Counting from the current size ignores whatever startup already evaluated, so pausing
        // must add exactly one script.
        int before = Cocos2dxJavascriptJavaBridge.getEvaluated().size();
        game.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, Cocos2dxJavascriptJavaBridge.getEvaluated().size());
    }

    @Test
    public void unknownMethodsAndAClosedGameAnswerNothing() {
        ActivityController<MainActivity> game = startGame();
        // An unknown method name answers with an empty string instead of throwing.
        assertEquals("", CocosBridgeHandle.call("noSuchMethod", "{}", null));
        // After destroy, the same call that answered "true" in another test answers empty, so a
        // closed game gets no answer.
        game.pause().stop().destroy();
        String self = RuntimeEnvironment.getApplication().getPackageName();
        assertEquals("", CocosBridgeHandle.call("isAppInstall", "{\"\":\"" + self + "\"}", null));
    }

    @Test
    public void aGdtBidFromTheGameSendsItsWinNoticeAndShows() throws Exception {
        StandInServer server = StandInServer.start();
        // Clearing recorded calls first limits the assertions to this test's requests.
        server.reset();
        startGame();
        String ad = "{\"\":\"gdt_bid_reward\"}";
        CocosBridgeHandle.call("loadAdSdk", ad, "1");
        // Polls up to 250 times, 20 ms apart (about five seconds), idling the looper each round so
        // main-thread callbacks can run while the request proceeds.
        for (int i = 0; i < 250 && !called(server, GdtBidAnswers.WIN_PATH); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // On failure the message lists every recorded call, showing what was requested instead.
        assertTrue(server.calls().toString(), called(server, GdtBidAnswers.WIN_PATH));
        // A winning bid must not also send a loss notice.
        assertFalse(called(server, GdtBidAnswers.LOSS_PATH));

        CocosBridgeHandle.call("showAd", ad, null);
        shadowOf(Looper.getMainLooper()).idle();
        // the game is told the ad showed (status 4, under the hidden key)
        assertTrue(Cocos2dxJavascriptJavaBridge.getEvaluated().contains("{\"\":4}"));
    }

    /**
     * True when any recorded call hit exactly this path.
     */
    private static boolean called(StandInServer server, String path) {
        return server.calls().stream().anyMatch(call -> call.path.equals(path));
    }
}
