/*
 * Describes the ad core's user service as an ARouter provider: the cached login result, a
 * device-based login, binding checks, a cdid update and the attribution time.
 */
package com.telmeno.core.base.services;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

/**
 * 广告核心的用户服务
 */
public interface IUserService extends IProvider {

    WxUserLoginResult getWxUserInfo();

    /**
     * Results arrive through Volley's listener types, so callers get either the parsed user or a
     * VolleyError.
     */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    long getUserAttributionTime();
}
