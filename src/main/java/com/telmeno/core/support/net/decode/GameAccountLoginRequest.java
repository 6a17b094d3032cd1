/*
 * Login request body holding an account name plus a password and a token, as the caller passes
 * them. There are no setters, so all three values are fixed at construction.
 */
package com.telmeno.core.support.net.decode;

/**
 * 游戏账号登录请求：账号加密码，或账号加登录凭证
 */
public class GameAccountLoginRequest {
    private String userName;
    private String password;
    private String token;

    public GameAccountLoginRequest(String userName, String password, String token) {
        this.userName = userName;
        this.password = password;
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }
}
