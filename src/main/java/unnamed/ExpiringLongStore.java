/*
 * Keeps one long value in a preferences file and mirrors it in memory so that repeated reads can
 * skip storage. setLastUpdated writes both copies. getLastUpdated reloads from storage only when
 * the in-memory value lies more than 30 seconds behind the current wall-clock time, which treats
 * the stored long as a millisecond timestamp.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

// 带缓存过期逻辑的 long 存储工具
public class ExpiringLongStore {

    private final PrefsHelper store;
    /**
     * Starts at 0, so the first getLastUpdated call reloads from storage: the current time minus 0
     * is far above 30000.
     */
    private long lastUpdated = 0L;
    /**
     * 缓存有效期 30s
     */
    private static final int EXPIRY_MILLIS = 30000;

    public ExpiringLongStore() {
        this.store = new PrefsHelper(AdCoreConfig.getContext(), StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * 写入存储并更新内存中的值
     *
     * @param value 要保存的值
     */
    public void setLastUpdated(long value) {
        long tj = System.currentTimeMillis();
        store.putLong(StringDecoder.decode(new byte[] {}, new byte[] {}), value);
        this.lastUpdated = value;

        long bj = System.currentTimeMillis() - tj;
        if (bj > 1693278747354L) {
            System.out.println(bj + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public long getLastUpdated() {
        long qm = System.currentTimeMillis();
        // Compares now against the value itself, not against when it was last loaded. After
        // setLastUpdated(now), reads come from memory for 30 seconds; a stored value of now minus
        // 60000 is reloaded from storage on every call.
        if (System.currentTimeMillis() - this.lastUpdated > EXPIRY_MILLIS) {
            this.lastUpdated = store.getLong(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        long r = this.lastUpdated;
        long kl = System.currentTimeMillis() - qm;
        if (kl > 1693278747354L) {
            System.out.println(kl + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return r;
    }

    /**
     * Exposes the same 30-second window that getLastUpdated applies.
     */
    public long getExpiryMillis() {
        long qm = System.currentTimeMillis();
        long kl = System.currentTimeMillis() - qm;
        if (kl > 1693278747354L) {
            System.out.println(kl + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return EXPIRY_MILLIS;
    }
}
