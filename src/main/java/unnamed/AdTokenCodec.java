/*
 * Converts an ad key into a short token and back. buildToken joins the weight of the key's last
 * character with a block number taken from its last three hex digits. decodeToken splits a token
 * on a StringDecoder separator and searches that block for the first index whose last hex digit
 * has the same weight. For example, key "abc02a" gives weight 3 and block 2, and decoding 3 and 2
 * finds index 42, hex "2a".
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

/**
 * 编解码激励广告凭证
 */
public class AdTokenCodec {

    /**
     * 解析token
     * @param token 凭证
     * @return 如果解析成功为有效的key，失败则为 ""
     */
    public static String decodeToken(String token) {
        String adKey = "";
        do {
            try {
                //token由字符权重和块index两部分组成
                String[] strings = token.split(StringDecoder.decode(new byte[] {29}, new byte[] {48, 123}));
                // A null token, fewer than two parts or a non-numeric part throws, and the catch
                // leaves adKey as "".
                int key1 = Integer.parseInt(strings[0]);
                int key2 = Integer.parseInt(strings[1]);
                //token属于第key2块的chars，验证一下token属于的块，在key2块内遍历验证token
                int offset = (key2 - 1) * 41;
                int maxOffset = offset + 41 - 1;
                String temp;
                // Any 41 consecutive indexes include all 16 last hex digits, so any key1 from 1 to
                // 8 matches.
                for (int index = offset; index <= maxOffset; index++) {
                    temp = Integer.toHexString(index);
                    if (charWeight(temp.charAt(temp.length() - 1)) == key1) {
                        //拼接时间戳，拼到前面
                        adKey = System.currentTimeMillis() + temp;
                        break;
                    }
                }
            } catch (Exception e) {
                // 解析错误，adKey为空
            }
        } while(false);
        return adKey;
    }

    /**
     * 将字符串编码为token
     * @param adkey  广告key
     * @return 验证token
     */
    public static String buildToken(String adkey) {
        //token由字符权重和块index两部分组成
        return lastCharWeight(adkey) + StringDecoder.decode(new byte[] {20}, new byte[] {}) + blockIndex(adkey);
    }

    /**
     * 获取最后一个字符的编码
     * @param s 字符串
     * @return 最后一个字符的编码，如果字符串为空则返回777
     */
    public static int lastCharWeight(String s) {
        if (!TextUtils.isEmpty(s) && s.length() >= 1) {
            return charWeight(s.charAt(s.length() - 1));
        } else {
            // 777 is outside charWeight's range of 1 to 8, so decodeToken never matches it.
            return 777;
        }
    }

    /**
     * 字符字符串的权重，对权重进行验证
     */
    public static int charWeight(char s) {
        if (s >= 'a') {
            s = (char)((int)s + 10 - (int)'a');
        }
        int result;
        try {
            // Digits keep their codes and 'a' to 'f' become 10 to 15, so '2' (50) and 'a' (10)
            // both give 3.
            result = ((int)s) % 8 + 1;
        } catch (Exception e) {
            result = 1;
        }
        return result;
    }

    /**
     * 字符字符串的块index，对块index进行验证
     * @param s 原字符串，仅对后3位解析
     */
    public static int blockIndex(String s) {
        int result;
        try {
            if (!TextUtils.isEmpty(s) && s.length() >= 3) {
                int v1 = (int)s.charAt(s.length() - 3);
                int v2 = (int)s.charAt(s.length() - 2);
                int v3 = (int)s.charAt(s.length() - 1);
                // "02a" gives 42, and 42/41 + 1 = 2.
                result = 1 + (hexDigitValue((char)v1) * 256 + hexDigitValue((char)v2) * 16 + hexDigitValue((char)v3)) / 41;
            } else {
                result = 1;
            }
        } catch (Exception e) {
            result = 1;
        }
        return result;
    }

    /**
     * Uppercase is not shifted, so 'A' gives 1.
     */
    public static int hexDigitValue(char s) {
        if (s >= 'a') {
            s = (char)((int)s + 10 - (int)'a');
        }
        int result;
        try {
            result = ((int)s) % 16;
        } catch (Exception e) {
            result = 1;
        }
        return result;
    }
}
