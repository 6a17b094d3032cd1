/*
 * Callback for Alipay login: it gets the result on success, or a message on failure.
 */
package com.telmeno.core.base.beans.ali;

/**
 * 支付宝授权登录回调
 */
public interface IAliCallback {

    void onLoginSuccessful(AliLoginResult result);

    void onLoginFailure(String message);
}
