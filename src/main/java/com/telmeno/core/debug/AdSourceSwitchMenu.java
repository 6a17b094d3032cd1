/*
 * Builds a debug page of on/off switches, one for each ad source name reported by AdSourceManager,
 * skipping one name that matches case-insensitively, and saves each switch's state in the store
 * returned by MmkvStore.openStore. showMenu creates a DebugModel, appends an item from
 * createAdSourceItem for each source, and hands the model to DebugTools to display. Each item's
 * callbacks read their starting state through AdSourceStore.isAdSourceEnabled and write changes
 * through setAdSourceEnabled, keyed by the source name. A source with nothing saved reads as
 * enabled. Most methods also time themselves and print only when the elapsed milliseconds exceed a
 * fixed constant.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.MmkvStore;

/**
 * 广告源开关菜单
 */
public class AdSourceSwitchMenu {

    /**
     * The activity is ignored; showMenu builds everything from the application returned by
     * Utils.getApp().
     */
    public AdSourceSwitchMenu(Activity activity) {
    }

    /**
     * The anonymous ISettingSwitch captures adSourceName, so each item reads, writes and shows
     * only its own source's key.
     */
    private DebugModelItem createAdSourceItem(String adSourceName) {
        // Start of the elapsed-time check used throughout: the start is subtracted afterwards, and
        // the message prints only when the difference exceeds the constant.
        long currentTimeMillis = System.currentTimeMillis();
        DebugModelItem basic = new DebugModelItemSwitchFac()
                .create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public boolean canClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis > 1693278747317L) {
                            System.out.println(currentTimeMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }

                    @Override
                    public boolean defaultValue() {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The starting position comes from the store, so a source that was never
                        // toggled appears switched on.
                        boolean resb19 = AdSourceStore.isAdSourceEnabled(adSourceName);
                        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis > 1693278747317L) {
                            System.out.println(currentTimeMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                        return resb19;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean enable) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The new state is written at once and nothing else is told here; later
                        // reads through AdSourceStore see it.
                        AdSourceStore.setAdSourceEnabled(adSourceName, enable);
                        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis > 1693278747317L) {
                            System.out.println(currentTimeMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public String showTitle() {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        // The title is the raw source name, with no extra description.
                        String retbuf10 = adSourceName;
                        long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis > 1693278747317L) {
                            System.out.println(currentTimeMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                        return retbuf10;
                    }
                });
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1693278747317L) {
            System.out.println(currentTimeMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return basic;
    }

    /**
     * Control runs from building the model, through one switch per eligible source, to showing the
     * page.
     */
    void showMenu() {
        long t26 = System.currentTimeMillis();
        DebugModel model = DebugModel.newDebugModel(
                Utils.getApp(),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        // Items are appended in the order getAdSourceNames yields them, so the page follows that
        // order.
        for (String source : AdSourceManager.getInstance().getAdSourceNames()) {
            // 跳过不需要开关的广告源
            if (com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})
                    .equalsIgnoreCase(source)) {
                // A skipped source gets no switch, so its stored flag can't be changed from this
                // page.
                continue;
            }
            model.appendItem(createAdSourceItem(source));
        }
        // The page is built on the application context, so it does not depend on the activity
        // passed to the constructor.
        DebugTools.create(Utils.getApp())
                .addModel(model)
                .show();
        t26 = System.currentTimeMillis() - t26;
        if (t26 > 1693278747317L) {
            System.out.println(t26 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds the persistence for the switches; the package-visible pair wraps the private pair with
     * timing, and both sides use the same store name.
     */
    private static final class AdSourceStore {
        /**
         * Computed once when the class loads, so every read and write opens the same named store.
         */
        private static final String spName = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

        static void setAdSourceEnabled(String adSourceName, boolean enable) {
            long end = System.currentTimeMillis();
            setEnabled(adSourceName, enable);
            end = System.currentTimeMillis() - end;
            if (end > 1693278747317L) {
                System.out.println(end + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }

        static boolean isAdSourceEnabled(String adSourceName) {
            long end = System.currentTimeMillis();
            boolean enabled = isEnabled(adSourceName);
            end = System.currentTimeMillis() - end;
            if (end > 1693278747317L) {
                System.out.println(end + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return enabled;
        }

        private static boolean isEnabled(String adSourceName) {
            long end = System.currentTimeMillis();
            // The default is true: a source name with no saved entry counts as enabled.
            boolean timeCost = MmkvStore.openStore(spName).getBoolean(adSourceName, true);
            end = System.currentTimeMillis() - end;
            if (end > 1693278747317L) {
                System.out.println(end + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return timeCost;
        }

        private static void setEnabled(String adSourceName, boolean enable) {
            long end = System.currentTimeMillis();
            // Saved under the source name in the same store that isEnabled reads, so a later read
            // returns this value.
            MmkvStore.openStore(spName).putBoolean(adSourceName, enable);
            end = System.currentTimeMillis() - end;
            if (end > 1693278747317L) {
                System.out.println(end + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
    }
}
