/*
 * Returns the MMKV instance for the given id by delegating to MmkvUtils.getMmkv, printing the
 * elapsed time only when the call exceeds a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

public class MmkvStore {
    public static MMKV openStore(String id) {
        long start = System.currentTimeMillis();
        try {
            return MmkvUtils.getMmkv(id);
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747284L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }
}
