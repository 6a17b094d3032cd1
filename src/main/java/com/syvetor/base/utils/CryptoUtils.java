/*
 * Symmetric string encryption and decryption using a key and an IV that padKey first pads or cuts
 * to 16 characters. encrypt turns UTF-8 text into cipher bytes and then into Base64 without line
 * breaks. decrypt reverses the steps: Base64 decode, cipher, UTF-8 string. The algorithm and
 * transformation names are decoded at call time, and decrypt only reverses encrypt when both calls
 * get the same key and iv strings.
 */
package com.syvetor.base.utils;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
	public static String encrypt(String text, String key, String iv) throws Exception {
		iv = padKey(iv);
		key = padKey(key);
		SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		Cipher cipher;
		cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// The key and IV bytes come from getBytes() with the default charset, while the text
		// itself is encoded as UTF-8.
		cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv.getBytes()));
		byte[] encval = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
		return new String(Base64.encode(encval, Base64.NO_WRAP), StandardCharsets.UTF_8).trim();
	}

	public static String decrypt(String text, String key, String iv) throws Exception {
		iv = padKey(iv);
		key = padKey(key);
		SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		Cipher cipher;
		cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
		cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv.getBytes()));
		// Base64.DEFAULT decoding accepts the unwrapped output that encrypt produces.
		byte[] decryptVal = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
		return new String(decryptVal, StandardCharsets.UTF_8);
	}

	/**
	 * 补齐或截断为 16 个字符
	 */
	private static String padKey(String key) {
		// Negative means too short, and the padding string is prepended -length times. For
		// example, a 10-character key gives -6, so six copies are prepended. A 20-character key is
		// cut to its first 16 characters, and exactly 16 is returned unchanged. A null key throws.
		int length = key.length() - 16;
		if (length < 0) {
			StringBuilder padding = new StringBuilder("");
			for (int i = 0; i < -length; i++) {
				padding.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return padding.append(key).toString();
		} else if (length > 0) {
			return key.substring(0, 16);
		} else {
			return key;
		}
	}
}
