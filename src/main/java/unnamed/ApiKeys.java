/*
 * Declares seven string constants in a nested interface. Each one is produced by a single
 * StringDecoder.decode call when the nested interface is first initialised.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

interface ApiKeys {
    /**
     * Fields of an interface are implicitly public, static and final, so each decode runs only
     * once per class load.
     */
    interface ParamKeys {
        String keyPrimary =
                StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keySecondary =
                StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyTertiary =
                StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyQuaternary =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyQuinary =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        String keySenary =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        String keySeptenary =
                StringDecoder.decode(new byte[]{},
                new byte[]{});

    }
}
