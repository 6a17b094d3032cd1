/*
 * Carries the settings the ad SDK is started with. They are filled through the nested Builder and
 * then handed to AdCoreConfig.preInit or init. Builder writes each value straight into a single
 * AdCoreParams it creates up front, and build() returns that same object. Readers reach the values
 * through AdCoreConfig.getParams and the getters here. For example, AdSourceManager builds its
 * per-network sources from the csj, gdt, sigmob, kuaishou and baidu ids, and AdCoreConfig derives
 * its version tag, debug flag and channels from them. getLaunchActivityClass is the one getter
 * that computes its result, by asking the package manager for the app's launcher activity.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

import java.util.List;

import unnamed.CdidCallback;

/**
 * 广告 SDK 初始化参数，由 builder() 构建
 */
public class AdCoreParams extends SdkParams {

    /**
     * 需要登录时的处理
     */
    public interface LoginHandler {
        void onNeedLogin();
    }

    /**
     * 请求头里附带的设备信息
     */
    public interface RequestHeaderHandler {
        JSONObject getRequestHeader();
    }

    /**
     * Read through AdCoreConfig.isDebug, isDebugMode and getKeySuffix. It is false unless set, so
     * params built without isDebug(true) are treated as release.
     */
    private boolean isDebug;
    private int netMode;
    /**
     * Returned by both getPrdId and getProductId, and by AdCoreConfig.getAppKey.
     */
    private String prdId;
    /**
     * AdCoreConfig.getAppId returns this, and AdSourceManager passes it to the source it registers
     * under "csj".
     */
    private String csjAppId;
    private String gdtAppId;
    private String gdtMediationAppId;
    private String kuaiShouAppId;
    private String baiduAppSid;
    private String sdkFlavor;
    /**
     * AdCoreConfig.getDefaultChannel returns this, or "" when it is null or empty.
     */
    private String activityChannel;
    /**
     * AdCoreConfig.getChannel returns this as is, null included, unlike the activity channel,
     * which is mapped to "" when missing.
     */
    private String channel;
    private String businessType;
    private int adCacheLimit;
    /**
     * Combined with appSubVersion by AdCoreConfig.getVersionTag. It stays 0 when never set, which
     * yields a tag such as "0" or "0.3".
     */
    private int appVersionCode;
    private String appName;
    private String appSubVersion;
    private LoginHandler loginHandler;
    private String mobvistaAppId;
    private String mobvistaAppKey;
    private String wxAppId;
    private RequestHeaderHandler requestHeaderHandler;
    private IAdListener adListener;
    private String downloadAppName;
    private boolean enableAutoPermission;
    private String sigmobAppId;
    private String sigmobAppKey;
    private String oneWayAppId;
    private String hongYiAppId;
    private String vloveplayerAppId;
    private String vloveplayerApiKey;
    private String tongWanAppKey;
    private String wangMaiAppKey;
    private String wangMaiAppToken;
    private String plbAppKey;
    private String bingomobiAppId;
    private String bingomobiAppKey;
    private String mercuryMediaId;
    private String mercuryMediaKey;
    private String kleinAppId;
    private String mustangAppId;
    private String appMetaData;
    private String umengPushSecret;
    private String defaultScene;
    private Class<?> debugHttpActivity;
    private Class<?> launchPageChecker;
    private String mediaName;
    /**
     * Drives AdCoreConfig.isLogEnabled and the "1" or "0" that getConfigValue reports.
     */
    private boolean logEnabled;
    private boolean needInitOaid;
    /**
     * AdCoreConfig.trackEvent instantiates this class reflectively through its no-argument
     * constructor, so the class needs an accessible one. Otherwise the stack trace is printed and
     * the event is dropped.
     */
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
    private boolean channelAllowed;
    private int listedChannelFlag;
    private int auditMode;
    private List<String> presetChannels;
    private Object natureChannelChecker;
    private String brandName;
    private List<String> channelList;
    private String brandLabel;
    private Class<?> interceptorClass;

    /**
     * Each call returns a fresh Builder, and so a fresh params object; settings made on one
     * builder never reach another.
     */
    public static Builder builder() {
        return new Builder();
    }

    public boolean isDebug() {
        return isDebug;
    }

    public int getNetMode() {
        return netMode;
    }

    public String getPrdId() {
        return prdId;
    }

