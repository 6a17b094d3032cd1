/*
 * Starts a login that reports to AccountApi, exposes the login status, adds listeners and returns
 * the flow callback.
 */
package com.telmeno.core.support.api;

import unnamed.LoginFlowCallback;

/**
 * 游戏账号登录入口
 */
public interface LoginController {

    boolean tryLogin(AccountApi apiCallback);

    int getLoginStatus();

    void addLoginListener(LoginListener listener);

    LoginFlowCallback getLoginManager();
}
