package com.telmeno.core.deviceActivate;

/**
 * Receives the result of the device activation.
 */
public interface d {

    void a(DeviceActivateBean deviceActivateBean);
}
