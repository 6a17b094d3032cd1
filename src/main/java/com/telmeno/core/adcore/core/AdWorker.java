/*
 * Drives one ad position through load and show. load() asks PositionConfigManager for the
 * position's config, then creates one loader per config item through AdSourceManager. The loaders
 * run inside an AdLoaderStratifyGroup, whose callback reports either a loaded loader or that all
 * failed. The loaded loader is kept for show(Activity) and isReady(). Each loader gets a
 * LoaderListener that drops events from stale groups, and show-side events from any loader but the
 * kept one, before forwarding them to the worker's listener. release() clears the result so load()
 * can run again; destroy() ends the worker for good.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.LoadedAdInfo;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.loader.config.PositionConfigManager;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.SdkConfigServiceImpl;

import unnamed.AdStatsReporter;
import unnamed.PositionLoadCallback;
import unnamed.TrackerRegistry;

/**
 * 一个广告位的加载与展示：取广告位配置，按配置顺序经各广告源的工厂创建加载器并逐个加载，
 * 把结果交给监听器。load() 加载，show(Activity) 展示，destroy() 销毁。
 */
public class AdWorker {
    private static final String TAG = "AdWorker";
    /** 没有可展示的广告 */
    public static final int CODE_NOT_LOADED = 701;

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener listener;
    /**
     * The group of the current load. LoaderListener compares against it, so replacing or clearing
     * it silences every listener of the previous group.
     */
    private AdLoaderStratifyGroup group;
    /**
     * Set only by the group's onLoaded callback and cleared by releaseLoaders; non-null means
     * show() has something to display.
     */
    private AdLoader succeededLoader;
    private boolean loading;
    private boolean destroyed;
    private int getTimes;
    private int prepareTimes;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    // ------------------------------------------------------------ load

    public void load() {
        // A second load() while one is in flight is ignored, as is any call after destroy(). The
        // loading flag is cleared by success, failure or release().
        if (destroyed || loading) {
            return;
        }
        loading = true;
        // Clearing here drops the previous result at once, so isReady() turns false while the new
        // config is fetched.
        releaseLoaders();
        final String positionId = request != null ? request.getPositionId() : null;
        PositionConfigManager.getInstance().load(positionId, new PositionLoadCallback() {
            @Override
            public void onPositionLoaded(PositionConfigBean bean) {
                startLoaders(bean);
            }

            @Override
            public void onError(int code, String message) {
                // For example, code 404 with message "not found" reaches the listener as "404-not
                // found".
                finishWithFailure(code + "-" + message);
            }
        });
    }

    private void startLoaders(PositionConfigBean bean) {
        // The config may arrive after destroy(); in that case loading is just reset and no
        // callback fires.
        if (destroyed) {
            loading = false;
            return;
        }
        if (bean == null || bean.getAdConfig() == null || bean.getAdConfig().isEmpty()) {
            finishWithFailure("empty config for " + getPositionId());
            return;
        }
        // The group gets its timeout from the config. Its onLoaded hands over the loader it
        // settles on, and onAllFailed ends the load with the group's message.
        final AdLoaderStratifyGroup newGroup = new AdLoaderStratifyGroup(bean.getTimeout(), new AdLoaderStratifyGroup.Callback() {
            @Override
            public void onLoaded(AdLoader loader) {
                loading = false;
                succeededLoader = loader;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAllFailed(String message) {
                finishWithFailure(message);
            }
        });
        for (PositionConfigBean.PositionConfigItem item : bean.getAdConfig()) {
            // The listener must exist before the loader, since the factory takes it. Its loader
            // field stays null until it is assigned below, and isCurrent() ignores any events
            // fired in the meantime.
            LoaderListener loaderListener = new LoaderListener(newGroup);
            AdLoader loader = null;
            try {
                loader = AdSourceManager.getInstance().createLoader(context, item, loaderListener, params, getPositionId());
            } catch (Throwable e) {
                Log.w(TAG, "create loader failed " + item.getAdPlatform() + "/" + item.getAdType(), e);
            }
            if (loader == null) {
                Log.i(TAG, "no loader for " + item.getAdPlatform() + "/" + item.getAdType());
                continue;
            }
            loaderListener.loader = loader;
            newGroup.add(loader);
        }
        // Released again right before the switch. If another load got its config first (possible
        // once release() has reset the loading flag), that group is cancelled and its loaders
        // destroyed here.
        releaseLoaders();
        group = newGroup;
        newGroup.start();
    }

    /**
     * Shared by config errors, empty configs and an all-failed group. After destroy() only the
     * flag is reset.
     */
    private void finishWithFailure(String message) {
        loading = false;
        if (!destroyed && listener != null) {
            listener.onAdFailed(message);
        }
    }

    // ------------------------------------------------------------ show

    public void show(Activity activity) {
        if (succeededLoader == null || destroyed) {
            // IAdListener2 listeners get an ErrorInfo with code 701; plain listeners get only the
            // no-argument onAdShowFailed.
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(new ErrorInfo(CODE_NOT_LOADED, "ad not loaded"));
            } else if (listener != null) {
                listener.onAdShowFailed();
            }
            return;
        }
        succeededLoader.show(activity);
    }

    /**
     * 展示；index 指定展示哪次加载结果，-1 表示最新一次
     */
    public void show(Activity activity, int index) {
        show(activity);
    }

