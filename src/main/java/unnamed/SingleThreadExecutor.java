/*
 * Runs posted runnables one at a time, in submission order, on one background thread shared
 * through a lazily initialized holder class. The constructor is public, so callers can also build
 * their own executors, each with a separate thread, apart from the shared one. Each method times
 * itself and prints only past a fixed limit.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleThreadExecutor {

    private final ExecutorService executor;

    public static void post( Runnable r) {
        long left = System.currentTimeMillis();
        getInstance().execute(r);
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747653L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * This class is initialized on its first access in getInstance, which creates the shared
     * instance lazily and only once.
     */
    private static class InstanceHolder {
        private static final SingleThreadExecutor instance = new SingleThreadExecutor();
    }

    public static SingleThreadExecutor getInstance() {
        long left = System.currentTimeMillis();
        SingleThreadExecutor singleThreadExecutor = InstanceHolder.instance;
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747653L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return singleThreadExecutor;
    }


    /**
     * Each direct call creates a new executor with its own worker thread, independent of the
     * instance returned by getInstance.
     */
    public SingleThreadExecutor() {
        this.executor = Executors.newSingleThreadExecutor();
    }

    public void execute( Runnable command) {
        long left = System.currentTimeMillis();
        // If a task throws, the executor replaces its thread for the next task, and order is still
        // kept for the tasks that follow.
        executor.execute(command);
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747653L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
