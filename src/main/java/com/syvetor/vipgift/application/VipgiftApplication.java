/*
 * Sets up the process when Android creates the Application. It initialises utilcode and MMKV,
 * publishes itself both in the static vipgiftApplication field and as the AppRouter in
 * ServiceLocator, and writes ARouter's route cache into SharedPreferences. Only then does it build
 * MainAppInit and call initSdk, so the init steps can already reach the router and the routes. The
 * rest answers the AppRouter getters, most by returning one AppConfig field each; several return
 * an empty string or zero instead.
 */
package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.utils.Consts;
import com.blankj.utilcode.util.Utils;
import com.syvetor.business.router.app.AppRouter;
import com.syvetor.vipgift.AppConfig;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;
import java.util.HashSet;

import unnamed.ServiceLocator;

/**
 * The Application: hands the business module the app and its build settings (AppRouter), stores
 * the ARouter route tables, and runs MainAppInit.
 * The EventBus subscriber indexes (MainSubscriberIndex, WebSubscriberIndex) are not installed: their
 * method names are hidden (empty), and EventBus fails to register a subscriber whose indexed method
 * it can't find; the subscribers are found by their @Subscribe annotations instead.
 */
public class VipgiftApplication extends Application implements AppRouter {

    /**
     * Set in onCreate before MainAppInit is built; it stays null until then, so code that runs
     * before Application.onCreate reads null here.
     */
    public static VipgiftApplication vipgiftApplication;

    /**
     * The route tables that arouter-compiler writes (module name "app", see app/pom.xml) and the
     * ones that come with arouter-api. ARouter finds them by scanning the APK's dex files, which a JVM
     * has none of; it also keeps them in its own cache, keyed by the app's version, which is filled here.
     */
    private static final String[] ROUTE_TABLES = {
            Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + Consts.SDK_NAME + Consts.SEPARATOR + Consts.SUFFIX_ROOT + Consts.SEPARATOR + "app",
            Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + Consts.SDK_NAME + Consts.SEPARATOR + Consts.SUFFIX_PROVIDERS + Consts.SEPARATOR + "app",
            Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + Consts.SDK_NAME + Consts.SEPARATOR + Consts.SUFFIX_ROOT + Consts.SEPARATOR + "arouterapi",
            Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + Consts.SDK_NAME + Consts.SEPARATOR + Consts.SUFFIX_PROVIDERS + Consts.SEPARATOR + "arouterapi",
    };

    /**
     * Created once per process in onCreate and handed out by getApplicationProxy.
     */
    private MainAppInit mainAppInit;

    @Override
    public void onCreate() {
        super.onCreate();
        // utilcode's own provider sets this up before onCreate where its AAR manifest is merged
        Utils.init(this);
        // MMKV has to be initialised before any MMKV instance is opened, and doing it here puts it
        // ahead of everything MainAppInit starts.
        MMKV.initialize(this);
        vipgiftApplication = this;
        // Registered before MainAppInit is built, so the init steps that follow can already reach
        // this object through ServiceLocator.
        ServiceLocator.getInstance().setAppRouter(this);
        // Written before MainAppInit runs, so the route cache is already in place for whatever
        // that init step starts.
        storeRouteTables();
        mainAppInit = new MainAppInit(this);
        mainAppInit.initSdk();
    }

    /**
     * Returns the MainAppInit built in onCreate, or null if called before onCreate has run.
     */
    public MainAppInit getApplicationProxy() {
        return mainAppInit;
    }

