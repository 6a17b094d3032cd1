/*
 * Reports the chosen login style, of which LOGIN_STYLE has only WEIXIN, or a failure.
 */
package com.syvetor.business.router.account.other;

/**
 * 按登录方式登录的回调
 */
public interface LoginCallback {

    enum LOGIN_STYLE {
        WEIXIN
    }

    void onLoginStyle(LOGIN_STYLE style);

    void onFailure();
}
