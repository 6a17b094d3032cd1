/*
 * Base for the login dialogs. show() builds a non-cancelable dialog over the session manager's
 * current activity, inflates the subclass layout into it and lets the subclass bind it.
 */
package com.telmeno.core.support.login.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.telmeno.core.support.api.LoginSessionManager;

/**
 * 登录与防沉迷弹窗的基类：在当前页面上显示，不可点外部关闭
 */
public abstract class BaseAntiDialog {
    private Dialog dialog;
    protected View root;

    protected abstract int getLayoutId();

    protected abstract void onBindView(View root);

    public void show() {
        Activity activity = LoginSessionManager.getInstance().getCurrentActivity();
        // With no activity, or one that is finishing, the call does nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog and its views are rebuilt only when the current activity has changed, so
        // repeated shows on the same page keep the bindings made in onBindView.
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            dialog = new Dialog(activity);
            dialog.setOwnerActivity(activity);
            dialog.setCancelable(false);
            root = LayoutInflater.from(activity).inflate(getLayoutId(), null);
            dialog.setContentView(root);
            onBindView(root);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /** The trimmed text of an input of the dialog's layout. */
    protected String text(int id) {
        return ((EditText) root.findViewById(id)).getText().toString().trim();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
