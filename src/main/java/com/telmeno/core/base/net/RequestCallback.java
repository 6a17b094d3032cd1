package com.telmeno.core.base.net;

/**
 * A {@link ResponseCallback} whose implementors take the failure in {@link #onFail(String)}, or ignore it.
 */
public interface RequestCallback<T> extends ResponseCallback<T> {
    @Override
    default void onError(String message) {
    }
}
