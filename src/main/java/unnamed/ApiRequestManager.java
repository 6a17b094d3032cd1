/*
 * Builds and queues signed JSON requests to one server through a single, lazily created instance.
 * Almost every public method follows the same steps: sign an endpoint path against getServerUrl
 * with the FeatureSwitch flag, build a base JSON body from the context, add call-specific fields,
 * wrap the body with the same flag, set the alternate-URL flag, add the request to the inherited
 * requestQueue and return a NetResponse for it. getUrlWithAppId differs in that it puts the device
 * identifier in the path and sends no body. Results arrive later through the listener or
 * errorListener supplied by the caller.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.net.BaseNetClient;
import com.syvetor.business.net.NetResponse;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * context and requestQueue, used by every method below, are not declared here and come from
 * BaseNetClient.
 */
public class ApiRequestManager extends BaseNetClient {

    /**
     * volatile makes double-checked locking sound: another thread never sees a reference to a
     * half-built instance.
     */
    private static volatile ApiRequestManager instance;

    /**
     * Private, so getInstance is the only way to obtain a client; it is always bound to the
     * application context.
     */
    private ApiRequestManager() {
        super(AppHelper.getApplication());
    }

    public static ApiRequestManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from each building an instance.
        if (instance == null) {
            synchronized (ApiRequestManager.class) {
                if (instance == null) {
                    instance = new ApiRequestManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getServerUrl() {
        // Decoded on every call. Each request method passes it to buildSignedString as the server
        // base.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Copies seven fields of item into the body under separate decoded keys. Any field that is
     * null is left out, because JSONObject.put with a null value removes the key instead of
     * storing null.
     */
    public NetResponse postWithParams(ItemAction item, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The FeatureSwitch flag is read here and again when the body is wrapped below.
        String url = RequestParamBuilder.buildSignedString(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), FeatureSwitch.isEnabled());
        JSONObject data = RequestParamBuilder.buildRequestInfo(context);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.id);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.type);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.name);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.code);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.source);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.extra);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.data);
        ServerJsonRequest request = new ServerJsonRequest(url, RequestParamBuilder.wrapJson(data, FeatureSwitch.isEnabled()), listener, errorListener);
        // Every request built in this class sets this flag before it is queued.
        request.setUseAlternateUrl(true);
        // Queuing is asynchronous. This method returns before the server answers, and the result
        // goes to listener or errorListener.
        requestQueue.add(request);
        // A JSONException from any put above leaves this method before the request is added, so
        // nothing is sent.
        return NetResponse.of(request);
    }

    /**
     * Sends only the base request info, with no call-specific fields.
     */
    public NetResponse postBasic(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = RequestParamBuilder.buildSignedString(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), FeatureSwitch.isEnabled());
        JSONObject data = RequestParamBuilder.buildRequestInfo(context);
        ServerJsonRequest request = new ServerJsonRequest(url, RequestParamBuilder.wrapJson(data, FeatureSwitch.isEnabled()), listener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return NetResponse.of(request);
    }

    /**
     * 支付宝授权接口
     */
    public NetResponse postAlipayAuth(
            AlipayAuthBean bean, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener)
            throws Exception {
        String url = RequestParamBuilder.buildSignedString(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), FeatureSwitch.isEnabled());
        JSONObject data = RequestParamBuilder.buildRequestInfo(context);
        // Adds the Alipay open id and user id from the bean. A null id drops its key from the
        // body.
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.aliOpenId);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.aliUserId);
        ServerJsonRequest request = new ServerJsonRequest(url, RequestParamBuilder.wrapJson(data, FeatureSwitch.isEnabled()), listener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return NetResponse.of(request);
    }

    public NetResponse postWithHeader(
            ItemAction item, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener)
            throws Exception {
        // Despite the method name, no header is set here; only item.code is added to the body.
        String url = RequestParamBuilder.buildSignedString(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), FeatureSwitch.isEnabled());
        JSONObject data = RequestParamBuilder.buildRequestInfo(context);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.code);
        ServerJsonRequest request = new ServerJsonRequest(url, RequestParamBuilder.wrapJson(data, FeatureSwitch.isEnabled()), listener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return NetResponse.of(request);
    }

    /**
     * 设备标识拼接在路径中，无请求体
     */
    public NetResponse getUrlWithAppId(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception {
        // The device identifier sits between two decoded path segments, and the whole path is
        // signed together.
        String url = RequestParamBuilder.buildSignedString(
                StringDecoder.decode(new byte[]{}, new byte[]{})
                        + RequestParamBuilder.getDeviceId(AppHelper.getApplication())
                        + StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), FeatureSwitch.isEnabled());
        // A null body, so only the signed URL carries data.
        ServerJsonRequest request = new ServerJsonRequest(url, null, listener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return NetResponse.of(request);
    }

    /**
     * 附带设备标识、账号ID与配置状态，附加字段失败时仍发送请求
     */
    public NetResponse postWithDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception {
        String url = RequestParamBuilder.buildSignedString(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), FeatureSwitch.isEnabled());
        JSONObject data = RequestParamBuilder.buildRequestInfo(context);
        // Failures in these extra fields are caught and printed, so the request is still sent with
        // whatever was added before the failure. For example, if getAccountId throws, the device
        // field is present but the account id and first-time fields are missing.
        try {
            String mac = DeviceUtils.getDeviceId(context);
            // A null or empty identifier is skipped rather than compressed.
            if (!TextUtils.isEmpty(mac)) {
                // The identifier bytes use the platform default charset before compression.
                // NO_WRAP keeps the Base64 text free of line breaks.
                byte[] bytes = LzCodec.compress(mac.getBytes(), 3);
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new String(Base64.encode(bytes, Base64.NO_WRAP), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            String usrid = ServiceLocator.getInstance().getAccountService().getAccountId();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), usrid);
            // Adds the first-time flag from ConfigManager as a boolean value.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigManager.getInstance().isFirstTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ServerJsonRequest request = new ServerJsonRequest(url, RequestParamBuilder.wrapJson(data, FeatureSwitch.isEnabled()), listener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return NetResponse.of(request);
    }

    public NetResponse postPlain(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception {
        String url = RequestParamBuilder.buildSignedString(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), FeatureSwitch.isEnabled());
        // Builds its body with buildRequestBody(context, false) instead of the buildRequestInfo
        // used by most other methods.
        JSONObject data = RequestParamBuilder.buildRequestBody(context, false);
        ServerJsonRequest request = new ServerJsonRequest(url,
                RequestParamBuilder.wrapJson(data, FeatureSwitch.isEnabled()),
                listener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return NetResponse.of(request);
    }

    public NetResponse postWithValue(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception {
        String url = RequestParamBuilder.buildSignedString(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), FeatureSwitch.isEnabled());
        JSONObject data = RequestParamBuilder.buildRequestInfo(context);
        // Adds the single value from the caller. A null value leaves the key out.
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        ServerJsonRequest request = new ServerJsonRequest(url,
                RequestParamBuilder.wrapJson(data, FeatureSwitch.isEnabled()),
                listener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return NetResponse.of(request);
    }

    public NetResponse postWithType(int taskType, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception {
        // The identifier comes from AppHelper.getDeviceUniqueId, a different source from the
        // RequestParamBuilder.getDeviceId used in getUrlWithAppId.
        String deviceId = AppHelper.getDeviceUniqueId();
        String url = RequestParamBuilder.buildSignedString(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), FeatureSwitch.isEnabled());
        JSONObject data = RequestParamBuilder.buildRequestBody(context, false);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        // taskType is stored as a JSON number, not a string.
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), taskType);
        ServerJsonRequest request = new ServerJsonRequest(url,
                RequestParamBuilder.wrapJson(data, FeatureSwitch.isEnabled()),
                listener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return NetResponse.of(request);
    }

}
