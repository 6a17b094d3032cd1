package com.syvetor.business.statistics;

import com.syvetor.business.utils.SensorsReporter;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 以用户属性的形式上报数据
 */
public class EventReporter {

    public static void sendText(String text) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
            SensorsReporter.updateProfile(eventData, false);
        } catch (Exception ignored) {
        }
    }

    public static void sendMessage(String text) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
            SensorsReporter.updateProfile(eventData, false);
        } catch (Exception ignored) {
        }
    }

    public static void sendFlag(boolean flag) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), flag);
            SensorsReporter.updateProfile(eventData, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
