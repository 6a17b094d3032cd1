// Stand-in for the SensorsData Android SDK's SensorsDataAPI (com.sensorsdata.analytics.android:SensorsAnalyticsSDK),
// which no registry serves. Like the SDK it keeps super properties and the distinct id, and sends each event or
// profile record as JSON to the receiver URL given at start, on one background thread. The app's receiver URLs
// are hidden (empty); then events go to "/sa" at the root of the server named by the system property
// "vipgift.server" (the server stand-in's).
// Before startWithConfigOptions, and while data collection is disabled, nothing is sent (as in the SDK).
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SensorsDataAPI {
    public static final String SERVER_PROPERTY = "vipgift.server";
    public static final String STAND_IN_PATH = "/sa";
    private static final String TAG = "SA.SensorsDataAPI";
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "SensorsData.sender");
        t.setDaemon(true);
        return t;
    });
    private final JSONObject superProperties = new JSONObject();
    private volatile SAConfigOptions options;
    private volatile boolean dataCollectEnabled;
    /**
     * A new random id on each process start here, while the SDK keeps its anonymous id stored
     * across starts.
     */
    private volatile String distinctId = UUID.randomUUID().toString();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.options = options;
        INSTANCE.dataCollectEnabled = !options.dataCollectDisabled;
    }

    public void enableDataCollect() {
        dataCollectEnabled = true;
    }

    public String getDistinctId() {
        return distinctId;
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    /**
     * Held in memory only, while the SDK stores super properties so they last across restarts.
     */
    public void registerSuperProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        synchronized (superProperties) {
            merge(superProperties, properties);
        }
    }

    public void track(String eventName, JSONObject properties) {
        JSONObject all = new JSONObject();
        synchronized (superProperties) {
            merge(all, superProperties);
        }
        merge(all, properties);
        send("track", eventName, all);
    }

    public void trackInstallation(String eventName) {
        track(eventName, null);
    }

    public void profileSet(JSONObject properties) {
        send("profile_set", null, properties);
    }

    public void profileSetOnce(JSONObject properties) {
        send("profile_set_once", null, properties);
    }

    /**
     * Does nothing here, while the SDK's version adds a JavaScript bridge so the page's own events
     * are sent through the app.
     */
    public void showUpWebView(WebView webView, boolean isSupportJellyBean, boolean enableVerify) {
    }

    private void send(String type, String event, JSONObject properties) {
        SAConfigOptions opts = options;
        if (opts == null || !dataCollectEnabled) {
            return;
        }
        String url = opts.serverUrl;
        if (url == null || url.isEmpty()) {
            String server = System.getProperty(SERVER_PROPERTY);
            url = server == null || server.isEmpty() ? null : URI.create(server).resolve(STAND_IN_PATH).toString();
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        final JSONObject record = new JSONObject();
        try {
            record.put("type", type);
            record.put("event", event);
            record.put("distinct_id", distinctId);
            record.put("time", System.currentTimeMillis());
            record.put("properties", properties != null ? new JSONObject(properties.toString()) : new JSONObject());
        } catch (JSONException e) {
            return;
        }
        final String target = url;
        if (opts.logEnabled) {
            Log.i(TAG, record.toString());
        }
        // Each record is posted at once on its own, while the SDK queues events in a local
        // database and sends them in batches.
        sender.execute(() -> post(target, record.toString()));
    }

    private static void post(String target, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            conn.getResponseCode();
        } catch (Exception e) {
            Log.w(TAG, "send failed: " + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                into.put(key, from.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
