/*
 * Owns the fixed set of revenue trackers and fans out ad events to them. It is a lazily created
 * singleton whose constructor registers six reporters, among them the shared EcpmCache instance.
 * dispatch posts each tracker's onAdLoaded, and reportAll posts each tracker's onShow, as separate
 * CachedExecutor tasks. Each tracker's results go to DeviceActivateManager.reportEcpm tagged with
 * that tracker's priority.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class TrackerRegistry implements RevenueDispatcher {
    /**
     * The list is filled only in the constructor and afterwards only iterated.
     */
    private final List<EcpmReporter> trackers = new ArrayList<>();

    // Singleton with holder for thread-safe lazy initialization
    private static class InstanceHolder {
        /**
         * The holder class is loaded on the first getInstance call, so the trackers and their MMKV
         * reads are created then, not at startup.
         */
        private static final TrackerRegistry INSTANCE = new TrackerRegistry();
    }

    public static TrackerRegistry getInstance() {
        long startTime = System.currentTimeMillis();
        TrackerRegistry instance = InstanceHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747267L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Registration order sets the order in which tasks are posted; because each tracker runs as
     * its own task, one tracker failing does not stop the others from being posted.
     */
    private TrackerRegistry() {
        trackers.add(EcpmCache.getInstance());
        trackers.add(new AccumulativeRevenueTracker());
        trackers.add(new PositionTypeRevenueTracker());
        trackers.add(new EcpmReporter2());
        trackers.add(new AdShowCounter());
        trackers.add(new ShowCountTracker());
    }


    @Override
    public void dispatch(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A null loader is dropped here, so no tracker receives it.
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747267L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (EcpmReporter reporter : trackers) {
            // One task per tracker; trackers with mutable state guard it with their own write
            // lock.
            CachedExecutor.post(() -> dispatchTo(reporter, loader));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747267L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The anonymous callback captures the reporter so each result carries that reporter's
     * getPriority value, for example 10029 for AccumulativeRevenueTracker.
     */
    private void dispatchTo(EcpmReporter reporter, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        reporter.onAdLoaded(loader, new EcpmReporter.Callback2() {
            @Override
            public void onResult(String value) {
                long callbackStartTime = System.currentTimeMillis();
                com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().reportEcpm(reporter.getPriority(), value);
                long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                if (callbackElapsed > 1693278747266L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747267L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportAll() {
        long startTime = System.currentTimeMillis();
        for (EcpmReporter reporter : trackers) {
            CachedExecutor.post(() -> reportTo(reporter));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747267L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same forwarding as dispatchTo, but through onShow, so only trackers that act on shows
     * produce values.
     */
    private void reportTo(EcpmReporter reporter) {
        long startTime = System.currentTimeMillis();
        reporter.onShow(new EcpmReporter.Callback2() {
            @Override
            public void onResult(String value) {
                long callbackStartTime = System.currentTimeMillis();
                com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().reportEcpm(reporter.getPriority(), value);
                long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                if (callbackElapsed > 1693278747266L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747267L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
