/*
 * Holds the result of an Alipay authorization: the auth code and the user id. Both are set once in
 * the constructor and can't be changed afterwards.
 */
package com.telmeno.core.base.beans.ali;

/**
 * 支付宝授权结果
 */
public class AliLoginResult {
    private final String authCode;
    private final String userId;

    public AliLoginResult(String authCode, String userId) {
        this.authCode = authCode;
        this.userId = userId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUserId() {
        return userId;
    }
}
