package com.telmeno.core.base.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad core's URLs and the app's identity that its requests carry.
 */
public class AppIdProvider {

    /** The ad core's server root ({@link NetConfig}). */
    public static String getHost() {
        return NetConfig.getServerHost();
    }

    public static String getBaseUrl() {
        return NetConfig.getServerHost();
    }

    /** host + service + path, each as given (the parts carry their own separators). */
    public static String buildUrl(String host, String service, String path) {
        return (host == null ? "" : host) + (service == null ? "" : service) + (path == null ? "" : path);
    }

    public static String getUrl(String host, String service, String path) {
        return buildUrl(host, service, path);
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The id the ad core knows this install by: its ANDROID_ID. */
    public static String getAppId(Context context) {
        return getAndroidId(context);
    }

    /** The json with the app id added. */
    public static JSONObject withAppId(JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        try {
            json.put("appId", getAppId(Utils.getApp()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** The app and device facts that the ad core's requests carry. */
    public static JSONObject getAppInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("appId", getAppId(context));
            info.put("packageName", context.getPackageName());
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                info.put("versionName", pi.versionName);
                info.put("versionCode", pi.versionCode);
            } catch (Exception ignored) {
            }
            info.put("model", Build.MODEL);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("sdkInt", Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }
}
