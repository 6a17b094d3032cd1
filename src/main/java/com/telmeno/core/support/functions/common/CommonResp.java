/*
 * Immutable pair of result code and message; dealByVolleyError builds one from a Volley error.
 */
package com.telmeno.core.support.functions.common;

import com.android.volley.VolleyError;

/**
 * 通用结果：服务端返回码与提示
 */
public class CommonResp {
    private int code;
    private String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** 网络错误转成结果：有 HTTP 响应时取其状态码，否则为 -1 */
    public static CommonResp dealByVolleyError(VolleyError error) {
        // Example: a 404 response gives code 404. A timeout with no response gives -1, and so does
        // a null error, which also gives a null message.
        int code = error != null && error.networkResponse != null ? error.networkResponse.statusCode : -1;
        return new CommonResp(code, error == null ? null : error.getMessage());
    }
}
