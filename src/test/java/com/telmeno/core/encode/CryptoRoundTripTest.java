/*
 * Checks that the encode package's ciphers give back their input: a fresh RSA pair, passed as
 * Base64 of its encoded keys, carries a long multi-record text through encryptByPublic and
 * decryptByPrivate, and AES encrypt and decrypt invert each other without any key being passed.
 */
package com.telmeno.core.encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import org.junit.Test;

/**
 * The ad core's ciphers: RSA in blocks with Base64 keys, AES with the core's key.
 */
public class CryptoRoundTripTest {

    @Test
    public void rsaRoundTripOverSeveralBlocks() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // With a 1024-bit key one RSA block holds well under 128 bytes. The text built below is
        // about 40 records of roughly 21 UTF-8 bytes each (the two CJK characters take 3 bytes
        // apiece), so it spans several blocks.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String publicKey = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        String privateKey = Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            text.append("{\"account\":\"帐号").append(i).append("\"}");
        }
        String cipher = RSAUtils.encryptByPublic(text.toString(), publicKey);
        assertEquals(text.toString(), RSAUtils.decryptByPrivate(cipher, privateKey));
    }

    @Test
    public void rsaWithoutAKeyGivesNull() {
        // the app's own keys are hidden strings, empty in this build
        assertNull(RSAUtils.encryptByPublic("{}", ""));
    }

    @Test
    public void aesRoundTrip() throws Exception {
        String cipher = AESUtils.encrypt("{\"deviceId\":\"a1\"}");
        // Asserting inequality first means a decrypt that merely passed its text through could not
        // make the test pass.
        assertNotEquals("{\"deviceId\":\"a1\"}", cipher);
        assertEquals("{\"deviceId\":\"a1\"}", AESUtils.decrypt(cipher));
    }
}
