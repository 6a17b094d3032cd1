/*
 * Listener for the stages of a game account login: server response, success, cancel, failure with
 * a message, verification and logout.
 */
package com.telmeno.core.support.api;

import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

/**
 * 游戏账号登录流程的结果回调
 */
public interface AccountApi {

    void onLoginResponse(GameAccountLoginResponse response);

    void onLoginSucceeded();

    void onLoginCancelled();

    void onLoginFailed(String message);

    void onVerified();

    void onLogout();
}
