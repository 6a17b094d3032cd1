/*
 * Forwards ad events to a statistics class supplied by the host app. That class, taken from the
 * init params, is created on first use through its no-argument constructor and cached in the
 * single instance. Until creation succeeds, every upload is skipped and creation is tried again on
 * the next call.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/**
 * 把广告事件交给接入方在初始化参数里登记的第三方统计（AdCoreParams.getThirdPartyStatisticsClass）
 */
public class ThirdPartyStatistics {
    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();

    private IThirdPartyStatistics statistics;

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    public void execUpload(Context context, String event, JSONObject jsonObject) {
        IThirdPartyStatistics target = getStatistics();
        if (target != null) {
            target.execUpload(context, event, jsonObject);
        }
    }

    /**
     * Synchronized, so concurrent first calls create only one instance. A failed newInstance is
     * printed and null is returned.
     */
    private synchronized IThirdPartyStatistics getStatistics() {
        if (statistics == null) {
            AdCoreParams params = AdCoreConfig.getParams();
            if (params != null && params.getThirdPartyStatisticsClass() != null) {
                try {
                    statistics = params.getThirdPartyStatisticsClass().newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return statistics;
    }
}
