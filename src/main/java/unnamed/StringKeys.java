/*
 * Holds four string constants, grouped into tag keys and preference keys with one nested interface
 * each. Each value comes from StringDecoder.decode when its interface is first initialized, and
 * interface fields are implicitly public, static and final.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringKeys {
    public interface TagKeys {
        public static final String tagKey = (StringDecoder.decode(new byte[]{}, new byte[]{}));

        public interface NestedTagKeys {

            public static final String nestedTagKey = (StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public interface PrefKeys {
        public static final String prefKey = (StringDecoder.decode(new byte[]{}, new byte[]{}));

        public interface NestedPrefKeys {

            public static final String nestedPrefKey = (StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