    /**
     * AdSourceManager reads this once, when its singleton is created, so the registered source
     * keeps the value it got then.
     */
    public String getCsjAppId() {
        return csjAppId;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public String getKuaiShouAppId() {
        return kuaiShouAppId;
    }

    public String getBaiduAppSid() {
        return baiduAppSid;
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    public String getChannel() {
        return channel;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppSubVersion() {
        return appSubVersion;
    }

    public RequestHeaderHandler getRequestHeaderHandler() {
        return requestHeaderHandler;
    }

    public String getSigmobAppId() {
        return sigmobAppId;
    }

    public String getSigmobAppKey() {
        return sigmobAppKey;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return thirdPartyStatisticsClass;
    }

    public boolean isChannelAllowed() {
        return channelAllowed;
    }

    public List<String> getPresetChannels() {
        return presetChannels;
    }

    public Object getNatureChannelChecker() {
        return natureChannelChecker;
    }

    public String getBrandName() {
        return brandName;
    }

    public List<String> getChannelList() {
        return channelList;
    }

    public String getBrandLabel() {
        return brandLabel;
    }

    public Class<?> getInterceptorClass() {
        return interceptorClass;
    }

    public String getProductId() {
        return prdId;
    }

    /**
     * 推送打开应用时启动的页面：应用的启动页
     */
    public Class<?> getLaunchActivityClass() {
        try {
            android.content.Context context = AdCoreConfig.getContext();
            android.content.Intent intent = context == null ? null
                    : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // An intent may carry no explicit component, so both checks guard the class-name
            // lookup.
            if (intent != null && intent.getComponent() != null) {
                return Class.forName(intent.getComponent().getClassName());
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Each setter assigns one field of the params object created with the builder and returns the
     * builder for chaining. Setters can be called in any order, and a later call for the same
     * field overwrites the earlier value. Values are not checked, so nulls and empty strings are
     * stored as given.
     */
    public static class Builder {
        /**
         * build() hands out this very object. Calling a setter after build() still changes the
         * params already returned, and two build() calls return the same instance.
         */
        private final AdCoreParams params = new AdCoreParams();

        public Builder isDebug(boolean isDebug) {
            params.isDebug = isDebug;
            return this;
        }

        public Builder netMode(int netMode) {
            params.netMode = netMode;
            return this;
        }

        public Builder prdId(String prdId) {
            params.prdId = prdId;
            return this;
        }

        public Builder csjAppId(String csjAppId) {
            params.csjAppId = csjAppId;
            return this;
        }

        public Builder gdtAppId(String gdtAppId) {
            params.gdtAppId = gdtAppId;
            return this;
        }

        public Builder gdtMediationAppId(String gdtMediationAppId) {
            params.gdtMediationAppId = gdtMediationAppId;
            return this;
        }

        public Builder kuaiShouAppId(String kuaiShouAppId) {
            params.kuaiShouAppId = kuaiShouAppId;
            return this;
        }

        public Builder baiduAppSid(String baiduAppSid) {
            params.baiduAppSid = baiduAppSid;
            return this;
        }

        public Builder sdkFlavor(String sdkFlavor) {
            params.sdkFlavor = sdkFlavor;
            return this;
        }

        public Builder activityChannel(String activityChannel) {
            params.activityChannel = activityChannel;
            return this;
        }

        public Builder channel(String channel) {
            params.channel = channel;
            return this;
        }

        public Builder businessType(String businessType) {
            params.businessType = businessType;
            return this;
        }

        public Builder adCacheLimit(int adCacheLimit) {
            params.adCacheLimit = adCacheLimit;
            return this;
        }

        public Builder appVersionCode(int appVersionCode) {
            params.appVersionCode = appVersionCode;
            return this;
        }

        public Builder appName(String appName) {
            params.appName = appName;
            return this;
        }

        public Builder appSubVersion(String appSubVersion) {
            params.appSubVersion = appSubVersion;
            return this;
        }

        public Builder loginHandler(LoginHandler loginHandler) {
            params.loginHandler = loginHandler;
            return this;
        }

        public Builder mobvistaAppId(String mobvistaAppId) {
            params.mobvistaAppId = mobvistaAppId;
            return this;
        }

        public Builder mobvistaAppKey(String mobvistaAppKey) {
            params.mobvistaAppKey = mobvistaAppKey;
            return this;
        }

        public Builder wxAppId(String wxAppId) {
            params.wxAppId = wxAppId;
            return this;
        }

        public Builder requestHeaderHandler(RequestHeaderHandler requestHeaderHandler) {
            params.requestHeaderHandler = requestHeaderHandler;
            return this;
        }

        public Builder adListener(IAdListener adListener) {
            params.adListener = adListener;
            return this;
        }

        public Builder downloadAppName(String downloadAppName) {
            params.downloadAppName = downloadAppName;
            return this;
        }

        public Builder enableAutoPermission(boolean enableAutoPermission) {
            params.enableAutoPermission = enableAutoPermission;
            return this;
        }

        /**
         * sigmobAppId and sigmobAppKey are passed together to the SigmobSource that
         * AdSourceManager registers under "sigmob".
         */
        public Builder sigmobAppId(String sigmobAppId) {
            params.sigmobAppId = sigmobAppId;
            return this;
        }

        public Builder sigmobAppKey(String sigmobAppKey) {
            params.sigmobAppKey = sigmobAppKey;
            return this;
        }

        public Builder oneWayAppId(String oneWayAppId) {
            params.oneWayAppId = oneWayAppId;
            return this;
        }

        public Builder hongYiAppId(String hongYiAppId) {
            params.hongYiAppId = hongYiAppId;
            return this;
        }

        public Builder vloveplayerAppId(String vloveplayerAppId) {
            params.vloveplayerAppId = vloveplayerAppId;
            return this;
        }

        public Builder vloveplayerApiKey(String vloveplayerApiKey) {
            params.vloveplayerApiKey = vloveplayerApiKey;
            return this;
        }

        public Builder tongWanAppKey(String tongWanAppKey) {
            params.tongWanAppKey = tongWanAppKey;
            return this;
        }

        public Builder wangMaiAppKey(String wangMaiAppKey) {
            params.wangMaiAppKey = wangMaiAppKey;
            return this;
        }

        public Builder wangMaiAppToken(String wangMaiAppToken) {
            params.wangMaiAppToken = wangMaiAppToken;
            return this;
        }

        public Builder plbAppKey(String plbAppKey) {
            params.plbAppKey = plbAppKey;
            return this;
        }

        public Builder bingomobiAppId(String bingomobiAppId) {
            params.bingomobiAppId = bingomobiAppId;
            return this;
        }

        public Builder bingomobiAppKey(String bingomobiAppKey) {
            params.bingomobiAppKey = bingomobiAppKey;
            return this;
        }

        public Builder mercuryMediaId(String mercuryMediaId) {
            params.mercuryMediaId = mercuryMediaId;
            return this;
        }

        public Builder mercuryMediaKey(String mercuryMediaKey) {
            params.mercuryMediaKey = mercuryMediaKey;
            return this;
        }

        public Builder kleinAppId(String kleinAppId) {
            params.kleinAppId = kleinAppId;
            return this;
        }

        public Builder mustangAppId(String mustangAppId) {
            params.mustangAppId = mustangAppId;
            return this;
        }

        public Builder appMetaData(String appMetaData) {
            params.appMetaData = appMetaData;
            return this;
        }

        public Builder umengPushSecret(String umengPushSecret) {
            params.umengPushSecret = umengPushSecret;
            return this;
        }

        public Builder defaultScene(String defaultScene) {
            params.defaultScene = defaultScene;
            return this;
        }

        public Builder debugHttpActivity(Class<?> debugHttpActivity) {
            params.debugHttpActivity = debugHttpActivity;
            return this;
        }

        public Builder launchPageChecker(Class<?> launchPageChecker) {
            params.launchPageChecker = launchPageChecker;
            return this;
        }

        public Builder mediaName(String mediaName) {
            params.mediaName = mediaName;
            return this;
        }

        public Builder logEnabled(boolean logEnabled) {
            params.logEnabled = logEnabled;
            return this;
        }

        public Builder needInitOaid(boolean needInitOaid) {
            params.needInitOaid = needInitOaid;
            return this;
        }

        /**
         * Changing this after AdCoreConfig.trackEvent has built an instance has no effect on that
         * instance, since trackEvent only builds one while its cached statistics object is null.
         */
        public Builder thirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass) {
            params.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
            return this;
        }

        public Builder channelAllowed(boolean channelAllowed) {
            params.channelAllowed = channelAllowed;
            return this;
        }

        public Builder listedChannelFlag(int listedChannelFlag) {
            params.listedChannelFlag = listedChannelFlag;
            return this;
        }

        public Builder auditMode(int auditMode) {
            params.auditMode = auditMode;
            return this;
        }

        /**
         * The list is stored by reference, so later changes the caller makes to it show up through
         * getPresetChannels; the same holds for channelList.
         */
        public Builder presetChannels(List<String> presetChannels) {
            params.presetChannels = presetChannels;
            return this;
        }

        public Builder natureChannelChecker(Object natureChannelChecker) {
            params.natureChannelChecker = natureChannelChecker;
            return this;
        }

        public Builder brandName(String brandName) {
            params.brandName = brandName;
            return this;
        }

        public Builder channelList(List<String> channelList) {
            params.channelList = channelList;
            return this;
        }

        public Builder brandLabel(String brandLabel) {
            params.brandLabel = brandLabel;
            return this;
        }

        public Builder interceptorClass(Class<?> interceptorClass) {
            params.interceptorClass = interceptorClass;
            return this;
        }

        public Builder shumengAppKey(String shumengAppKey) {
            params.shumengAppKey = shumengAppKey;
            return this;
        }

        /**
         * shumengAppKey, cdidCallback and oaid land in fields inherited through SdkParams rather
         * than fields declared in this class.
         */
        public Builder cdidCallback(CdidCallback cdidCallback) {
            params.cdidCallback = cdidCallback;
            return this;
        }

        /**
         * AdCoreConfig.preInit copies this into the shared MdidInfo when it is not null; a null
         * here leaves an oaid already stored untouched.
         */
        public Builder oaid(String oaid) {
            params.oaid = oaid;
            return this;
        }

        /**
         * No validation and no copy: the caller gets the builder's own instance, with unset
         * strings null, ints 0 and booleans false.
         */
        public AdCoreParams build() {
            return params;
        }
    }
}
