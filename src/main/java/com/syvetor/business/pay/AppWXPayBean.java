/*
 * Public string fields with no methods, the timestamp included, so nothing here checks or converts
 * the values.
 */
package com.syvetor.business.pay;

/**
 * 服务端下发的微信支付参数
 */
public class AppWXPayBean {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageStr;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
