/*
 * A LoginView for login without a form: the form prompts do nothing by default, and errors are
 * forwarded as plain messages through onMessage.
 */
package com.telmeno.core.support.login.dialogs;

/**
 * 无界面登录（设备号登录）的回调：登录结果以消息送达
 */
public interface LoginDialogCallback extends LoginView {

    void onStart();

    void onStop();

    void onMessage(String message);

    void onPause();

    void onResume();

    @Override
    default void showAgreementRequired() {
    }

    @Override
    default void showEmptyInput() {
    }

    @Override
    default void showError(String message) {
        onMessage(message);
    }

    @Override
    default void onLoginSuccess() {
    }
}
