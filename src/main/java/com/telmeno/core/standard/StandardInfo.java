/*
 * Builds a four-line diagnostic text: the SDK version name and code, the version tag, the device
 * maker and model, and the Android release and API level.
 */
package com.telmeno.core.standard;

import android.os.Build;

import com.telmeno.core.adcore.core.AdCoreConfig;

/**
 * 标准信息：SDK 版本与设备系统信息
 */
public class StandardInfo {
    private StandardInfo() {
    }

    public static String getInfo() {
        return "sdk: " + AdCoreConfig.getSdkVersionName() + " (" + AdCoreConfig.getSdkVersionCode() + ")"
                + "\nversion tag: " + AdCoreConfig.getVersionTag()
                + "\ndevice: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nandroid: " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
    }
}
