package com.telmeno.core.base.net;

/**
 * Hands an answer or a failure to a callback that may be absent.
 */
public class NetCallbackHelper {
    public static <T> void notifySuccess(NetCallback<T> callback, T result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public static void notifyFail(NetCallback<?> callback, String message) {
        if (callback != null) {
            callback.onFail(message);
        }
    }
}
