/*
 * Converts strings to and from Base64 text by passing their bytes through LzCompressor.
 * encryptToBase64 turns the string into bytes using a charset name returned by StringDecoder.DEC,
 * runs them through encrypt (LzCompressor.compress) and Base64-encodes the result.
 * decryptFromBase64 reverses those steps in the opposite order. Every method is static and no
 * state is shared; main decodes one string returned by StringDecoder.DEC and prints it.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;

public class CipherUtil {
    /**
     * 加密数据
     *
     * @param data 原始数据
     * @return 加密后的数据
     */
    public static byte[] encrypt(byte[] data) {
        long start = System.currentTimeMillis();
        // The result of LzCompressor.compress is returned unchanged; decrypt passes such bytes to
        // LzCompressor.decompress to reverse it.
        byte[] compress = LzCompressor.compress(data, 1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747681L) {
            System.out.println(elapsed + StringDecoder.DEC(new byte[]{}, new byte[]{}));
        }
        return compress;
    }

    /**
     * 解密数据
     *
     * @param data 加密后的数据
     * @return 原始数据
     */
    public static byte[] decrypt(byte[] data) {
        long start = System.currentTimeMillis();
        byte[] decompress = LzCompressor.decompress(data);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747681L) {
            System.out.println(elapsed + StringDecoder.DEC(new byte[]{}, new byte[]{}));
        }
        return decompress;
    }


    /**
     * 使用 Base64 编码加密数据
     *
     * @param data 原始数据
     * @return 加密后的字符串
     */
    public static String encryptToBase64(String data) {
        long start = System.currentTimeMillis();
        String s;
        try {
            // getBytes(String) throws UnsupportedEncodingException if the charset name from DEC is
            // not supported, which sends control to the catch below.
            byte[] encryptedData = encrypt(data.getBytes(StringDecoder.DEC(new byte[]{},
                    new byte[]{}))); // 调用加密方法
            // Base64.DEFAULT can insert line breaks, and decryptFromBase64 decodes with the same
            // flag so it accepts them.
            s = Base64.encodeToString(encryptedData, Base64.DEFAULT); // 使用 Base64 编码转换为字符串
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693278747681L) {
                System.out.println(elapsed + StringDecoder.DEC(new byte[]{}, new byte[]{}));
            }
            // Callers get null rather than an exception when the charset is unsupported, so they
            // must check for it.
            return null;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747681L) {
            System.out.println(elapsed + StringDecoder.DEC(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * 使用 Base64 解码解密数据
     *
     * @param encryptedData 加密后的字符串
     * @return 原始数据
     */
    public static String decryptFromBase64(String encryptedData) {
        long start = System.currentTimeMillis();
        String str;
        try {
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is not
            // caught here and reaches the caller.
            byte[] decryptedData = decrypt(Base64.decode(encryptedData, Base64.DEFAULT)); // 调用解密前先进行 Base64 解码
            // The charset must match the one used in encryptToBase64, or the round trip will not
            // restore the original text.
            str = new String(decryptedData, StringDecoder.DEC(new byte[]{}, new byte[]{})); // 将解密后的字节数组转换为字符串
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693278747681L) {
                System.out.println(elapsed + StringDecoder.DEC(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747681L) {
            System.out.println(elapsed + StringDecoder.DEC(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static void main(String[] args) {
        long start = System.currentTimeMillis();
        String encryptedData = StringDecoder.DEC(new byte[]{},
                new byte[]{});
        // If decryptFromBase64 returns null, println prints the text "null".
        System.out.println(decryptFromBase64(encryptedData));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747681L) {
            System.out.println(elapsed + StringDecoder.DEC(new byte[]{}, new byte[]{}));
        }
    }
}
