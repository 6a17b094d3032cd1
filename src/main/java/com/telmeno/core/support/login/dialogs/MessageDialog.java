/*
 * Base for dialogs with one message and a positive and an optional negative button. Subclasses
 * supply the message resource and the button actions. Either button dismisses the dialog before
 * running its action.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;
import android.widget.TextView;

import com.telmeno.core.R;

/**
 * 一段提示和两个按钮的弹窗
 */
public abstract class MessageDialog extends BaseAntiDialog {

    protected abstract int getMessageId();

    protected abstract void onPositive();

    /** 没有取消按钮时返回 false */
    protected boolean hasNegative() {
        return true;
    }

    protected void onNegative() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_dialog_message;
    }

    @Override
    protected void onBindView(View root) {
        ((TextView) root.findViewById(R.id.dialog_message)).setText(getMessageId());
        root.findViewById(R.id.dialog_positive).setOnClickListener(v -> {
            dismiss();
            onPositive();
        });
        View negative = root.findViewById(R.id.dialog_negative);
        // When hasNegative returns false the button is GONE, so it is neither shown nor clickable,
        // even though its listener is still set.
        negative.setVisibility(hasNegative() ? View.VISIBLE : View.GONE);
        negative.setOnClickListener(v -> {
            dismiss();
            onNegative();
        });
    }
}
