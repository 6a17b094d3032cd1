/*
 * Hashes either a file's contents or a string's bytes, then turns the digest into text by looking
 * up each byte's high and low four-bit halves in a sixteen-entry table. Both hashing methods catch
 * any exception, print its stack trace and return null.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * 文件MD5获取
 */
public class Md5Utils {

    /**
     * Needs exactly sixteen entries, because byteToHex indexes it with values 0 to 15.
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

    public static String md5File(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Maps the whole file read-only, from offset 0 to its current length, so the digest
            // can take it in one update.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            // The algorithm name comes from a decoded string, and an unknown name throws, which
            // makes the result null.
            MessageDigest md5 = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            md5.update(byteBuffer);
            value = bytesToHex(md5.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // in is still null if opening failed, so only a stream that was opened gets closed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     * A null targetStr throws inside the try, so the method returns null.
     */
    public static String md5String(String targetStr) {
        String value = null;
        try {
            value = new String(targetStr);
            // getBytes() uses the platform default charset.
            byte[] byteArray = value.getBytes();
            value = bytesToHex(MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).digest(byteArray));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            md5str.append(byteToHex(bytes[i]));
        }
        return md5str.toString();
    }

    private static String byteToHex(byte bByte) {
        int iRet = bByte;
        // Bytes are signed, so adding 256 maps -1 to 255 and -128 to 128.
        if (iRet < 0) {
            iRet += 256;
        }
        // For 26, iD1 is 1 and iD2 is 10.
        int iD1 = iRet / 16;
        int iD2 = iRet % 16;
        return hexDigits[iD1] + hexDigits[iD2];
    }
}
