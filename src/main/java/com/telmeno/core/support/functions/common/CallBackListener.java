/*
 * Generic callback that receives a successful result of type T.
 */
package com.telmeno.core.support.functions.common;

public interface CallBackListener<T> {

    void onSuccess(T result);
}
