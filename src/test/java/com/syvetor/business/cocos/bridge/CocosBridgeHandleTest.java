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

/**
 * The game's calls into the app as MainActivity hosts the game: CocosBridgeHandle.call with the
 * game's JSON, dispatched to CocosInterfaceImpl. (The hidden JSON keys are empty strings.)
 */
@RunWith(RobolectricTestRunner.class)
public class CocosBridgeHandleTest {

    private ActivityController<MainActivity> startGame() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void isAppInstallAnswersForTheGivenPackage() {
        startGame();
        String self = RuntimeEnvironment.getApplication().getPackageName();
        assertEquals("true", CocosBridgeHandle.call("isAppInstall", "{\"\":\"" + self + "\"}", null));
        assertEquals("false", CocosBridgeHandle.call("isAppInstall", "{\"\":\"no.such.app\"}", null));
    }

    @Test
    public void showAndHideLoadingFromTheGame() {
        startGame();
        CocosBridgeHandle.call("showLoading", "{}", null);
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
        int before = Cocos2dxJavascriptJavaBridge.getEvaluated().size();
        game.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, Cocos2dxJavascriptJavaBridge.getEvaluated().size());
    }

    @Test
    public void unknownMethodsAndAClosedGameAnswerNothing() {
        ActivityController<MainActivity> game = startGame();
        assertEquals("", CocosBridgeHandle.call("noSuchMethod", "{}", null));
        game.pause().stop().destroy();
        String self = RuntimeEnvironment.getApplication().getPackageName();
        assertEquals("", CocosBridgeHandle.call("isAppInstall", "{\"\":\"" + self + "\"}", null));
    }
}
