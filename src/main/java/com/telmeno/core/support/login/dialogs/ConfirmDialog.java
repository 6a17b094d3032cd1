/*
 * Message dialog showing the logout message; its positive button calls the callback's onConfirm,
 * and the rest of its behavior comes from MessageDialog.
 */
package com.telmeno.core.support.login.dialogs;

import com.telmeno.core.R;

/**
 * 退出登录确认
 */
public class ConfirmDialog extends MessageDialog {

    public interface Callback {
        void onConfirm();
    }

    private final Callback callback;

    private ConfirmDialog(Callback callback) {
        this.callback = callback;
    }

    public static ConfirmDialog newInstance(Callback callback) {
        return new ConfirmDialog(callback);
    }

    @Override
    protected int getMessageId() {
        return R.string.login_logout_message;
    }

    @Override
    protected void onPositive() {
        callback.onConfirm();
    }
}
