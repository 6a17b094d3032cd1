/*
 * Guest prompt: the positive button asks the callback to show login again, and the negative one
 * asks it to show the guest warning. MessageDialog dismisses the prompt before either action runs.
 */
package com.telmeno.core.support.login.dialogs;

import com.telmeno.core.R;

/**
 * 游客提示：去登录，或继续以游客身份
 */
public class PromptDialog extends MessageDialog {

    public interface Callback {
        void reshowLogin();

        void showWarning();
    }

    private final Callback callback;

    private PromptDialog(Callback callback) {
        this.callback = callback;
    }

    public static PromptDialog newInstance(Callback callback) {
        return new PromptDialog(callback);
    }

    @Override
    protected int getMessageId() {
        return R.string.login_prompt_message;
    }

    @Override
    protected void onPositive() {
        callback.reshowLogin();
    }

    @Override
    protected void onNegative() {
        callback.showWarning();
    }
}
