/*
 * Converts between UTF-8 text and Base64 RSA ciphertext. Each public method parses its Base64 key,
 * picks a block size from the key's length, and passes the data through run. run processes the
 * data in chunks and joins the results. Any exception is printed and turned into null, so callers
 * have to check for null.
 */
package com.telmeno.core.encode;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 padding) with Base64 keys and texts: a public key encrypts, the private key decrypts.
 * A text longer than one block goes in blocks. A failure (a bad key, say) gives null.
 */
public class RSAUtils {
    private static final String ALGORITHM = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static String encryptByPublic(String message, String publicKey) {
        try {
            Key key = KeyFactory.getInstance(ALGORITHM)
                    .generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKey)));
            byte[] out = run(Cipher.ENCRYPT_MODE, key, message.getBytes(StandardCharsets.UTF_8),
                    keyBytes(key) - 11);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decryptByPrivate(String cipherText, String privateKey) {
        try {
            Key key = KeyFactory.getInstance(ALGORITHM)
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(privateKey)));
            // Each ciphertext block is exactly one key length, so the decoded input must be a
            // whole multiple of it. For example, 768 bytes under a 256-byte key decrypts as three
            // blocks.
            byte[] out = run(Cipher.DECRYPT_MODE, key, Base64.getMimeDecoder().decode(cipherText), keyBytes(key));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static int keyBytes(Key key) {
        // Rounds the modulus length up to whole bytes, for example 2048 bits to 256 and 1023 bits
        // to 128.
        return (((RSAKey) key).getModulus().bitLength() + 7) / 8;
    }

    private static byte[] run(int mode, Key key, byte[] data, int block) throws Exception {
        // One Cipher serves every block; each doFinal resets it for the next one.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Empty input never enters the loop and returns an empty array without touching the
        // cipher.
        for (int off = 0; off < data.length; off += block) {
            out.write(cipher.doFinal(data, off, Math.min(block, data.length - off)));
        }
        return out.toByteArray();
    }
}
