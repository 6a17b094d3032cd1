package com.syvetor.business.router.account.alipay;

/**
 * The result of an Alipay authorization: the auth code as the open id, and the user id.
 */
public class AlipayAuthBean {

    public String aliOpenId;

    public String aliUserId;

    public AlipayAuthBean() {
    }

    public AlipayAuthBean(String aliOpenId, String aliUserId) {
        this.aliOpenId = aliOpenId;
        this.aliUserId = aliUserId;
    }
}
