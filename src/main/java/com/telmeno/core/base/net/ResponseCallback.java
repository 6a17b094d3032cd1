package com.telmeno.core.base.net;

/**
 * A {@link NetCallback} whose failure arrives as {@link #onError(String)}.
 */
public interface ResponseCallback<T> extends NetCallback<T> {
    void onError(String message);

    @Override
    default void onFailure(String message) {
        onError(message);
    }
}
