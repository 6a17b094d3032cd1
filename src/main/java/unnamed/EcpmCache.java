/*
 * Keeps a per-day running total of ad eCPM values and a rate derived from it, and saves both to a
 * key-value store as JSON. The path runs from onAdLoaded through recordEcpm and convert to
 * accumulate, which does all the state changes under a write lock. The day's counters are reset
 * whenever the cached day string differs from today's formatted date. The callback gets the new
 * rate only when it differs from the previous one and isShownToday reports true. The single
 * instance restores saved state when it is built.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EcpmCache implements EcpmReporter {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String shownDateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String statsKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * accumulate holds the write lock, so the reset, increment, add, rate update and save happen
     * as one step for each loaded ad.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Day strings from this format are compared with equals in isSameDay and isShownToday, so both
     * depend on this one pattern.
     */
    private final SimpleDateFormat dateFormat =
            new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
    private final MMKV store = com.telmeno.core.base.utils.MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * showCount is 0, and the BigDecimal fields are zero, unless the constructor restores values
     * or accumulate changes them.
     */
    private int showCount = 0;
    private BigDecimal accumulativeEcpm;
    private BigDecimal lastArpu;
    /**
     * Null until state is restored or accumulate runs; isSameDay treats null as a different day,
     * so the first accumulate resets the counters.
     */
    private String cacheDay;

    /**
     * Counters are restored only when the stored JSON is non-empty and parses to a record. The
     * numeric fields are parsed with the BigDecimal string constructor, so they must hold valid
     * numbers, and a missing field makes that constructor throw.
     */
    private EcpmCache() {
        final String cacheJson = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(cacheJson)) {
            final CacheRecord cacheRecord = JSON.parseObject(cacheJson, CacheRecord.class);
            if (cacheRecord != null) {
                showCount = cacheRecord.currentAdShowCount;
                accumulativeEcpm = new BigDecimal(cacheRecord.accumulativeEcpm);
                lastArpu = new BigDecimal(cacheRecord.accumulativeArpu);
                cacheDay = cacheRecord.cacheDayArpu;
            }
        }
        // With no saved record, these checks set both totals to zero, so later add and compareTo
        // calls never see null.
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }

        if (lastArpu == null) {
            lastArpu = new BigDecimal(0);
        }
    }

    @Override
    public void onAdLoaded(AdLoader loader, Callback2 callback) {
        long i = System.currentTimeMillis();
        if (loader == null) {
            long j = System.currentTimeMillis() - i;
            if (j > 1693278747264L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        recordEcpm(loader.getPositionId(), loader.getEcpm(), callback);
        long k = System.currentTimeMillis() - i;
        if (k > 1693278747264L) System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onShow(Callback2 callback) {
        long i = System.currentTimeMillis();
        long j = System.currentTimeMillis() - i;
        if (j > 1693278747264L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getPriority() {
        long i = System.currentTimeMillis();
        long j = System.currentTimeMillis() - i;
        if (j > 1693278747264L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 10;
    }

    /**
     * convert calls its callback at once, so accumulate has finished before this method returns.
     */
    private void recordEcpm(String positionId, double ecpm, Callback2 callback) {
        long i = System.currentTimeMillis();
        convert(ecpm, ecpmBig -> accumulate(positionId, callback, ecpmBig));
        long j = System.currentTimeMillis() - i;
        if (j > 1693278747264L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void accumulate(String positionId, Callback2 callback, BigDecimal ecpm) {
        long i = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            // A changed day, or a null cacheDay, clears the count and both totals before the new
            // eCPM is added.
            if (!isSameDay(cacheDay)) {
                showCount = 0;
                accumulativeEcpm = new BigDecimal(0);
                lastArpu = new BigDecimal(0);
            }

            LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastArpu.toString());
            showCount = showCount + 1;
            accumulativeEcpm = accumulativeEcpm.add(ecpm);
            LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);

            // Example: totals of 5.5 and 6.84 make 12.34, so the rate is 1234 / 1000 = 1.234. A
            // total of 1.2345 gives 123.45 / 1000 = 0.12345, which rounds up to 0.124.
            LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            // accumulated eCPM * 100 / 1000, rounded up to three decimals
            BigDecimal currentArpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentArpu.toString());
            // compareTo ignores scale, so 1.20 and 1.200 count as equal and produce no callback.
            if (isShownToday()) {
                LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (currentArpu.compareTo(lastArpu) != 0) {
                    LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (callback != null) {
                        callback.onResult(currentArpu.toString());
                    }
                }
            } else {
                LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // lastArpu is updated even when no callback ran, so the next comparison uses this
            // call's value.
            lastArpu = currentArpu;
            // Setting cacheDay to today stops later calls on the same day from resetting the
            // totals.
            cacheDay = dateFormat.format(System.currentTimeMillis());
            final String cacheJson =
                    CacheRecord.serialize(showCount, accumulativeEcpm.toString(), lastArpu.toString(), cacheDay);
            // The record goes under statsKey in string form, keeping the BigDecimal digits
            // exactly.
            store.putString(statsKey, cacheJson);
        } finally {
            lock.writeLock().unlock();
            long j = System.currentTimeMillis() - i;
            if (j > 1693278747264L)
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives the converted eCPM; accumulate is passed in as a lambda.
     */
    public interface ResultCallback {
        void result(BigDecimal ecpm);
    }

    /**
     * BigDecimal.valueOf uses Double.toString, so 0.1 becomes exactly 0.1 and not its long binary
     * expansion. The callback runs on the caller's thread before this method returns.
     */
    public void convert(double src, ResultCallback callback) {
        long i = System.currentTimeMillis();
        callback.result(BigDecimal.valueOf(src));
        long j = System.currentTimeMillis() - i;
        if (j > 1693278747264L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the rate from the last accumulate or restore, or zero if neither has set it.
     */
    public BigDecimal getLastArpu() {
        long i = System.currentTimeMillis();
        final BigDecimal bigDecimal = lastArpu;
        long j = System.currentTimeMillis() - i;
        if (j > 1693278747264L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bigDecimal;
    }

    // Stores today's date on the first call; later calls compare that stored date with today.
    private boolean isShownToday() {
        long i = System.currentTimeMillis();
        // An empty or missing stored date counts as a first call. This class writes the date only
        // in that case, so later results depend on that first stored day.
        final String lastShownDate = store.getString(shownDateKey, null);
        if (TextUtils.isEmpty(lastShownDate)) {
            store.putString(shownDateKey, dateFormat.format(System.currentTimeMillis()));
            long j = System.currentTimeMillis() - i;
            if (j > 1693278747264L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        boolean result = lastShownDate.equals(dateFormat.format(System.currentTimeMillis()));
        long j = System.currentTimeMillis() - i;
        if (j > 1693278747264L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Null or empty input returns false, which makes accumulate treat the state as coming from
     * another day.
     */
    private boolean isSameDay(String previousDayStr) {
        long i = System.currentTimeMillis();
        if (TextUtils.isEmpty(previousDayStr)) {
            long j = System.currentTimeMillis() - i;
            if (j > 1693278747264L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final boolean result = previousDayStr.equals(dateFormat.format(System.currentTimeMillis()));
        long j = System.currentTimeMillis() - i;
        if (j > 1693278747264L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * The holder class is initialized on first access, so the constructor and its store read run
     * once, on the first call.
     */
    public static EcpmCache getInstance() {
        long i = System.currentTimeMillis();
        final EcpmCache instance = SingletonHolder.INSTANCE;
        long j = System.currentTimeMillis() - i;
        if (j > 1693278747264L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return instance;
    }

    private static class SingletonHolder {
        private static final EcpmCache INSTANCE = new EcpmCache();
    }

    /**
     * The annotations fix the JSON keys, so renaming these fields does not change the stored
     * format. The totals are strings so their decimal digits survive the round trip.
     */
    private static class CacheRecord {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        /**
         * The parameter named dateFormat carries the day string written into cacheDayArpu.
         */
        public static String serialize(int showCount, String accumulativeEcpm, String accumulativeArpu, String dateFormat) {
            long i = System.currentTimeMillis();
            final CacheRecord cacheRecord = new CacheRecord();
            cacheRecord.currentAdShowCount = showCount;
            cacheRecord.accumulativeEcpm = accumulativeEcpm;
            cacheRecord.accumulativeArpu = accumulativeArpu;
            cacheRecord.cacheDayArpu = dateFormat;
            String json = JSON.toJSONString(cacheRecord);
            long j = System.currentTimeMillis() - i;
            if (j > 1693278747264L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return json;
        }
    }
}
