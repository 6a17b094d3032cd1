/*
 * Counts loads of ads whose position type is 6 or 4 and keeps the running total in an MMKV
 * instance. Each new total is passed to the caller's callback as a decimal string. The constructor
 * seeds the in-memory count from a stored int. onAdLoaded increments the count, logs, calls back
 * and writes the count back, all under one write lock. onShow does nothing. As an EcpmReporter it
 * reports a fixed priority of 5.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 使用MMKV存储展示数
 */
public class AdShowCounter implements EcpmReporter {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String statsKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** MMKV写入key **/
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only the write lock is ever taken. It serializes the increment, the callback and the store,
     * so concurrent loads get distinct totals.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Obtained once by name in the constructor; it is where the count is read from and written to.
     */
    private final MMKV storage;

    /**
     * 展示数
     **/
    private int showCount;

    public AdShowCounter() {
        this.storage = com.telmeno.core.base.utils.MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reads with a default of 0, so when nothing is stored yet the first qualifying load
        // reports "1".
        this.showCount = storage.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void onAdLoaded(AdLoader loader, Callback2 callback) {

        long startTime = System.currentTimeMillis();

        // A null loader is ignored: there is no count and no callback.
        if (loader == null) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747268l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        int positionType = loader.getPositionType();
        // Only types 6 and 4 are counted. Every other type falls through without touching the
        // counter or the callback.
        if (positionType == 6 || positionType == 4) {
            lock.writeLock().lock();
            try {
                // Because the increment runs under the lock, two concurrent loads starting from 3
                // report 4 and 5 rather than both reporting 4.
                showCount++;
                String positionId = loader.getPositionId();
                LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
                // The callback runs while the lock is held and before encode. If onResult throws,
                // the finally still releases the lock and the in-memory count keeps the increment,
                // but encode is skipped.
                callback.onResult(String.valueOf(showCount));
                // Stores the incremented total under countKey.
                storage.encode(countKey, showCount);
            } finally {
                lock.writeLock().unlock();
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747268l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747268l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Does nothing: counting happens only on load, and the callback is never invoked here.
     */
    @Override
    public void onShow(Callback2 callback) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747268l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return;
    }

    /**
     * Constant priority 5; EcpmReporter2 returns 7.
     */
    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747268l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return 5;
    }
}
