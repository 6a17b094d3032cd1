/*
 * Message dialog showing the exit message, with two outcomes. The positive button reports the
 * tourist timeout to the callback, and the negative button asks the callback to bring the login
 * dialog back.
 */
package com.telmeno.core.support.login.dialogs;

import com.telmeno.core.R;

/**
 * 游客时长用尽：退出游戏，或登录后继续
 */
public class ExitDialog extends MessageDialog {

    public interface Callback {
        void onTouristTimeout();

        void resumeLoginDialog();
    }

    private final Callback callback;

    private ExitDialog(Callback callback) {
        this.callback = callback;
    }

    public static ExitDialog newInstance(Callback callback) {
        return new ExitDialog(callback);
    }

    @Override
    protected int getMessageId() {
        return R.string.login_exit_message;
    }

    @Override
    protected void onPositive() {
        callback.onTouristTimeout();
    }

    @Override
    protected void onNegative() {
        callback.resumeLoginDialog();
    }
}
