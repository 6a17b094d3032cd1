package com.syvetor.main.dialog;

import android.app.Activity;

import com.syvetor.business.dialog.LayoutDialog;
import com.syvetor.main.R;

/**
 * Shown when the device activation fails at launch: its one button restarts the app.
 */
public class LaunchAppFailDialog extends LayoutDialog {

    public LaunchAppFailDialog(Activity activity, Runnable relaunch) {
        super(activity, R.layout.main_dialog_launch_fail);
        setCancelable(false);
        contentView.findViewById(R.id.main_launch_fail_retry).setOnClickListener(v -> {
            dismiss();
            relaunch.run();
        });
    }
}
