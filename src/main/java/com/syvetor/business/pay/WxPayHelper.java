/*
 * Starts a WeChat payment from order data and turns the SDK's response into a status code and
 * message pair. startWxPay registers the caller's callback on WxPayManager before anything else,
 * so that early failures can be reported through it. parseWxResp maps a BaseResp to the codes
 * listed below, and postPayEvent broadcasts a code and message on the default EventBus.
 */
package com.syvetor.business.pay;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.pay.wxpay.WxPayCallback;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayHelper {

    // Pay status codes: 0 = paid, 1 = cancelled by the user, 2 = failure reported by WeChat, 3 = other errors

    public static void startWxPay(Activity activity, AppWXPayBean bean, WxPayCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, bean.appId, false);
        WxPayManager.getInstance().setCallback(callback);
        // Payment needs the installed WeChat app to support at least the SDK's pay API level; any
        // lower reported level takes the else branch.
        if (api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            PayReq request = new PayReq();
            request.appId = bean.appId;
            request.partnerId = bean.partnerId;
            request.prepayId = bean.prepayId;
            request.packageValue = bean.packageStr;
            request.nonceStr = bean.nonceStr;
            request.timeStamp = bean.timestamp;
            request.sign = bean.sign;
            // sendReq only reports whether the request was handed to WeChat. On true the callback
            // stays registered; on false it gets status 3 at once and is then cleared.
            boolean success = api.sendReq(request);
            if (!success) {
                WxPayManager.getInstance().getCallback().onPayResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                WxPayManager.getInstance().setCallback(null);
            }
        } else {
            WxPayManager.getInstance().getCallback().onPayResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
            WxPayManager.getInstance().setCallback(null);
            // This branch also shows a toast, after the callback has been cleared.
            ToastUtils2.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Pair<Integer, String> parseWxResp(BaseResp baseResp) {
        // The default is the WeChat-reported failure status, so ERR_COMM keeps status 2 and only
        // changes the message.
        int status = 2;
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                status = 1;
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_COMM) {
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                status = 0;
            } else {
                // Any other error code uses the SDK's own error text when it is non-null and
                // non-empty, and a fixed fallback otherwise.
                msg = baseResp.errStr == null || "".equals(baseResp.errStr) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : baseResp.errStr;
                status = 3;
            }
        } else {
            // A response of a different command type keeps the initial message and is reported as
            // status 3.
            status = 3;
        }
        return Pair.create(status, msg);
    }

    public static void postPayEvent(int code, String message) {
        PayEvent event = new PayEvent();
        event.code = code;
        event.message = message;
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
