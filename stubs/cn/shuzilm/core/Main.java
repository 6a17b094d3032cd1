// Stand-in for the shuzilm device-id SDK (cn.shuzilm.core.Main). getQueryID answers the listener at once
// with an id made from the app key, the package and the Android id.
package cn.shuzilm.core;

import android.content.Context;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Main {
    private static String appKey;
    private static final Map<String, String> CONFIG = new HashMap<>();

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void setConfig(String key, String value) {
        CONFIG.put(key, value);
    }

    public static void getQueryID(Context context, String channel, String message, int option, Listener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = "D2" + UUID.nameUUIDFromBytes((appKey + "|" + context.getPackageName() + "|" + androidId).getBytes())
                .toString().replace("-", "").toUpperCase();
        if (listener != null) {
            listener.handler(id);
        }
    }
}
