/*
 * Holds the ad SDK's process-wide state in static fields: the Application, the AdCoreParams handed
 * to preInit or init, one shared MdidInfo of device ids and one UserInfo. preInit stores the app
 * and params and copies a non-null oaid into the MdidInfo. init runs preInit, then sets the inited
 * flag and starts unnamed.CdidManager. Until one of those calls has run, the getters that read
 * params fall back to null, false, an empty string or a fixed default. The lazily built singleton
 * only carries instance getters over the same static params.
 */
package com.telmeno.core.adcore.core;

import android.app.Application;
import android.content.Context;
import android.os.Debug;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;


/**
 * 广告 SDK 的全局配置：Application、初始化参数与设备标识
 */
public class AdCoreConfig {
    private static final String SDK_VERSION_NAME = "1.0.0";
    private static final int SDK_VERSION_CODE = 100;
    private static final String LOG_TAG = "adcore";

    private static volatile AdCoreConfig instance;
    private static Application application;
    private static AdCoreParams params;
    private static boolean preInit;
    private static boolean inited;
    private static IThirdPartyStatistics thirdPartyStatistics;
    /**
     * One MdidInfo for the process: getOaidInfo, getDeviceIds and getRequestHeader all return this
     * same object, so an oaid from preInit or a cdid from setCdid is seen through each of them.
     */
    private static final MdidInfo mdidInfo = new MdidInfo();
    private static final UserInfo userInfo = new UserInfo();
    private static String testDeviceId;
    private static String cid;
    private static String logTag = LOG_TAG;

    private boolean installTrackingEnabled = true;

    private AdCoreConfig() {
    }

