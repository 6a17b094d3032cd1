package unnamed;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.net.BaseNetClient;
import com.syvetor.business.net.NetResponse;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Request client that sends an encoded JSON body through the shared request queue.
 *
 * <h2>Body encoding</h2>
 * <ol>
 *   <li>Add {@link AppConfig#APP_ID}, common parameters and a timestamp</li>
 *   <li>Encode with {@link LzCodec}</li>
 *   <li>Base64 encode without line wraps</li>
 * </ol>
 *
 * <h2>Singleton Access</h2>
 * <pre>
 * ApiRequester.getInstance().request(params, listener, errorListener);
 * </pre>
 *
 * @see BaseNetClient
 * @see LzCodec
 */
public class ApiRequester extends BaseNetClient {

    /** Singleton instance for thread-safe access. */
    private static volatile ApiRequester instance;

    /**
     * Private constructor for singleton pattern.
     */
    private ApiRequester() {
        super(AppHelper.getApplication());
    }

    /**
     * Returns the singleton instance of ApiRequester.
     *
     * @return the shared ApiRequester instance
     */
    public static ApiRequester getInstance() {
        if (instance == null) {
            synchronized (ApiRequester.class) {
                if (instance == null) {
                    instance = new ApiRequester();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the endpoint value of this client.
     */
    @Override
    protected String getServerUrl() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Encodes a JSON body with {@link LzCodec} and Base64.
     *
     * <p>If encoding fails, returns the original JSON string.
     *
     * @param body the JSON body to encode
     * @return the encoded string or original JSON on failure
     */
    private String encodeBody(JSONObject body) {
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.APP_ID);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    RequestParamBuilder.buildBasicInfo(context));
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    System.currentTimeMillis());
            byte[] compressed = LzCodec.compress(body.toString().getBytes(), 3);
            return new String(Base64.encode(compressed, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return body.toString();
        }
    }

    /**
     * Sends a request with the configured int value added to the body.
     *
     * @param body          the JSON request body
     * @param listener      the success response listener
     * @param errorListener the error response listener
     * @return the NetResponse wrapping the request
     * @throws Exception if building the request fails
     */
    public NetResponse request(JSONObject body,
                               Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) throws Exception {
        String url = RequestParamBuilder.buildSignedString(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), FeatureSwitch.get());
        JSONObject request = RequestParamBuilder.buildRequestInfo(context);
        int value = ConfigManager.getInstance().getPrefInt();
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        request.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), encodeBody(body));
        ServerJsonRequest b2 = new ServerJsonRequest(url, RequestParamBuilder.wrapJson(request, FeatureSwitch.get()),
                listener, errorListener);
        b2.setUseAlternateUrl(true);
        requestQueue.add(b2);
        return NetResponse.of(b2);
    }

    /**
     * Sends a request with a 5-second timeout and no retries.
     *
     * @param body          the JSON request body
     * @param listener      the success response listener
     * @param errorListener the error response listener
     * @return the NetResponse wrapping the request
     * @throws Exception if building the request fails
     */
    public NetResponse requestWithTimeout(JSONObject body,
                                          Response.Listener<JSONObject> listener,
                                          Response.ErrorListener errorListener) throws Exception {
        String url = RequestParamBuilder.buildSignedString(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), FeatureSwitch.get());
        JSONObject request = RequestParamBuilder.buildRequestInfo(context);
        request.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), encodeBody(body));
        ServerJsonRequest b2 = new ServerJsonRequest(url, RequestParamBuilder.wrapJson(request, FeatureSwitch.get()),
                listener, errorListener);
        b2.setUseAlternateUrl(true);
        b2.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0f));
        requestQueue.add(b2);
        return NetResponse.of(b2);
    }
}
