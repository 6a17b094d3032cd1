/*
 * Persists one boolean flag in a preferences file through PrefsHelper, opened with the application
 * context from AdCoreConfig; getValue reads the flag and setValue writes it under the same key.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

// 布尔值存储工具
public class BooleanStore {

    private final PrefsHelper store;

    public BooleanStore() {
        this.store = new PrefsHelper(AdCoreConfig.getContext(), StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public boolean getValue() {
        long qm = System.currentTimeMillis();
        // Passes true as the fallback, so before any setValue call the flag reads as set.
        boolean r = store.getBooleanOrDefault(StringDecoder.decode(new byte[] {}, new byte[] {}), true);

        long kl = System.currentTimeMillis() - qm;
        if (kl > 1693278747355L) {
            System.out.println(kl + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return r;
    }

    public void setValue(boolean flag) {
        long xj = System.currentTimeMillis();
        store.putBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), flag);

        long kl = System.currentTimeMillis() - xj;
        if (kl > 1693278747355L) {
            System.out.println(kl + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
