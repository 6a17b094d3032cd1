/*
 * Lifecycle contract: start, stop, schedule the next run, and cancel.
 */
package unnamed;

/**
 * 防沉迷计时策略（RepeatingTask 实现）
 */
public interface TaskScheduler {

    void start();

    void stop();

    void scheduleNext();

    void cancel();
}
