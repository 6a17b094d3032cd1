package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.privacyAgreement.PrivacyAgreement;

/**
 * AdCoreConfig 的短名入口
 */
public class j {
    /** Shows the privacy agreement (once agreed, goes on at once). */
    public static void a(Activity activity, com.telmeno.core.privacyAgreement.a callback) {
        PrivacyAgreement.show(activity, callback);
    }

    /** Activates the device with the ad core's server. */
    public static void a(int hasPermission, com.telmeno.core.deviceActivate.d callback) {
        DeviceActivateManager.getInstance().activate(hasPermission, callback);
    }

    /** Reports an event of the ad core through the app's statistics (AdCoreParams.thirdPartyStatisticsClass). */
    public static void m(String event) {
        AdCoreConfig.trackEvent(event, null);
    }

    public static AdCoreParams b() {
        return AdCoreConfig.getParams();
    }

    public static Context j() {
        return AdCoreConfig.getContext();
    }

    public static String i() {
        return AdCoreConfig.getChannel();
    }

    public static void k(String cid) {
        AdCoreConfig.setCid(cid);
    }

    public static MdidInfo w() {
        return AdCoreConfig.getOaidInfo();
    }
}
