/*
 * The answers a registration handler gives back to the real-name verification screen.
 */
package com.telmeno.core.support.login.dialogs;

/**
 * 实名认证（注册）界面
 */
public interface VerifyView {

    void showInvalidInput();

    void showIdNumberError(String message);

    void showAgreementRequired();

    void clearInput();

    void close();

    void showError(String message);
}
