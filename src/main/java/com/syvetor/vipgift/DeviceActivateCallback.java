package com.syvetor.vipgift;

/**
 * The outcome of the device activation that LaunchActivity waits for.
 */
public interface DeviceActivateCallback {

    void onSuccess();

    void onFailure();
}
