/*
 * Logs the user in by device against the ad core server and keeps the returned user in memory and
 * in SharedPreferences. init restores the cached user and creates the controller that posts JSON
 * bodies under the user/ base URL. The login result replaces the cached user only when the answer
 * has a data object. The binding checks and the attribution time read that cached user.
 */
package com.telmeno.core.base.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.AppIdProvider;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告核心的用户：按设备登录，缓存服务端返回的用户
 */
@Route(path = UserServiceImpl.PATH)
public class UserServiceImpl implements IUserService {
    public static final String PATH = "/telmeno/userService";
    private static final String PREFS = "telmeno_user";
    private static final String KEY_USER = "wx_user";

    /**
     * The application context, set in init; the network methods and prefs need init to have run
     * first.
     */
    private Context context;
    private UserNetController netController;
    /**
     * The last user the server returned, or the cached copy loaded in init; null until either
     * exists.
     */
    private WxUserLoginResult user;

    @Override
    public void init(Context context) {
        // Falls back to the given context when it has no application context.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.netController = new UserNetController(this.context);
        // Restores the stored user, kept as the raw JSON of the server's data object, in the same
        // form loginByAdHead writes.
        String json = prefs().getString(KEY_USER, null);
        if (!TextUtils.isEmpty(json)) {
            user = JSON.parseObject(json, WxUserLoginResult.class);
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return user;
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        // The body is the app info from AppIdProvider; NetRequest then adds the device header to
        // it under the key header.
        netController.post("loginByAdHead", AppIdProvider.getAppInfo(context), response -> {
            JSONObject data = response.optJSONObject("data");
            // A missing data object, or one fastjson cannot turn into a user, yields null.
            WxUserLoginResult result = data == null ? null : JSON.parseObject(data.toString(), WxUserLoginResult.class);
            if (result != null) {
                user = result;
                // Stores the data object's raw JSON, not a re-serialised user, so init parses
                // exactly what the server sent.
                prefs().edit().putString(KEY_USER, data.toString()).apply();
            }
            if (listener != null) {
                // The listener also hears a null result; the cached user then stays as it was.
                listener.onResponse(result);
            }
        }, errorListener);
    }

    @Override
    public boolean hasBindWxInfo() {
        // Bound to WeChat only when a user exists and has a non-empty open id.
        return user != null && !TextUtils.isEmpty(user.getOpenId());
    }

    @Override
    public boolean hasBindAliInfo() {
        return user != null && !TextUtils.isEmpty(user.getAliUserId());
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = AppIdProvider.getAppInfo(context);
        try {
            // A failed put is only logged; the request is still sent, without cdid.
            body.put("cdid", cdid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        netController.post("updateCdid", body, listener, errorListener);
    }

    @Override
    public long getUserAttributionTime() {
        // 0 means no user is known yet.
        return user == null ? 0 : user.getUserAttributionTime();
    }

    /**
     * Sends JSON POSTs under the user/ base URL through BaseNetController's request builder.
     */
    static class UserNetController extends BaseNetController {

        UserNetController(Context context) {
            super(context);
        }

        @Override
        protected String getBaseUrl() {
            return "user/";
        }

        void post(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            // Passing a JSON body makes NetRequest build a JsonObjectRequest, so the success
            // listener receives a JSONObject.
            requestBuilder()
                    .url(buildRequestUrl(path))
                    .method(Request.Method.POST)
                    .json(body)
                    .success(listener)
                    .fail(errorListener)
                    .build()
                    .request();
        }
    }
}
