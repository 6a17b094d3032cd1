package com.syvetor.business.net;

import com.android.volley.VolleyError;

/**
 * The business server's answer that is not a success, or a failed exchange with it: the HTTP status,
 * the server's error code and message and the raw answer.
 */
public class CommonServerError extends VolleyError {
    private int status;
    private int errorCode;
    private String message;
    private String response;

    public CommonServerError() {
    }

    public CommonServerError(String detail) {
        super(detail);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
