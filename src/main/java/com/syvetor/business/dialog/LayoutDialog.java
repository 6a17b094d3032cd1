/*
 * A Dialog whose content is a layout inflated once in the constructor, so subclasses can reach
 * views through contentView before the dialog is created; onCreate later installs that same view.
 * show and dismiss swallow exceptions, and show reports the message when FeatureSwitch is enabled.
 * onStop records that the dialog has been stopped.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import unnamed.ErrorReporter;
import unnamed.FeatureSwitch;

public class LayoutDialog extends Dialog {

    private int layoutId;
    protected View contentView;

    private boolean stopped;


    public LayoutDialog(Activity context, int layoutId) {
        // Uses the customDialog style from this module's resources.
        this(context, R.style.customDialog, layoutId);
    }

    public LayoutDialog(Activity context, int themeResId, int layoutId) {
        super(context, themeResId);
        this.layoutId = layoutId;
        // Inflated with no parent, so the root layout parameters in the layout file are not
        // applied by inflation.
        this.contentView = LayoutInflater.from(getContext()).inflate(this.layoutId, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    protected boolean isStopped() {
        return stopped;
    }

    @Override
    protected void onStop() {
        // The flag is set before super.onStop and never cleared, so isStopped stays true even if
        // the dialog is shown again.
        stopped = true;
        super.onStop();
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void dismiss() {
        try {
            // Any exception from the platform dismiss is dropped without a report.
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            if (FeatureSwitch.isEnabled()) {
                ErrorReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }
        }
    }
}
