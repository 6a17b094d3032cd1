/*
 * Turns ad-scene and page events into JSON payloads and passes them to the third-party statistics
 * uploader, and forwards config fetches to an AdStatsRequest. Each public report method sends a
 * fixed mode number (0 show, 1 click, 2 to 5 page events) through reportWithMode or straight to
 * buildReportPayload. That method fills the JSON from its arguments, the scene request, the
 * caller's maps, the logged-in user's current city and the show and click counters from the SDK
 * config service. uploadReport then maps the mode to an event key, lifts one nested object to the
 * top level and uploads. One lazily created instance holds the application context and the request
 * object.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatsReporter {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile AdStatsReporter instance;
    private AdStatsRequest request;
    private Context appContext;

    /**
     * Both fields take the application context, so the singleton never keeps an Activity alive
     * after it is gone.
     */
    private AdStatsReporter(Context context) {
        this.appContext = context.getApplicationContext();
        this.request = new AdStatsRequest(context.getApplicationContext());
    }

    public static AdStatsReporter getInstance(Context context) {
        
        
        // Only the first caller's context is used; later calls return the same instance and ignore
        // their argument.
        long startTime = System.currentTimeMillis();if (instance == null) {
            synchronized (AdStatsReporter.class) {
                if (instance == null) {
                    instance = new AdStatsReporter(context);
                }
            }
        }AdStatsReporter result = instance;
        
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1693278747515L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return result;
    }

    
    /**
     * Mode 0 marks a show, and the ad position id goes in as the first argument, which
     * buildReportPayload parses as an integer.
     */
    public void reportSceneShow(SceneAdRequest sceneAdRequest, String ecpm, String adType, int sdkType, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();reportWithMode(sceneAdRequest.getPositionId(), ecpm, adType, sdkType, 0, sceneAdRequest, extraParams);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1693278747515L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Same as reportSceneShow, but custom is passed on as the map that ends up nested in the
     * payload.
     */
    public void reportSceneShowWithExtra(SceneAdRequest sceneAdRequest, String ecpm, String adType, int sdkType, Map<String, Object> extraParams, Map<String, Object> custom) {
        long startTime = System.currentTimeMillis();buildReportPayload(sceneAdRequest.getPositionId(), ecpm, adType, sdkType, 0, sceneAdRequest, extraParams, custom);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1693278747515L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Mode 1 marks a click; otherwise it builds the same payload as reportSceneShow.
     */
    public void reportSceneClick(SceneAdRequest sceneAdRequest, String ecpm, String adType, int sdkType, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();reportWithMode(sceneAdRequest.getPositionId(), ecpm, adType, sdkType, 1, sceneAdRequest, extraParams);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1693278747515L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    public void reportSceneClickWithExtra(SceneAdRequest sceneAdRequest, String ecpm, String adType, int sdkType, Map<String, Object> extraParams, Map<String, Object> custom) {
        long startTime = System.currentTimeMillis();buildReportPayload(sceneAdRequest.getPositionId(), ecpm, adType, sdkType, 1, sceneAdRequest, extraParams, custom);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1693278747515L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * For the page methods the page id goes into the integer-parsed slot, and isVip takes the slot
     * that becomes an empty string when it is 0 or less.
     */
    public void reportPageEvent(String pageId, String pageName, String sceneId, int isVip, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();reportWithMode(pageId, pageName, sceneId, isVip, 2, null, extraParams);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1693278747515L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportPageStatus(String pageId, String pageName, String sceneId, int isVip, Map<String, Object> extraParams){
        long startTime = System.currentTimeMillis();reportWithMode(pageId, pageName, sceneId, isVip, 3, null, extraParams);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1693278747515L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportPageResult(String pageId, String pageName, String sceneId, int isVip, Map<String, Object> extraParams){
        long startTime = System.currentTimeMillis();reportWithMode(pageId, pageName, sceneId, isVip, 4, null, extraParams);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1693278747515L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike the other page methods, pageName moves to the third slot and a decoded constant takes
     * the second.
     */
    public void reportPageView(String pageId, String pageName, int isVip, Map<String, Object> extraParams){
        long startTime = System.currentTimeMillis();reportWithMode(pageId, StringDecoder.decode(new byte[]{}, new byte[]{}), pageName, isVip, 5, null, extraParams);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1693278747515L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes null as the custom map, so buildReportPayload creates its own and the payload still
     * gets the city entry.
     */
    private void reportWithMode(String param1, String param2, String param3, int param4, int mode,
                               SceneAdRequest adRequest, Map<String, Object> extraParams) {
        
        long startTime = System.currentTimeMillis();buildReportPayload(param1, param2, param3, param4, mode, adRequest, extraParams, null);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1693278747515L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建上报请求参数并上报
     *
     * @param params1         参数1（按整数解析，失败为 -1）
     * @param params2         字符串参数
     * @param params3         字符串参数
     * @param intParam1       整数参数
     * @param intParam2       上报类型
     * @param adRequest       广告请求信息
     * @param replacedParams  直接写入上报数据的参数集合
     * @param cachedParams    作为嵌套对象写入的参数集合
     */
    private void buildReportPayload(String params1, String params2, String params3, int intParam1,
                                    int intParam2, SceneAdRequest adRequest, Map<String, Object> replacedParams,
                                    Map<String, Object> cachedParams) {
        
        long startTime = System.currentTimeMillis();JSONObject jsonObject = new JSONObject();

        try {
            // Stays -1 when params1 is null or not a number, for example "12" gives 12 but "abc"
            // gives -1.
            int adPos = -1;
            try {
                adPos = Integer.parseInt(params1);
            } catch (Exception e) {
                // 解析异常保持默认值
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params2);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), intParam2);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params3);
            // A positive value is sent as text, so 3 becomes "3" and 0 or a negative value becomes
            // "".
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), intParam1 > 0 ? String.valueOf(intParam1) : "");
            // Picks one of two decoded values depending on whether params2 equals a decoded
            // constant.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (TextUtils.equals(params2, StringDecoder.decode(new byte[]{}, new byte[]{}))) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Page events pass no ad request, so their payload lacks the two scene fields.
            if (adRequest != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adRequest.getSceneInfo());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adRequest.getSceneExtra());
            }

            // Caller entries are written after the fixed fields and overwrite any of them with the
            // same key; the custom object and counters written below can overwrite them in turn.
            if (replacedParams != null) {
                for (Map.Entry<String, Object> entry : replacedParams.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }

            // A caller-supplied map is modified in place: the city entry below is added to it.
            if (cachedParams == null) {
                cachedParams = new HashMap<>();
            }

            // The city is null when there is no WeChat login result, and the entry is still put
            // into the map.
            IUserService userService = ServiceLocator.get(IUserService.class);
            WxUserLoginResult result = userService.getWxUserInfo();
            String v = null;
            if(result != null) {
                v = result.getCurrentCity();
            }
            cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v);
            JSONObject customJson = new JSONObject(cachedParams);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), customJson);

            // Each counter is added only when positive, so a 0 count leaves its key out of the
            // payload.
            ISdkConfigService configService = ServiceLocator.get(ISdkConfigService.class);
            int adShowTimes = configService.getAdShowTimes(appContext);
            if (adShowTimes > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adShowTimes);
            }
            int adClickTimes = configService.getAdClickTimes(appContext);
            if (adClickTimes > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adClickTimes);
            }
        } catch (JSONException exception) {
            // A JSON failure only prints the trace; the partly filled object is still uploaded
            // below.
            exception.printStackTrace();
        }


        // The mode number also selects the event key in uploadReport.
        uploadReport(jsonObject, intParam2);

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1693278747515L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void uploadReport(JSONObject paramObject, int eventType) {
        
        long startTime = System.currentTimeMillis();String eventKey = "";

        // Any mode without a case here, such as the 2 from reportPageEvent, keeps the empty key,
        // and a case whose decoded key is empty acts the same.
        switch (eventType) {
            case 0:
                eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;

            case 1:
                eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;

            case 4:
                eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;

            case 3:
                eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;

            case 5:
                eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }

        // 如果事件类型无效直接返回
        if (TextUtils.isEmpty(eventKey)) {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1693278747515L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 处理扩展参数
        JSONObject extJsonObject = paramObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (extJsonObject != null) {
            // The nested object is removed before its entries are copied, so the upload has no
            // nested copy.
            paramObject.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> keys = extJsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Nested entries overwrite top-level keys of the same name.
                    paramObject.put(key, extJsonObject.opt(key));
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }

        // The flattened payload goes out under the selected event key.
        ThirdPartyStatistics.getInstance().execUpload(appContext, eventKey, paramObject);

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1693278747515L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * getMessage may be null, and string concatenation then adds the text "null".
     */
    private static void logVolleyError(VolleyError error) {
        
        long startTime = System.currentTimeMillis();LogUtils2.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1693278747515L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs only a fixed decoded message; the response body itself is neither logged nor used.
     */
    private static void logResponse(JSONObject response) {
        
        long startTime = System.currentTimeMillis();LogUtils2.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1693278747515L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both callbacks only log, so a caller gets no result back from this method.
     */
    public void fetchConfig(int pageSize, String sceneId, String adSceneId, String sdkType, String sdkVersion) {
        long startTime = System.currentTimeMillis();request.fetchConfigRequest(pageSize, sceneId, adSceneId, sdkType, sdkVersion, response -> logResponse(response), error -> logVolleyError(error));
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1693278747515L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
