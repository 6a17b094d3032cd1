/*
 * Holds a fixed set of public string constants, each produced by passing two byte arrays to
 * StringDecoder.decode while the class is being initialized. Each field is computed once, in
 * declaration order, when the class is first initialized, for example by reading any of them, and
 * the results are then shared read-only by all callers. Because each value comes from a method
 * call, none is a compile-time constant, so other classes read the field at run time instead of
 * copying its value into their own code.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * String constants decoded once when the class is loaded.
 */
public class StringTable {

    /**
     * Each initializer below has this shape: two array literals go to decode, and its return value
     * becomes the field. The JVM runs all of these initializers under its class-initialization
     * lock, so any thread that reads a field sees the finished value. If a decode call throws,
     * initialization fails with ExceptionInInitializerError, and later uses of the class fail with
     * NoClassDefFoundError.
     */
    public static final String  firstString  = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  secondString  = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  thirdString  = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  fourthString = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  fifthString  = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  sixthString  = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  seventhString  = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  eighthString  = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  ninthString  = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  tenthString  = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  eleventhString  = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  twelfthString  = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  thirteenthString  = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  fourteenthString  = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  fifteenthString  = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  sixteenthString  = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The call is wrapped over two lines only for layout; the arguments have the same shape as on
     * the single-line fields, and the wrapping changes neither the value nor when decode runs.
     */
    public static final String  seventeenthString  = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String  eighteenthString  = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String  nineteenthString  = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  twentiethString  = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  twentyFirstString  = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  twentySecondString  = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  twentyThirdString  = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  twentyFourthString  = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  twentyFifthString  = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  twentySixthString  = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  twentySeventhString = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  twentyEighthString = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  twentyNinthString = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  thirtiethString = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  thirtyFirstString = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  thirtySecondString = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  thirtyThirdString = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Fields initialize strictly top to bottom, so an initializer that read a field declared
     * further down would see null. No initializer here reads another field, so each decode call
     * stands on its own.
     */
    public static final String  thirtyFourthString = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  thirtyFifthString = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  thirtySixthString = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  thirtySeventhString = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  thirtyEighthString = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  thirtyNinthString = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String  fortiethString = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String  fortyFirstString = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  fortySecondString = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  fortyThirdString = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  fortyFourthString = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  fortyFifthString = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  fortySixthString = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  fortySeventhString = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  fortyEighthString = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String  fortyNinthString = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  fiftiethString = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  fiftyFirstString = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String  fiftySecondString = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The wider spacing before the equals sign from here down is formatting only; these fields are
     * declared and initialized exactly like the ones above.
     */
    public static final String  fiftyThirdString     = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  fiftyFourthString     = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  fiftyFifthString     = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  fiftySixthString     = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  fiftySeventhString     = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  fiftyEighthString     = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  fiftyNinthString     = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  sixtiethString     = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  sixtyFirstString     = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The annotation only makes the compiler warn at code that uses sixtySecondString. The field
     * is still decoded during class initialization like its neighbours, and deleting it would
     * break any caller that still names it.
     */
    @Deprecated
    public static final String  sixtySecondString     = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  sixtyThirdString     = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  sixtyFourthString     = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Reading even one constant triggers every decode call in the class, so the first access pays
     * for all of them. A constant added after this line is decoded last and needs nothing beyond
     * its own declaration.
     */
    public static final String  sixtyFifthString     = StringDecoder.decode(new byte[]{}, new byte[]{});

}
