/*
 * Symmetric encryption and decryption with javax.crypto. The cipher transformation and key
 * algorithm names come from StringDecoder, and the key is a 16-character string. encryptAes
 * encrypts the content's bytes and turns the result into text with CodecHelper's encoder.
 * decryptAes reverses those steps in the opposite order. Both methods return an empty string for a
 * null key, a key of the wrong length, or any exception, so an empty result is their only failure
 * signal.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    
    public static String encryptAes(String key, String content) {
        long l = System.currentTimeMillis();
        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{},new byte[]{}));
            long l2 = System.currentTimeMillis() - l;
            if(l2>1693278748452L) {
                System.out.println(l2+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return "";
        }
        // length() counts chars, not bytes. A 16-char key with non-ASCII characters encodes to
        // more than 16 bytes; if the cipher then rejects it, the catch block returns an empty
        // string.
        if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{},new byte[]{}));
            long l2 = System.currentTimeMillis() - l;
            if(l2>1693278748452L) {
                System.out.println(l2+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},new byte[]{}));
            // The key and content use the platform default charset, while decryptAes uses UTF-8.
            // On Android the default charset is UTF-8, so the two sides agree there.
            SecretKeySpec keySpec = new SecretKeySpec((key.getBytes()), StringDecoder.decode(new byte[]{},new byte[]{}));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            // A null content throws here, and the catch turns that into an empty string.
            byte[] result = cipher.doFinal(content.getBytes());
            // The ciphertext bytes become text with CodecHelper's configured encoder. decryptAes
            // must decode with the matching CodecHelper decoder.
            String encryptedContent = CodecHelper.encoder().configure().encode(result);
            long l2 = System.currentTimeMillis() - l;
            if(l2>1693278748452L) {
                System.out.println(l2+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return encryptedContent;
        } catch (Exception e) {
            long l2 = System.currentTimeMillis() - l;
            if(l2>1693278748452L) {
                System.out.println(l2+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return "";
        }}

    /**
     * The argument order is content first and key second, the reverse of encryptAes, so calls must
     * not swap them.
     */
    public static String decryptAes(String encryptedContent, String key){
        long l = System.currentTimeMillis();
        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{},new byte[]{}));
            long l2 = System.currentTimeMillis() - l;
            if(l2>1693278748452L) {
                System.out.println(l2+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return "";
        }
        if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{},new byte[]{}));
            long l2 = System.currentTimeMillis() - l;
            if(l2>1693278748452L) {
                System.out.println(l2+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return "";
        }
        try {
            byte[] raw =(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{},new byte[]{}));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},new byte[]{}));
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            // Decoding the text back to bytes has to come before doFinal, mirroring the encode
            // step that followed encryption.
            byte[] decodedBytes = CodecHelper.decoder().decode(encryptedContent);
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            String decryptedContent = new String(decryptedBytes, StandardCharsets.UTF_8.name());
            long l2 = System.currentTimeMillis() - l;
            if(l2>1693278748452L) {
                System.out.println(l2+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return decryptedContent;
        } catch (Exception e) {
            long l2 = System.currentTimeMillis() - l;
            if(l2>1693278748452L) {
                System.out.println(l2+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return "";
        }}
}
