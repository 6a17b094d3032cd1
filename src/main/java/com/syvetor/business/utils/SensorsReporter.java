/*
 * Wraps the Sensors Analytics SDK for the app. initAnalytics picks a server URL from the channel,
 * builds the config, starts the SDK and registers super properties, then records the device
 * profile and the install. trackDeviceProfile and reportProfileOnce build JSON profile objects and
 * pass them to updateProfile, which adds a current-time field and calls profileSetOnce or
 * profileSet. The other methods act on the shared SDK instance that initAnalytics starts, and
 * trackEvent also prints a formatted copy of each event when the feature switch is on.
 */
package com.syvetor.business.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.DateUtils;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.DeviceInfoUtils;
import unnamed.FeatureSwitch;
import unnamed.ServiceLocator;

import wendu.dsbridge.DWebView;

public class SensorsReporter {
    public static final String constantText = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void init() {
    }

    /**
     * 初始化神策分析SDK
     */
    public static void initAnalytics(Application application) {
        // The channel type depends on the feature switch, so the same build can fall into a
        // different URL branch when the switch changes.
        String channel = RequestParamBuilder.getChannelType(FeatureSwitch.isEnabled());
        String url;
        // There are three branches: a channel that differs from AppConfig.environment gets the
        // first URL; a matching channel gets the second URL if isSpecialChannel holds, otherwise
        // the third.
        if (!AppConfig.environment.equals(channel)) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (isSpecialChannel()) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            url = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // SDK logging is on only when the feature switch is on.
        SAConfigOptions saConfigOptions = new SAConfigOptions(url)
                // 自动采集的事件类型
                .setAutoTrackEventType(3)
                .enableLog(FeatureSwitch.isEnabled());
        // Until ConfigManager reports the flag as stored, the SDK still starts but collects no
        // data.
        if (!ConfigManager.getInstance().isFlagStored()) {
            saConfigOptions.disableDataCollect();
        }
        // This must run before any sharedInstance call below, because those calls use the instance
        // this start configures.
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
        // Super properties are attached to every later event. Any exception here is swallowed, so
        // a failure skips only these properties, and the profile and install steps still run.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.channel);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getDeviceId(application));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AppUtils2.getVersionCode(application, application.getPackageName()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AppConfig.appCode);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (Exception e) {
        }
        trackDeviceProfile(application);
        trackInstall();
    }

    /**
     * 渠道是否为两个指定渠道之一
     */
    private static boolean isSpecialChannel() {
        // A null AppConfig.channel would throw here, because equals is called on it.
        String channel = AppConfig.channel;
        return channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 记录设备信息和用户属性信息: 渠道、标识ID、账号等
     */
    public static void trackDeviceProfile(Context context) {
        String userAccount = ServiceLocator.getInstance().getAccountService().getAccountId();
        String deviceAccount = DeviceInfoUtils.getDeviceId(context);
        // TextUtils.isEmpty treats null and "" alike, so a logged-out user's profile falls back to
        // the device ID.
        String profileAccount = TextUtils.isEmpty(userAccount) ? deviceAccount : userAccount;
        try {
            JSONObject jsonObjectIdMap = new JSONObject();
            jsonObjectIdMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AppConfig.channel);
            jsonObjectIdMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AppConfig.appIdentifier);
            jsonObjectIdMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    deviceAccount);
            jsonObjectIdMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    profileAccount);
            // These values are written set-once, so on later calls the value already stored for
            // each key is kept.
            updateProfile(jsonObjectIdMap, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The second object has its own try block, so a JSON failure in the first still lets this
        // one be sent. It uses profileSet, so the version code and the reflection flag are
        // overwritten on each call.
        try {
            JSONObject jsonObjectId = new JSONObject();
            jsonObjectId.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AppUtils2.getVersionCode(context, context.getPackageName()));
            jsonObjectId.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ReflectionFlagChecker.checkReflectiveFlag());
            updateProfile(jsonObjectId, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param eventName
     * @param properties
     */
    public static void trackEvent(String eventName, JSONObject properties) {
        // The event is sent whatever the switch state is; the switch only controls the local debug
        // print.
        SensorsDataAPI.sharedInstance().track(eventName, properties);
        if (FeatureSwitch.isEnabled()) {
            try {
                JSONObject output = new JSONObject();
                output.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
                output.put(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
                // A JSONException while building the log copy is ignored, and the event has
                // already been tracked.
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.formatJson(output.toString()));
            } catch (JSONException e) {
            }
        }
    }

    public static void reportProfileOnce(String value) {
        try {
            JSONObject jsonObjectId = new JSONObject();
            jsonObjectId.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            // Set-once means the first value stored for this key is kept, and later calls with
            // other values do not replace it.
            updateProfile(jsonObjectId, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void enableWebViewTracking(DWebView javascriptBridge) {
        // A null bridge is ignored, so callers can pass a WebView that may not exist yet.
        if (javascriptBridge != null) {
            // 让 WebView 中的 H5 页面事件经由 SDK 上报
            SensorsDataAPI.sharedInstance().showUpWebView(javascriptBridge, true, true);
        }
    }

    /**
     * 附加时间字段后写入用户属性，setOnce 为 true 时仅首次写入
     *
     * @param jsonObject
     */
    public static void updateProfile(JSONObject jsonObject, boolean setOnce) {
        // A null object returns without sending anything.
        if (jsonObject == null) {
            return;
        }
        try {
            // The time field is put into the caller's own object, so that object still holds the
            // key after the call.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.getCurrentTime());
            if (setOnce) {
                SensorsDataAPI.sharedInstance().profileSetOnce(jsonObject);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
