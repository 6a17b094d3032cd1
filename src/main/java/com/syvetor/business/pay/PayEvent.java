package com.syvetor.business.pay;

/**
 * 支付结果事件（EventBus）：code 0 已支付，1 取消，2 失败，3 其他错误
 */
public class PayEvent {
    public int code;
    public String message;
}
