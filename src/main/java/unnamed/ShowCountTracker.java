/*
 * Counts ad show events for users attributed within the last 24 hours and reports the running
 * count each time it grows. The count is read from MMKV in the constructor. onShow increments it
 * under a write lock, passes it to the listener as a decimal string and writes it back to MMKV. Ad
 * load events are ignored.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ShowCountTracker implements EcpmReporter {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATE_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String COUNT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * MMKV instance from MmkvUtils that holds the persisted show count.
     */
    private final MMKV store;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * In-memory count; it changes only inside the write lock in onShow.
     */
    private int showCount;

    public ShowCountTracker() {
        this.store = com.telmeno.core.base.utils.MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // The count defaults to 0 when nothing has been stored yet.
        this.showCount = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void onAdLoaded(AdLoader loader, Callback2 reportListener) {
        // No implementation needed - tracking is done on show
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        // onAdLoaded contributes nothing; only onShow changes the count.
        if (elapsed > 1693278747267L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onShow(Callback2 reportListener) {
        long startTime = System.currentTimeMillis();
        IUserService userService = com.telmeno.core.base.services.ServiceLocator.getService(IUserService.class);
        // Without a user service the age check is skipped and the show is still counted. With a
        // service, a user attributed more than 86,400,000 ms ago causes an early return with no
        // increment.
        if (userService != null) {
            long userAttributionTime = userService.getUserAttributionTime();
            // Only users attributed within the last 24 hours are counted
            if (System.currentTimeMillis() - userAttributionTime > 24 * 60 * 60 * 1000) {
                LogUtils2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278747267L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        lock.writeLock().lock();
        try {
            // Increment, report and persist happen together under the lock, so two concurrent
            // shows produce two distinct counts, for example 4 and then 5.
            showCount++;
            LogUtils2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);


            // The listener is called before the count is stored; if onResult throws, the in-memory
            // count has already grown but the stored count has not.
            reportListener.onResult(showCount + "");
            store.encode(COUNT_KEY, showCount);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747267L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747267L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This priority goes along with each count reported to DeviceActivateManager.
        return 10030;
    }


}
