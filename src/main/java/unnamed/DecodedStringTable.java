/*
 * Eleven implicitly public static final strings, one decode call each. They are initialized
 * together, top to bottom, when any field is first read, and they never change afterwards.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 解码得到的字符串常量
 */
public interface DecodedStringTable {

    String first = StringDecoder.decode(new byte[]{}, new byte[]{});

    String second = StringDecoder.decode(new byte[]{}, new byte[]{});

    String third = StringDecoder.decode(new byte[]{}, new byte[]{});

    String fourth = StringDecoder.decode(new byte[]{}, new byte[]{});

    String fifth = StringDecoder.decode(new byte[]{}, new byte[]{});

    String sixth = StringDecoder.decode(new byte[]{}, new byte[]{});

    String seventh = StringDecoder.decode(new byte[]{}, new byte[]{});

    String eighth = StringDecoder.decode(new byte[]{}, new byte[]{});

    String ninth = StringDecoder.decode(new byte[]{}, new byte[]{});

    String tenth = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Fields initialize in declaration order, so this decode runs last.
     */
    String eleventh = StringDecoder.decode(new byte[]{}, new byte[]{});
}
