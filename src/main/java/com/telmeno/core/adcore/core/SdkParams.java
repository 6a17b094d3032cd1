/*
 * Holds the device-identifier settings used when the SDK starts: an app key, a CdidCallback and an
 * oaid. The fields are protected, so subclasses assign them, and oaid also has a public setter.
 */
package com.telmeno.core.adcore.core;

import unnamed.CdidCallback;

/**
 * SDK 初始化参数中设备标识相关的部分（AdCoreParams 继承它）
 */
public class SdkParams {
    protected String shumengAppKey;
    protected CdidCallback cdidCallback;
    protected String oaid;

    public String getShumengAppKey() {
        return shumengAppKey;
    }

    public CdidCallback getCdidCallback() {
        return cdidCallback;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
