/*
 * Notice with only a confirm button, which just closes the dialog because onPositive does nothing.
 */
package com.telmeno.core.support.verified.dialogs;

import com.telmeno.core.R;
import com.telmeno.core.support.login.dialogs.MessageDialog;

/**
 * 已实名的未成年人在限制时段登录时的提示
 */
public class VerifiedDialog extends MessageDialog {

    @Override
    protected int getMessageId() {
        return R.string.login_verified_message;
    }

    @Override
    protected boolean hasNegative() {
        return false;
    }

    @Override
    protected void onPositive() {
    }
}
