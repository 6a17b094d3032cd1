/*
 * Hands runnables to one process-wide cached thread pool. The pool is built lazily the first time
 * getInstance reads the holder class, and post is a shortcut for getInstance().execute. Each
 * method times its own call with System.currentTimeMillis and prints the elapsed milliseconds plus
 * a decoded string only when that time exceeds a fixed limit.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachedExecutor {
    private final ExecutorService executor;
    private CachedExecutor() {
        // A cached pool reuses idle threads and creates new ones when none are free, so runnables
        // posted close together can run at the same time and in no fixed order.
        this.executor = Executors.newCachedThreadPool();
    }
    public static void post(Runnable r) {
        long left = System.currentTimeMillis();
        getInstance().execute(r);
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747653L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static CachedExecutor getInstance() {
        long left = System.currentTimeMillis();
        CachedExecutor cachedExecutor = InstanceHolder.instance;
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747653L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return cachedExecutor;
    }
    /**
     * The JVM initializes this nested class only on its first access, inside getInstance, so the
     * single instance is created lazily and once without explicit locking.
     */
    private static class InstanceHolder {
        private static final CachedExecutor instance = new CachedExecutor();
    }

    public void execute(Runnable command) {
        long left = System.currentTimeMillis();
        executor.execute(command);
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747653L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
