/*
 * Holds at most one loading dialog per activity, created on first show and reused after. The page
 * methods just call the dialog methods, and the dialog is dismissed when the activity is
 * destroyed.
 */
package com.syvetor.business.activity;

import com.syvetor.business.dialog.LoadingV2Dialog;

/**
 * An activity that can show the loading dialog over itself.
 */
public class BaseLoadingActivity extends BaseActivity {

    private LoadingV2Dialog loadingDialog;

    public void showLoadingDialog() {
        // Nothing is shown on an activity that is finishing, whose window may soon be gone.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingV2Dialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // Safe to call before any show, when no dialog exists yet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showLoadingPage() {
        showLoadingDialog();
    }

    public void hideLoadingPage() {
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity's own teardown so its window doesn't outlive the activity.
        hideLoadingDialog();
        super.onDestroy();
    }
}
