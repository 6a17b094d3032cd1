/*
 * Keeps a small set of values in one named MMKV store: a string value with the time it was saved,
 * a long counter, and a string label. Each accessor fetches the store again through
 * MmkvUtils.getMmkv by the decoded store name. It then reads or writes under one decoded key.
 * Reads fall back to the empty string or 0 when a key has never been written.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

public class IdStore {
    /**
     * Name of the MMKV store that holds every key below.
     */
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String valueKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String counterKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String labelKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static MMKV getStore() {
        long methodStartTime = System.currentTimeMillis();
        // Every accessor calls this, so each read or write looks up the store by name again.
        MMKV mmkv = MmkvUtils.getMmkv(storeName);
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1693278747338L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }

    public static String getCachedValue() {
        long methodStartTime = System.currentTimeMillis();
        // Returns the empty string when nothing was saved. Callers cannot tell that apart from a
        // saved empty value.
        String value = getStore().getString(valueKey, "");
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1693278747338L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static long getCachedTime() {
        long methodStartTime = System.currentTimeMillis();
        // Milliseconds from System.currentTimeMillis taken when setCachedValue last ran, or 0 if
        // it never ran.
        long time = getStore().getLong(timeKey, 0L);
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1693278747338L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    // Stores the value together with the moment it was saved
    public static void setCachedValue(String value) {
        long methodStartTime = System.currentTimeMillis();
        getStore().encode(valueKey, value);
        // The timestamp is taken after the value write, in a separate encode call.
        getStore().encode(timeKey, System.currentTimeMillis());
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1693278747338L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getCounter() {
        long methodStartTime = System.currentTimeMillis();
        // Defaults to 0. This class only stores what setCounter gives it and never changes the
        // number itself.
        long counter = getStore().getLong(counterKey, 0L);
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1693278747338L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return counter;
    }

    public static void setCounter(long counter) {
        long methodStartTime = System.currentTimeMillis();
        getStore().encode(counterKey, counter);
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1693278747338L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getLabel() {
        long methodStartTime = System.currentTimeMillis();
        // Returns the empty string when no label has been saved.
        String label = getStore().getString(labelKey, "");
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1693278747338L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    public static void setLabel(String label) {
        long methodStartTime = System.currentTimeMillis();
        getStore().encode(labelKey, label);
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1693278747338L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
