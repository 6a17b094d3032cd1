/*
 * A Volley error that carries the server's own error code and message alongside the usual error
 * data.
 */
package com.telmeno.core.base.net;

import com.android.volley.VolleyError;

/**
 * The ad core server's answer with a code other than success.
 */
public class StarbabaServerError extends VolleyError {
    private int errorCode;
    private String message;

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
        // Falls back to VolleyError's own message when setMessage was never called, or was called
        // with null.
        return message != null ? message : super.getMessage();
    }
}
