/*
 * A provider interface, looked up through ARouter, that lets other modules reach the main module
 * without depending on it. Its methods build a debug entry view, post item actions and request
 * bodies, fetch VIP gifts, refresh the scene switch, and show a no-network dialog or a password
 * prompt. The post methods report results through Volley listeners and declare Exception, so
 * callers must handle it. Two queries report whether MainActivity is in the activity stack or on
 * top.
 */
package com.syvetor.business.router.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;

import org.json.JSONObject;

import unnamed.ItemAction;
import unnamed.NoNetworkCallback;
import unnamed.VipGiftCallback;

public interface IMainService extends IProvider {

    View createDebugItem(Context context);

    void postItem(ItemAction itemAction);

    void postWithParams(ItemAction itemAction, Response.Listener<JSONObject> response, Response.ErrorListener errorListener) throws Exception;

    void postAlipayAuth(AlipayAuthBean bean, Response.Listener<JSONObject> response, Response.ErrorListener errorListener) throws Exception;

    void postBasic(Response.Listener<JSONObject> response, Response.ErrorListener errorListener) throws Exception;

    void getVipGift();

    void getVipGift(VipGiftCallback callback);

    void refreshSceneSwitch();

    void showNoNetworkDialog(Context context, NoNetworkCallback noNetworkCallback);

    void postWithValue(String value, Response.Listener<JSONObject> response, Response.ErrorListener errorListener) throws Exception;

    void postWithType(int type);

    void promptPassword(Activity activity);

    /**
     * ADSdkPageLaunchChecker takes over and drops an ad SDK page's task while this returns false.
     */
    boolean isMainActivityInStack();

    boolean isMainActivityTop();
}
