/*
 * Holds three tag strings decoded once at class load; only the two public ones are visible outside
 * the class.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class ConfigKeys2 {
    private static final String PRIVATE_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String PRIMARY_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String SECONDARY_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
}
