/*
 * Drives an account login flow and the time-limit dialogs around it, and reports the outcomes to
 * an AccountApi listener. A login starts either from user input in a login dialog, which is a
 * password login through AccountLoginApi, or from values saved in AppPrefs, which is a code login.
 * On success both paths end in onLoginResponse, which stores the session in AppPrefs and can
 * register this controller as the PolicyManager callback. Real-name verification goes through
 * AccountRegister and, on success, either logs in with the device id or reopens the login dialog.
 * Once this controller is registered, PolicyManager calls the policy methods at the end, which
 * open the lazily built time-limit, verified and exit dialogs.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.support.api.AccountApi;
import com.telmeno.core.support.api.ExitCallback;
import com.telmeno.core.support.api.LoginListener;
import com.telmeno.core.support.api.LoginSessionManager;
import com.telmeno.core.support.login.dialogs.AccountLoginDialog;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;
import com.telmeno.core.support.login.dialogs.ConfirmDialog;
import com.telmeno.core.support.login.dialogs.ExitDialog;
import com.telmeno.core.support.login.dialogs.LoginDialog;
import com.telmeno.core.support.login.dialogs.LoginView;
import com.telmeno.core.support.login.dialogs.PromptDialog;
import com.telmeno.core.support.login.dialogs.VerifyView;
import com.telmeno.core.support.login.dialogs.WarningDialog;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;
import com.telmeno.core.support.verified.dialogs.TimeLimitInfoDialog;
import com.telmeno.core.support.verified.dialogs.VerifiedDialog;

import java.text.ParseException;

/**
 * Serves as the callback for the login, warning, prompt and exit dialogs and for the login flow
 * itself. The dialogs built in the constructor with newInstance(this) therefore call straight back
 * into the public methods below.
 */
