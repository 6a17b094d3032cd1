/*
 * Builds a debug panel of three editable entries that each take an ad id string, plus one copy
 * entry showing the last ad's info. The splash entry starts SplashTestActivity and the feed entry
 * starts FeedTestDialogActivity with the stored activity. The ad entry builds an AdWorker for a
 * SceneAdRequest, loads it and shows it once loaded. The adWorker field is the shared state: the
 * ad entry writes it, and its callbacks and copyItem read it. copyItem re-reads the worker through
 * its update listener after a load or a load failure, and show2 puts the four entries together and
 * shows them.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdListenerAdapter;
import unnamed.LogUtils2;

/**
 * 单次广告调试面板
 */
class DebugPanel {
    /**
     * Used to start the feed test and as the context for toasts.
     */
    private Activity activity;

    /**
     * Replaced on every ad-entry submit and null until the first one, so copyItem shows "" before
     * then.
     */
    private AdWorker adWorker;

    private DebugModelItem splashItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
        // Returns false when starting the activity throws, true otherwise.
        @Override
        public boolean onChangeValue(Context context, String sid) {

                try {
                    // Uses the context handed in by the tool, whereas the feed entry uses the
                    // stored activity.
                    SplashTestActivity.start(context, sid);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }

            return true;
        }

        @Override
        public String defaultValue() {

            return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        }

        @Override
        public String showTitle() {

            return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        }
    });

    private DebugModelItem feedItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {

        @Override
        public boolean onChangeValue(Context mContext, String s) {

                try {
                    // Starts with the stored activity and ignores mContext.
                    FeedTestDialogActivity.start(activity, s);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }

            return true;
        }

        @Override
        public String showTitle() {

            return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        }

        @Override
        public String defaultValue() {

            return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        }
    });
    private DebugModelItem adItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
        @Override
        public boolean onChangeValue(Context context, String s) {

                try {
                    // Built on the application context; a new worker replaces any earlier one, and
                    // the callbacks read the field, so they act on whichever worker is current.
                    adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(
                            s
                    ), null, new AdListenerAdapter() {
                        @Override
                        public void onAdLoaded() {

                                super.onAdLoaded();
                                // Shows on whatever activity is on top when loading finishes, not
                                // on the stored activity.
                                adWorker.show(ActivityUtils.getTopActivity());
                                // Refreshes the copy entry so it re-reads getAdInfo from the new
                                // worker.
                                copyItem.getUpdateListener().update();

                        }

                        @Override
                        public void onAdShowFailed() {

                                super.onAdShowFailed();
                                Toast.makeText(
                                        activity, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT
                                ).show();

                        }

                        @Override
                        public void onAdFailed(String error) {

                                super.onAdFailed(error);
                                Toast.makeText(
                                        activity, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + error, Toast.LENGTH_SHORT
                                ).show();
                                // Load failure also refreshes the copy entry; a show failure shows
                                // a toast without refreshing it.
                                copyItem.getUpdateListener().update();

                        }

                        @Override
                        public void onStimulateFail(ErrorInfo errorInfo) {

                                super.onStimulateFail(errorInfo);
                                // Logs and toasts errorInfo through toString, so a null errorInfo
                                // would throw inside the callback.
                                LogUtils2.debug(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                                        com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + errorInfo.toString());
                                Toast.makeText(
                                        activity, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + errorInfo.toString(), Toast.LENGTH_SHORT
                                ).show();

                        }
                    });
                    // Results come back through the listener above; only exceptions thrown while
                    // building or starting the load return false.
                    adWorker.load();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }

            return true;
        }

        @Override
        public String showTitle() {

            return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        }

        @Override
        public String defaultValue() {

            return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        }
    });


    /**
     * Cast to DebugModelItemCopy so the callbacks can reach getUpdateListener; it is declared
     * after adItem, but the callbacks use it only after construction, when it is already set.
     */
    private final DebugModelItemCopyFac.DebugModelItemCopy copyItem = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
        @Override
        public String defaultValue() {

            // Null until the ad entry is first submitted.
            if (adWorker != null) {
                return adWorker.getAdInfo();
            }
            return "";
        }

        @Override
        public String showTitle() {

            return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        }
    });

    DebugPanel(Activity activity) {
        this.activity = activity;
    }


    /**
     * Builds a new model each call with splash, feed, ad and copy entries in that order, then
     * shows it in a new DebugTools.
     */
    public void show2() {

        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
                .appendItem(splashItem)
                .appendItem(feedItem)
                .appendItem(adItem)
                .appendItem(copyItem);
        DebugTools
                .create(Utils.getApp())
                .addModel(debugModel)
                .show();
    }



}
