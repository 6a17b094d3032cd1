/*
 * One-method callback for exiting the app once tourist play time is used up.
 */
package com.telmeno.core.support.api;

/**
 * 游客时长用尽时的退出回调
 */
public interface ExitCallback {

    void onTouristTimeoutAndExitApp();
}
