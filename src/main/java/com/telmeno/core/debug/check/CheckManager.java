/*
 * Collects the ad integration check once per init call into two lists. The first holds the
 * package, versions and, when parameters exist, the product id, channel and each ad network's app
 * id. The second holds the device and ad sources, then pass or fail results for parameters, SDK
 * init, product id, non-debug mode and two permissions. The getters return copies under the same
 * lock, so readers never see a half-built list.
 */
package com.telmeno.core.debug.check;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.AdSourceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 广告成品检查：接入参数（检查项），以及运行环境的记录与各项检查的结果
 */
public class CheckManager {
    /**
     * Created eagerly, so every caller shares one pair of lists.
     */
    private static final CheckManager INSTANCE = new CheckManager();

    private final List<CheckItem> checkItems = new ArrayList<>();
    private final List<CheckItem> resultItems = new ArrayList<>();

    public static CheckManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Activity activity) {
        // Both lists are cleared first, so calling init again rebuilds them instead of appending
        // duplicates.
        checkItems.clear();
        resultItems.clear();
        AdCoreParams params = AdCoreConfig.getParams();
        // These defaults, "" and 0, stay in place when the package lookup fails, giving an app
        // version of " (0)".
        String versionName = "";
        int versionCode = 0;
        List<String> permissions = new ArrayList<>();
        try {
            // GET_PERMISSIONS is needed for requestedPermissions to be filled in.
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            versionName = info.versionName;
            versionCode = info.versionCode;
            // requestedPermissions is null when the manifest declares no permissions.
            if (info.requestedPermissions != null) {
                permissions.addAll(Arrays.asList(info.requestedPermissions));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        checkItems.add(new CheckItem("包名", activity.getPackageName(), CheckItem.STATUS_INFO));
        checkItems.add(new CheckItem("应用版本", versionName + " (" + versionCode + ")", CheckItem.STATUS_INFO));
        checkItems.add(new CheckItem("SDK版本", AdCoreConfig.getSdkVersionName() + " (" + AdCoreConfig.getSdkVersionCode() + ")", CheckItem.STATUS_INFO));
        // Without init parameters, the product and ad network rows are left out, and the parameter
        // checks below fail.
        if (params != null) {
            checkItems.add(new CheckItem("产品ID", params.getPrdId(), CheckItem.STATUS_INFO));
            checkItems.add(new CheckItem("渠道", params.getChannel(), CheckItem.STATUS_INFO));
            checkItems.add(new CheckItem("穿山甲", params.getCsjAppId(), CheckItem.STATUS_INFO));
            checkItems.add(new CheckItem("广点通", params.getGdtAppId(), CheckItem.STATUS_INFO));
            checkItems.add(new CheckItem("快手", params.getKuaiShouAppId(), CheckItem.STATUS_INFO));
            checkItems.add(new CheckItem("百度", params.getBaiduAppSid(), CheckItem.STATUS_INFO));
            checkItems.add(new CheckItem("Sigmob", params.getSigmobAppId(), CheckItem.STATUS_INFO));
        }

        resultItems.add(new CheckItem("设备", Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE, CheckItem.STATUS_INFO));
        resultItems.add(new CheckItem("广告源", TextUtils.join(",", AdSourceManager.getInstance().getAdSourceNames()), CheckItem.STATUS_INFO));
        resultItems.add(result("初始化参数", params != null));
        // Reads whether the SDK finished initialising at the moment this check runs.
        resultItems.add(result("SDK初始化", AdCoreConfig.isInited()));
        resultItems.add(result("产品ID", params != null && !TextUtils.isEmpty(params.getPrdId())));
        // Passes only when debug mode is off, so a debug build always shows this row as failed.
        resultItems.add(result("非调试模式", !AdCoreConfig.isDebug()));
        // Checks that the manifest declares the permission, not that it was granted at run time.
        resultItems.add(result("网络权限", permissions.contains(Manifest.permission.INTERNET)));
        resultItems.add(result("网络状态权限", permissions.contains(Manifest.permission.ACCESS_NETWORK_STATE)));
    }

    private static CheckItem result(String label, boolean passed) {
        // Maps true to status 1 with "通过" and false to status 0 with "未通过".
        return new CheckItem(label, passed ? "通过" : "未通过", passed ? CheckItem.STATUS_PASS : CheckItem.STATUS_FAIL);
    }

    public synchronized List<CheckItem> getCheckItems() {
        // Returns a copy, so callers cannot change the list and a later init does not alter a list
        // already handed out.
        return new ArrayList<>(checkItems);
    }

    public synchronized List<CheckItem> getResultItems() {
        return new ArrayList<>(resultItems);
    }
}
