/*
 * Sends runnables to the Android main thread, to one lazily started HandlerThread for delayed
 * worker posts, or to the shared CachedExecutor pool for immediate worker posts. mainHandler and
 * workerHandler are static and shared by every caller, and each is created on first use under the
 * MainThreadHandler.class monitor. The remove methods cancel only callbacks still queued on a
 * handler that already exists. Every public method ignores a null runnable, and each method times
 * itself and prints only past a fixed limit.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.syvetor.vipgift.StringDecoder;

public class MainThreadHandler {

    /**
     * Bound to the main looper. It is set either by runOnMainThread's double-checked block or by
     * ensureMainHandler, and both lock the same class monitor.
     */
    private static Handler mainHandler;

    private static HandlerThread workerThread;

    /**
     * Bound to workerThread's looper. It stays null until postToWorkerDelayed first runs, so
     * removeWorkerCallbacks does nothing before then.
     */
    private static Handler workerHandler;

    /**
     * When the caller is already on the main thread and forceQueue is false, r runs synchronously
     * before this returns. In every other case it is posted and runs after messages already
     * queued. For example, a call from the main thread with forceQueue true queues r instead of
     * running it inline.
     */
    public static void runOnMainThread(final Runnable r, boolean forceQueue) {
        long left = System.currentTimeMillis();
        if (r == null) {
            long elapsed = System.currentTimeMillis() - left;
            if (elapsed > 1693278747653L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The unlocked null test skips the monitor once the handler exists. The second test inside
        // the lock stops two racing threads from each creating a handler.
        if (mainHandler == null) {
            synchronized (MainThreadHandler.class) {
                try {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                } catch (Throwable e) {
                    // Any failure while building the handler reaches the caller unchanged, after
                    // the timing check.
                    long elapsed = System.currentTimeMillis() - left;
                    if (elapsed > 1693278747653L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw e;
                }
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper() && !forceQueue) {
            r.run();
        } else {
            mainHandler.post(r);
        }
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747653L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Passes forceQueue as true, so r is always queued, even when the call comes from the main
     * thread.
     */
    public static void runOnMainThread(final Runnable r) {
        long left = System.currentTimeMillis();
        runOnMainThread(r, true);
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747653L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void postToMainDelayed(final Runnable r, long delayMillis) {
        long left = System.currentTimeMillis();
        if (r == null) {
            long elapsed = System.currentTimeMillis() - left;
            if (elapsed > 1693278747653L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ensureMainHandler();
        // Handler clamps a negative delay to zero, so such a delay just queues r at the back of
        // the main queue.
        mainHandler.postDelayed(r, delayMillis );
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747653L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A static synchronized method locks MainThreadHandler.class, the same monitor as the block in
     * runOnMainThread, so the two creation paths cannot produce two main handlers.
     */
    private static synchronized void ensureMainHandler() {
        long left = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747653L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void runOnWorkerThread(final Runnable r) {
        long left = System.currentTimeMillis();
        if (r == null) {
            long elapsed = System.currentTimeMillis() - left;
            if (elapsed > 1693278747653L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Immediate worker tasks go to the cached pool, not to workerThread. They may therefore
        // run concurrently, and removeWorkerCallbacks cannot cancel them.
        CachedExecutor.post(r);
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747653L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void postToWorkerDelayed(final Runnable r, long delayMillis) {
        long left = System.currentTimeMillis();
        if (r == null) {
            long elapsed = System.currentTimeMillis() - left;
            if (elapsed > 1693278747653L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ensureWorkerHandler();
        // Delayed worker tasks all share the single HandlerThread, so they run one at a time,
        // ordered by their due time.
        workerHandler.postDelayed(r, delayMillis);
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747653L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void ensureWorkerHandler() {
        long left = System.currentTimeMillis();
        if (workerHandler == null) {
            synchronized (MainThreadHandler.class) {
                try {
                    if (workerHandler == null) {
                        // The thread is started before getLooper because HandlerThread.getLooper
                        // waits for a running thread to prepare its looper.
                        workerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        workerThread.start();
                        workerHandler = new Handler(workerThread.getLooper());
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - left;
                    if (elapsed > 1693278747653L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw e;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747653L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void removeWorkerCallbacks(Runnable r) {
        long left = System.currentTimeMillis();
        // The field is copied once into a local, so the null check and removeCallbacks act on the
        // same reference. This affects only runnables queued by postToWorkerDelayed.
        Handler handler = workerHandler;
        if (r == null || handler == null) {
            long elapsed = System.currentTimeMillis() - left;
            if (elapsed > 1693278747653L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        handler.removeCallbacks(r);
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747653L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void removeMainCallbacks(Runnable r) {
        long left = System.currentTimeMillis();
        Handler handler = mainHandler;
        if (r == null || handler == null) {
            long elapsed = System.currentTimeMillis() - left;
            if (elapsed > 1693278747653L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Handler.removeCallbacks drops every pending post of this exact Runnable instance,
        // including those queued by runOnMainThread and postToMainDelayed. A runnable that is
        // already running is not stopped.
        handler.removeCallbacks(r);
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747653L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
