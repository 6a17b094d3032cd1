/*
 * An ARouter provider contract for account work: reading the access token, account id and user
 * name, saving a user id, logging in through a listener or an Alipay callback, and getting user
 * info either at once or through a callback. Implementations are looked up through ARouter; the
 * interface holds no behaviour.
 */
package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayCallback;

import unnamed.ActionListener;
import unnamed.UserInfo;
import unnamed.UserInfoCallback;

public interface IAccountService extends IProvider {

    String getAccessToken();

    String getAccountId();

    void saveUserId(String s);

    void login(Context context, ActionListener listener);

    void alipayLogin(Context context, AlipayCallback listener);

    String getUserName();

    void refreshUserInfo();

    void fetchUserInfo(UserInfoCallback callback);

    UserInfo getUserInfo();
}
