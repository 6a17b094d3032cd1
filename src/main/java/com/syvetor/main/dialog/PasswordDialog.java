/*
 * Asks for input in a dialog and compares it with a constant. The OK button always closes the
 * dialog, and only an exact, case-sensitive match runs onPassed; a wrong entry closes the dialog
 * with no message.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import com.syvetor.business.dialog.LayoutDialog;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;

/**
 * Asks for the debug password; the right one runs the caller's action (opening the debug panel).
 */
public class PasswordDialog extends LayoutDialog {

    /**
     * Decoded once, when the class is first loaded, and then shared by every dialog.
     */
    private static final String PASSWORD = StringDecoder.decode(new byte[]{}, new byte[]{});

    public PasswordDialog(Activity activity, Runnable onPassed) {
        super(activity, R.layout.main_dialog_password);
        EditText input = contentView.findViewById(R.id.main_password_input);
        contentView.findViewById(R.id.main_password_ok).setOnClickListener(v -> {
            dismiss();
            if (TextUtils.equals(PASSWORD, input.getText().toString())) {
                onPassed.run();
            }
        });
    }
}
