/*
 * Keeps a running revenue total for recently attributed users and reports a derived ARPU figure
 * when that figure changes. Each loaded ad's eCPM is passed through EcpmCache.convert, and the
 * resulting BigDecimal is added to the running total under a write lock. The total is then scaled
 * to ARPU, sent to the listener when it differs from the last stored value, and saved to MMKV as a
 * JSON snapshot. The constructor reloads that snapshot, so counts and totals carry over between
 * process runs.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AccumulativeRevenueTracker implements EcpmReporter {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SNAPSHOT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Only the write lock is ever taken, so every update in accumulateRevenue runs exclusively
     * against the three mutable fields below.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store;

    /**
     * Number of eCPM values added so far, restored from the snapshot and incremented once per
     * accumulateRevenue call.
     */
    private int adShowCount;
    /**
     * Running sum of every converted value passed to accumulateRevenue; it is stored as a string
     * so no precision is lost.
     */
    private BigDecimal accumulativeEcpm;
    /**
     * Last ARPU that was computed; a new value is reported only when it compares unequal to this
     * one.
     */
    private BigDecimal accumulativeArpu;

    /**
     * The state starts at zero when there is no snapshot string or when fastjson returns null for
     * it; a present snapshot must hold parseable decimal strings, because new BigDecimal(String)
     * throws on null or malformed text.
     */
    public AccumulativeRevenueTracker() {
        this.adShowCount = 0;
        this.store = com.telmeno.core.base.utils.MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String snapshotJson = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);

        if (!TextUtils.isEmpty(snapshotJson)) {
            StoredState savedState = JSON.parseObject(snapshotJson, StoredState.class);
            if (savedState != null) {
                this.adShowCount = savedState.adShowCount;
                this.accumulativeEcpm = new BigDecimal(savedState.accumulativeEcpm);
                this.accumulativeArpu = new BigDecimal(savedState.accumulativeArpu);
            }
        }

        // These fallbacks are what make both decimals non-null before the first add or compareTo.
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    /**
     * The only work is handing the loader's position id and raw eCPM to the attribution check and
     * conversion.
     */
    @Override
    public void onAdLoaded(AdLoader loader, Callback2 reportListener) {
        long startTime = System.currentTimeMillis();
        fetchArpuAndReport(loader.getPositionId(), loader.getEcpm(), reportListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Does nothing: accumulation is driven only by ad loads, not by show events.
     */
    @Override
    public void onShow(Callback2 reportListener) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The user service may be absent; in that case the age check is skipped and the value is still
     * accumulated. With a service, an attribution time more than 86,400,000 ms before now ends the
     * call before any conversion.
     */
    private void fetchArpuAndReport(String positionId, double rawEcpm, Callback2 reportListener) {
        long startTime = System.currentTimeMillis();
        IUserService userService = com.telmeno.core.base.services.ServiceLocator.getService(IUserService.class);
        if (userService != null) {
            long userAttributionTime = userService.getUserAttributionTime();
            // Only users attributed within the last 24 hours are tracked
            if (System.currentTimeMillis() - userAttributionTime > 24 * 60 * 60 * 1000) {
                LogUtils2.debug(LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693278747266L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // EcpmCache turns the raw double into a BigDecimal and hands it to the lambda, which then
        // accumulates it under the lock.
        EcpmCache.getInstance().convert(rawEcpm, arpu -> accumulateRevenue(positionId, userService, reportListener, arpu));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The whole read-modify-write of count, total and ARPU runs under the write lock, and the
     * state is persisted only once the step completes without an exception.
     */
    private void accumulateRevenue(String positionId, IUserService userService, Callback2 reportListener, BigDecimal arpuGap) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            LogUtils2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    positionId);
            LogUtils2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    arpuGap);
            LogUtils2.debug(LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) +
                    adShowCount);
            LogUtils2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            LogUtils2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    accumulativeArpu.toString());

            // The count is incremented and the total grows for every call, including ones whose
            // ARPU is never reported.
            adShowCount += 1;
            accumulativeEcpm = accumulativeEcpm.add(arpuGap);
            LogUtils2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    adShowCount);
            LogUtils2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    accumulativeEcpm.toString());

            // ARPU is the total times 100 divided by 1000, rounded away from zero to 3 decimals;
            // for a total of 12.3456 this gives 1234.56 / 1000 = 1.23456, which becomes 1.235.
            BigDecimal arpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            LogUtils2.debug(LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) +
                    arpu.toString());

            // The 24-hour test is repeated here because time may pass between the first check and
            // this step; when the service is null nothing is reported, but the state is still
            // updated.
            if (userService != null) {
                long userAttributionTime = userService.getUserAttributionTime();
                if (System.currentTimeMillis() - userAttributionTime <= 24 * 60 * 60 * 1000) {
                    // compareTo ignores scale, so 1.200 and 1.2 count as equal and do not trigger
                    // a report.
                    if (arpu.compareTo(accumulativeArpu) != 0) {
                        LogUtils2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (reportListener != null) {
                            reportListener.onResult(arpu.toString());
                        }
                    }
                } else {
                    LogUtils2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            LogUtils2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The new ARPU is saved as the comparison baseline whether or not it was reported.
            accumulativeArpu = arpu;
            // Both decimals are written with toString so the constructor can rebuild them exactly
            // with new BigDecimal(String).
            String serializeStr = StoredState.serialize(adShowCount, accumulativeEcpm.toString(), accumulativeArpu.toString());
            store.encode(SNAPSHOT_KEY, serializeStr);

        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747266L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * TrackerRegistry passes this value with every result this tracker reports.
     */
    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10029;
    }

    /**
     * JSON shape of the persisted snapshot; the JSONField names set the keys, which differ from
     * the Java field names for the count and the ARPU.
     */
    private static class StoredState {
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        /**
         * Builds a fresh StoredState from the values given and returns fastjson's string form of
         * it.
         */
        public static String serialize(int adShowCount, String accumulativeEcpm, String accumulativeArpu) {
            long startTime = System.currentTimeMillis();
            StoredState state = new StoredState();
            state.adShowCount = adShowCount;
            state.accumulativeEcpm = accumulativeEcpm;
            state.accumulativeArpu = accumulativeArpu;
            String json = JSON.toJSONString(state);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747266L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }
    }
}
