// Stand-in for the WeChat OpenSDK's IWXAPI implementation. A pay request is answered as WeChat does, by
// starting the app's <package>.wxapi.WXPayEntryActivity with the response in its extras; the answer is
// "unpaid" (ERR_USER_CANCEL) unless a test has called setPayErrCode.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class StandInWXAPI implements IWXAPI {
    private static final String EXTRA_COMMAND = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
    private static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";
    private static final String EXTRA_EXT_DATA = "_wxapi_payresp_extdata";

    private static int payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    private final Context context;
    private String appId;

    StandInWXAPI(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /** For tests: the errCode that the next pay requests answer with (ERR_USER_CANCEL until set). */
    public static void setPayErrCode(int errCode) {
        payErrCode = errCode;
    }

    @Override
    public boolean registerApp(String appId) {
        // Always true here, with no check that WeChat is installed.
        this.appId = appId;
        return true;
    }

    @Override
    public int getWXAppSupportAPI() {
        // A fixed level here, which is at least PAY_SUPPORTED_SDK_INT. The SDK reads the level
        // from the installed WeChat and gives 0 when there is none.
        return Build.SDK_INT;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        // Only pay requests are answered, at once and without WeChat. Any other type gives false,
        // and no fields are checked.
        if (req == null || req.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return false;
        }
        PayReq payReq = (PayReq) req;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_COMMAND, ConstantsAPI.COMMAND_PAY_BY_WX);
        intent.putExtra(EXTRA_ERR_CODE, payErrCode);
        intent.putExtra(EXTRA_ERR_STR, "");
        intent.putExtra(EXTRA_TRANSACTION, payReq.transaction);
        intent.putExtra(EXTRA_PREPAY_ID, payReq.prepayId);
        intent.putExtra(EXTRA_EXT_DATA, payReq.extData);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || intent.getIntExtra(EXTRA_COMMAND, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
        resp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
        handler.onResp(resp);
        return true;
    }
}
