package com.telmeno.core.deviceActivate;

/**
 * Receives the result of the device activation.
 */
public interface DeviceActivateListener {

    void onActivated(DeviceActivateBean deviceActivateBean);
}
