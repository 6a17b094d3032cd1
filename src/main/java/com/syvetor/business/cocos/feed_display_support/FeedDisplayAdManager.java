/*
 * Caches one AdWorker per ad key read from a JSON request, loads it, shows it on the main thread,
 * and sends each listener event back through an AdEventCallback as a JSON string that holds the
 * key and a numeric event code. loadAd must run for a key before showAd, displayAd, trackGet or
 * trackPrepare can do anything, because those methods only act on a worker already stored in
 * adWorkers. Three maps share the same key string: the worker cache, the loaded flag and the
 * runnable that showAd leaves for the listener. destroy only sets a flag, which both main-thread
 * show paths check just before showing.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.business.statistics.AdStatistics;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThreadHandler;

public class FeedDisplayAdManager {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Used both to construct each AdWorker and as the host passed to every show call.
     */
    private Activity activity;

    public FeedDisplayAdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Entries are added in loadAd and never removed here, so a key keeps its first worker, and
     * that worker's listener, for the life of this manager.
     */
    private HashMap<String, AdWorker> adWorkers = new HashMap<>();
    /**
     * Set to false at the start of every loadAd and to true only in onAdLoaded; displayAd refuses
     * to show unless the value is true.
     */
    private HashMap<String, Boolean> adLoadedStates = new HashMap<>();
    /**
     * Holds at most one runnable per key; a later showAd for the same key replaces the earlier
     * runnable.
     */
    private HashMap<String , Runnable> pendingCallbacks = new HashMap<>();
    private boolean destroyed;

    public AdWorker loadAd(JSONObject jsonObject, AdEventCallback callback) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        if (adWorkers == null) {
            return null;
        }
        // A request without the key field still goes through with an empty key, which is then used
        // as a normal map key.
        final String adKey = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This one object is captured by the listener and mutated for every event of the new
        // worker, so each callback string is built from its current contents.
        JSONObject resultJson = new JSONObject();
        resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adKey);
        AdWorker adWorker = adWorkers.get(adKey);
        // The flag is reset before the cached worker is reused, so displayAd cannot show a stale
        // ad until the new load reports success.
        adLoadedStates.put(adKey , false);
        // On reuse, the worker keeps the listener from its first loadAd, so events still go to the
        // first call's callback and resultJson, not to the ones passed now.
        if (adWorker != null) {
            adWorker.load();
            return adWorker;
        }
        // Event codes sent to the callback are 1 loaded, 2 load failed, 3 clicked, 4 showed, 5
        // show failed, 6 closed, 7 video finished, 8 stimulate success, 9 reward finished and 10
        // skipped.
        adWorker = new AdWorker(activity, new SceneAdRequest(adKey), null, new IAdListener2() {
            @Override
            public void onAdLoaded() {
                // The flag is set before the callback runs, so a displayAd issued from inside the
                // callback already sees the ad as loaded.
                adLoadedStates.put(adKey, true);
                LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    callback.call(resultJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdFailed(String s) {
                LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                try {
                    resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                    callback.call(resultJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClicked() {
                LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                    callback.call(resultJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdShowed() {
                LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));

                // A successful show discards the pending runnable without running it, so a later
                // show failure with code 701 finds nothing to run.
                Runnable remove = pendingCallbacks.get(adKey);
                if (remove != null) {
                    pendingCallbacks.remove(adKey);
                }
                try {
                    resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                    callback.call(resultJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The worker is looked up again by key rather than captured; this works because
                // loadAd stores it in the map before calling load.
                AdStatistics.Companion.getInstance().recordCountB(adWorkers.get(adKey));
                AdStatistics.Companion.getInstance().recordCountA(adWorkers.get(adKey));
                AdStatistics.Companion.getInstance().reportDelayedStats(adWorkers.get(adKey), adKey);
            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Code 701 runs the pending runnable instead of reporting the failure
                if (errorInfo.getCode() == 701) {
                    // If no runnable was stored, for example after showAd was never called or
                    // onAdShowed already removed it, the 701 case sends nothing to the callback at
                    // all.
                    Runnable runnable = pendingCallbacks.get(adKey);
                    if (runnable != null) {
                        runnable.run();
                        pendingCallbacks.remove(adKey);
                    }
                } else {
                    try {
                        resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                        callback.call(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onAdClosed() {
                LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                    callback.call(resultJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Statistics are reported after the close event has been passed to the callback.
                AdStatistics.Companion.getInstance().reportImmediate(adWorkers.get(adKey), adKey);
            }

            // Only the overload that takes ErrorInfo reports failures; this one does nothing.
            @Override
            public void onAdShowFailed() {

            }

            @Override
            public void onSkippedVideo() {
                LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                    callback.call(resultJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onVideoFinish() {
                LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                    callback.call(resultJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo rewardInfo) {

            }

            @Override
            public void onStimulateSuccess() {
                LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                    callback.call(resultJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStimulateFail(ErrorInfo errorInfo) {

            }

            @Override
            public void onRewardFinish() {
                LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                    callback.call(resultJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        LogUtils.logMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey);
        // The worker is stored before load so that listener callbacks that fire during loading can
        // find it by key.
        adWorkers.put(adKey, adWorker);
        adWorker.load();
        return adWorker;
    }


    /**
     * Does nothing for an unknown key; unlike displayAd, it does not check the loaded flag before
     * asking the worker to show.
     */
    public void showAd(final JSONObject jsonObject, final Runnable runnable) {
        if (jsonObject == null) {
            return;
        }
        if (adWorkers == null) {
            return;
        }
        String adKey = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdWorker adWorker = adWorkers.get(adKey);
        if (adWorker != null) {
            MainThreadHandler.runOnMainThread(() -> showAdInternal(adKey, runnable, adWorker),
                    false);
        }
    }

    /**
     * Runs on the main thread, so destroyed is read at the moment of showing, not when showAd was
     * called. The runnable is stored before show so that a failure reported during show can still
     * find it.
     */
    private void showAdInternal(String adKey, Runnable runnable , AdWorker adWorker) {
        if (destroyed) {
            return;
        }
        pendingCallbacks.put(adKey, runnable);
        adWorker.show(activity, -1);
    }

    /**
     * Shows only a worker whose load has succeeded and leaves no pending runnable, so a code 701
     * show failure from this path has nothing to run.
     */
    public void displayAd(JSONObject jsonObject) throws JSONException {
        if (adWorkers == null) {
            return;
        }
        String adKey = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdWorker adWorker = adWorkers.get(adKey);
        // Whenever a worker exists, loadAd has already written this key's flag, so the unboxing
        // reads a stored value. For example, after loadAd and before onAdLoaded the flag is false
        // and nothing is shown.
        if (adWorker != null && adLoadedStates.get(adKey) == true) {
            MainThreadHandler.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) {
                        return;
                    }
                    adWorker.show(activity);
                }
            }, false);
        }
    }

    /**
     * Returns true only when the key is non-empty and a worker for it has already been created by
     * loadAd.
     */
    public boolean trackGet(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        String adKey = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adKey)) {
            AdWorker adWorker = adWorkers.get(adKey);
            if (adWorker != null) {
                adWorker.trackMGet();
                LogUtils.logMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the same rules as trackGet but forwards the prepare tracking call.
     */
    public boolean trackPrepare(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        String adKey = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adKey)) {
            AdWorker adWorker = adWorkers.get(adKey);
            if (adWorker != null) {
                adWorker.trackMPrepare();
                LogUtils.logMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Only the two main-thread show paths read this flag; loadAd and both tracking methods keep
     * working after destroy, and the cached workers stay in place.
     */
    public void destroy() {
        destroyed = true;
    }
}
