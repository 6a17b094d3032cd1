/*
 * A base fragment for Cocos-hosted screens that forwards lifecycle and back-press events to the
 * Cocos service as JavaScript evaluations. Two flags, switched through the CocosHost setters,
 * decide whether the resume/pause calls and the back-press takeover happen.
 */
package com.syvetor.business.fragment;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;

import unnamed.CocosHost;
import unnamed.ServiceLocator;

public abstract class CocosBaseFragment extends LayoutBaseFragment implements CocosHost {

    /**
     * Off by default, so back presses go to the normal fragment handling until
     * enableOnBackPressed(true) is called.
     */
    protected boolean takeOverBackPressed;
    /**
     * On by default, so resume and pause are both reported to the script side unless it is turned
     * off.
     */
    protected boolean callbackWhenResumAndPause = true;

    @Override
    public Activity getActivity() {
        return super.getHostActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            // The JavaScript call is wrapped in runTask, not made directly from the lifecycle
            // callback.
            runTask(() -> ServiceLocator.getInstance().getCocosService().evaluateJs(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            runTask(() -> ServiceLocator.getInstance().getCocosService().evaluateJs(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public boolean onBackPressed() {
        if (takeOverBackPressed) {
            runTask(() -> ServiceLocator.getInstance().getCocosService().evaluateJs(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Returning true tells the caller the press was consumed. The script side decides what
            // the back press does.
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    @Override
    public void callbackWhenResumAndPause(boolean enable) {
        callbackWhenResumAndPause = enable;
    }
}
