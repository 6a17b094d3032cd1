/*
 * Computes message digests of files and strings and renders them as hex text. fileHash memory-maps
 * the file and formats the digest through a zero-padded BigInteger. stringHash digests the
 * string's bytes and converts each byte with byteToHex, which indexes the hexDigits table. Both
 * catch exceptions, print the stack trace and return a fallback value instead of throwing. Each
 * method also times itself and prints only when elapsed milliseconds exceed a fixed constant.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {

    /**
     * 获取文件摘要值
     * @return 摘要的十六进制字符串，失败时为 null
     */
    public static String fileHash(File file) {
        long start = System.currentTimeMillis();
        String hashValue = null;

        FileInputStream fis = null;
        try {
            MappedByteBuffer byteBuffer = null;
            fis = new FileInputStream(file);
            // Maps the whole file read-only in one call; a missing file, or one longer than
            // Integer.MAX_VALUE bytes, throws here and the method returns null.
            byteBuffer = fis.getChannel().map(FileChannel.MapMode.READ_ONLY,0, file.length());
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            messageDigest.update(byteBuffer);
            // Signum 1 keeps the value non-negative even when the first digest byte has its high
            // bit set, so no minus sign reaches the output.
            BigInteger bi = new BigInteger(1,messageDigest.digest());
            // Pads to two hex characters per digest byte: a 16-byte digest gives the pattern
            // %032x, which restores leading zero bytes that BigInteger drops.
            hashValue = String.format("%0" + messageDigest.getDigestLength() * 2 + "x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream on both the success path and the exception
            // path.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747650L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashValue;
    }

    /**
     * Sixteen entries indexed 0 to 15 by byteToHex, one for each value of a four-bit digit.
     */
    private static final String[] hexDigits = {StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})};

    /**
     * 计算字符串的摘要
     * @return 摘要字符串，失败时为 null 或原字符串
     */
    public static String stringHash(String str) {
        long start = System.currentTimeMillis();
        String result=null;
        try {
            // result holds a copy of str before the digest work, so a failure after this point
            // returns the input text instead of a hash; a null str throws here and leaves result
            // null.
            result = new String(str);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getBytes() uses the platform default charset, so the same text can hash differently
            // where that charset differs.
            byte[] buffer = result.getBytes();
            byte[] digest = md.digest(buffer);
            result = toHexString(digest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747650L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 把字节数组转换成16进制字符串
     * @param bytes 字节数组
     * @return 16进制字符串
     */
    public static String toHexString(byte[] bytes){
        long start = System.currentTimeMillis();
        // Each byte adds exactly two characters, so the output is 2 * bytes.length long; an empty
        // array yields an empty string.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(byteToHex(bytes[i]));
        }
        String s = sb.toString();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747650L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    private static String byteToHex(byte b){
        int n = b;
        long start = System.currentTimeMillis();
        // 二进制转十六进制
        // Java中byte的范围是-128~127
        if (n < 0) {
            // Shifts negative bytes into 0..255: -1 becomes 255 and -128 becomes 128, so the
            // divisions below never produce a negative index.
            n = 256 + n;
        }
        // Splits into high and low four-bit digits: 171 gives d1 = 10 and d2 = 11, both always
        // within 0..15.
        int d1 = n / 16;
        int d2 = n % 16;
        String s = hexDigits[d1] + hexDigits[d2];
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747650L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }
}
