package com.syvetor.business.statistics;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppListReporter {

    private AppListReporter() {
    }

    /**
     * 上报应用列表（键与值分别作为两个数组）
     */
    public static void reportDeviceInfo() {
        try {
            Map<String, String> appMapList = AppHelper.getNonSystemAppLabels(AppHelper.getApplication());

            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONArray(appMapList.keySet()));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONArray(appMapList.values()));

            SensorsDataAPI.sharedInstance()
                    .track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
