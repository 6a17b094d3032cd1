package com.syvetor.business.pay.wxpay;

import android.util.Pair;

/**
 * 微信支付结果回调：first 为状态码（0 已支付，1 取消，2 失败，3 其他错误），second 为提示
 */
public interface WxPayCallback {

    void onPayResult(Pair<Integer, String> result);
}
