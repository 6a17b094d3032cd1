/*
 * Verification dialog that hides the account, password, confirm and agreement rows of the shared
 * verify layout, leaving the name and ID number inputs. Submit hands both trimmed values, together
 * with the dialog itself as a VerifyView, to the callback. The login and back buttons dismiss the
 * dialog before they notify the callback.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;
import android.widget.EditText;

import com.telmeno.core.R;

/**
 * 设备号登录时的实名认证弹窗（账号与密码由设备号充当）
 */
public class AccountLoginDialog extends FormDialog implements LoginView, VerifyView {

    public interface Callback {
        void onShowPrompt();

        void onShowLogin();

        void onCancelled();

        void onSucceeded();

        void onVerify(VerifyView view, String name, String idNumber);
    }

    private final Callback callback;

    private AccountLoginDialog(Callback callback) {
        super(R.layout.login_dialog_verify, R.id.verify_error);
        this.callback = callback;
    }

    public static AccountLoginDialog newInstance(Callback callback) {
        return new AccountLoginDialog(callback);
    }

    @Override
    protected void onBindView(View root) {
        root.findViewById(R.id.verify_account).setVisibility(View.GONE);
        root.findViewById(R.id.verify_password).setVisibility(View.GONE);
        root.findViewById(R.id.verify_confirm).setVisibility(View.GONE);
        root.findViewById(R.id.verify_agreement).setVisibility(View.GONE);
        root.findViewById(R.id.verify_submit).setOnClickListener(v -> callback.onVerify(this,
                text(R.id.verify_name), text(R.id.verify_id_number)));
        root.findViewById(R.id.verify_login).setOnClickListener(v -> {
            dismiss();
            callback.onShowLogin();
        });
        root.findViewById(R.id.verify_back).setOnClickListener(v -> {
            // Back reports the cancel first and only then asks for the prompt.
            dismiss();
            callback.onCancelled();
            callback.onShowPrompt();
        });
    }

    @Override
    public void showEmptyInput() {
        // An empty field shows the same invalid-input message as malformed input.
        showInvalidInput();
    }

    @Override
    public void onLoginSuccess() {
        dismiss();
        callback.onSucceeded();
    }

    @Override
    public void clearInput() {
        // Until the first show, root is null and there are no fields to clear.
        if (root != null) {
            ((EditText) root.findViewById(R.id.verify_name)).setText("");
            ((EditText) root.findViewById(R.id.verify_id_number)).setText("");
        }
    }
}
