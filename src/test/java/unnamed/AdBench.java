/*
 * Builds the ad tests' Robolectric fixture. The constructor brings up MMKV, utilcode, ARouter and
 * AdCoreConfig on the test Application, empties PositionConfigManager, and sets a FrameLayout as a
 * fresh activity's content. Tests register positions with item and position, then call load or
 * loadAndShow. These create an AdWorker over that container with an Events recorder and drain the
 * main looper, so callbacks posted there have run before the events are read.
 * PositionConfigManager is a shared singleton, so each new bench clears what earlier tests put
 * into it.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.PositionConfigManager;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The ad tests' bench (run with a plain Application, MMKV, utilcode, ARouter and the ad core set up
 * as the app's start does):
 * positions configured in the ad core, an AdWorker that loads and shows them through the factories
 * and loaders on the SDK stand-ins, and the events its listener got.
 */
final class AdBench {
    final Activity activity;
    final FrameLayout container;

    AdBench() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        // Done before AdCoreConfig.init so the services the ad core looks up through ARouter are
        // reachable when it starts.
        initRouter(app);
        AdCoreConfig.init(app, AdCoreParams.builder().build());
        // Drops positions left by an earlier bench in the same JVM, so a test sees only the
        // positions it configures.
        PositionConfigManager.getInstance().clear();
        // setup() drives the activity through create, start and resume, so the container set on it
        // is attached like in a running app.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * ARouter with the route tables that VipgiftApplication stores for it (a JVM has no dex files
     * for ARouter to find them in): the ad core finds its services through it.
     */
    private static void initRouter(Application app) {
        // Four table names result, a root and a providers table for each of the two modules, each
        // joined from ARouter's package, SDK name, suffix and module with its separators.
        Set<String> tables = new HashSet<>();
        for (String module : new String[]{"app", "arouterapi"}) {
            for (String suffix : new String[]{Consts.SUFFIX_ROOT, Consts.SUFFIX_PROVIDERS}) {
                tables.add(Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + Consts.SDK_NAME + Consts.SEPARATOR + suffix
                        + Consts.SEPARATOR + module);
            }
        }
        try {
            // ARouter compares the stored version name and code with the running package to decide
            // whether its cached map is current, so both are written beside the set. commit()
            // writes synchronously, so everything is stored before ARouter.init below reads it.
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            app.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, tables)
                    .putString(Consts.LAST_VERSION_NAME, info.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            // Without its own package info the bench cannot be built, so it fails at once instead
            // of leaving ARouter without routes.
            throw new IllegalStateException(e);
        }
        ARouter.init(app);
    }

    /** the listener's events in order */
    static final class Events implements IAdListener2 {
        /**
         * Every callback appends, duplicates included, so a repeated event shows twice in toString
         * comparisons.
         */
        final List<String> list = new ArrayList<>();

        /**
         * Checks membership only, not order or count: has("showed", "closed") holds for [loaded,
         * showed, closed] and also for [closed, showed].
         */
        boolean has(String... events) {
            return list.containsAll(Arrays.asList(events));
        }

        @Override public void onAdLoaded() { list.add("loaded"); }
        @Override public void onAdFailed(String msg) { list.add("failed"); }
        @Override public void onAdClicked() { list.add("clicked"); }
        @Override public void onAdShowed() { list.add("showed"); }
        @Override public void onAdShowFailed() { list.add("showFailed"); }
        @Override public void onAdClosed() { list.add("closed"); }
        @Override public void onSkippedVideo() { list.add("skipped"); }
        @Override public void onVideoFinish() { list.add("videoFinished"); }
        @Override public void onStimulateSuccess() { list.add("reward"); }
        @Override public void onRewardFinish() { list.add("rewardFinished"); }
        /**
         * Both show-failed overloads record the same "showFailed", so the list cannot tell them
         * apart.
         */
        @Override public void onAdShowFailed(ErrorInfo errorInfo) { list.add("showFailed"); }
        @Override public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo extraReward) { list.add("extraReward"); }
        @Override public void onStimulateFail(ErrorInfo errorInfo) { list.add("rewardFailed"); }

        @Override
        public String toString() {
            return list.toString();
        }
    }

    /**
     * Copies the arguments into one config entry unchanged; loadAndShow passes position type 6 and
     * property 0.
     */
    static PositionConfigBean.PositionConfigItem item(String platform, int adType, String adId, int positionType, int property) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform);
        item.setAdType(adType);
        item.setAdId(adId);
        item.setAdPositionType(positionType);
        item.setProperty(property);
        return item;
    }

    static void position(String positionId, PositionConfigBean.PositionConfigItem... items) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setPositionId(positionId);
        // The varargs are copied into an ArrayList because Arrays.asList alone gives a fixed-size
        // view that cannot be added to.
        bean.setAdConfig(new ArrayList<>(Arrays.asList(items)));
        PositionConfigManager.getInstance().put(bean);
    }

    /**
     * Runs only the main-looper tasks already due; idleFor below also advances the clock, so
     * delayed tasks such as a splash's timed close run too.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** loads the position into the bench's container */
    AdWorker load(String positionId, Events events) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // The worker reports to events, and the container given through setBannerContainer is
        // where in-container formats are placed.
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(positionId), params, events);
        worker.load();
        // Drains the callbacks that the load posted, so the caller sees its outcome as soon as
        // load returns.
        idle();
        return worker;
    }

    /** configures one code of the platform, loads and shows it; the events that the show gave */
    Events loadAndShow(String platform, int adType, String adId) {
        // The id joins platform, type and ad id, e.g. "csj_7_csj7", so every code gets its own
        // position.
        String positionId = platform + "_" + adType + "_" + adId;
        position(positionId, item(platform, adType, adId, 6, 0));
        Events events = new Events();
        AdWorker worker = load(positionId, events);
        // Without "loaded" the show is skipped and the caller gets the events as they stand, e.g.
        // [failed], which its assertion message then prints.
        if (!events.has("loaded")) {
            return events;
        }
        worker.show(activity);
        idle();
        return events;
    }
}
