/*
 * Holds eight String constants, each produced by StringDecoder.decode; code that implements or
 * references this interface reads them as KEY_A through KEY_H.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

// 字符串常量集合
public interface StringKeys3 {
    /**
     * These are method results rather than compile-time constants, so they are computed when the
     * interface initialises instead of being inlined into callers.
     */
    String KEY_A = StringDecoder.decode(new byte[] {}, new byte[] {});
    String KEY_B = StringDecoder.decode(new byte[] {}, new byte[] {});
    String KEY_C = StringDecoder.decode(new byte[] {},
            new byte[] {});
    String KEY_D = StringDecoder.decode(new byte[] {},
            new byte[] {});
    String KEY_E = StringDecoder.decode(new byte[] {},
            new byte[] {});
    String KEY_F = StringDecoder.decode(new byte[] {}, new byte[] {});
    String KEY_G = StringDecoder.decode(new byte[] {},
            new byte[] {});
    String KEY_H = StringDecoder.decode(new byte[] {}, new byte[] {});
}
