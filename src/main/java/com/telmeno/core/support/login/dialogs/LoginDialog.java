/*
 * Shows the account login form and a registration (real-name verification) form, and moves the
 * user between them. Button clicks read the form fields and hand them to the Callback, together
 * with the dialog itself as the view to answer through. Before showing the other page, the login
 * dialog and its RegisterDialog each dismiss themselves, so only one of them is up at a time. The
 * register page reaches the Callback through the LoginDialog it was built with.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.telmeno.core.R;

/**
 * 账号登录弹窗，可切换到注册（实名认证）
 */
public class LoginDialog extends FormDialog implements LoginView {

    /**
     * Handlers for login, registration and guest entry. The two form handlers get the open dialog
     * back as a LoginView or VerifyView, so they can report results on the right page.
     */
    public interface Callback {
        void handleLoginInput(LoginView view, String account, String password, boolean accepted);

        void handleVerification(VerifyView view, String name, String idNumber, String account,
                                String password, String confirmPassword, boolean accepted);

        void showPrompt();
    }

    private final Callback callback;
    private final RegisterDialog registerDialog;

    private LoginDialog(Callback callback) {
        super(R.layout.login_dialog_account, R.id.login_error);
        this.callback = callback;
        // Built once along with the login dialog and reused, so every switch to registration shows
        // this same instance.
        this.registerDialog = new RegisterDialog(this);
    }

    public static LoginDialog newInstance(Callback callback) {
        return new LoginDialog(callback);
    }

    @Override
    protected void onBindView(View root) {
        // Passes the raw field text and the agreement box state without checking them here; the
        // callback gets this dialog as the LoginView for its answers.
        root.findViewById(R.id.login_submit).setOnClickListener(v -> callback.handleLoginInput(this,
                text(R.id.login_account), text(R.id.login_password),
                ((CheckBox) root.findViewById(R.id.login_agreement)).isChecked()));
        // Dismissing first keeps the login and register pages from being open together.
        root.findViewById(R.id.login_register).setOnClickListener(v -> {
            dismiss();
            registerDialog.show();
        });
        // Guest entry closes the login dialog and leaves the next step, the guest prompt, to the
        // callback.
        root.findViewById(R.id.login_guest).setOnClickListener(v -> {
            dismiss();
            callback.showPrompt();
        });
    }

    @Override
    public void showEmptyInput() {
        showMessage(R.string.login_empty_input);
    }

    @Override
    public void onLoginSuccess() {
        dismiss();
    }

    /** 注册（实名认证）页 */
    static class RegisterDialog extends FormDialog implements VerifyView {
        private final LoginDialog loginDialog;

        RegisterDialog(LoginDialog loginDialog) {
            super(R.layout.login_dialog_verify, R.id.verify_error);
            this.loginDialog = loginDialog;
        }

        @Override
        protected void onBindView(View root) {
            // The register page's own link to login is hidden; the back button below returns to
            // the login dialog instead.
            root.findViewById(R.id.verify_login).setVisibility(View.GONE);
            root.findViewById(R.id.verify_submit).setOnClickListener(v -> loginDialog.callback.handleVerification(this,
                    text(R.id.verify_name), text(R.id.verify_id_number), text(R.id.verify_account),
                    text(R.id.verify_password), text(R.id.verify_confirm),
                    ((CheckBox) root.findViewById(R.id.verify_agreement)).isChecked()));
            root.findViewById(R.id.verify_back).setOnClickListener(v -> {
                dismiss();
                loginDialog.show();
            });
        }

        @Override
        public void clearInput() {
            // Skipped while root is null. Otherwise it empties all five text fields and leaves the
            // agreement box as it is.
            if (root != null) {
                int[] ids = {R.id.verify_name, R.id.verify_id_number, R.id.verify_account, R.id.verify_password, R.id.verify_confirm};
                for (int id : ids) {
                    ((EditText) root.findViewById(id)).setText("");
                }
            }
        }
    }
}
