/*
 * Implements StringCipher by RSA-encrypting the message with a public key taken from StringDecoder
 * and returning the ciphertext, printing the time taken only past a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.RSAUtils;

public class RsaEncryptor implements StringCipher {

    @Override
    public String convert(String message) {
        long startTime = System.currentTimeMillis();
        String encryptedData = RSAUtils.encryptByPublic(message, StringDecoder.decode(new byte[0], new byte[]{}));
        long timeConsumed = System.currentTimeMillis() - startTime;
        if (timeConsumed > 1693278747873L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[0], new byte[]{}));
        }
        return encryptedData;
    }
}
