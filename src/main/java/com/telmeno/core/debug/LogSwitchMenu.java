/*
 * Keeps the enabled log categories as a set of LogConfigE names in SPUtils, and shows a debug page
 * with one switch per listed category. getEnabledLogConfigs reads the saved names, seeding
 * USER_TAG, AD_LOAD and AD_SOURCE the first time nothing is saved, and turns names back into
 * constants while dropping any that don't parse. Each switch shows its state from LogController's
 * closed check; a change rewrites the saved set and then pushes getEnabledLogConfigs() into
 * LogController. Printing is guarded by elapsed-time checks against a large constant.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogController;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 日志开关菜单
 */
public class LogSwitchMenu {

    /**
     * Computed once when the class loads; getEnabledLogConfigs reads and seeds the set through
     * this name and the key below.
     */
    private static final String spName = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    private static final String spKey = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    /**
     * The array's order follows the saved set's iteration order.
     */
    public static LogConfigE[] getEnabledLogConfigs() {
        long currentTimeMillis = System.currentTimeMillis();
        String spName1 = spName;

        SPUtils adUtils = SPUtils.getInstance(spName1);
        // A null default tells "never saved" apart from an empty saved set: if every category is
        // switched off, the empty set is kept and the defaults are not seeded again.
        Set<String> enabledLogs = adUtils.getStringSet(spKey, null);
        if (enabledLogs == null) {
            // 首次使用时默认开启的日志
            enabledLogs = new HashSet<String>();
            enabledLogs.add(LogConfigE.USER_TAG.name());
            enabledLogs.add(LogConfigE.AD_LOAD.name());
            enabledLogs.add(LogConfigE.AD_SOURCE.name());
            // The true flag writes with commit rather than apply, so the seed is saved before the
            // method goes on.
            SPUtils.getInstance(spName1).put(spKey, enabledLogs, true);
        }
        List<LogConfigE> logConfigEList = new ArrayList<>();
        for (String ad : enabledLogs) {
            LogConfigE logConfigE = null;
            // A name with no matching constant makes valueOf throw IllegalArgumentException; it is
            // caught and the name skipped, so a saved set {"AD_LOAD", "X"} yields just [AD_LOAD].
            try {
                logConfigE = LogConfigE.valueOf(ad);
            } catch (IllegalArgumentException e) {
            }
            if (logConfigE != null) {
                logConfigEList.add(logConfigE);
            }
        }
        LogConfigE[] logConfigEArray = logConfigEList.toArray(new LogConfigE[0]);
        long j9 = System.currentTimeMillis() - currentTimeMillis;
        if (j9 > 1693278747316L) {
            System.out.println(j9 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return logConfigEArray;
    }

    /**
     * The activity is ignored; showMenu uses the application returned by Utils.getApp().
     */
    public LogSwitchMenu(Activity activity) {
    }

    /**
     * Each item captures one constant, so its callbacks act on that category alone.
     */
    private DebugModelItem createLogItem(LogConfigE logConfigE) {
        long currentTimeMillis = System.currentTimeMillis();
        DebugModelItem basic = new DebugModelItemSwitchFac()
                .create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public boolean canClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        long j1 = System.currentTimeMillis() - currentTimeMillis;
                        if (j1 > 1693278747316L) {
                            System.out.println(j1 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }

                    @Override
                    public boolean defaultValue() {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The starting state comes from LogController's live closed flag, looked
                        // up by getValue(), not from the saved set.
                        boolean enabled = !LogController.getInstance().isLogClosed(logConfigE.getValue());
                        long eps19 = System.currentTimeMillis() - currentTimeMillis;
                        if (eps19 > 1693278747316L) {
                            System.out.println(eps19 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                        return enabled;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean enable) {
                        long timeCost = System.currentTimeMillis();
                        Set<String> enabledLogs = SPUtils.getInstance(com.syvetor.vipgift.d.a(new byte[]{},
                                new byte[]{}))
                                .getStringSet(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null);
                        // Nothing saved is treated as an empty set, so switching a category on
                        // still yields a one-name set.
                        if (enabledLogs == null) {
                            enabledLogs = new HashSet<>();
                        }
                        // The change is made on a copy, leaving the set instance returned by
                        // SPUtils untouched.
                        Set<String> modifyLogs = new HashSet<>(enabledLogs);
                        // For example, with {USER_TAG} saved, enabling AD_LOAD gives {USER_TAG,
                        // AD_LOAD}; disabling a name that isn't present leaves the set as it was.
                        if (enable) {
                            modifyLogs.add(logConfigE.name());
                        } else {
                            modifyLogs.remove(logConfigE.name());
                        }
                        SPUtils.getInstance(com.syvetor.vipgift.d.a(new byte[]{},
                                new byte[]{}))
                                .put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), modifyLogs, true);
                        // Re-reads the saved names and hands them to LogController, so the switch
                        // changes logging now and not only in storage.
                        LogController.getInstance().setLogConfigs(LogSwitchMenu.getEnabledLogConfigs());
                        long cost = System.currentTimeMillis() - timeCost;
                        if (cost > 1693278747316L) {
                            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public String showTitle() {
                        long timeCost = System.currentTimeMillis();
                        // The title shows the constant's name on one line and its description
                        // below it.
                        String sourceLs = logConfigE.name() + "\n" + logConfigE.getDesc();
                        long cost = System.currentTimeMillis() - timeCost;
                        if (cost > 1693278747316L) {
                            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                        return sourceLs;
                    }
                });
        long ratio8 = System.currentTimeMillis() - currentTimeMillis;
        if (ratio8 > 1693278747316L) {
            System.out.println(ratio8 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return basic;
    }

    /**
     * The page lists a fixed run of sixteen categories in this order; a LogConfigE constant not
     * named here gets no switch.
     */
    void showMenu() {
        long currentTimeMillis = System.currentTimeMillis();
        Application app = Utils.getApp();
        DebugTools.create(app)
                .addModel(DebugModel.newDebugModel(app, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})
                ).appendItem(createLogItem(LogConfigE.USER_TAG)
                ).appendItem(createLogItem(LogConfigE.AD_LOAD)
                ).appendItem(createLogItem(LogConfigE.AUTO_AD_LOAD)
                ).appendItem(createLogItem(LogConfigE.HIGH_ECPM)
                ).appendItem(createLogItem(LogConfigE.AD_SOURCE)
                ).appendItem(createLogItem(LogConfigE.NET_REQUEST)
                ).appendItem(createLogItem(LogConfigE.AD_STATIST_LOG)
                ).appendItem(createLogItem(LogConfigE.AD_STAT_UPLOAD_TAG)
                ).appendItem(createLogItem(LogConfigE.RECORD_AD_SHOW_COUNT)
                ).appendItem(createLogItem(LogConfigE.INNER_SENSORS_DATA)
                ).appendItem(createLogItem(LogConfigE.WIND_CONTROL)
                ).appendItem(createLogItem(LogConfigE.PUSH)
                ).appendItem(createLogItem(LogConfigE.BEHAVIOR)
                ).appendItem(createLogItem(LogConfigE.AD_LOADER_INTERCEPT))
                .appendItem(createLogItem(LogConfigE.AD_CACHE_NOTIFY)
                ).appendItem(createLogItem(LogConfigE.AD_CACHE_POOL))
        ).show();
        long j6 = System.currentTimeMillis() - currentTimeMillis;
        if (j6 > 1693278747316L) {
            System.out.println(j6 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }
}
