package com.telmeno.core.base.net;

/**
 * An untyped {@link ResponseListener}: the answer arrives as an Object, the failure in {@link #onFail(String)}.
 */
@SuppressWarnings("rawtypes")
public interface NetRequestListener extends ResponseListener {
    @Override
    void onSuccess(Object data);

    @Override
    void onFail(String message);

    @Override
    default void onFailure(String message) {
        onFail(message);
    }
}
