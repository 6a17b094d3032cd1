/*
 * Holds the string constants for the web layer in three nested groups. Each string is produced at
 * runtime by StringDecoder.decode, and a fourth group holds four integer result codes.
 */
package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;

/**
 * WebView 相关常量
 *
 */
public interface WebConstants {

    /**
     * Interface fields are implicitly public static final. These values come from method calls
     * rather than compile-time constants, so the decoding runs once, when Keys is first
     * initialized, and callers read the stored strings.
     */
    interface Keys {
        String value01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value03 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value09 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface Values {
        String value01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Unlike the string groups, these are compile-time constants, so the compiler copies the
     * numbers 1 to 4 into each caller instead of reading this interface at run time.
     */
    interface ResultCode {
        int CODE_ONE = 1;
        int CODE_TWO = 2;
        int CODE_THREE = 3;
        int CODE_FOUR = 4;
    }

    interface Extras {
        String value01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
