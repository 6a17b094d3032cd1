/*
 * Groups string constants into nested interfaces: two at the top level, one in ExtraKeys and
 * twenty-eight in EventKeys. Every value comes from a StringDecoder.decode call, so none is a
 * compile-time constant and none is inlined into callers. Each interface, the outer one and each
 * nested one, runs its own decode calls the first time one of its fields is read.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys3 {

    /**
     * Both top-level keys are decoded when ConfigKeys3 itself is first initialized. Reading a
     * field of ExtraKeys or EventKeys does not trigger this.
     */
    String keyPrimary = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keySecondary = StringDecoder.decode(new byte[]{}, new byte[]{});


    interface ExtraKeys {
        /**
         * ExtraKeys is initialized on its own, independently of the outer interface and of
         * EventKeys.
         */
        String keyExtra = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface EventKeys {
        /**
         * All twenty-eight EventKeys values are decoded together the first time any one of them is
         * read.
         */
        String keyEntryA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryC = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryD = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyEntryE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryF = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryI = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryJ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryK = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryL = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryM = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryN = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryO = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryP = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryQ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryR = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryS = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryT = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryU = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryV = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryW = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryX = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryZ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryUpperA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEntryUpperB = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
