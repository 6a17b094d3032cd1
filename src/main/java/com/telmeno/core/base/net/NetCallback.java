package com.telmeno.core.base.net;

/**
 * The answer of a request of the ad core: the parsed value, or a failure message.
 */
public interface NetCallback<T> {
    void onSuccess(T result);

    void onFailure(String message);

    default void onFail(String message) {
        onFailure(message);
    }
}
