/*
 * Shows a dialog that reports the lack of network and cannot be dismissed with back or an outside
 * tap. The static showNoNetworkDialog finds the Activity behind a Context, builds the dialog and
 * shows it. The retry button closes the dialog before handing control back to the caller's
 * NoNetworkCallback.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.dialog.LayoutDialog;
import com.syvetor.main.R;

import unnamed.NoNetworkCallback;

/**
 * Tells that there is no network; its button retries through the caller's callback.
 */
public class NoNetworkDialog extends LayoutDialog {

    public static void showNoNetworkDialog(Context context, NoNetworkCallback callback) {
        Activity activity = ActivityUtils.getActivityByContext(context);
        // A missing or finishing Activity gets no dialog, and the callback is then never called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new NoNetworkDialog(activity, callback).show();
    }

    private NoNetworkDialog(Activity activity, NoNetworkCallback callback) {
        super(activity, R.layout.main_dialog_no_network);
        setCancelable(false);
        contentView.findViewById(R.id.main_no_network_retry).setOnClickListener(v -> {
            dismiss();
            // A null callback is allowed: the button then only closes the dialog.
            if (callback != null) {
                callback.onRetry();
            }
        });
    }
}
