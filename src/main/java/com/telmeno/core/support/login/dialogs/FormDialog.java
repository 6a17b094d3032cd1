/*
 * Base for the form dialogs. It gives BaseAntiDialog the layout id passed at construction and
 * writes every message into the layout's error view. Messages can be plain text or string
 * resources, and the agreement and invalid-input prompts use resources.
 */
package com.telmeno.core.support.login.dialogs;

import android.widget.TextView;

import com.telmeno.core.R;

/**
 * 登录与实名认证的表单弹窗：提示写在布局的错误行里
 */
public abstract class FormDialog extends BaseAntiDialog {
    private final int layoutId;
    private final int errorViewId;

    /** The form's layout and the id of its error line. */
    protected FormDialog(int layoutId, int errorViewId) {
        this.layoutId = layoutId;
        this.errorViewId = errorViewId;
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    protected void showMessage(CharSequence message) {
        // Until the dialog is first shown, root is null and the message is dropped.
        if (root != null) {
            ((TextView) root.findViewById(errorViewId)).setText(message);
        }
    }

    /** Shows a string of the resources in the error line. */
    protected void showMessage(int resId) {
        if (root != null) {
            showMessage(root.getContext().getString(resId));
        }
    }

    public void showAgreementRequired() {
        showMessage(R.string.login_agreement_required);
    }

    public void showInvalidInput() {
        showMessage(R.string.login_invalid_input);
    }

    public void showIdNumberError(String message) {
        showMessage(message);
    }

    public void showError(String message) {
        showMessage(message);
    }

    /**
     * Same as dismiss: a dialog that is not showing is left as it is.
     */
    public void close() {
        dismiss();
    }
}
