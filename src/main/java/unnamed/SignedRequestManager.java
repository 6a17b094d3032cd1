/*
 * Singleton network client that builds three kinds of signed JSON requests against the address
 * from getServerUrl and adds them to the inherited request queue. Each method composes a URL from
 * a channel prefix chosen by FeatureSwitch, a decoded path and that address, builds the base
 * request info, adds its own fields, wraps the JSON the same way and returns a NetResponse for the
 * queued request.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.business.net.BaseNetClient;
import com.syvetor.business.net.NetResponse;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class SignedRequestManager extends BaseNetClient{

    /**
     * Created lazily in getInstance; the synchronized method keeps two threads from creating two
     * instances.
     */
    private static SignedRequestManager instance = null;

    protected SignedRequestManager() {
        // Takes the application from AppHelper, so the instance needs no caller context.
        super(AppHelper.getApplication());
    }

    public synchronized static SignedRequestManager getInstance() {
        if (null == instance) {
            instance = new SignedRequestManager();
        }
        return instance;
    }


    public NetResponse requestAuthenticated(
            Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        String urlS = RequestParamBuilder.composeSignedString(
                RequestParamBuilder.getChannelPrefix(FeatureSwitch.isEnabled()), StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), FeatureSwitch.isEnabled());

        JSONObject requestJson = RequestParamBuilder.buildRequestInfo(context);
        int prefInt = ConfigManager.getInstance().getPrefInt();
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + prefInt);
        // The pref value is added only when positive; 0 or a negative value leaves the field out,
        // though the log line above still records it.
        if (prefInt > 0) {
            requestJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prefInt);
        }
        // Token comes from the account provider found through ServiceLocator and is put without
        // checking whether it is empty.
        String accountToken = ServiceLocator.getInstance().getAccountService().getAccessToken();
        requestJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountToken);
        requestJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigManager.getInstance().isFirstTime());

        ServerJsonRequest request = new ServerJsonRequest(urlS, RequestParamBuilder.wrapJson(requestJson, FeatureSwitch.isEnabled()), responseListener, errorListener);
        // All three request kinds set this flag before queuing.
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        // The returned handle refers to a request that is already in the queue.
        return NetResponse.of(request);
    }

    public NetResponse requestBasic(
            Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        // Same URL composition as above, but the body carries only the base request info.
        String urlS = RequestParamBuilder.composeSignedString(
                RequestParamBuilder.getChannelPrefix(FeatureSwitch.isEnabled()), StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), FeatureSwitch.isEnabled());

        JSONObject requestJson = RequestParamBuilder.buildRequestInfo(context);

        ServerJsonRequest request = new ServerJsonRequest(urlS, RequestParamBuilder.wrapJson(requestJson, FeatureSwitch.isEnabled()), responseListener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return NetResponse.of(request);
    }

    public NetResponse requestWithParam(int paramVal, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        String urlS = RequestParamBuilder.composeSignedString(
                RequestParamBuilder.getChannelPrefix(FeatureSwitch.isEnabled()), StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), FeatureSwitch.isEnabled());

        JSONObject requestJson = RequestParamBuilder.buildRequestInfo(context);
        // Unlike the pref value above, paramVal is added for every value, including 0 and
        // negatives.
        requestJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paramVal);
        ServerJsonRequest request = new ServerJsonRequest(urlS, RequestParamBuilder.wrapJson(requestJson, FeatureSwitch.isEnabled()), responseListener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return NetResponse.of(request);
    }

    @Override
    protected String getServerUrl() {
        // Supplies the server address that all three methods pass to composeSignedString.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
