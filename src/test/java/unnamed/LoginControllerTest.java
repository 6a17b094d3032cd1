/*
 * Drives the game account dialogs against a local HTTP server. Each test starts with the login
 * dialog that tryLogin opens, fills its fields, clicks a button and waits for the Recorder to hear
 * back. Posts to /core/ are counted to show which actions reach the server and which are refused
 * in the form. Setup runs the deferred analytics start and an Activity before tryLogin. Teardown
 * clears the session and dismisses every shown dialog, since both outlive a single test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.R;
import com.telmeno.core.support.api.AccountApi;
import com.telmeno.core.support.api.LoginSessionManager;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The game account: LoginSessionManager.tryLogin opens LoginController's login dialog; its login and
 * register (real-name) forms post to the ad core's server and answer the AccountApi.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginControllerTest {
    private StandInServer server;
    private Recorder api;

    /**
     * Keeps only what the tests assert: the login response, whether verification was reported and
     * the last failure message. The other callbacks do nothing.
     */
    static class Recorder implements AccountApi {
        GameAccountLoginResponse response;
        boolean verified;
        String failure;

        @Override
        public void onLoginResponse(GameAccountLoginResponse response) {
            this.response = response;
        }

        @Override
        public void onLoginSucceeded() {
        }

        @Override
        public void onLoginCancelled() {
        }

        @Override
        public void onLoginFailed(String message) {
            failure = message;
        }

        @Override
        public void onVerified() {
            verified = true;
        }

        @Override
        public void onLogout() {
        }
    }

    @Before
    public void openLoginDialog() {
        server = StandInServer.start();
        server.reset();
        // the user has agreed to the privacy terms (LaunchActivity): the deferred start runs
        ((VipgiftApplication) RuntimeEnvironment.getApplication()).getApplicationProxy().startAnalytics();
        Robolectric.buildActivity(Activity.class).setup();
        api = new Recorder();
        // With no stored session tryLogin returns false and opens the login dialog, which the
        // tests then take as the latest dialog.
        assertFalse(LoginSessionManager.getInstance().tryLogin(api));
    }

    @After
    public void closeDialogs() {
        // Clearing the session keeps a successful login in one test from making the next test's
        // tryLogin return true.
        AppPrefs.getInstance().clearSession();
        // the session and its dialogs are process-wide singletons: a dialog left open would keep
        // tryLogin from opening the next test's
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls against a five-second wall-clock deadline, running the main looper each round so
        // that callbacks posted from the network side are delivered. The final idle runs anything
        // posted just as the loop ended.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The account API's calls: posted to the server's root (its paths are hidden) */
    private long accountCalls() {
        // Counted over every call the server has logged since the reset in setup, matching the
        // path exactly.
        return server.calls().stream().filter(call -> call.path.equals("/core/")).count();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void accountLoginAnswersTheListener() throws Exception {
        // A login answer carrying a token and isAdult true; the test checks that both reach the
        // listener through GameAccountLoginResponse.
        server.on("/core/", call -> StandInServer.Answer.json(
                "{\"token\":\"tk1\",\"deviceId\":\"dev1\",\"juvenilesPlayGameMaxHour\":1.5,\"isAdult\":true}"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.login_account, "player");
        type(dialog, R.id.login_password, "secret");
        ((CheckBox) dialog.findViewById(R.id.login_agreement)).setChecked(true);
        // Account, password and the agreement box are all set, so the form passes its local checks
        // and posts once.
        dialog.findViewById(R.id.login_submit).performClick();

        waitFor(() -> api.response != null);
        assertEquals(1, accountCalls());
        assertEquals("tk1", api.response.getToken());
        assertTrue(api.response.getIsAdult());
        // A successful login also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.login_account, "player");
        dialog.findViewById(R.id.login_submit).performClick();
        // the agreement is checked first
        assertEquals(dialog.getContext().getString(R.string.login_agreement_required),
                ((TextView) dialog.findViewById(R.id.login_error)).getText().toString());

        ((CheckBox) dialog.findViewById(R.id.login_agreement)).setChecked(true);
        // Once the agreement is ticked, the same click reaches the empty-password check, which
        // still sends nothing.
        dialog.findViewById(R.id.login_submit).performClick();
        // Runs anything the click posted, so a late request or message would show up before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dialog.getContext().getString(R.string.login_empty_input),
                ((TextView) dialog.findViewById(R.id.login_error)).getText().toString());
        assertEquals(0, accountCalls());
        assertNull(api.response);
    }

    private Dialog openRegisterForm(String password, String confirm) {
        // The register button on the login dialog opens a second dialog, which becomes the latest
        // one.
        ShadowDialog.getLatestDialog().findViewById(R.id.login_register).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        type(form, R.id.verify_name, "Zhang San");
        type(form, R.id.verify_id_number, "11010519491231002X");
        type(form, R.id.verify_account, "player");
        type(form, R.id.verify_password, password);
        type(form, R.id.verify_confirm, confirm);
        ((CheckBox) form.findViewById(R.id.verify_agreement)).setChecked(true);
        // Returns the filled form without submitting, so each test chooses the passwords and then
        // clicks.
        return form;
    }

    @Test
    public void registerWithRealNameVerifiesAndReturnsToLogin() throws Exception {
        // An empty JSON object is the answer that counts as a successful registration.
        server.on("/core/", call -> StandInServer.Answer.json("{}"));
        Dialog form = openRegisterForm("secret", "secret");
        form.findViewById(R.id.verify_submit).performClick();

        waitFor(() -> api.verified);
        assertTrue(api.verified);
        assertEquals(1, accountCalls());
        assertFalse(form.isShowing());
        // The latest dialog again holds the login submit button, showing that the login dialog is
        // back in front after registration.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.login_submit) != null);
    }

    @Test
    public void registerWithMismatchedPasswordsSendsNothing() throws Exception {
        Dialog form = openRegisterForm("secret", "other");
        form.findViewById(R.id.verify_submit).performClick();
        // Idles the main looper so that any posted request would be counted before asserting that
        // none was made.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(form.getContext().getString(R.string.login_invalid_input),
                ((TextView) form.findViewById(R.id.verify_error)).getText().toString());
        assertEquals(0, accountCalls());
        assertFalse(api.verified);
    }
}
