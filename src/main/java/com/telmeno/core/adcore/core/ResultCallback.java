package com.telmeno.core.adcore.core;

/**
 * A callback of the ad core that receives one result (wrapped by unnamed.OnceCallback and
 * unnamed.DelayedCallback).
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