public class LoginController
        implements AdController, LoginDialog.Callback,
                   WarningDialog.Callback, PromptDialog.Callback,
                   ExitDialog.Callback, LoginFlowCallback {

    /**
     * Built lazily with index 0 by showFirstTimeLimitDialog, then reused; it stays null until
     * first shown.
     */
    private BaseAntiDialog timeLimitDialog0;
    /**
     * Built lazily with index 1 by showSecondTimeLimitDialog, which both threshold callbacks use.
     */
    private BaseAntiDialog timeLimitDialog1;
    /**
     * Built lazily by showVerifiedDialog; it is shown from onLoginFailed while the policy is
     * active.
     */
    private BaseAntiDialog verifiedDialog;
    /**
     * Handles both password login (requestLogin) and code login (requestGameLogin).
     */
    private AccountLoginApi loginService;
    /**
     * Used only by requestVerification to submit account, password, name and id number.
     */
    private AccountRegister realNameService;
    private BaseAntiDialog warningDialog;
    /**
     * Never null after construction; it points either to accountLoginDialog or to a LoginDialog
     * whose callback is this controller.
     */
    private BaseAntiDialog loginDialog;
    private BaseAntiDialog promptDialog;
    private BaseAntiDialog exitDialog;
    /**
     * Set only when a login was pending at construction; finishLogin passes it as the view for the
     * device-id login.
     */
    private AccountLoginDialog accountLoginDialog;
    /**
     * Can be null. setListener and startLogin replace it, and every notification below checks it
     * for null before calling it.
     */
    private AccountApi listener;
    /**
     * Built lazily with index 2; showThirdTimeLimitDialog returns it to the policy caller.
     */
    private BaseAntiDialog timeLimitDialog2;

    public LoginController() {
        // Which dialog type becomes loginDialog is fixed here, once, from the pending state at
        // construction time.
        if (LoginSessionManager.getInstance().isLoginPending()) {
            // In the pending case, each event from AccountLoginDialog is forwarded to this
            // controller's own methods. Showing a prompt or the login dialog, cancel, success and
            // verify all take the same paths as the standard dialog callbacks.
            this.accountLoginDialog = AccountLoginDialog.newInstance(new AccountLoginDialog.Callback() {

                @Override
                public void onShowPrompt() {
                    long start = System.currentTimeMillis();
                    LoginController.this.showPrompt();
                    long time = System.currentTimeMillis() - start;
                    if (time > 1693278747864L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onShowLogin() {
                    long start = System.currentTimeMillis();
                    LoginController.this.showLogin();
                    long time = System.currentTimeMillis() - start;
                    if (time > 1693278747864L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancelled() {
                    long start = System.currentTimeMillis();
                    LoginController.this.notifyLoginCancelled();
                    long time = System.currentTimeMillis() - start;
                    if (time > 1693278747864L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSucceeded() {
                    long start = System.currentTimeMillis();
                    LoginController.this.notifyLoginSucceeded();
                    long time = System.currentTimeMillis() - start;
                    if (time > 1693278747864L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVerify(VerifyView view, String name, String idNumber) {
                    long start = System.currentTimeMillis();
                    // The device id serves as both account and password here
                    LoginController.this.requestVerification(view, name, idNumber, DeviceInfoUtils.getDeviceId(Utils.getApp()), DeviceInfoUtils.getDeviceId(Utils.getApp()));
                    long time = System.currentTimeMillis() - start;
                    if (time > 1693278747864L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Aliasing makes showLoginDialog and isAnyDialogShowing cover this dialog through
            // loginDialog without special cases.
            this.loginDialog = this.accountLoginDialog;
        } else {
            this.loginDialog = LoginDialog.newInstance(this);
        }
        // These three dialogs are created up front and reused, unlike the time-limit and verified
        // dialogs.
        this.promptDialog = PromptDialog.newInstance(this);
        this.warningDialog = WarningDialog.newInstance(this);
        this.exitDialog = ExitDialog.newInstance(this);
        this.loginService = new AccountLoginApi();
        this.realNameService = new AccountRegister();
    }

    @Override
    public void setListener(AccountApi listener) {
        long start = System.currentTimeMillis();
        this.listener = listener;
        // Storing a listener also opens the login dialog right away, so this call is what first
        // shows the UI.
        showLoginDialog();
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAnyDialogShowing() {
        long start = System.currentTimeMillis();
        // The lazily created dialogs may still be null here; isDialogShowing treats null as not
        // showing.
        BaseAntiDialog[] dialogs = {this.loginDialog, this.warningDialog, this.promptDialog, this.exitDialog, this.verifiedDialog, this.timeLimitDialog0, this.timeLimitDialog1, this.timeLimitDialog2};
        boolean showing = false;
        for (BaseAntiDialog dialog : dialogs) {
            // The || short-circuits, so once one dialog reports showing, the remaining dialogs are
            // not queried.
            showing = showing || isDialogShowing(dialog);
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showing;
    }

    private boolean isDialogShowing(BaseAntiDialog dialog) {
        long start = System.currentTimeMillis();
        boolean showing = dialog != null && dialog.isShowing();
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showing;
    }

    @Override
    public void loginWithListener(AccountApi listener) {
        long start = System.currentTimeMillis();
        // The fixed flags are registerPolicy=true and notifyListener=false. The session is saved
        // and the policy callback registered, but the listener's onLoginResponse is not called.
        startLogin(true, false, listener);
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startLogin(boolean registerPolicy, boolean notifyListener, AccountApi listener) {
        long start = System.currentTimeMillis();
        this.listener = listener;
        // The code login reuses the two strings that AppPrefs holds; they are passed on unchecked,
        // so empty values still reach the server call.
        AppPrefs instance = AppPrefs.getInstance();
        String secondaryString = instance.getSecondaryString();
        // The flags are passed in the order requestGameLogin expects: notifyListener, then
        // registerPolicy. For example, startLogin(true, false, l) becomes requestGameLogin(p, s,
        // false, true).
        requestGameLogin(instance.getPrimaryString(), secondaryString, notifyListener, registerPolicy);
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showLogoutPrompt(LoginListener loginListener) {
        long start = System.currentTimeMillis();
        showConfirmDialog(loginListener);
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showPrompt() {
        long start = System.currentTimeMillis();
        showPromptDialog();
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showWarning() {
        long start = System.currentTimeMillis();
        showWarningDialog();
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showLogin() {
        long start = System.currentTimeMillis();
        showLoginDialog();
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleLoginInput(LoginView view, String account, String password, boolean accepted) {
        long start = System.currentTimeMillis();
        // Checks run in a fixed order: agreement first, then empty fields, and only then the
        // network login. With accepted=true and account "" the view shows the empty-input message
        // and no request is sent.
        if (!accepted) {
            view.showAgreementRequired();
        } else if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            view.showEmptyInput();
        } else {
            requestLogin(view, account, password);
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reshowLogin() {
        long start = System.currentTimeMillis();
        showLoginDialog();
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void logout() {
        long start = System.currentTimeMillis();
        DebugLog.info(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // AppPrefs is updated before the listener hears onLogout.
        AppPrefs.getInstance().recordVisit();
        AccountApi accountApi = this.listener;
        if (accountApi != null) {
            accountApi.onLogout();
        }
        // After logout this controller is registered again as the PolicyManager callback, so the
        // time-limit callbacks keep reaching it.
        registerCallback();
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleVerification(VerifyView view, String name, String idNumber, String account, String password, String confirmPassword, boolean accepted) {
        long start = System.currentTimeMillis();
        boolean confirmed = false;
        // A null or empty value in any of the five fields counts as missing.
        boolean hasEmptyField = TextUtils.isEmpty(name) || TextUtils.isEmpty(idNumber) || TextUtils.isEmpty(account) || TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword);
        if (accepted) {
            confirmed = true;
        }
        if (hasEmptyField) {
            view.showInvalidInput();
        } else if (!password.equals(confirmPassword)) {
            view.showInvalidInput();
        } else {
            // If validate throws ParseException, idError keeps this initial value, and that value
            // decides whether the error branch below is taken.
            String idError = StringDecoder.decode(new byte[]{}, new byte[]{});
            try {
                idError = IdCardValidator.validate(idNumber);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A non-empty result from IdCardValidator.validate is shown as the id number error,
            // and the method stops without checking the agreement or sending anything.
            if (!TextUtils.isEmpty(idError)) {
                view.showIdNumberError(idError);
                long time = System.currentTimeMillis() - start;
                if (time > 1693278747865L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
            // Unlike handleLoginInput, the agreement is checked last here, after every field and
            // the id number have passed.
            if (!confirmed) {
                view.showAgreementRequired();
            } else {
                // The argument order differs from register's: this method takes name and id number
                // first, and it reorders them for AccountRegister.
                requestVerification(view, name, idNumber, account, password);
            }
        }
        long time2 = System.currentTimeMillis() - start;
        if (time2 > 1693278747865L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showGameLoginOnResume() {
        long start = System.currentTimeMillis();
        // showGameLoginOnResume, reshowLogin, showLogin and resumeLoginDialog all end here, so
        // each of them just reopens the same loginDialog.
        showLoginDialog();
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyLoginCancelled() {
        long start = System.currentTimeMillis();
        AccountApi accountApi = this.listener;
        if (accountApi != null) {
            // With no listener set, a cancel is dropped silently.
            accountApi.onLoginCancelled();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyLoginSucceeded() {
        long start = System.currentTimeMillis();
        AccountApi accountApi = this.listener;
        if (accountApi != null) {
            accountApi.onLoginSucceeded();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showLoginDialog() {
        long start = System.currentTimeMillis();
        // Reuses the single instance chosen in the constructor; no new dialog is created per call.
        this.loginDialog.show();
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showPromptDialog() {
        long start = System.currentTimeMillis();
        this.promptDialog.show();
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showWarningDialog() {
        long start = System.currentTimeMillis();
        this.warningDialog.show();
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showExitDialog() {
        long start = System.currentTimeMillis();
        this.exitDialog.show();
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showFirstTimeLimitDialog() {
        long start = System.currentTimeMillis();
        // The dialog is built on the first call only, and later calls show the same instance
        // again.
        if (this.timeLimitDialog0 == null) {
            this.timeLimitDialog0 = TimeLimitInfoDialog.newInstance(0);
        }
        this.timeLimitDialog0.show();
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showSecondTimeLimitDialog() {
        long start = System.currentTimeMillis();
        if (this.timeLimitDialog1 == null) {
            this.timeLimitDialog1 = TimeLimitInfoDialog.newInstance(1);
        }
        this.timeLimitDialog1.show();
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showVerifiedDialog() {
        long start = System.currentTimeMillis();
        if (this.verifiedDialog == null) {
            this.verifiedDialog = new VerifiedDialog();
        }
        this.verifiedDialog.show();
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public BaseAntiDialog showThirdTimeLimitDialog() {
        long start = System.currentTimeMillis();
        if (this.timeLimitDialog2 == null) {
            this.timeLimitDialog2 = TimeLimitInfoDialog.newInstance(2);
        }
        this.timeLimitDialog2.show();
        // The dialog is also returned, so the policy caller gets the same instance that was just
        // shown.
        BaseAntiDialog dialog = this.timeLimitDialog2;
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dialog;
    }

    private void showConfirmDialog(LoginListener loginListener) {
        long start = System.currentTimeMillis();
        // A new ConfirmDialog is built on each call; the logout work runs only when the dialog
        // invokes the lambda.
        ConfirmDialog.newInstance(() -> onLogoutConfirmed(loginListener)).show();
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onLogoutConfirmed(LoginListener loginListener) {
        long start = System.currentTimeMillis();
        // The session in AppPrefs is cleared before the caller's onConfirm runs.
        AppPrefs.getInstance().clearSession();
        if (loginListener != null) {
            loginListener.onConfirm();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestVerification(VerifyView view, String name, String idNumber, String account, String password) {
        long start = System.currentTimeMillis();
        // Parameters are passed as account, password, name, idNumber. The result arrives
        // asynchronously, in one of the two callbacks below.
        this.realNameService.register(account, password, name, idNumber, new NetCallback<Object>() {

            @Override
            public void onSuccess(Object result) {
                long start = System.currentTimeMillis();
                DebugLog.info(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                // On success, the verified-and-continue steps run, driven by the login-pending
                // state.
                LoginController.this.finishLogin(view);
                long time = System.currentTimeMillis() - start;
                if (time > 1693278747865L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure(String message) {
                long start = System.currentTimeMillis();
                DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // On failure, the server message goes to the verify view, if there is one; the
                // listener is not told.
                LoginController.this.showVerificationError(view, message);
                long time = System.currentTimeMillis() - start;
                if (time > 1693278747865L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void finishLogin(VerifyView view) {
        long start = System.currentTimeMillis();
        AccountApi accountApi = this.listener;
        if (accountApi != null) {
            // The listener hears onVerified before any follow-up login starts.
            accountApi.onVerified();
        }
        // With a login pending, verification leads straight into a password login that uses the
        // device id for both account and password, shown on accountLoginDialog. Otherwise the
        // verify form is cleared and closed, and the login dialog is reopened.
        if (LoginSessionManager.getInstance().isLoginPending()) {
            requestLogin(this.accountLoginDialog, DeviceInfoUtils.getDeviceId(Utils.getApp()),
                    DeviceInfoUtils.getDeviceId(Utils.getApp()));
        } else {
            if (view != null) {
                view.clearInput();
                view.close();
            }
            showLoginDialog();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showVerificationError(VerifyView view, String message) {
        long start = System.currentTimeMillis();
        if (view != null) {
            view.showError(message);
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestLogin(LoginView view, final String account, String password) {
        long start = System.currentTimeMillis();
        // This callback is a raw NetCallback, so onSuccess receives Object and has to cast it.
        this.loginService.loginWithPassword(account, password, new NetCallback() {

            @Override
            public void onSuccess(Object result) {
                long start = System.currentTimeMillis();
                // The result must be a GameAccountLoginResponse, or this cast throws
                // ClassCastException. The overload below is not an override and is reached only
                // through this cast.
                onSuccess((GameAccountLoginResponse) result);
                long time = System.currentTimeMillis() - start;
                if (time > 1693278747865L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void onSuccess(GameAccountLoginResponse accountLoginResponse) {
                long start = System.currentTimeMillis();
                // A password login always both notifies the listener and registers the policy
                // callback.
                LoginController.this.onLoginResponse(view, account, accountLoginResponse, true, true);
                long time = System.currentTimeMillis() - start;
                if (time > 1693278747865L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure(String message) {
                long start = System.currentTimeMillis();
                LoginController.this.onLoginFailed(view, message);
                long time = System.currentTimeMillis() - start;
                if (time > 1693278747865L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestGameLogin(final String account, final String credential, final boolean notifyListener, final boolean registerPolicy) {
        long start = System.currentTimeMillis();
        // Login by stored code: the result is reported with a null view, because no dialog started
        // it.
        this.loginService.loginWithCode(account, credential, new NetCallback() {

            @Override
            public void onSuccess(Object result) {
                long start = System.currentTimeMillis();
                onSuccess((GameAccountLoginResponse) result);
                long time = System.currentTimeMillis() - start;
                if (time > 1693278747865L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void onSuccess(GameAccountLoginResponse accountLoginResponse) {
                long start = System.currentTimeMillis();
                // A null view means onLoginResponse skips view.onLoginSuccess; the two flags come
                // from startLogin unchanged.
                LoginController.this.onLoginResponse(null, account, accountLoginResponse, notifyListener, registerPolicy);
                long time = System.currentTimeMillis() - start;
                if (time > 1693278747865L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure(String message) {
                long start = System.currentTimeMillis();
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(AdCoreConfig.getContext(), message, 1).show();
                // After the failure the user is sent back to the login dialog, and the stored
                // session is cleared.
                LoginController.this.showLoginDialog();
                AppPrefs.getInstance().clearSession();
                long time = System.currentTimeMillis() - start;
                if (time > 1693278747865L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLoginFailed(LoginView view, String message) {
        long start = System.currentTimeMillis();
        // While the policy is active, the verified dialog is shown instead of the error message on
        // the view. The listener gets onLoginFailed in both cases.
        if (PolicyManager.getInstance().isActiveNow()) {
            showVerifiedDialog();
        } else if (view != null) {
            view.showError(message);
        }
        AccountApi accountApi = this.listener;
        if (accountApi != null) {
            accountApi.onLoginFailed(message);
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLoginResponse(LoginView view, String account, GameAccountLoginResponse accountLoginResponse, boolean notifyListener, boolean registerPolicy) {
        long start = System.currentTimeMillis();
        // view is null for code logins, so only password logins update a dialog here.
        if (view != null) {
            view.onLoginSuccess();
        }
        // Counters are cleared before the new session is saved, so the new session starts from
        // reset counters.
        AppPrefs.getInstance().clearCounters();
        // Whatever type getJuvenilesPlayGameMaxHour returns, the cast narrows it to int before it
        // is stored.
        int juvenilesPlayGameMaxHour = (int) accountLoginResponse.getJuvenilesPlayGameMaxHour();
        AppPrefs.getInstance().saveSession(account, accountLoginResponse.getToken(), accountLoginResponse.getDeviceId(),
                juvenilesPlayGameMaxHour, accountLoginResponse.getIsAdult());
        AccountApi accountApi = this.listener;
        // The listener sees the raw response only when notifyListener is true; loginWithListener
        // passes false.
        if (accountApi != null && notifyListener) {
            accountApi.onLoginResponse(accountLoginResponse);
        }
        // registerPolicy decides whether PolicyManager will call this controller's time-limit
        // methods after this login.
        if (registerPolicy) {
            registerCallback();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onTouristTimeout() {
        long start = System.currentTimeMillis();
        // The exit callback comes from LoginSessionManager, not from the listener; without one, a
        // tourist timeout does nothing here.
        ExitCallback callback = LoginSessionManager.getInstance().getCallback();
        if (callback != null) {
            callback.onTouristTimeoutAndExitApp();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void resumeLoginDialog() {
        long start = System.currentTimeMillis();
        showLoginDialog();
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 防沉迷策略（EveningTimerTask、CheckTask、NightTask）的回调
    @Override
    public BaseAntiDialog showAntiDialog() {
        // The policy caller receives the shown third dialog, as returned by
        // showThirdTimeLimitDialog.
        return showThirdTimeLimitDialog();
    }

    @Override
    public void onLimitReached() {
        // Reaching the limit opens the exit dialog, whose callback is this controller.
        showExitDialog();
    }

    @Override
    public void onNightMode() {
        // Night mode maps to the time-limit dialog with index 0.
        showFirstTimeLimitDialog();
    }

    @Override
    public void onHighThreshold() {
        // Both thresholds show the same index-1 dialog; there is no separate dialog for high
        // versus low.
        showSecondTimeLimitDialog();
    }

    @Override
    public void onLowThreshold() {
        showSecondTimeLimitDialog();
    }

    private void registerCallback() {
        long start = System.currentTimeMillis();
        // PolicyManager holds one callback. This call is made from logout and from onLoginResponse
        // when registerPolicy is true, and each call sets this controller again.
        PolicyManager.getInstance().setCallback(this);
        long time = System.currentTimeMillis() - start;
        if (time > 1693278747865L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
