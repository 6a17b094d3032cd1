/*
 * Runs WeChat and Alipay sign-in authorization and reports each outcome to the caller's callback.
 * WeChat goes through the Umeng share API's platform info request, and each outcome becomes a
 * WxLoginResult with RESULT_OK, RESULT_ERROR or RESULT_CANCEL. Alipay goes through
 * AlipayAuthHelper, and its outcome becomes success or failure on IAliCallback.
 */
package com.telmeno.core.support.commonsdk;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayCallback;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import unnamed.AlipayAuthHelper;

/**
 * 广告核心的微信、支付宝授权（AdCoreConfig.callWxLoginAuthorize / callAliLoginAuthorize）
 */
public class LoginAuthorizer {
    public static final int RESULT_OK = 0;
    public static final int RESULT_ERROR = -1;
    public static final int RESULT_CANCEL = -2;

    /** 微信授权（经友盟分享取平台信息），结果为授权码 */
    public static void wxAuthorize(Context context, final IWxCallback callback) {
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            // If no activity is behind the given context, the top activity is used. If that is
            // also missing, the callback gets RESULT_ERROR with "no activity" and no request is
            // made.
            activity = ActivityUtils.getTopActivity();
        }
        if (activity == null) {
            callback.onWxLoginAuthorizeResult(new WxLoginResult(RESULT_ERROR, null, "no activity"));
            return;
        }
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The code comes from the "code" entry of the returned map; a null map gives a
                // null code, with RESULT_OK still set.
                callback.onWxLoginAuthorizeResult(new WxLoginResult(RESULT_OK, data == null ? null : data.get("code"), null));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // A null throwable gives a null error message.
                callback.onWxLoginAuthorizeResult(new WxLoginResult(RESULT_ERROR, null, t == null ? null : t.getMessage()));
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                callback.onWxLoginAuthorizeResult(new WxLoginResult(RESULT_CANCEL, null, null));
            }
        });
    }

    /** 支付宝授权（AlipayAuthHelper） */
    public static void aliAuthorize(Activity activity, final IAliCallback callback) {
        AlipayAuthHelper.authorize(activity, new AlipayCallback() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                // On success, the bean's Alipay open id and user id go into the AliLoginResult.
                callback.onLoginSuccessful(new AliLoginResult(bean.aliOpenId, bean.aliUserId));
            }

            @Override
            public void onError(String msg) {
                callback.onLoginFailure(msg);
            }

            @Override
            public void onCancel() {
                // Cancellation reaches the callback as onLoginFailure with a null message, while
                // errors pass their message.
                callback.onLoginFailure(null);
            }
        });
    }
}
