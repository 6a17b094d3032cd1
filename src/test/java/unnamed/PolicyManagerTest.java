package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.R;
import com.telmeno.core.support.api.LoginSessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The minors' rules: a signed-in account that is not marked adult gets the evening countdown
 * (EveningTimerTask); with no play time left it is stopped by the time-limit dialog, whose button
 * leaves the game.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyManagerTest {

    @After
    public void stop() {
        PolicyManager.getInstance().pause();
        // the session store is a process-wide singleton: the next test starts signed out
        AppPrefs.getInstance().clearSession();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    @Test
    public void minorWithNoTimeLeftIsStoppedAtTheEveningLimit() throws Exception {
        ((VipgiftApplication) RuntimeEnvironment.getApplication()).getApplicationProxy().startAnalytics();
        Robolectric.buildActivity(Activity.class).setup();
        // a stored session (the account under the session's key); the session's keys are hidden, so
        // one key holds it, and neither the adult flag nor a play-time count can be read beside it
        Field store = AppPrefs.class.getDeclaredField("store");
        store.setAccessible(true);
        ((PrefsHelper) store.get(AppPrefs.getInstance())).putString("", "player");
        AtomicBoolean exited = new AtomicBoolean();
        LoginSessionManager.getInstance().setCallback(() -> exited.set(true));

        PolicyManager.getInstance().setCallback(new LoginController());
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(dialog.getContext().getString(R.string.login_time_limit_evening),
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_positive).performClick();
        assertTrue(exited.get());
    }
}
