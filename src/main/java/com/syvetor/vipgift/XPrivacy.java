package com.syvetor.vipgift;

/** The hider under a third name: {@link StringDecoder}. */
public final class XPrivacy {

    private XPrivacy() {
    }

    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
