package com.syvetor.vipgift;

/** The hider under its short name: {@link StringDecoder}. */
public final class d {

    private d() {
    }

    public static String a(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
