/*
 * Two strings, decoded once in order when either field is first read.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 解码得到的两个字符串常量
 */
public interface DecodedPair {

    String first = StringDecoder.decode(new byte[]{}, new byte[]{});

    String second = StringDecoder.decode(new byte[]{}, new byte[]{});
}
