/*
 * Tracks total usage time and persists it in the secondary preferences. start records an uptime
 * mark and schedules run on a background HandlerThread after 60 seconds. Each run adds a full
 * interval and schedules the next one. stop adds the partial span since the last mark and cancels
 * the pending run. getTotalDuration returns the stored total plus the span still running, and
 * resume and pause simply call start and stop.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.vipgift.StringDecoder;

public class UsageTimer implements Runnable, TimerControl {
    private static final String durationKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int INTERVAL_MS = 60 * 1000;

    /**
     * Uptime at which the current interval began; 0 means the timer is not running.
     */
    private long startTime;
    private long totalMillis;

    private TimerHandler handler;

    private UsageTimer() {
        totalMillis = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        // The handler uses this thread's looper, so the periodic run and its preference writes
        // happen on this thread.
        HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        thread.start();
        this.handler = new TimerHandler(thread.getLooper());
    }

    private static class InstanceHolder {
        private static final UsageTimer instance = new UsageTimer();
    }

    public static UsageTimer getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 获取总使用时间
     */
    public long getTotalDuration() {
        long duration = 0;
        if (startTime != 0) {
            // uptimeMillis excludes deep sleep, so time while the device is asleep is not counted.
            duration = SystemClock.uptimeMillis() - startTime;
        }
        return PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication()).getLong(durationKey, 0L) + duration;
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(this, INTERVAL_MS);
    }

    @Override
    public void pause() {
        stop();
    }

    @Override
    public void stop() {
        // 不足一个周期的时长在停止时累计
        if (startTime != 0) {
            // E.g. starting at uptime 10,000 and stopping at 40,000 adds 30,000 ms. run counts
            // full intervals, so only a shorter remainder is added here.
            long duration = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
            if (duration < INTERVAL_MS) {
                addElapsed(duration);
            }
        }
        // Cancels the pending run so no further intervals are added after stopping.
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        startTime = 0;
        addElapsed(INTERVAL_MS);
        start();
    }

    private void addElapsed(long elapsed) {
        PreferenceHelper pref = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication());
        totalMillis += elapsed;
        pref.putLong(durationKey, totalMillis);
        pref.commit2();
    }

    public static class TimerHandler extends Handler {
        public TimerHandler(Looper looper) {
            super(looper);
        }
    }

}
