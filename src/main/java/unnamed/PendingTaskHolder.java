/*
 * A process-wide single-slot handoff. One caller stores a PendingTask or a title and component
 * class pair, and a later caller takes it, which returns the value and clears the slot so it is
 * handed out once. Setting again before a take replaces the earlier value, and taking from an
 * empty slot returns null. The instance comes from getInstance with double-checked locking.
 */
package unnamed;

import android.util.Pair;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.BaseComponent;

public class PendingTaskHolder {
    /**
     * volatile lets the unlocked null check in getInstance see only a fully constructed instance.
     */
    private static volatile PendingTaskHolder instance;

    /**
     * Holds at most one title and class pair; null when nothing is waiting.
     */
    private Pair<String, Class<? extends BaseComponent>> pendingClassPair;
    private PendingTask pendingTask;

    public static PendingTaskHolder getInstance() {
        long start = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized(PendingTaskHolder.class) {
                    if (instance == null) {
                        instance = new PendingTaskHolder();
                    }
                }
            }
            return instance;
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747281L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }

    public void setPendingTask(PendingTask task) {
        long start = System.currentTimeMillis();
        try {
            this.pendingTask = task;
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747281L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Reading and then clearing the field makes a second take return null rather than the same
     * task again.
     */
    public PendingTask takePendingTask() {
        long start = System.currentTimeMillis();
        try {
            PendingTask task = this.pendingTask;
            this.pendingTask = null;
            return task;
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747281L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Example: setPendingClass("a", X) then setPendingClass("b", Y) leaves only the "b" pair for
     * the next take.
     */
    public void setPendingClass(String title, Class<? extends BaseComponent> clazz) {
        long start = System.currentTimeMillis();
        try {
            this.pendingClassPair = new Pair<String, Class<? extends BaseComponent>>(title, clazz);
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747281L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Returns the pair from the latest setPendingClass and empties the slot, or null if none was
     * stored since the last take.
     */
    public Pair<String, Class<? extends BaseComponent>> takePendingClass() {
        long start = System.currentTimeMillis();
        try {
            Pair<String, Class<? extends BaseComponent>> result = this.pendingClassPair;
            this.pendingClassPair = null;
            return result;
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747281L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }

}
