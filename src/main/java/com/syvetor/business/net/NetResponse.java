/*
 * Keeps a Volley request behind an untyped handle so a sender can cancel it later. A null handle
 * or request is ignored; Volley's cancel stops the response from being delivered to the request's
 * listener.
 */
package com.syvetor.business.net;

import com.android.volley.Request;

/**
 * A request on its way, which its sender may cancel.
 */
public class NetResponse {
    private final Request<?> request;

    private NetResponse(Request<?> request) {
        this.request = request;
    }

    public static <T> NetResponse of(Request<T> request) {
        return new NetResponse(request);
    }

    public static void cancel(NetResponse response) {
        if (response != null && response.request != null) {
            response.request.cancel();
        }
    }
}
