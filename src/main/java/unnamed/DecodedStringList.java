/*
 * Five interface constants, implicitly public static final, each decoded once in declaration order
 * the first time any of them is read.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 解码得到的字符串常量
 */
public interface DecodedStringList {

    String first = StringDecoder.decode(new byte[]{}, new byte[]{});

    String second = StringDecoder.decode(new byte[]{}, new byte[]{});

    String third = StringDecoder.decode(new byte[]{}, new byte[]{});

    String fourth = StringDecoder.decode(new byte[]{}, new byte[]{});

    String fifth = StringDecoder.decode(new byte[]{}, new byte[]{});
}
