/*
 * Checks ad shows and clicks in one lazily created singleton whose public methods synchronize on
 * it. startMonitor records, under a key, the activity class names to watch for, and it registers a
 * lifecycle callback once. Each activity resume whose class name contains a watched name marks the
 * matching keys as opened, and stopMonitor removes the key and returns that flag. saveResuourceId
 * remembers the last resource id, both overall and per type, to detect a repeated show.
 * isClickSame records clicks on the last resource id to detect a repeated click.
 */
package com.telmeno.core.adcore.ad.loader.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 广告展示与点击的校验：
 * 展示前开始监控，看广告的页面（按类名）是否真的打开了；同一素材是否重复展示；是否重复点击同一素材。
 */
public class AdActionControl {
    private static volatile AdActionControl instance;

    /** 监控 key -> 要等的页面类名 */
    private final Map<String, List<String>> monitors = new HashMap<>();
    /** 监控 key -> 是否已打开过对应页面 */
    private final Map<String, Boolean> opened = new HashMap<>();
    /** 素材类型 -> 上一次展示的素材 id */
    private final Map<String, String> lastResourceIds = new HashMap<>();
    private final Set<String> clickedResourceIds = new HashSet<>();
    private String lastResourceId;
    private boolean lifecycleRegistered;

    public static AdActionControl getInstance() {
        if (instance == null) {
            synchronized (AdActionControl.class) {
                if (instance == null) {
                    instance = new AdActionControl();
                }
            }
        }
        return instance;
    }

    /**
     * 开始监控：之后打开的页面类名含 activityNames 之一即记为打开
     */
    public synchronized void startMonitor(String key, List<String> activityNames) {
        registerLifecycle();
        monitors.put(key, activityNames);
        // Restarting an existing key resets its flag to false, so a page opened earlier does not
        // count.
        opened.put(key, false);
    }

    /**
     * 结束监控
     *
     * @return 监控期间是否打开过广告页面
     */
    public synchronized boolean stopMonitor(String key) {
        monitors.remove(key);
        Boolean result = opened.remove(key);
        // A key that is unknown or already stopped reports false.
        return result != null && result;
    }

    /**
     * 记录展示的素材
     *
     * @return 与该类型上一次展示的是否同一素材
     */
    public synchronized boolean saveResuourceId(String type, String resourceId) {
        lastResourceId = resourceId;
        // An empty id still replaces lastResourceId, so a following isClickSame returns false, but
        // it leaves the per-type record unchanged.
        if (TextUtils.isEmpty(resourceId)) {
            return false;
        }
        String last = lastResourceIds.put(type, resourceId);
        // put returns the previous id for the type, so showing R1 twice for type T returns false
        // and then true.
        return resourceId.equals(last);
    }

    /**
     * @return 最近展示的素材是否已被点击过
     */
    public synchronized boolean isClickSame() {
        if (TextUtils.isEmpty(lastResourceId)) {
            return false;
        }
        // add returns false when the id is already in the set, so the first call for an id returns
        // false and every later call returns true. The set keeps every id added.
        return !clickedResourceIds.add(lastResourceId);
    }

    private synchronized void onActivityShown(Activity activity) {
        String name = activity.getClass().getName();
        for (Map.Entry<String, List<String>> entry : monitors.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            for (String activityName : entry.getValue()) {
                // Matching is by substring, so a watched name matches any fully qualified class
                // name that contains it.
                if (activityName != null && name.contains(activityName)) {
                    opened.put(entry.getKey(), true);
                    break;
                }
            }
        }
    }

    /**
     * Not synchronized itself, but called only from the synchronized startMonitor.
     */
    private void registerLifecycle() {
        Application app = AdCoreConfig.getApplication();
        // If the Application is not available yet, nothing is registered, and the next
        // startMonitor tries again.
        if (lifecycleRegistered || app == null) {
            return;
        }
        lifecycleRegistered = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only a resume counts as opening a page; the other lifecycle events are ignored.
                onActivityShown(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
