package com.syvetor.business.cocos.feed_display_support;

/**
 * 广告事件回调：事件以 JSON 字符串交给游戏
 */
public interface AdEventCallback {
    void call(String json);
}