    /**
     * Double-checked locking on the volatile field: the unsynchronized first check keeps later
     * calls lock-free, and the second check inside the lock stops two threads that both saw null
     * from each creating an instance.
     */
    public static AdCoreConfig getInstance() {
        if (instance == null) {
            synchronized (AdCoreConfig.class) {
                if (instance == null) {
                    instance = new AdCoreConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 预初始化：未同意隐私协议前只保存参数
     */
    public static void setPreInit(Application app, boolean isPreInit) {
        // Only the app and the flag are stored and params stay as they were, so getters that read
        // params keep returning their defaults until preInit or init runs.
        application = app;
        preInit = isPreInit;
    }

    public static void preInit(Application app, AdCoreParams adCoreParams) {
        application = app;
        params = adCoreParams;
        // The oaid is copied only when present, so params without one do not clear an oaid already
        // held in the shared MdidInfo.
        if (adCoreParams != null && adCoreParams.getOaid() != null) {
            mdidInfo.setOaid(adCoreParams.getOaid());
        }
    }

    public static void init(Application app, AdCoreParams adCoreParams) {
        // preInit runs first so the app, params and oaid are in place before inited turns true and
        // before CdidManager receives the same params.
        preInit(app, adCoreParams);
        inited = true;
        // the periodic report (ReportTimer) is not started: it asks AlarmCenter for its scheduler by a hidden
        // name, empty in this build, for which there is none, so its start would stop here
        // the device id from shuzilm (cdid), with the app key the params carry
        unnamed.CdidManager.getInstance().init(app, adCoreParams);
    }

    public static boolean isPreInit() {
        return preInit;
    }

    public static boolean isInited() {
        return inited;
    }

    public static Context getContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static AdCoreParams getParams() {
        return params;
    }

    public static AdCoreParams getConfig() {
        return params;
    }

    public static boolean isDebug() {
        return params != null && params.isDebug();
    }

    /**
     * @return 穿山甲的应用 id（服务端竞价的广告位 id 由它与代码位拼成）
     */
    public static String getAppId() {
        return params != null ? params.getCsjAppId() : null;
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static boolean isLogEnabled() {
        return params != null && params.isLogEnabled();
    }

    public static boolean isDebuggerConnected() {
        return Debug.isDebuggerConnected();
    }

    public String getBaiduAppSid() {
        return params != null ? params.getBaiduAppSid() : null;
    }

    public String getAppSid() {
        return getBaiduAppSid();
    }

    public String getAppKey() {
        return params != null ? params.getPrdId() : null;
    }

    public boolean isInstallTrackingEnabled() {
        return installTrackingEnabled;
    }

    /**
     * 通过初始化参数里的第三方统计类上报事件
     */
    public static void trackEvent(String event, JSONObject properties) {
        // The statistics object is built once, through the class's no-argument constructor, on the
        // first event after params name a class. If construction throws, the field stays null and
        // the next event tries again. Without a class in params, events are dropped.
        if (thirdPartyStatistics == null && params != null && params.getThirdPartyStatisticsClass() != null) {
            try {
                thirdPartyStatistics = params.getThirdPartyStatisticsClass().newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (thirdPartyStatistics != null) {
            thirdPartyStatistics.execUpload(getContext(), event, properties);
        }
    }

    public static MdidInfo getOaidInfo() {
        return mdidInfo;
    }

    public static MdidInfo getDeviceIds() {
        return mdidInfo;
    }

    public static MdidInfo getRequestHeader() {
        return mdidInfo;
    }

    /** WeChat sign-in for the ad core's user (coins, withdrawal). */
    public static void callWxLoginAuthorize(Context context, com.telmeno.core.base.beans.wx.IWxCallback callback) {
        com.telmeno.core.support.commonsdk.LoginAuthorizer.wxAuthorize(context, callback);
    }

    /** Alipay sign-in for the ad core's user (coins, withdrawal). */
    public static void callAliLoginAuthorize(android.app.Activity activity, com.telmeno.core.base.beans.ali.IAliCallback callback) {
        com.telmeno.core.support.commonsdk.LoginAuthorizer.aliAuthorize(activity, callback);
    }

    public static void setCdid(String cdid) {
        mdidInfo.setCdid(cdid);
    }

    public static void setCid(String value) {
        cid = value;
    }

    public static void setTestDeviceId(String deviceId) {
        testDeviceId = deviceId;
    }

    public static String getChannel() {
        return params != null ? params.getChannel() : null;
    }

    public static String getDefaultChannel() {
        return params != null && !TextUtils.isEmpty(params.getActivityChannel()) ? params.getActivityChannel() : "";
    }

    public static String getVersionTag() {
        if (params == null) {
            return SDK_VERSION_NAME;
        }
        // Example: appVersionCode 120 with appSubVersion "3" gives "120.3", while an empty or null
        // sub-version gives "120". Without params the SDK version name "1.0.0" is returned.
        return params.getAppVersionCode() + (TextUtils.isEmpty(params.getAppSubVersion()) ? "" : "." + params.getAppSubVersion());
    }

    public static String getSdkVersionName() {
        return SDK_VERSION_NAME;
    }

    public static int getSdkVersionCode() {
        return SDK_VERSION_CODE;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static String getKeySuffix() {
        // Returns "_debug" only when params exist and are marked debug; in every other case the
        // suffix is the empty string.
        return isDebug() ? "_debug" : "";
    }

    /**
     * 调试面板里日志类型的当前值
     */
    public static String getConfigValue() {
        return isLogEnabled() ? "1" : "0";
    }

    /**
     * 日志前缀去掉空白，空时用默认值
     */
    public static String formatValue(String value) {
        // Example: "  mytag " becomes "mytag"; null, "" and all-blank input all become the default
        // tag "adcore".
        String formatted = value == null ? "" : value.trim();
        if (TextUtils.isEmpty(formatted)) {
            formatted = LOG_TAG;
        }
        return formatted;
    }

    /**
     * 用户切换时更新用户 id
     */
    public static void update(String userId) {
        userInfo.setUserId(userId);
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static String getImsi(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception, such as the SecurityException the platform raises when phone-state
            // permission is missing, yields null, as does a missing TelephonyManager.
            return manager != null ? manager.getSubscriberId() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDfpFid() {
        // The same value that setCdid stores in the shared MdidInfo; null until it has been set.
        return mdidInfo.getCdid();
    }

    /**
     * @return 1 前台，0 后台
     */
    public static int getBackgroundState() {
        try {
            // Any exception from AppUtils counts as background (0).
            return AppUtils.isAppForeground() ? 1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String formatBackgroundState(int state) {
        // Anything other than 1, including unexpected codes, formats as "background".
        return state == 1 ? "foreground" : "background";
    }

    /**
     * 当前用户
     */
    public static class UserInfo {
        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
