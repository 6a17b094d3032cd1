package com.telmeno.core.encode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONObject;

/**
 * The ad core's body coding: a body goes AES-encrypted ({@link AESUtils}, Base64 text), and a JSON
 * of request facts is signed with the MD5 of its text.
 */
public class EncodeUtils {

    public static String sign(JSONObject json) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(json.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static byte[] encode(String body) {
        try {
            return AESUtils.encrypt(body).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String body) throws Exception {
        return AESUtils.decrypt(body);
    }
}
