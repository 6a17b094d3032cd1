/*
 * Encodes a string's UTF-8 bytes by repeated division of their value by 58.
 */
package unnamed;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

/**
 * Base58 编码（比特币字母表），前导的 0 字节编码为 '1'
 */
public class ReportEncoder {
    private static final char[] ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".toCharArray();
    private static final BigInteger BASE = BigInteger.valueOf(58);

    public static String encode(String text) {
        byte[] input = text.getBytes(StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        // Signum 1 reads the bytes as an unsigned big-endian number, so a high first byte never
        // makes it negative; an empty string gives zero and encodes to "".
        BigInteger value = new BigInteger(1, input);
        while (value.signum() > 0) {
            BigInteger[] qr = value.divideAndRemainder(BASE);
            sb.append(ALPHABET[qr[1].intValue()]);
            value = qr[0];
        }
        // Division loses leading zero bytes, so each is added back as one '1'; bytes 00 00 41
        // (value 65 = 1*58+7) append "8", "2", "1", "1", which the reverse turns into "1128".
        for (int i = 0; i < input.length && input[i] == 0; i++) {
            sb.append(ALPHABET[0]);
        }
        return sb.reverse().toString();
    }
}
