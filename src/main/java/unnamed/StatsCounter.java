/*
 * Keeps a process-wide counter and a boolean flag in atomics and persists both to an MMKV store,
 * so their values carry over to later runs. The lazy-holder singleton loads both from the store
 * the first time getInstance is called. increment and setEnabled update memory first and then
 * write to the store. reportOnce uses the flag as a guard, sending a report through
 * SensorsDataNetController only while the flag is false. The network callbacks then either persist
 * true or reset the flag in memory only.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.sensorsdata.SensorsDataNetController;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatsCounter {

    /**
     * increment stores the counter under this key, while the constructor reads it with a
     * separately decoded key; the stored count loads back only if both decode to the same text.
     */
    private static final String counterKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String flagKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * The JVM initializes this holder on the first getInstance call, and class initialization
     * builds the instance exactly once, even across threads.
     */
    private static class SingletonHolder {
        private static final StatsCounter instance = new StatsCounter();
    }

    private final AtomicLong count;
    private final AtomicBoolean enabled;

    private StatsCounter() {
        this.count = new AtomicLong(0);
        this.enabled = new AtomicBoolean(false);

        // Start values come from the store; a missing key yields 0 for the count and false for the
        // flag.
        MMKV kv = MmkvStore.openStore(StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.count.set(kv.decodeLong(StringDecoder.decode(new byte[] {}, new byte[] {}), 0));
        this.enabled.set(kv.decodeBool(StringDecoder.decode(new byte[] {}, new byte[] {}), false));

    }
    public static StatsCounter getInstance() {
        long start = System.currentTimeMillis();

        StatsCounter result = SingletonHolder.instance;
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > 1693278747198L) {
            System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;

    }

    public long getCount() {
        long start = System.currentTimeMillis();

        // Concatenating the AtomicLong logs its current value. count is then read again for the
        // return, so a concurrent increment can make the logged and returned values differ.
        LogUtils2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {})+count);


        long result = count.get();
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > 1693278747198L) {
            System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;

    }

    public void increment() {
        long start = System.currentTimeMillis();

        // The value returned by incrementAndGet is the one written: a count of 4 becomes 5, and 5
        // is stored under counterKey.
        long var = count.incrementAndGet();
        MmkvStore.openStore(StringDecoder.decode(new byte[] {}, new byte[] {}))
                .encode(counterKey, var);

        LogUtils2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {})+var);
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > 1693278747198L) {
            System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public boolean isEnabled() {
        long start = System.currentTimeMillis();

        boolean result = enabled.get();
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > 1693278747198L) {
            System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;

    }

    public void setEnabled(boolean enabled) {
        long start = System.currentTimeMillis();

        // Memory is updated before the store, so readers in this process see the new flag before
        // it is persisted.
        this.enabled.set(enabled);
        MmkvStore.openStore(StringDecoder.decode(new byte[] {}, new byte[] {}))
                .encode(flagKey, enabled);
        LogUtils2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > 1693278747198L) {
            System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The constructor is private and only the holder creates an instance, so getInstance() here is
     * this object. Setting the flag true in memory before sending makes a second call made during
     * the request return early. The flag is persisted only in onTrackSuccess.
     */
    public void reportOnce() {
        long start = System.currentTimeMillis();

        if (getInstance().isEnabled()) {
            long end = System.currentTimeMillis();
            long dur = end - start;
            if (dur > 1693278747198L) {
                System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // The flag is set before sending; a failed request clears it again.
        enabled.set(true);
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[] {}, new byte[] {}), true);
            // The success and error callbacks are the only places that settle the flag after a
            // request is sent.
            SensorsDataNetController.getInstance().report(data, response -> onTrackSuccess(response), error -> onTrackError(error));
        } catch (JSONException e) {
            // If put throws, the flag has already been set true in memory and no request is sent,
            // so later calls return early until the flag is cleared.
            RuntimeException result = new RuntimeException(e);
            long end = System.currentTimeMillis();
            long dur = end - start;
            if (dur > 1693278747198L) {
                System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            throw result;
        }
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > 1693278747198L) {
            System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Goes through setEnabled, so success both sets and persists the flag; later reportOnce calls,
     * including those in later runs that load it, then skip reporting.
     */
    private static void onTrackSuccess(JSONObject object) {
        long start = System.currentTimeMillis();

        getInstance().setEnabled(true);
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > 1693278747198L) {
            System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Clears the flag in memory only and writes nothing, so the next reportOnce sends again while
     * the stored value stays as it was.
     */
    private void onTrackError(VolleyError volleyError) {
        long start = System.currentTimeMillis();

        enabled.set(false);
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > 1693278747198L) {
            System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
