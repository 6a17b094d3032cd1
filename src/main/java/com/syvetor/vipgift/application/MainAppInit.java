/*
 * Runs the app's SDK start-up on top of UmengAppInit. On every launch it sets up crash reporting,
 * routing, display helpers, analytics, the ad-core pre-init and an offline cache for web
 * resources. A second stage in initUmeng covers sharing, launch tracking, the full ad-core init,
 * Umeng init, crash metadata and push. That stage runs only when ConfigManager holds the stored
 * analytics flag, either at once from initSdk or later through startAnalytics, which stores the
 * flag. The ad-core parameters are built once into the static adConfig, so pre-init and full init
 * share one object.
 */
package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.crashreport.CrashReportInitializer;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.download.update.UpdateNotificationProvider;
import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ChannelUtils;
import com.syvetor.business.utils.ChannelUtils2;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.business.utils.SensorsReporter;
import com.syvetor.vipgift.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.support.api.LoginSessionManager;
import com.readystatesoftware.chuck.internal.ui.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;
import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

import unnamed.AppConfig;
import unnamed.ChannelReader;
import unnamed.FeatureSwitch;
import unnamed.InstallTracker;
import unnamed.LoginManager;
import unnamed.MainThreadHandler;
import unnamed.NotificationHelper;
import unnamed.ServiceLocator;

public class MainAppInit extends UmengAppInit {

    private final boolean debugEnabled = false;

    /**
     * Set just before each call to initUmeng, and startAnalytics returns early when it is true, so
     * initUmeng runs at most once per instance.
     */
    private boolean analyticsStarted = false;

    public MainAppInit(Application application) {
        super(application);
    }

    @Override
    public void initSdk() {
        new CrashReportInitializer().init();
        // The superclass sets the FeatureSwitch debug value, which setupWebViewCache,
        // initSensorsData and buildAdConfig read later, so this call must come before them.
        super.initSdk();
        initRouter();
        // The scene switch is refreshed here and again at the end of initUmeng, after the ad core
        // is fully set up.
        ServiceLocator.getInstance().getMainService().refreshSceneSwitch();
        DisplayUtils.initialize(application);

        SensorsReporter.initAnalytics(application);
        // initAll runs on a worker thread, so the lines below may run before the preferences
        // finish loading.
        MainThreadHandler.runOnWorkerThread(PreferenceHelper::initAll);
        ConfigManager.getInstance().initVersionRecord();
        // This call fills the static adConfig, and trackLaunch later reuses that same object for
        // the full ad-core init.
        initSensorsData();
        // The flag is written by setFlagTrue in startAnalytics. Without it the second stage waits
        // until startAnalytics is called.
        if (ConfigManager.getInstance().isFlagStored()) {
            analyticsStarted = true;
            initUmeng();
        }

        setupWebViewCache();
    }

    /**
     * H5资源离线化配置
     */
    private void setupWebViewCache() {
        // The cache is capped at 100 * 1024 * 1024 = 104,857,600 bytes, with 20-second connect and
        // read timeouts.
        WebViewCacheInterceptor.Builder builder = new WebViewCacheInterceptor.Builder(application);
        builder
                .setCachePath(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setDynamicCachePath(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setCacheSize(100 * 1024 * 1024)
                .setConnectTimeoutSecond(20)
                .setReadTimeoutSecond(20)
                .setCacheType(CacheType.FORCE);
        // Two extra file extensions go into the extension config, which reaches the interceptor
        // only because it is set on the builder before init.
        CacheExtensionConfig jsonConfig = new CacheExtensionConfig();
        jsonConfig.addExtension(StringDecoder.decode(new byte[]{}, new byte[]{}));
        jsonConfig.addExtension(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setCacheExtensionConfig(jsonConfig);

        builder.setDebug(FeatureSwitch.isDebug());
        // The builder is consumed here, so every setting has to be applied before this call.
        WebViewCacheInterceptorInst.getInstance().init(builder);
    }

    /**
     * Static, and it reads the application from AppHelper, so it needs no instance. initUmeng
     * posts it to the main thread, and it may therefore finish after the rest of initUmeng. The
     * share config asks for authorization when user info is fetched. Credentials for three social
     * platforms come from AppConfig.
     */
    public static void initUmengShare() {
        UMShareAPI.get(AppHelper.getApplication());
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(AppHelper.getApplication()).setShareConfig(config);
        PlatformConfig.setWeixin(AppConfig.WX_APP_ID, AppConfig.WX_APP_SECRET);
        PlatformConfig.setWXFileProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PlatformConfig.setQQZone(AppConfig.QQ_APP_ID, AppConfig.QQ_APP_KEY);
        PlatformConfig.setSinaWeibo(AppConfig.WEIBO_APP_KEY, AppConfig.WEIBO_APP_SECRET, AppConfig.WEIBO_REDIRECT_URL);
    }

    private void initRouter() {
        ARouter.init(application);
    }

    private void initUmeng() {
        MainThreadHandler.runOnMainThread(MainAppInit::initUmengShare);
        // trackLaunch switches the ad core from pre-init to full init before the Umeng SDK is
        // initialised with the manifest app key and the channel.
        trackLaunch();
        String appkey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = String.valueOf(ChannelReader.getChannel(AppHelper.getApplication()));
        UMConfigure.init(AppHelper.getApplication(), appkey, channel, UMConfigure.DEVICE_TYPE_PHONE, AppConfig.UMENG_PUSH_SECRET);
        String versionCode = Integer.toString(AppUtils2.getVersionCode(AppHelper.getApplication(), AppHelper.getApplication().getPackageName()));
        String versionName = AppUtils2.getVersionName(AppHelper.getApplication(), AppHelper.getApplication().getPackageName());
        // In debug the value comes from ConfigManager.getIntervalSeconds instead of
        // AppConfig.VERSION_CODE. For example, a non-debug build with VERSION_CODE 120 reports
        // "120", and the crash callback below appends that same string.
        String crashVersion = Integer.toString(FeatureSwitch.isDebug() ?
                ConfigManager.getInstance().getIntervalSeconds() : AppConfig.VERSION_CODE);
        UMCrash.setAppVersion(versionName, crashVersion, versionCode);
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + crashVersion;
            }
        });
        // The VIP gift is requested only when an access token exists and ConfigManager does not
        // report the date as expired.
        if (!TextUtils.isEmpty(ServiceLocator.getInstance().getAccountService().getAccessToken())
                && !ConfigManager.getInstance().isDateExpired()) {
            ServiceLocator.getInstance().getMainService().getVipGift();
        }
        ServiceLocator.getInstance().getMainService().refreshSceneSwitch();
        // Push starts last, after analytics and the ad core are set up.
        initPush();
    }

