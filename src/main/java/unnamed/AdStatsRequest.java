/*
 * Builds ad statistics requests on BaseRequest, supplying the service path and sending JSON data
 * through the inherited request builder. sendRequest combines two decoded parts into a URL and
 * sends data with the given success and failure listeners. AdStatsReporter creates one instance
 * with the application context and calls fetchConfigRequest from fetchConfig.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseRequest;

import org.json.JSONObject;

public class AdStatsRequest extends BaseRequest {
    private final String endpointPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected AdStatsRequest(Context context) {
        super(context);
    }

    @Override
    protected String getServicePath() {
        
        // Decodes the path again on each call instead of reading the endpointPath field.
        long startTime = System.currentTimeMillis();String configPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1693278747516L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configPath;
    }

    /**
     * 发送广告数据到服务器
     *
     * @param data        发送的JSON对象
     * @param listener    成功回调
     * @param listener2   失败回调
     */
    protected void sendRequest(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener listener2) {
        
        long startTime = System.currentTimeMillis();String adStatsUrl = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Volley's method code 1 is POST, so data goes as the JSON request body; listener receives
        // the response and listener2 any error.
        requestBuilder().url(adStatsUrl).json(data).success(listener).fail(listener2).method(1).build().request();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1693278747516L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void fetchConfigRequest(int pageSize, String sceneId, String adSceneId, String sdkType, String sdkVersion, Response.Listener<JSONObject> listener, Response.ErrorListener listener2) {
        
        long startTime = System.currentTimeMillis();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1693278747516L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
