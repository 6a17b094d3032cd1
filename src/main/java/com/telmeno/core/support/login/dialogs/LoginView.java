/*
 * The answers a login handler gives back to the account login screen.
 */
package com.telmeno.core.support.login.dialogs;

/**
 * 账号登录界面
 */
public interface LoginView {

    void showAgreementRequired();

    void showEmptyInput();

    void showError(String message);

    void onLoginSuccess();
}
