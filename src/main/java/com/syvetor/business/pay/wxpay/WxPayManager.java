/*
 * A single, eagerly created instance holds at most one pay callback. Setting a new one replaces
 * the earlier, passing null clears it, and getCallback returns null until one is set; nothing here
 * clears it after use.
 */
package com.syvetor.business.pay.wxpay;

/**
 * 保存当前这笔微信支付的回调，待支付结果页取用
 */
public class WxPayManager {
    private static final WxPayManager INSTANCE = new WxPayManager();

    private WxPayCallback callback;

    private WxPayManager() {
    }

    public static WxPayManager getInstance() {
        return INSTANCE;
    }

    public WxPayCallback getCallback() {
        return callback;
    }

    public void setCallback(WxPayCallback callback) {
        this.callback = callback;
    }
}
