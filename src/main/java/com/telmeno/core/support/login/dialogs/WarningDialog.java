/*
 * Guest time warning: the positive button asks the callback to show login, and the negative one
 * asks it to log out. MessageDialog dismisses the dialog before either action runs.
 */
package com.telmeno.core.support.login.dialogs;

import com.telmeno.core.R;

/**
 * 游客时长警告：去登录，或以游客身份进入
 */
public class WarningDialog extends MessageDialog {

    public interface Callback {
        void showLogin();

        void logout();
    }

    private final Callback callback;

    private WarningDialog(Callback callback) {
        this.callback = callback;
    }

    public static WarningDialog newInstance(Callback callback) {
        return new WarningDialog(callback);
    }

    @Override
    protected int getMessageId() {
        return R.string.login_warning_message;
    }

    @Override
    protected void onPositive() {
        callback.showLogin();
    }

    @Override
    protected void onNegative() {
        callback.logout();
    }
}