    public boolean isReady() {
        return succeededLoader != null && !destroyed;
    }

    // ------------------------------------------------------------ params, listener

    public void setListener(IAdListener listener) {
        this.listener = listener;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public String getPositionId() {
        return request != null ? request.getPositionId() : null;
    }

    // ------------------------------------------------------------ info

    /**
     * 已加载广告的信息；未加载时 null
     */
    public LoadedAdInfo getLoadedAdInfo() {
        AdLoader loader = succeededLoader;
        if (loader == null) {
            return null;
        }
        LoadedAdInfo info = new LoadedAdInfo();
        info.setSourceName(loader.getSource() != null ? loader.getSource().getSourceType() : null);
        info.setAdSourceType(loader.getAdSourceTypeValue());
        info.setEcpm(loader.getEcpm());
        info.setAdId(loader.getPositionId());
        return info;
    }

    public String getAdInfo() {
        LoadedAdInfo info = getLoadedAdInfo();
        return "position=" + getPositionId() + (info != null ? ", " + info : ", not loaded");
    }

    public void trackMGet() {
        getTimes++;
    }

    public void trackMPrepare() {
        prepareTimes++;
    }

    // ------------------------------------------------------------ release

    /**
     * 释放已展示的广告，之后可以重新加载
     */
    public void release() {
        releaseLoaders();
        loading = false;
    }

    /**
     * 销毁
     */
    public void destroy() {
        destroyed = true;
        releaseLoaders();
        listener = null;
    }

    /**
     * The fields are cleared before the old group is cancelled. Any callback its loaders fire
     * while being cancelled or destroyed therefore already fails isCurrent() and is dropped.
     */
    private void releaseLoaders() {
        AdLoaderStratifyGroup old = group;
        group = null;
        succeededLoader = null;
        if (old != null) {
            old.cancel();
            for (AdLoader loader : old.getLoaders()) {
                loader.destroy();
            }
        }
    }

    /**
     * 展示、点击的统计：当天次数与场景统计；展示时 eCPM 交给收益统计
     */
    private void reportAdEvent(AdLoader loader, boolean click) {
        // Every step sits inside one catch, so a reporting error is logged and the listener still
        // gets onAdShowed or onAdClicked afterwards.
        try {
            SdkConfigServiceImpl.record(context, click);
            if (!click) {
                // Only shows are dispatched to TrackerRegistry; clicks go to record and the scene
                // report alone.
                TrackerRegistry.getInstance().dispatch(loader);
            }
            if (request != null) {
                AdSourceType type = loader.getAdSourceTypeValue();
                String ecpm = String.valueOf(loader.getEcpm());
                // adType is the AdSourceType's numeric type as text, or "" when the loader has
                // none.
                String adType = type != null ? String.valueOf(type.getType()) : "";
                AdStatsReporter reporter = AdStatsReporter.getInstance(context);
                if (click) {
                    reporter.reportSceneClick(request, ecpm, adType, loader.getPositionType(), null);
                } else {
                    reporter.reportSceneShow(request, ecpm, adType, loader.getPositionType(), null);
                }
            }
        } catch (Throwable e) {
            Log.w(TAG, "ad event report failed", e);
        }
    }

    /**
     * 交给加载器的监听：加载结果交给组，其余事件转给 AdWorker 的监听器
     */
    private final class LoaderListener implements IAdListener2 {
        private final AdLoaderStratifyGroup owner;
        AdLoader loader;

        LoaderListener(AdLoaderStratifyGroup owner) {
            this.owner = owner;
        }

        /**
         * An event counts only if its loader is assigned, its group is still the worker's current
         * group and the worker is not destroyed.
         */
        private boolean isCurrent() {
            return loader != null && owner == group && !destroyed;
        }

        private boolean isShown() {
            // Show-side events must also come from the loader that was kept. Another loader of the
            // same group stays silent even after it loads.
            return isCurrent() && loader == succeededLoader;
        }

        @Override
        public void onAdLoaded() {
            if (isCurrent()) {
                owner.onLoaderSucceeded(loader);
            }
        }

        @Override
        public void onAdFailed(String msg) {
            // Failures that arrive after the group has finished are not passed to it.
            if (isCurrent() && !owner.isFinished()) {
                owner.onLoaderReportedFailure(loader, msg);
            }
        }

        @Override
        public void onAdClicked() {
            if (isShown()) {
                reportAdEvent(loader, true);
            }
            if (isShown() && listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            if (isShown()) {
                reportAdEvent(loader, false);
            }
            if (isShown() && listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (isShown() && listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdClosed() {
            if (isShown() && listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (isShown() && listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoFinish() {
            if (isShown() && listener != null) {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (isShown() && listener != null) {
                listener.onStimulateSuccess();
            }
        }

        @Override
        public void onRewardFinish() {
            if (isShown() && listener != null) {
                listener.onRewardFinish();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (!isShown()) {
                return;
            }
            // Error details are kept for IAdListener2 listeners and reduced to the no-argument
            // callback for plain ones.
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            } else if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo extraReward) {
            if (isShown() && listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdExtraReward(extraReward);
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            if (isShown() && listener instanceof IAdListener2) {
                ((IAdListener2) listener).onStimulateFail(errorInfo);
            }
        }
    }
}
