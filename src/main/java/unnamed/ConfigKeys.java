/*
 * Holds two groups of constants: three consecutive int status values, and ten string keys that
 * StringKeys builds with StringDecoder.decode when it is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Shared key constants and status values.
 */
public interface ConfigKeys {

    /**
     * Status values.
     */
    interface StatusCodes {
        /**
         * Interface fields are implicitly public static final, so these ints are compile-time
         * constants copied into callers.
         */
        int STATUS_IDLE = 0;

        int STATUS_ACTIVE = 1;

        int STATUS_DONE = 2;
    }

    /**
     * String keys, decoded when the interface is initialized.
     */
    interface StringKeys {
        /**
         * The first read of any key runs all ten decode calls in order; these are not compile-time
         * constants.
         */
        String KEY_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_VALUE = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String KEY_TOKEN = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_EXPIRE = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_SIGN = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_DEVICE = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_USER = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_APP = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String KEY_CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
