/*
 * Batches statistics by putting each event on a StatCacheHandler queue and arming a single delayed
 * flush on a dedicated handler thread. The queue is given this scheduler as its listener when it
 * is built. record posts the event, requests an upload and arms the timer. run is the timer body:
 * it clears the flag and asks the queue to flush. The scheduled flag keeps at most one timer
 * pending at a time.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class StatScheduler implements Runnable, StatApi, CacheListener {
    private static final int BATCH_SIZE = 20;
    /**
     * 15 seconds, i.e. 15000 ms between arming the timer and run executing.
     */
    private static final long FLUSH_DELAY = TimeUnit.SECONDS.toMillis(15);
    private Handler handler;
    private final StatCacheHandler queue;
    /**
     * Volatile because record and schedule may be called on other threads while run clears the
     * flag on the handler thread.
     */
    private volatile boolean scheduled;

    /**
     * The handler is created before schedule is called, since schedule posts to it. The
     * constructor drains the queue and requests an upload right away, so stats left in the cache
     * are handled before new ones arrive.
     */
    public StatScheduler(StatSender sender) {
        this.queue = new StatCacheHandler(sender, this);
        this.handler = StatUtils.createHandler(StringDecoder.decode(new byte[0], new byte[0]));
        this.queue.drainStats();
        this.queue.requestUpload(1);
        this.schedule(1);
    }

    @Override
    public void record(String eventName, JSONObject content) {
        long startTime = System.currentTimeMillis();
        this.queue.postStat(eventName, content);
        this.queue.requestUpload(20);
        this.schedule(3);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();
        this.queue.requestFlush();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        // The flag is cleared before the flush request, so a schedule call made while flushing can
        // arm a fresh timer instead of being ignored.
        this.scheduled = false;
        this.queue.requestFlush();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void schedule(int priority) {
        long startTime = System.currentTimeMillis();
        StatUtils.logMessage(StringDecoder.decode(new byte[0], new byte[0]) + priority);
        // While a timer is pending, the priority is only logged and the deadline does not move.
        // For example, a record at 0 s arms a flush for 15 s; a second record at 10 s changes
        // nothing, and both events flush at 15 s.
        if (this.scheduled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747509L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return;
        }

        this.scheduled = true;
        StatUtils.logMessage(StringDecoder.decode(new byte[0], new byte[0]) + priority);
        this.handler.postDelayed(this, FLUSH_DELAY);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }

    }

    public void enqueue(JSONObject stat) {
        long startTime = System.currentTimeMillis();
        // Posts an already-built JSON stat without requesting an upload or arming the timer.
        this.queue.postJson(stat);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public void cancel() {
        long startTime = System.currentTimeMillis();
        // Only a pending timer is removed. Because scheduled then stays true, later schedule calls
        // return early and never touch the cleared handler.
        if (this.scheduled) {
            Handler current = this.handler;
            if (current != null) {
                current.removeCallbacks(this);
                this.handler = null;
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
