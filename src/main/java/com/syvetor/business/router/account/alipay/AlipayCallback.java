/*
 * Reports how an Alipay authorization ended: success with its bean, an error with a message, or a
 * cancel.
 */
package com.syvetor.business.router.account.alipay;

public interface AlipayCallback {

    void onSuccess(AlipayAuthBean alipayAuthBean);

    void onError(String msg);

    void onCancel();
}
