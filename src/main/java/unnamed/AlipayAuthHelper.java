/*
 * Asks the main service for an encoded authorization string, unpacks it, runs it through the
 * Alipay SDK's AuthTask and reports the outcome to an AlipayCallback. authorize only issues the
 * request. Its response handler handleAuthResult does the decoding, the SDK exchange and the
 * mapping of the SDK result to onSuccess, onCancel or onError. Every listener call goes through
 * the notify helpers, which skip a null listener. Nothing is shared between calls except the
 * constant strings decoded at class load.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayCallback;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.commonsdk.aliapi.AliPayResult;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付宝登录辅助类
 */
public class AlipayAuthHelper {
    /**
     * All constants are decoded once, when the class initialises. The status and value constants
     * are compared with the SDK result in handleAuthResult, so the order of those checks decides
     * which callback fires.
     */
    private static final String TAG = StringDecoder.decode(new byte[] { }, new byte[] { });
    private static final String RESULT_SUCCESS_CODE = StringDecoder.decode(new byte[] { }, new byte[] { });
    private static final String RESULT_CANCEL_CODE = StringDecoder.decode(new byte[] { }, new byte[] { });
    private static final String RESULT_FAILURE_CODE = StringDecoder.decode(new byte[] { }, new byte[] { });
    private static final String RESULT_STATUS_FIELD = StringDecoder.decode(new byte[] { }, new byte[] { });
    private static final String SUCCESS_VALUE = StringDecoder.decode(new byte[] { }, new byte[] { });
    private static final String ERROR_VALUE = StringDecoder.decode(new byte[] { }, new byte[] { });
    private static final String DEFAULT_KEY = StringDecoder.decode(new byte[] { }, new byte[] { });

    /**
     * 支付宝授权
     * @param activity 上下文
     * @param listener 授权回调
     */
    public static void authorize(final Activity activity, final AlipayCallback listener) {
        try {
            // Only an exception thrown while issuing the request is caught here and turned into a
            // fixed error message. The response and error lambdas run later, outside this try.
            ServiceLocator.getInstance().getMainService().postBasic(
                response -> handleAuthResult(listener, activity, response),
                error -> notifyVolleyError(listener, error));
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(listener, StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
    }

    /**
     * 处理授权结果
     */
    private static void handleAuthResult(AlipayCallback listener, Activity activity, JSONObject response) {
        // optJSONObject gives null when the key is absent or its value is not an object. The check
        // below turns that into an error, after the raw response has been logged.
        JSONObject dataObj = response.optJSONObject(StringDecoder.decode(new byte[] { }, new byte[] { }));
        LogUtils.log(TAG, StringDecoder.decode(new byte[] { }, new byte[] { }) + response.toString());
        if (dataObj == null) {
            notifyError(listener, StringDecoder.decode(new byte[] { }, new byte[] { }));
            return;
        }

        // optString gives an empty string rather than null for a missing key, so the isEmpty check
        // covers both a missing and a blank order string.
        String orderString = dataObj.optString(StringDecoder.decode(new byte[] { }, new byte[] { }));
        dataObj.optString(StringDecoder.decode(new byte[] { }, new byte[] { }));
        if (TextUtils.isEmpty(orderString)) {
            notifyError(listener, StringDecoder.decode(new byte[] { }, new byte[] { }));
            return;
        }

        // Reverses the server's encoding: Base64 text is decoded to bytes, LzCodec decompresses
        // them, and the result is read as UTF-8 to form the string the SDK expects.
        String alipayInfo = new String(LzCodec.decompress(Base64.decode(orderString, Base64.DEFAULT)), StandardCharsets.UTF_8);
        LogUtils.log(TAG, StringDecoder.decode(new byte[] { }, new byte[] { }) + alipayInfo);

        // 调用支付宝SDK
        AuthTask authTask = new AuthTask(activity);
        // authV2 returns the SDK's result map directly, so the whole SDK exchange happens inside
        // this response handler. AliPayResult wraps the map so status, result code, auth code and
        // user id can be read through getters.
        Map<String, String> alipayResult = authTask.authV2(alipayInfo, true);
        AliPayResult result = new AliPayResult(alipayResult, true);

        String resultStatus = result.getResultStatus();
        // 授权码不写入日志
        LogUtils.log(TAG, StringDecoder.decode(new byte[] { }, new byte[] { }) + (TextUtils.isEmpty(result.getAuthCode()) ? "" : "***") + StringDecoder.decode(new byte[] { }, new byte[] { }) + result.getUserId());

        // Success needs both the status and the result code to match, and then a non-empty auth
        // code and user id. A success status with any other result code falls through to the later
        // checks. ERROR_VALUE is only tested when the status matched none of the three status
        // codes.
        if (TextUtils.equals(resultStatus, RESULT_SUCCESS_CODE) && TextUtils.equals(result.getResultCode(), SUCCESS_VALUE)) {
            String authCode = result.getAuthCode();
            String userId = result.getUserId();
            if (!TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(userId)) {
                AlipayAuthBean authBean = new AlipayAuthBean(authCode, userId);
                notifySuccess(listener, authBean);
            } else {
                LogUtils.log(TAG, StringDecoder.decode(new byte[] { }, new byte[] { }));
                notifyError(listener, StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
        } else if (TextUtils.equals(resultStatus, RESULT_CANCEL_CODE)) {
            notifyCancel(listener);
        } else if (TextUtils.equals(resultStatus, RESULT_FAILURE_CODE)) {
            notifyError(listener, StringDecoder.decode(new byte[] { }, new byte[] { }));
        } else if (TextUtils.equals(result.getResultCode(), ERROR_VALUE)) {
            notifyError(listener, StringDecoder.decode(new byte[] { }, new byte[] { }));
        } else {
            notifyError(listener, StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
    }

    private static void notifyVolleyError(AlipayCallback listener, VolleyError error) {
        // The Volley error's message is passed on unchanged. Since Throwable.getMessage can return
        // null, onError may receive null.
        notifyError(listener, error.getMessage());
    }

    private static void notifySuccess(AlipayCallback listener, AlipayAuthBean authBean) {
        if (listener != null) {
            listener.onSuccess(authBean);
        }
    }

    private static void notifyCancel(AlipayCallback listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * All error paths funnel through here, so a null listener makes every outcome a silent no-op
     * instead of a crash.
     */
    private static void notifyError(AlipayCallback listener, String message) {
        if (listener != null) {
            listener.onError(message);
        }
    }
}
