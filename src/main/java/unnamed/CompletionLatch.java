/*
 * Waits for a fixed number of distinct tasks, each identified by an int index, to report
 * completion. markDone records the index in a sparse boolean set and counts the latch down only
 * the first time that index is seen, so repeated reports from one task are not counted twice.
 * await and awaitWithTimeout block on the same latch until the count reaches zero.
 */
package unnamed;

import android.util.SparseBooleanArray;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CompletionLatch {
    private final CountDownLatch latch;
    private final SparseBooleanArray completedIndexes;

    /**
     * count is how many distinct indexes must be marked before waiters are released; indexes need
     * not lie in 0..count-1.
     */
    public CompletionLatch(int count) {
        this.latch = new CountDownLatch(count);
        this.completedIndexes = new SparseBooleanArray();
    }

    /**
     * synchronized makes the check, record and countDown one step, so two threads reporting the
     * same index cannot both count. Example with count 2: markDone(5), markDone(5), markDone(7)
     * releases waiters only on the third call.
     */
    public synchronized void markDone(int index) {
        long start = System.currentTimeMillis();
        try {
            if (!isDone(index)) {
                setDone(index);
                latch.countDown();
            }
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747283L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }

    public void await() throws Exception {
        long start = System.currentTimeMillis();
        try {
            latch.await();
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747283L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Returns true if the count reached zero within the timeout, false if the time ran out first.
     */
    public boolean awaitWithTimeout(long timeout, TimeUnit unit) throws Exception {
        long start = System.currentTimeMillis();
        try {
            return latch.await(timeout, unit);
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747283L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Missing keys read as false in SparseBooleanArray; called only from markDone, which holds the
     * lock.
     */
    private boolean isDone(int index) {
        long start = System.currentTimeMillis();
        try {
            return completedIndexes.get(index);
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747283L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }

    private void setDone(int index) {
        long start = System.currentTimeMillis();
        try {
            completedIndexes.put(index, true);
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747283L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }
}
