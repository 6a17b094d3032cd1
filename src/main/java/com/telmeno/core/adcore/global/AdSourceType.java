/*
 * Lists the ad formats, each with a fixed int code from 1 (splash) to 5 (feed) that getType
 * returns.
 */
package com.telmeno.core.adcore.global;

/**
 * 广告形式
 */
public enum AdSourceType {
    SPLASH(1),
    FULL_VIDEO(2),
    REWARD_VIDEO(3),
    INTERACTION(4),
    FEED(5);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
