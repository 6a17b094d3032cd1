/*
 * Persists a single string in a preferences file through PrefsHelper; getValue and setValue use
 * the same key, so the last setValue wins.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

// 字符串存储工具
public class StringStore {

    private final PrefsHelper store;

    public StringStore() {
        this.store = new PrefsHelper(AdCoreConfig.getContext(), StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public String getValue() {
        long qm = System.currentTimeMillis();
        // PrefsHelper.getString decides what a missing entry returns.
        String r = store.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));

        long kl = System.currentTimeMillis() - qm;
        if (kl > 1693278747355L) {
            System.out.println(kl + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return r;
    }

    public void setValue(String value) {
        long it = System.currentTimeMillis();
        store.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), value);

        long kl = System.currentTimeMillis() - it;
        if (kl > 1693278747355L) {
            System.out.println(kl + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
