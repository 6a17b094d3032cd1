package com.syvetor.vipgift;

/**
 * The hider of the app's own strings. Every call hands it two empty arrays; it decodes nothing,
 * so every hidden string is empty.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String DEC(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
