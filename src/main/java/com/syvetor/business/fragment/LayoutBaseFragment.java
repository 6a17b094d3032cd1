package com.syvetor.business.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A page part built from a layout inside its host activity, which hands it the activity's
 * lifecycle (resume, pause, back, destroy).
 */
public abstract class LayoutBaseFragment {

    private Activity hostActivity;
    protected View rootView;

    protected abstract int getLayoutId();

    public View createView(Activity hostActivity) {
        this.hostActivity = hostActivity;
        rootView = LayoutInflater.from(hostActivity).inflate(getLayoutId(), null);
        onViewCreated(rootView);
        return rootView;
    }

    protected void onViewCreated(View view) {
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * @return true when the back press was taken over
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {
    }

    /**
     * Runs the task on the main thread, while the host is there.
     */
    protected void runTask(Runnable task) {
        if (hostActivity != null && !hostActivity.isFinishing()) {
            hostActivity.runOnUiThread(task);
        }
    }
}
