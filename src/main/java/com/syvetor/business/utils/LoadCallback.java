package com.syvetor.business.utils;

/**
 * Told by {@link ImageLoader} whether an animation or image it loads for a caller loaded.
 */
public interface LoadCallback {
    void onSuccess();

    void onFailure();
}