    /**
     * Writes the ROUTE_TABLES class names under ARouter's map key into ARouter's own
     * SharedPreferences cache, together with the running versionName and versionCode. Storing the
     * version next to the set makes the cache match the current build. commit writes
     * synchronously, so the data is stored before onCreate goes on to MainAppInit.
     */
    private void storeRouteTables() {
        try {
            // Flags 0 asks for no extra package data; only versionName and versionCode are read.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            SharedPreferences prefs = getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE);
            prefs.edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(ROUTE_TABLES)))
                    .putString(Consts.LAST_VERSION_NAME, info.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                    .commit();
        } catch (Exception e) {
            // Any failure, such as a missing package entry, is only printed; onCreate carries on,
            // and ARouter is left with whatever cache it already had.
            e.printStackTrace();
        }
    }

    @Override
    public Application getApplication() {
        // The router hands out this same object as the Application.
        return this;
    }

    // The build settings, from AppConfig by letter (capital letters: the second set, configX2).

    @Override
    public int getIntA() {
        // The only lower-case getter that returns an int: the build's version code from AppConfig.
        return AppConfig.versionCode;
    }

    @Override
    public String getStringB() {
        return AppConfig.configB;
    }

    @Override
    public String getStringC() {
        return AppConfig.configC;
    }

    @Override
    public String getStringD() {
        return AppConfig.configD;
    }

    @Override
    public String getStringE() {
        return AppConfig.configE;
    }

    @Override
    public String getStringF() {
        return AppConfig.configF;
    }

    @Override
    public String getStringG() {
        return AppConfig.configG;
    }

    @Override
    public String getStringH() {
        return AppConfig.configH;
    }

    @Override
    public String getStringI() {
        return AppConfig.configI;
    }

    @Override
    public String getStringJ() {
        return AppConfig.configJ;
    }

    @Override
    public String getStringK() {
        return AppConfig.configK;
    }

    @Override
    public String getStringL() {
        return AppConfig.configL;
    }

    @Override
    public String getStringM() {
        return AppConfig.configM;
    }

    @Override
    public String getStringN() {
        return AppConfig.configN;
    }

    @Override
    public String getStringO() {
        return AppConfig.configO;
    }

    @Override
    public String getStringP() {
        return AppConfig.configP;
    }

    @Override
    public String getStringX() {
        return AppConfig.configX;
    }

    @Override
    public String getStringY() {
        return AppConfig.configY;
    }

    @Override
    public String getStringZ() {
        return AppConfig.configZ;
    }

    @Override
    public String getStringCapitalB() {
        // Not backed by any AppConfig field: always returns an empty string, like the other
        // capital getters that return "".
        return "";
    }

    @Override
    public String getStringCapitalC() {
        return "";
    }

    @Override
    public String getStringCapitalD() {
        return AppConfig.configD2;
    }

    @Override
    public String getStringCapitalE() {
        return "";
    }

    @Override
    public String getStringCapitalF() {
        return "";
    }

    @Override
    public String getStringCapitalG() {
        return AppConfig.configG2;
    }

    @Override
    public String getStringCapitalH() {
        return AppConfig.configH2;
    }

    @Override
    public String getStringCapitalI() {
        return AppConfig.configI2;
    }

    @Override
    public String getStringCapitalJ() {
        return "";
    }

    @Override
    public String getStringCapitalK() {
        return AppConfig.configK2;
    }

    @Override
    public String getStringCapitalL() {
        return "";
    }

    @Override
    public String getStringCapitalM() {
        return AppConfig.configM2;
    }

    @Override
    public String getStringCapitalN() {
        return AppConfig.configN2;
    }

    @Override
    public int getIntCapitalO() {
        // Not backed by AppConfig: always returns 0.
        return 0;
    }

    @Override
    public String getStringCapitalP() {
        return AppConfig.configP2;
    }

    @Override
    public String getStringCapitalQ() {
        return AppConfig.configQ2;
    }

    @Override
    public String getStringCapitalR() {
        return AppConfig.configR2;
    }

    @Override
    public String getStringCapitalT() {
        return "";
    }

    @Override
    public String getStringCapitalU() {
        return AppConfig.configU2;
    }

    @Override
    public String getStringCapitalV() {
        return AppConfig.configV2;
    }

    @Override
    public String getStringCapitalW() {
        return AppConfig.configW2;
    }

    @Override
    public String getStringCapitalX() {
        return AppConfig.configX2;
    }

    @Override
    public String getStringCapitalY() {
        return AppConfig.configY2;
    }

    @Override
    public String getStringCapitalZ() {
        return "";
    }

    @Override
    public String getStringAa() {
        return AppConfig.configAa;
    }

    @Override
    public String getStringAb() {
        return AppConfig.configAb;
    }

    @Override
    public String getStringAc() {
        return AppConfig.configAc;
    }

    @Override
    public String getStringAd() {
        return AppConfig.configAd;
    }

    @Override
    public String getStringAe() {
        return AppConfig.configAe;
    }

    @Override
    public String getStringAf() {
        return AppConfig.configAf;
    }

    @Override
    public String getStringAg() {
        return AppConfig.configAg;
    }

    @Override
    public String getStringAh() {
        return AppConfig.configAh;
    }

    @Override
    public String getStringAi() {
        // Not backed by AppConfig: always returns an empty string.
        return "";
    }
}
