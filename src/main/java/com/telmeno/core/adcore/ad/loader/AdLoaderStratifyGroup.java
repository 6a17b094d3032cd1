/*
 * Runs one waterfall load for an ad position. Loaders are tried one at a time in the order they
 * were added, and each one gets a timeout on the main thread. A failure or a timeout moves on to
 * the next loader, and the first success ends the group. index points at the loader now in flight.
 * A loader's result is ignored unless that loader is still current, the group is not finished, and
 * the loader has not timed out. Call add for each loader before start, and use cancel to stop the
 * group without any callback.
 */
package com.telmeno.core.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个广告位的一次加载：按配置顺序逐个加载代码位，失败或超时就换下一个，
 * 有一个成功即结束。
 */
public class AdLoaderStratifyGroup {
    public static final long DEFAULT_TIMEOUT = 5000L;

    /**
     * 加载结果
     */
    public interface Callback {
        void onLoaded(AdLoader loader);

        void onAllFailed(String message);
    }

    private final List<AdLoader> loaders = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long timeout;
    private final Callback callback;
    /**
     * Starts at -1 so that the first loadNext moves to loader 0.
     */
    private int index = -1;
    private boolean finished;
    private boolean timedOut;
    private Runnable timeoutTask;
    private String lastMessage;

    public AdLoaderStratifyGroup(long timeout, Callback callback) {
        // A zero or negative timeout falls back to DEFAULT_TIMEOUT, so for example 0 gives 5000
        // ms.
        this.timeout = timeout > 0 ? timeout : DEFAULT_TIMEOUT;
        this.callback = callback;
    }

    public void add(AdLoader loader) {
        loader.setParentAdLoaderStratifyGroup(this);
        loaders.add(loader);
    }

    public List<AdLoader> getLoaders() {
        return loaders;
    }

    public void start() {
        loadNext();
    }

    /**
     * 当前代码位是否因超时被放弃
     */
    public boolean hasTimedOut() {
        return timedOut;
    }

    public boolean isFinished() {
        return finished;
    }

    public long getTimeout() {
        return timeout;
    }

    private AdLoader current() {
        return index >= 0 && index < loaders.size() ? loaders.get(index) : null;
    }

    private void loadNext() {
        // Clears the previous loader's pending timeout first, so it cannot fire for a loader that
        // has already been replaced.
        cancelTimeout();
        if (finished) {
            return;
        }
        index++;
        final AdLoader loader = current();
        // Past the last loader, current() returns null, which ends the group with the last failure
        // message, or "no ad" if no loader left one.
        if (loader == null) {
            finished = true;
            if (callback != null) {
                callback.onAllFailed(lastMessage != null ? lastMessage : "no ad");
            }
            return;
        }
        timedOut = false;
        timeoutTask = () -> onTimeout(loader);
        handler.postDelayed(timeoutTask, timeout);
        loader.load();
    }

    private void onTimeout(AdLoader loader) {
        // A timeout that was posted for a loader that is no longer current, or that fires after
        // the group finished, is stale and ignored.
        if (finished || loader != current()) {
            return;
        }
        timedOut = true;
        // Marking the loader lets onLoaderFailed and onLoaderSucceeded drop a late result from it
        // after the group has moved on.
        loader.isTimeOut = true;
        loader.loadFailStat("timeout " + timeout + "ms");
        lastMessage = loader.getFailMessage();
        loadNext();
    }

    private void cancelTimeout() {
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }

    /**
     * 代码位失败（loadNext）
     */
    void onLoaderFailed(AdLoader loader) {
        if (finished || loader != current() || loader.isTimeOut) {
            return;
        }
        lastMessage = loader.getFailMessage();
        loadNext();
    }

    /**
     * 代码位加载成功
     *
     * @return false 表示结果来得太晚（超时或已结束），忽略
     */
    public boolean onLoaderSucceeded(AdLoader loader) {
        if (finished || loader != current() || loader.isTimeOut) {
            return false;
        }
        cancelTimeout();
        finished = true;
        loader.loadSucceed = true;
        if (callback != null) {
            callback.onLoaded(loader);
        }
        notifyBiddingResult(loader);
        return true;
    }

    /**
     * 竞价结果：加载成功的竞价代码位胜出，之前试过的竞价代码位输给它
     */
    private void notifyBiddingResult(AdLoader winner) {
        // Only loaders before index were tried, so they lose to the winner; later loaders never
        // started and get no notice.
        for (int i = 0; i < index; i++) {
            AdLoader loser = loaders.get(i);
            if (loser.isBiddingMode()) {
                // Each notice is guarded so that one throwing loader does not stop the remaining
                // loss notices or the win notice.
                try {
                    loser.biddingECPMLoss(winner);
                } catch (Throwable e) {
                    Log.w("AdLoaderStratifyGroup", "loss notice failed", e);
                }
            }
        }
        if (winner.isBiddingMode()) {
            try {
                winner.biddingECPMWin(null);
            } catch (Throwable e) {
                Log.w("AdLoaderStratifyGroup", "win notice failed", e);
            }
        }
    }

    /**
     * 代码位报告失败（onAdFailed）
     */
    public void onLoaderReportedFailure(AdLoader loader, String message) {
        if (message != null) {
            loader.loadFailStat(message);
        }
        onLoaderFailed(loader);
    }

    public void cancel() {
        cancelTimeout();
        finished = true;
    }
}
