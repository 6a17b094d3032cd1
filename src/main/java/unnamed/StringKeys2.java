/*
 * Holds four constant strings. They are decoded once, when the nested Lookup interface is first
 * initialized, since interface fields are implicitly public static final.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringKeys2 {
    interface Lookup {

        String keyOne = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
