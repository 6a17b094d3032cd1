package com.telmeno.core.deviceActivate;

/**
 * The server's answer to the device activation.
 */
public class DeviceActivateBean {

    /** 200 when the device was activated */
    public int code;

    public boolean isNatureChannel;

    public String activityChannel;

    public int attributionCount;

    /** the plan (idea) the activation was attributed to */
    public String winningIdea;

    public boolean isNature() {
        return isNatureChannel;
    }
}
