/*
 * One-method listener called on confirmation.
 */
package com.telmeno.core.support.api;

/**
 * 退出登录确认回调
 */
public interface LoginListener {

    void onConfirm();
}