    /**
     * Called when analytics may start after launch. It stores the flag, so later launches run
     * initUmeng straight from initSdk. It also turns on Sensors data collection and identifies the
     * device by prefix, a fixed string and the device id. A repeat call returns at once.
     */
    public void startAnalytics() {
        if (analyticsStarted) {
            return;
        }

        analyticsStarted = true;
        ConfigManager.getInstance().setFlagTrue();

        initUmeng();
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(AppConfig.IDENTITY_PREFIX +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + RequestParamBuilder.getDeviceId(AppHelper.getApplication()));
    }

    private void initSensorsData() {
        // The ad core starts in pre-init mode, and trackLaunch later clears that mode and runs the
        // full init.
        AdCoreConfig.setPreInit(application, true);
        AdCoreConfig.preInit(application, buildAdConfig());
        try {
            JSONObject jsono = new JSONObject();
            jsono.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getSdkVersionName());
            jsono.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getSdkVersionCode());
            // Registered as super properties, so the ad SDK version name and code are added to
            // later Sensors events. If JSONException is thrown, these properties are left out.
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsono);
        } catch (JSONException exception) {
        }
        if (FeatureSwitch.isDebug()) {
            // Only debug builds mark this device as a test device for the ad core.
            AdCoreConfig.setTestDeviceId(RequestParamBuilder.getDeviceId(application));
        }
    }

    private static void trackLaunch() {
        // When no account id is set, the channel is sent in its place.
        String accountId = ServiceLocator.getInstance().getAccountService().getAccountId();
        if (TextUtils.isEmpty(accountId)) {
            accountId = ChannelReader.getChannel(AppHelper.getApplication());
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountId);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pre-init mode is cleared before init, and the same cached parameters as the pre-init are
        // reused.
        AdCoreConfig.setPreInit(AppHelper.getApplication(), false);
        AdCoreConfig.init(AppHelper.getApplication(), buildAdConfig());
        // downloads of ad apps clicked before the last exit are still watched for their install
        InstallTracker.getInstance().start3();
        LoginSessionManager.getInstance().init(AppHelper.getApplication());
        // The launch checker is installed after the ad core and login session are ready.
        ConfigManager.getInstance().setCallback(new ADSdkPageLaunchChecker());
    }

    /**
     * Built on the first buildAdConfig call and reused after that, so the channel, debug value and
     * metadata are fixed at that moment.
     */
    private static AdCoreParams adConfig;

    private static AdCoreParams buildAdConfig() {
        if (adConfig == null) {
            // netMode is 0 for channel type one, 2 for type two and 1 otherwise. Type one is
            // checked first, so it wins if both checks are true. Login is handled by startAdTask,
            // request headers come from buildAdExtras, and statistics go to AdStatistics.
            adConfig = AdCoreParams.builder()
                    .isDebug(FeatureSwitch.isDebug())
                    .netMode(RequestParamBuilder.isChannelTypeOne() ? 0 : RequestParamBuilder.isChannelTypeTwo() ? 2 : 1)
                    .prdId(AppConfig.PRD_ID)
                    .csjAppId(AppConfig.CSJ_APP_ID)
                    .gdtAppId(AppConfig.GDT_APP_ID)
                    .gdtMediationAppId(AppConfig.GDT_APP_ID)
                    .kuaiShouAppId(AppConfig.KUAISHOU_APP_ID)
                    .sdkFlavor(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .activityChannel(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .channel(ChannelReader.getChannel(AppHelper.getApplication()))
                    .businessType(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .adCacheLimit(100)
                    .appVersionCode(com.syvetor.vipgift.AppConfig.versionCode.intValue())
                    .appName(AppHelper.getApplication().getResources().getString(R.string.app_name))
                    .appSubVersion("")
                    .loginHandler(MainAppInit::startAdTask)
                    .mobvistaAppId(AppConfig.MOBVISTA_APP_ID)
                    .mobvistaAppKey(AppConfig.MOBVISTA_APP_KEY)
                    .wxAppId(AppConfig.WX_APP_ID)
                    .requestHeaderHandler(MainAppInit::buildAdExtras)
                    .adListener(null)
                    .downloadAppName(AppHelper.getApplication().getResources().getString(R.string.app_name))
                    .enableAutoPermission(false)
                    .sigmobAppId(AppConfig.SIGMOB_APP_ID)
                    .sigmobAppKey(AppConfig.SIGMOB_APP_KEY)
                    .oneWayAppId(AppConfig.ONEWAY_APP_ID)
                    .hongYiAppId(AppConfig.HONGYI_APP_ID)
                    .vloveplayerAppId(AppConfig.VLOVEPLAYER_APP_ID)
                    .vloveplayerApiKey(AppConfig.VLOVEPLAYER_API_KEY)
                    .tongWanAppKey(AppConfig.TONGWAN_APP_KEY)
                    .wangMaiAppKey(AppConfig.WANGMAI_APP_KEY)
                    .wangMaiAppToken(AppConfig.WANGMAI_APP_TOKEN)
                    .plbAppKey(AppConfig.PLB_APP_KEY)
                    .bingomobiAppId(AppConfig.BINGOMOBI_APP_ID)
                    .bingomobiAppKey(AppConfig.BINGOMOBI_APP_KEY)
                    .mercuryMediaId(AppConfig.MERCURY_MEDIA_ID)
                    .mercuryMediaKey(AppConfig.MERCURY_MEDIA_KEY)
                    .kleinAppId(AppConfig.KLEIN_APP_ID)
                    .mustangAppId(AppConfig.MUSTANG_APP_ID)
                    .appMetaData(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .umengPushSecret(AppConfig.UMENG_PUSH_SECRET)
                    .defaultScene(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .wangMaiAppToken(AppConfig.WANGMAI_APP_TOKEN)
                    .plbAppKey(AppConfig.PLB_APP_KEY)
                    .debugHttpActivity(MainActivity.class)
                    .launchPageChecker(ADSdkPageLaunchChecker.class)
                    .mediaName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .logEnabled(FeatureSwitch.isDebug())
                    .needInitOaid(true)
                    .thirdPartyStatisticsClass(AdStatistics.class)
                    .channelAllowed(ChannelUtils2.isChannelAllowed())
                    .listedChannelFlag(ChannelUtils2.isListedChannel() ? 1 : 0)
                    .auditMode(0)
                    .presetChannels(ChannelUtils2.getPresetChannels())
                    .natureChannelChecker(new NatureChannelChecker())
                    .brandName(ChannelUtils.getBrandName(AppHelper.getApplication()))
                    .channelList(ChannelUtils.getChannelList())
                    .brandLabel(ChannelUtils.getBrandLabel())
                    .build();
        }
        return adConfig;
    }

    /**
     * The ad core calls this as its login handler; it starts a login with a fixed style string and
     * a null third argument.
     */
    private static void startAdTask() {
        LoginManager.getInstance().loginWithStyle(StringDecoder.decode(new byte[]{}, new byte[]{}), AppHelper.getApplication(), null);
    }

    /**
     * The last argument is true while DeviceActivateManager reports the device as not activated.
     */
    private static JSONObject buildAdExtras() {
        return RequestParamBuilder.buildDeviceInfoFull(AppHelper.getApplication(), false, !DeviceActivateManager.getInstance().isActivated());
    }

    private void initPush() {
        ApplicationInfo info = null;
        try {
            info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // If application info cannot be read, or the manifest app key below is empty, push is
        // skipped quietly.
        if (info == null) {
            return;
        }
        String appKey = info.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(appKey)) {
            return;
        }
        IPushService pushService = ServiceLocator.getInstance().getPushService();
        pushService.init(application);
        // The push service is initialised, then the notification channel is ensured, and only then
        // is the push SDK started.
        NotificationHelper.getInstance(application).ensureChannel(UpdateNotificationProvider.createTask(), true, true);

        pushService.initSdk(AppHelper.getApplication());
    }
}
