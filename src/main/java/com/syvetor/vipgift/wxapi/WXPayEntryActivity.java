/*
 * Receives the WeChat SDK's payment response when the SDK starts this activity. It hands the
 * parsed (code, message) pair to the WxPayCallback held by WxPayManager and clears that callback.
 * It then posts the pay event with the same pair through WxPayHelper.
 */
package com.syvetor.vipgift.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.business.pay.WxPayHelper;
import com.syvetor.business.pay.wxpay.WxPayCallback;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果页：微信支付完成后由微信启动，把结果交给发起支付时的回调并发出 PayEvent
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent dispatches the response to onReq or onResp on this object; finish then
        // closes this screen, which sets no content view of its own.
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest launch before the new intent is
        // handled.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Pair<Integer, String> result = WxPayHelper.parseWxResp(resp);
        WxPayCallback callback = WxPayManager.getInstance().getCallback();
        // The callback is cleared after its one use, so a later response cannot reach an earlier
        // payer. The event below is posted whether or not a callback was waiting.
        if (callback != null) {
            callback.onPayResult(result);
            WxPayManager.getInstance().setCallback(null);
        }
        WxPayHelper.postPayEvent(result.first, result.second);
    }
}
