/*
 * Loads feed banner ads keyed by a string read from JSON arguments, places them inside a
 * FeedAdContainerView, and reports each ad event back as a JSON string through AdEventCallback.
 * loadAd creates or reuses one AdWorker per key and gives it a FrameLayout as banner container. It
 * installs a listener whose onAdLoaded hands that container to the view, shows the ad and later
 * reports the banner's size. updatePosition, showAd and the two track methods look the worker up
 * again by the same key, so they act on a worker only after loadAd has run for it. The workers,
 * adLoaded and overlayFlags maps are shared by all of these, and destroy sets a flag that the load
 * and failure callbacks check.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdListenerAdapter;
import unnamed.DimensionUtils;

public class FeedAdBannerManager {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private Activity activity;
    /**
     * One AdWorker per key; entries are added only by loadAd and removed only all at once by
     * destroy.
     */
    private HashMap<String, AdWorker> workers = new HashMap<>();
    /**
     * Per key, false from the start of each loadAd until that load's onAdLoaded sets true;
     * updatePosition moves a banner only while it is true.
     */
    private HashMap<String, Boolean> adLoaded = new HashMap<>();
    private FeedAdContainerView containerView;
    /**
     * The container's position in its window, read once in the constructor; updatePosition adds it
     * to every requested x and y, so a later move of the container is not picked up.
     */
    private final int[] windowLocation;
    private boolean destroyed;
    /**
     * Last first flag given to updatePosition per key; it is passed as the second argument of
     * removeBanner on close and in showAd, with false when none was recorded.
     */
    private HashMap<String, Boolean> overlayFlags = new HashMap<>();

    public FeedAdBannerManager(FeedAdContainerView feedAdContainerView, Activity activity) {
        this.containerView = feedAdContainerView;
        this.activity = activity;
        this.windowLocation = new int[]{0, 0};
        feedAdContainerView.getLocationInWindow(this.windowLocation);
    }

    /**
     * Returns null without loading when args or the activity is null; otherwise returns the worker
     * after calling load(). A second call with the same key reuses the worker and its FrameLayout
     * but replaces the listener, so only the newest callback receives events.
     */
    public AdWorker loadAd(JSONObject args, final AdEventCallback adEventCallback) throws JSONException {
        if (args == null || this.activity == null) {
            return null;
        }
        final String str = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Width in dp converted to px; a result of 0 or less leaves the frame's bounds unset here
        // and makes the banner match its parent in onAdLoaded.
        final int iDpToPx = DimensionUtils.dpToPx((float) args.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // One payload object per loadAd call, shared by every callback of this listener, so
        // whatever one event puts into it stays there for the events that follow.
        final JSONObject jSONObject = new JSONObject();
        jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (Object) str);
        AdWorker adWorker = this.workers.get(str);
        // Reset before the listener is replaced so updatePosition ignores this key until the new
        // load succeeds.
        this.adLoaded.put(str, false);
        if (adWorker == null) {
            FrameLayout frameLayout = new FrameLayout(this.activity);
            // Sets only the frame's bounds, before any layout, so the container has a width from
            // the start; e.g. 100 px gives left 0 and right 100.
            if (iDpToPx > 0) {
                frameLayout.setLeft(0);
                frameLayout.setRight(iDpToPx);
            }
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(frameLayout);
            adWorker = new AdWorker(this.activity, new SceneAdRequest(str), adWorkerParams);
            this.workers.put(str, adWorker);
            LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        }
        adWorker.setListener(new AdListenerAdapter() {
            // Puts status 9 and the width converted back to dp, then the height once the container
            // has been measured. The callback fires either here or later from the layout listener,
            // never both, and JSON errors are dropped silently.
            private static void reportBannerSize(JSONObject jSONObject, int i, ViewGroup viewGroup, String str, AdEventCallback adEventCallback) {
                try {
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(i));
                    int height = viewGroup.getHeight();
                    if (height <= 0) {
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Not measured yet: report the height once layout has happened; the listener is kept in the tag so it can be removed
                        ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> reportMeasuredHeight(viewGroup, jSONObject, str, i, adEventCallback);
                        // Any listener left in the tag by an earlier report is removed first, so
                        // at most one pending listener per container calls back.
                        Object tag = viewGroup.getTag();
                        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                            viewGroup.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                        }
                        viewGroup.setTag(layoutListener);
                        viewGroup.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                        return;
                    }
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(height));
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                    if (adEventCallback != null) {
                        adEventCallback.call(jSONObject.toString());
                    }
                } catch (JSONException e) {
                }
            }

            // Runs on the first global layout after registration and reports whatever height the
            // container then has, even if it is still 0. It then unregisters the listener kept in
            // the tag and clears the tag, so it reports only once.
            private static void reportMeasuredHeight(ViewGroup viewGroup, JSONObject jSONObject, String str, int i, AdEventCallback adEventCallback) {
                int height = viewGroup.getHeight();
                try {
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(height));
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                    if (adEventCallback != null) {
                        adEventCallback.call(jSONObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Object tag = viewGroup.getTag();
                if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                    viewGroup.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                    viewGroup.setTag(null);
                }
            }

            @Override
            public void onAdLoaded() {
                // After destroy the load is ignored: adLoaded stays false and the banner is never
                // attached.
                if (FeedAdBannerManager.this.destroyed) {
                    return;
                }
                FeedAdBannerManager.this.adLoaded.put(str, true);
                try {
                    // Status 1 goes out before the banner is attached, so the callback learns of
                    // the load even when one of the null checks below ends the method.
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                }
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adEventCallback != null) {
                    adEventCallback.call(jSONObject.toString());
                }
                AdWorker adWorker2 = FeedAdBannerManager.this.workers.get(str);
                if (adWorker2 == null) {
                    return;
                }
                AdWorkerParams adWorkerParamsP = adWorker2.getParams();
                if (FeedAdBannerManager.this.containerView == null) {
                    return;
                }
                if (adWorkerParamsP != null) {
                    ViewGroup bannerContainer = adWorkerParamsP.getBannerContainer();
                    if (bannerContainer == null) {
                        return;
                    }
                    // Order matters here: the container is handed to the view, then emptied, given
                    // its width, and only then filled by show().
                    FeedAdBannerManager.this.containerView.addBanner(iDpToPx, bannerContainer);
                    bannerContainer.removeAllViews();
                    ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
                    int width = iDpToPx;
                    // A width of 0 or less becomes -1, ViewGroup.LayoutParams.MATCH_PARENT; e.g.
                    // iDpToPx 0 gives -1, while 320 stays 320.
                    layoutParams.width = width <= 0 ? -1 : width;
                    bannerContainer.setLayoutParams(layoutParams);
                    adWorker2.show(FeedAdBannerManager.this.activity);
                    // Posted to the container's message queue so the size is read after this
                    // callback returns; if the height is still 0 then, reportBannerSize waits for
                    // a layout pass.
                    bannerContainer.post(() -> reportBannerSize(jSONObject, iDpToPx, bannerContainer, str, adEventCallback));
                }
            }

            @Override
            public void onAdFailed(String str2) {
                // Ignored after destroy; otherwise status 2 is reported, and the failure reason is
                // only logged, not added to the payload.
                if (FeedAdBannerManager.this.destroyed) {
                    return;
                }
                try {
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (adEventCallback != null) {
                    adEventCallback.call(jSONObject.toString());
                }
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
            }

            @Override
            public void onAdClicked() {
                // Click (3) and show (4) events are reported without checking the destroyed flag.
                try {
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (adEventCallback != null) {
                    adEventCallback.call(jSONObject.toString());
                }
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdShowed() {
                try {
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (adEventCallback != null) {
                    adEventCallback.call(jSONObject.toString());
                }
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClosed() {
                boolean z = false;
                try {
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException e) {
                }
                if (adEventCallback != null) {
                    adEventCallback.call(jSONObject.toString());
                }
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // On close the banner is taken out of the view using the overlay flag last
                // recorded for this key, or false by default; the worker stays in the map.
                AdWorker adWorker2 = FeedAdBannerManager.this.workers.get(str);
                if (adWorker2 != null) {
                    ViewGroup bannerContainer = adWorker2.getParams().getBannerContainer();
                    Boolean bool = (Boolean) FeedAdBannerManager.this.overlayFlags.get(str);
                    if (bool != null) {
                        z = bool.booleanValue();
                    }
                    FeedAdBannerManager.this.containerView.removeBanner(bannerContainer, z);
                }
            }
        });
        // load() is called after setListener so every callback of this load reaches the new
        // listener.
        adWorker.load();
        return adWorker;
    }

    /**
     * Reads x and y in dp, converts them to px and offsets them by the container's window
     * position. For example, an x that converts to 30 px with the container at window x 12 places
     * the banner at x 42. The first flag is stored in overlayFlags even when the banner is not
     * moved.
     */
    public void updatePosition(JSONObject args) {
        if (args == null) {
            return;
        }
        final int iDpToPx = DisplayUtils.dpToPx((float) args.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int iDpToPx2 = DisplayUtils.dpToPx((float) args.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        String strOptString = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final boolean zOptBoolean = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final boolean zOptBoolean2 = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.overlayFlags.put(strOptString, Boolean.valueOf(zOptBoolean));
        AdWorker adWorker = this.workers.get(strOptString);
        // Moves the banner only once this key's worker has finished loading; before that the call
        // only records the flag.
        if (adWorker != null && this.adLoaded.get(strOptString).booleanValue()) {
            if (this.destroyed) {
                return;
            }
            AdWorkerParams adWorkerParamsP = adWorker.getParams();
            if (adWorkerParamsP == null) {
                return;
            }
            ViewGroup bannerContainer = adWorkerParamsP.getBannerContainer();
            if (bannerContainer == null) {
                return;
            }
            this.containerView.placeBanner(bannerContainer, iDpToPx + this.windowLocation[0], iDpToPx2 + this.windowLocation[1], zOptBoolean, zOptBoolean2);
        }
    }

    /**
     * Takes the key's banner out of the view, using its recorded overlay flag, and releases the
     * worker; the released worker stays in the map.
     */
    public void showAd(JSONObject args) {
        if (this.destroyed || this.workers == null) {
            return;
        }
        String strOptString = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdWorker adWorker = this.workers.get(strOptString);
        if (adWorker != null) {
            ViewGroup bannerContainer = adWorker.getParams().getBannerContainer();
            Boolean bool = this.overlayFlags.get(strOptString);
            this.containerView.removeBanner(bannerContainer, bool != null ? bool.booleanValue() : false);
            adWorker.release();
        }
    }

    /**
     * Returns true only when the key is non-empty and a worker exists for it, after calling
     * trackMGet on that worker.
     */
    public boolean trackGet(JSONObject args) {
        if (args == null) {
            return false;
        }
        String strOptString = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(strOptString)) {
            AdWorker adWorker = this.workers.get(strOptString);
            if (adWorker != null) {
                adWorker.trackMGet();
                LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Same lookup rules as trackGet, calling trackMPrepare instead.
     */
    public boolean trackPrepare(JSONObject args) {
        if (args == null) {
            return false;
        }
        String strOptString = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(strOptString)) {
            AdWorker adWorker = this.workers.get(strOptString);
            if (adWorker != null) {
                adWorker.trackMPrepare();
                LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag first so load and failure callbacks arriving later return early, then empties
     * and drops the container view and clears the worker map. Workers are not released, and
     * adLoaded and overlayFlags keep their entries.
     */
    public void destroy() {
        this.destroyed = true;
        FeedAdContainerView feedAdContainerView = this.containerView;
        if (feedAdContainerView != null) {
            feedAdContainerView.removeAllViews();
        }
        this.containerView = null;
        HashMap<String, AdWorker> map = this.workers;
        if (map != null) {
            map.clear();
        }
    }
}
