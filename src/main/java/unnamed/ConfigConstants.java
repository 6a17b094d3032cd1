/*
 * Holds three public string constants, each decoded once from short byte arrays when the class is
 * initialised.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class ConfigConstants {
    public static final String prefixKey = StringDecoder.decode(new byte[]{-109}, new byte[]{-94, -72});
    public static final String suffixKey =
            StringDecoder.decode(new byte[]{120}, new byte[]{});
    public static final String separatorKey = StringDecoder.decode(new byte[]{-62}, new byte[]{-9, 126});

}
