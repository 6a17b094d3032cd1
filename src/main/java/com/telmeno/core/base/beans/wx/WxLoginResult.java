/*
 * Holds a WeChat authorization outcome: the result code, the authorization code and a message. All
 * three are set in the constructor and never change.
 */
package com.telmeno.core.base.beans.wx;

/**
 * 微信授权结果：0 成功（带授权码），其他为失败或取消
 */
public class WxLoginResult {
    private final int resultCode;
    private final String code;
    private final String message;

    public WxLoginResult(int resultCode, String code, String message) {
        this.resultCode = resultCode;
        this.code = code;
        this.message = message;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
