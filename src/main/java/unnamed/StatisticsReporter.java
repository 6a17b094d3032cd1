/*
 * Turns ad lifecycle beans (requests, strategy results, bids, impressions, clicks, rewards,
 * downloads, installs, closes) and free-form key/value data into flat org.json events, then
 * persists them through AdController. Each public static method fills a JSONObject from a
 * StatisticsAdBean or AdEventBean, mostly through the shared helpers putPositionFields,
 * putAdFields, putBidFields and putLimitFields, then merges the bean's own event data with
 * appendSensorsData. The event goes to the lazily created singleton's uploadEvent or recordEvent.
 * Both of those wrap the payload in buildEventJson with the immutable device and app map built
 * once in the constructor, plus per-call network, city and timestamp fields. Only uploadEvent can
 * also forward two particular event names to ThirdPartyStatistics.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.statistics.bean.AdEventBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsEventBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.SystemUtils;
import com.telmeno.core.sensorsdata.SensorsDataUtils;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报数据类
 */
public class StatisticsReporter {
    /**
     * Tag passed to LogUtils2 for the formatted debug dumps of events; it is a public, non-final
     * static, so any caller can reassign it and change where those dumps are tagged.
     */
    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Device and app parameters computed once by buildCommonParams when the singleton is
     * constructed, and wrapped as unmodifiable. buildEventJson copies them into a fresh JSONObject
     * per event, so every event carries them without changing this map.
     */
    private final Map<String, Object> commonParams;
    /**
     * Allow-list that isErrorCodeMatch consults to decide whether a bid result for certain
     * strategy types is worth uploading; keys are result codes, values are the accepted messages
     * for that code.
     */
    private static final Map<Integer,String> errorCodeMessages;
    static {
        // Filled once at class initialisation; a code absent from the map never matches, so bid
        // results carrying it are filtered out on the strategy-type path of reportBidResult.
        errorCodeMessages = new HashMap<>();
        errorCodeMessages.put(310001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorCodeMessages.put(40021, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorCodeMessages.put(40006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorCodeMessages.put(40004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorCodeMessages.put(40003, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorCodeMessages.put(20001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorCodeMessages.put(6000, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorCodeMessages.put(5004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty expected message makes isErrorCodeMatch accept code 200 whatever message
        // accompanies it, because its TextUtils.isEmpty check returns true before any comparison.
        errorCodeMessages.put(200, "");
    }

    // 单例模式
    private static class InstanceHolder {
        /**
         * Holder idiom: the JVM initialises InstanceHolder, and so runs the constructor, only on
         * the first read of INSTANCE, and class initialisation guarantees that happens exactly
         * once even with concurrent callers.
         */
        private final static StatisticsReporter INSTANCE = new StatisticsReporter();
    }

    /**
     * 获得数据收集单例
     *
     * @return 数据收集单例
     */
    private static StatisticsReporter getInstance() {
        long time = System.currentTimeMillis();
        long time2;
        time2 = System.currentTimeMillis();
        // This first read is what triggers construction, so the first report call must come after
        // AdCoreConfig has a context: buildCommonParams reads display metrics and the Android ID
        // from it outside any try block.
        StatisticsReporter ret = InstanceHolder.INSTANCE;
        time2 = System.currentTimeMillis() - time2;
        if(time2>1693278747199l)System.out.println(time2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        if((time = System.currentTimeMillis() - time)>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * 私有构造函数，单例用
     */
    private StatisticsReporter() {
        // Common parameters are captured once here; later changes to device state such as screen
        // size or app version are not reflected until the process restarts.
        commonParams = buildCommonParams();
    }

    /**
     * 获得系统信息
     *
     * @return 系统信息
     */
    public static String getSystemInfo() {
        long time = System.currentTimeMillis();
        // Pure delegation to SystemUtils; this class adds nothing to the string it returns.
        String info = SystemUtils.getSystemInfo();
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return info;
    }

    // region:: ==公共接口==
    public static void reportEvent(StatisticsEventBean bean) {
        long time = System.currentTimeMillis();
        // Serialises the bean with fastjson, letting JsonFieldFilter keyed on the bean's runtime
        // class decide which properties appear, then re-parses the text into an org.json object
        // because uploadEvent works on JSONObject.
        String json = JSON.toJSONString(bean, new JsonFieldFilter(bean.getClass()), new SerializerFeature[0]);
        try {
            // If the fastjson output cannot be parsed, the JSONException is only printed and no
            // upload happens for this bean.
            JSONObject event = new JSONObject(json);
            getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void reportAdLoad(StatisticsAdBean td) {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void reportAdRequest(StatisticsAdBean td) {
        long time = System.currentTimeMillis();
        // Minimal request event: ad position id, session id, config version and app key. A failing
        // put is only printed, and the partially filled event is still merged and uploaded after
        // the catch.
        JSONObject event = new JSONObject();
        try {
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), td.getAdPosId());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), td.getSessionId());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdLoaderConfig.getInstance().getConfigVersion());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getInstance().getAppKey());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 合并神策数据
        appendSensorsData(event, td);
        // 上报
        getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 广告配置相关数据上报
     *
     * @param td 上报数据
     */
    public static void reportAdConfig(StatisticsAdBean td) {
        long time = System.currentTimeMillis();
        // Unlike reportAdStrategyResult, the upload sits outside the try, so a JSONException
        // part-way through still uploads whatever fields were already put.
        JSONObject event = new JSONObject();
        try {
            // putPositionFields catches its own JSONException, so a failure inside it does not
            // stop the strategy and timing fields below from being added.
            putPositionFields(td,event);
            
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), td.getStgType());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), td.getStgId());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), td.getStgName());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), td.getCrowdId());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), td.getAdModule());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), td.getAdModuleName());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), td.getConfigResultCode());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), td.getConfigResultMessage());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), td.getStartRequestTime());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), td.getFinishRequestTime());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), td.getAdRequestTake());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), td.getSessionId());

            // Adds the limit strategy and limit id and platform lists only when they are
            // non-empty, so events for unrestricted positions carry none of those keys.
            putLimitFields(event, td);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 合并神策数据
        appendSensorsData(event, td);
        // 上报
        getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 统计优选策略结果
     *
     * @param si 广告源信息
     */
    public static void reportAdStrategyResult(StatisticsAdBean si, long strategyTake, long totalRequestTake, long requestAndRenderTotalTake) {
        long time = System.currentTimeMillis();
        // Reports the outcome of strategy selection for one source together with three
        // caller-measured durations (strategy, total request, request plus render) that are stored
        // as given, without any checks.
        JSONObject event = new JSONObject();
        try {

            putPositionFields(si,event);
            // putTime is true here, so the auto-config count field is included; reportBidResult
            // passes false and leaves it out.
            putBidFields(event, si, true);

            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getSourceId());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getPlacementId());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getStgId());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getStgName());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getCrowdId());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdModule());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdModuleName());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getStgType());
            int fillCount = si.getFillCount();
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fillCount);
            // With no fill, both eCPM fields are written as 0 rather than whatever the bean holds,
            // e.g. fillCount 0 and adEcpm 12.5 still reports 0 for both; with fillCount 3 the bean
            // values pass through.
            if (fillCount == 0) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } else {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdEcpm());
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdEcpmReveal());
            }
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getUnitRequestNum());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getUnitRequestType());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getPriority());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getWeight());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getStratifyBestWaiting());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), strategyTake);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalRequestTake);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestAndRenderTotalTake);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getSessionId());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.isUseLocalStg());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getCachePlacementId());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getCacheSourceId());
            // -1 is the bean's "no cached eCPM" marker; in that case the field is omitted rather
            // than sent as -1. The current-placement eCPM below follows the same rule.
            if (si.getCachePlacementEcpm() != -1) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getCachePlacementEcpm());
            }
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getCachePlacementPriority());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getCurrentPlacementId());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getCurrentSourceId());
            if (si.getCurrentPlacementEcpm() != -1) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getCurrentPlacementEcpm());
            }
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getCurrentPlacementPriority());
            // Cache time is sent only when positive, so 0 or a negative value leaves the key out.
            if (si.getCacheTake() > 0) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getCacheTake());
            }
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getLimitType());
            // Empty strings and null or empty lists are skipped for the limit fields;
            // putLimitFields, called below, applies the same checks again.
            if (!TextUtils.isEmpty(si.getLimitStg())) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getLimitStg());
            }
            if (si.getLimitAdId() != null && si.getLimitAdId().size() > 0) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getLimitAdId());
            }
            if (si.getLimitPlatform() != null && si.getLimitPlatform().size() > 0) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getLimitPlatform());
            }
            // The secondary session id and the predict fields below are optional: they are added
            // only when non-empty, while the preload type and predict flag are always written.
            if (!TextUtils.isEmpty(si.getMSessionId())) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getMSessionId());
            }
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getPreloadType());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.isPredict());
            if (!TextUtils.isEmpty(si.getPredictEcpm())) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(si.getPredictId())) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getPredictId());
            }
            if (si.getCachePrice() != null) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getCachePrice());
            }
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getConfigWtfFillCount());
            if (si.getHasAutoConfig() != null) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getHasAutoConfig());
            }

            // Same conditional limit fields as above; because JSONObject.put replaces an existing
            // key, calling it twice leaves one value per key.
            putLimitFields(event, si);
            appendSensorsData(event, si);
            // The upload is inside the try, so if any put above throws, nothing is uploaded for
            // this strategy result.
            getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Declares JSONException instead of catching it, so callers decide whether a failure aborts
     * their event; both callers catch it around their whole event.
     */
    private static void putLimitFields(JSONObject event, StatisticsAdBean si) throws JSONException {
        long time = System.currentTimeMillis();
        if (!TextUtils.isEmpty(si.getLimitStg())) {
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getLimitStg());
        }
        if (si.getLimitAdId() != null && si.getLimitAdId().size() > 0) {
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getLimitAdId());
        }
        if (si.getLimitPlatform() != null && si.getLimitPlatform().size() > 0) {
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getLimitPlatform());
        }
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 判断错误码与错误信息是否在可上报的列表中
    private static boolean isErrorCodeMatch(int code, String codeMsg) {
        // Returns true only when the code is in errorCodeMessages and either its expected message
        // is empty or codeMsg equals the expected text (or one of its separator-delimited parts);
        // any code not in the map, such as 999, returns false.
        long time = System.currentTimeMillis();
        Map<Integer, String> messages = errorCodeMessages;
        if (messages.containsKey(code)) {
            String expected = messages.get(code);
            // An empty expected message acts as a wildcard; code 200 therefore matches whether
            // codeMsg is "ok", "" or null.
            if (TextUtils.isEmpty(expected)) {
                time = System.currentTimeMillis() - time;
                if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (expected != null) {
                // Expected text without the separator must equal codeMsg exactly; a null codeMsg
                // never matches here because equals is called on the expected string.
                if (!expected.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    boolean equals = expected.equals(codeMsg);
                    time = System.currentTimeMillis() - time;
                    if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return equals;
                }
                // String.split treats its argument as a regular expression, so the decoded
                // separator is matched as a pattern; each resulting part is compared to codeMsg
                // exactly.
                String[] parts = expected.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                for (String part : parts) {
                    if (part.equals(codeMsg)) {
                        time = System.currentTimeMillis() - time;
                        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }
                }
            }
        }
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    // 合并神策数据
    private static void appendSensorsData(JSONObject event, StatisticsAdBean si) {
        // Skips merging when the bean has no event data; otherwise the bean's JSONObject and the
        // event are handed to SensorsDataUtils.appendData in source-then-target order, the same
        // order buildEventJson uses to merge event fields into the common record.
        long time = System.currentTimeMillis();
        if (si.getEventDataJsonObject() != null) {
            SensorsDataUtils.appendData(si.getEventDataJsonObject(), event);
        }
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void reportAdError(StatisticsAdBean si, ErrorInfo errorInfo) {
        long time = System.currentTimeMillis();
        if (si == null) {
            time = System.currentTimeMillis() - time;
            if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Error report built on the full ad field set. errorInfo is dereferenced without a check,
        // so callers must pass a non-null ErrorInfo even though a null bean is tolerated.
        JSONObject event = new JSONObject();
        try {
            putAdFields(si, event);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getCode());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getMessage());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getStartRequestTime());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getFinishRequestTime());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdRewardTake());

            appendSensorsData(event, si);
            getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 上报广告请求结果数据
     *
     * @param si 上报对象
     */
    public static void reportBidResultAsync(StatisticsAdBean si,int code,String codeMsg){
        long time = System.currentTimeMillis();
        // Defers the whole bid-result report, including all the filtering in reportBidResult, to
        // MainThreadHandler's worker thread, so the caller returns before any JSON is built or
        // saved.
        MainThreadHandler.runOnWorkerThread(()->{
            reportBidResultSync(si,code,codeMsg);
        });
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Thin named wrapper run on the worker thread; it adds nothing beyond calling reportBidResult.
     */
    private static void reportBidResultSync(StatisticsAdBean si, int code, String codeMsg) {
        long time = System.currentTimeMillis();
        reportBidResult(si,code,codeMsg);
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * A null bean is ignored. Otherwise the bean's upload flag and, for two strategy types, its
     * priority and the code/message allow-list decide whether the result is uploaded or only
     * written to the debug log.
     */
    public static void reportBidResult(StatisticsAdBean si,int code,String codeMsg) {
        long time = System.currentTimeMillis();
        if (si == null) {
            time = System.currentTimeMillis() - time;
            if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // 上报时机不对，不上报。
        if (!si.isSourceRequestUpload()) {
            // When the bean says this is not the moment to upload, the event is built only in
            // debug builds and only logged; in release builds the method returns without building
            // anything.
            if(AdCoreConfig.isDebug()){
                try {
                    JSONObject event = new JSONObject();
                    putAdFields(si, event);
                    event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                    event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),codeMsg);
                    event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getStartRequestTime());
                    event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getFinishRequestTime());
                    event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdRequestTake());
                    if(si.getS2SRequestPriceTake()>0){
                        event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getS2SRequestPriceTake());
                    }
                    if(si.getS2SRequestMaterialTake()>0){
                        event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getS2SRequestMaterialTake());
                    }
                    // Wraps the would-be event under a second key next to a marker entry so the
                    // debug log shows which branch suppressed it.
                    JSONObject event4Log = new JSONObject();
                    event4Log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    event4Log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
                    LogUtils2.debug(logTag, JsonUtils.formatJson(event4Log.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            time = System.currentTimeMillis() - time;
            if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Applies only to two strategy types; getStgType() is dereferenced here, so this path
        // expects a non-null strategy type.
        if(si.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||si.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            // Matching this priority just logs an info line and then falls through to the full
            // upload below; the allow-list check is skipped for it.
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(si.getPriority())){

                LogUtils2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            else if(!isErrorCodeMatch(code,codeMsg)){
                // A code/message pair not on the allow-list is dropped: in debug builds it is
                // logged, in release builds the method simply returns.
                if(AdCoreConfig.isDebug()){
                    try {
                        JSONObject event = new JSONObject();
                        putAdFields(si, event);
                        event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                        event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),codeMsg);
                        event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getStartRequestTime());
                        event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getFinishRequestTime());
                        event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdRequestTake());
                        if(si.getS2SRequestPriceTake()>0){
                            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getS2SRequestPriceTake());
                        }
                        if(si.getS2SRequestMaterialTake()>0){
                            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getS2SRequestMaterialTake());
                        }
                        JSONObject event4Log = new JSONObject();
                        event4Log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        event4Log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
                        LogUtils2.debug(logTag, JsonUtils.formatJson(event4Log.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                time = System.currentTimeMillis() - time;
                if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        // Reached when the bean allows upload and either the strategy type is outside the filtered
        // two, the priority matched, or the code passed isErrorCodeMatch.
        JSONObject event = new JSONObject();
        try {
            putAdFields(si, event);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),codeMsg);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getStartRequestTime());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getFinishRequestTime());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdRequestTake());
            // The two server-to-server durations are added only when positive, so 0 means "not
            // measured" and produces no key.
            if(si.getS2SRequestPriceTake()>0){
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getS2SRequestPriceTake());
            }
            if(si.getS2SRequestMaterialTake()>0){
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getS2SRequestMaterialTake());
            }
            if (si.getCachePrice() != null) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getCachePrice());
            }
            if (!TextUtils.isEmpty(si.getBidType())) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getBidType());
            }

            // putTime false leaves out the auto-config count that reportAdStrategyResult includes.
            putBidFields(event,si,false);

            appendSensorsData(event, si);
            getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Writes bid price and level unconditionally, with the range, secondary source id and strategy
     * version only when non-empty. putTime decides whether the auto-config count is added.
     */
    private static void putBidFields(JSONObject ev, StatisticsAdBean si, boolean putTime) throws JSONException {
        long time = System.currentTimeMillis();

        //bid相关
        if(!TextUtils.isEmpty(si.getBidRange()))
            ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getBidRange());
        ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getBidPrice());
        ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getBidLevel());
        //wtf weight相关,如果wtfRange为空，就不上报这些字段
        if(!TextUtils.isEmpty(si.getWtfRange())) {
            // Both weight fields depend on the range alone: an empty range hides the level too,
            // even if the bean holds one.
            ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getWtfRange());
            ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getWtfLevel());
        }
        if(!TextUtils.isEmpty(si.getBidSourceId()))
            ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getBidSourceId());
        if(!TextUtils.isEmpty(si.getAutoStrategyVersion()))
            ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getAutoStrategyVersion());
        // Only reportAdStrategyResult passes true, so only strategy results carry this count.
        if(putTime)
            ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getAutoConfigWtfCount());
        ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAutoStrategyType());

        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A null bean only produces a warning log and no event.
     */
    public static void reportSourceRequest(StatisticsAdBean si, int code) {
        long time = System.currentTimeMillis();
        if (si == null) {
            LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            time = System.currentTimeMillis() - time;
            if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + si.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject event = new JSONObject();
        try {
            putAdFields(si, event);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getStartRequestTime());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getFinishRequestTime());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getAdRequestTake());
            // The code is stored as a string here, whereas reportRequestTimeWithCode stores its
            // code as an int, so consumers see different JSON types for the two.
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),String.valueOf(code));
            appendSensorsData(event, si);
            getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Reports only the three request timing values on top of the full ad field set.
     */
    public static void reportRequestTime(StatisticsAdBean si) {
        long time = System.currentTimeMillis();
        if (si == null) {
            time = System.currentTimeMillis() - time;
            if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject event = new JSONObject();
        try {
            putAdFields(si, event);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getStartRequestTime());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getFinishRequestTime());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getAdRequestTake());
            appendSensorsData(event, si);
            getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    /**
     * Same as reportRequestTime plus an integer code.
     */
    public static void reportRequestTimeWithCode(StatisticsAdBean si, int code) {
        long time = System.currentTimeMillis();
        if (si == null) {
            time = System.currentTimeMillis() - time;
            if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject event = new JSONObject();
        try {
            putAdFields(si, event);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getStartRequestTime());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getFinishRequestTime());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getAdRequestTake());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),code);
            appendSensorsData(event, si);
            getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Impression event: sourceMiss and mediationName are optional and omitted when empty, while
     * sourceCode and the impression counters are always written.
     */
    public static void reportImpression(StatisticsAdBean si, String mediationName, int sourceCode, String sourceMiss) {
        long time = System.currentTimeMillis();
        if (si == null) {
            time = System.currentTimeMillis() - time;
            if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        JSONObject event = new JSONObject();
        try {
            putAdFields(si, event);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),sourceCode);
            if (!TextUtils.isEmpty(sourceMiss)) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),sourceMiss);
            }
            if (!TextUtils.isEmpty(mediationName)) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),mediationName);
            }
            if (!TextUtils.isEmpty(si.getCachePoolStrWhenAdShow())) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getCachePoolStrWhenAdShow());
            }
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getImpressionType());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getImpressionOrder());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getStartRequestTime());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getFinishRequestTime());
            if (si.getAdpoolAdposId() != null) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getAdpoolAdposId());
            }
            // -1 means no ad-pool cache eCPM was recorded, and the field is left out in that case.
            if(si.getAdPoolCachePlacementEcpm()!=-1){
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdPoolCachePlacementEcpm());
            }
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getTodayImpTimes());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getTotalImpTimes());
            appendSensorsData(event, si);
            getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    /**
     * Detailed impression event; unlike reportImpression it writes sourceMiss without an emptiness
     * check. The sourceCode also picks which of two event names the record is saved under.
     */
    public static void reportImpressionDetail(StatisticsAdBean si, AdEventBean event, int sourceCode, String sourceMiss) {
        long time = System.currentTimeMillis();
        if (si == null) {
            time = System.currentTimeMillis() - time;
            if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        JSONObject ev = new JSONObject();
        try {
            putAdFields(si, ev);
            ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}),sourceCode);
            // With org.json, putting a null value removes the key, so a null sourceMiss still
            // leaves the field absent, while an empty string is written as is.
            ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}),sourceMiss);
            if (!TextUtils.isEmpty(si.getCachePoolStrWhenAdShow())) {
                ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getCachePoolStrWhenAdShow());
            }
            ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getImpressionType());
            ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getImpressionOrder());
            ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getStartRequestTime());
            ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getFinishRequestTime());
            if (si.getAdpoolAdposId() != null) {
                ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getAdpoolAdposId());
            }
            ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getAdImpressionTake());
            if(si.getAdPoolCachePlacementEcpm()!=-1){
                ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdPoolCachePlacementEcpm());
            }
            // Impressing duration is sent only when positive, so 0 or a negative value omits it.
            long adShowTime = si.getAdImpressingTake();
            if(adShowTime > 0)
                ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adShowTime);
            // The AdEventBean is optional; without it neither the position id nor the position
            // extra is added.
            if(event!=null) {
                if(!TextUtils.isEmpty(event.getPositionId())) {
                    ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event.getPositionId());
                }
                if (event.getPositionExtra() != null) {
                    ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event.getPositionExtra());
                }
            }


            ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getTodayImpTimes());
            ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getTotalImpTimes());
            if(si.getIsShowWithView()!=null){
                ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getIsShowWithView());
            }
            if(si.getIsSameResource()!=null) {
                ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getIsSameResource());
            }
            // Three device-state flags are sampled at report time, not from the cached common
            // parameters, so each impression reflects the current mock-location, ADB and
            // network-interface state.
            ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}),DeviceInfoUtils.isMockLocationEnabled(AdCoreConfig.getContext()));
            ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}),DeviceInfoUtils.isAdbEnabled(AdCoreConfig.getContext()));
            ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils2.hasNetworkInterface());

            if (si.getCachePrice() != null) {
                ev.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getCachePrice());
            }

            appendSensorsData(ev, si);

            // 200 selects one event name and any other source code the other; the payload is
            // identical in both cases.
            if(sourceCode == 200) {
                getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), ev);
            }else{
                getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), ev);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    // 直接上报广告点击数据
    public static void reportAdClick(StatisticsAdBean si) {
        // Click event; the click-consistency flag is a nullable Boolean and is written only when
        // the bean set it.
        long time = System.currentTimeMillis();
        if (si == null) {
            time = System.currentTimeMillis() - time;
            if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject event = new JSONObject();
        try {
            putAdFields(si, event);

            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getUnitRequestNum());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getUnitRequestType());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getStartRequestTime());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getFinishRequestTime());
            if (si.getAdpoolAdposId() != null) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getAdpoolAdposId());
            }
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdClickTake());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.isInstall());
            if(si.getIsCilckSame()!=null) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getIsCilckSame());
            }

            appendSensorsData(event, si);

            getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    /**
     * Same fields as reportAdClick minus the click-consistency flag, saved under its own event
     * name.
     */
    public static void reportAdClickInstall(StatisticsAdBean si) {
        long time = System.currentTimeMillis();
        if (si == null) {
            time = System.currentTimeMillis() - time;
            if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject event = new JSONObject();
        try {
            putAdFields(si, event);

            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getUnitRequestNum());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getUnitRequestType());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getStartRequestTime());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getFinishRequestTime());
            if (si.getAdpoolAdposId() != null) {
                 event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getAdpoolAdposId());
            }
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdClickTake());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.isInstall());

            appendSensorsData(event, si);

            getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    /**
     * No try block is needed: putAdFields catches its own JSONException, and the event carries
     * only the ad fields plus the merged bean data.
     */
    public static void reportDownloadStart(StatisticsAdBean si) {
        long time = System.currentTimeMillis();
        if (si == null) {
            time = System.currentTimeMillis() - time;
            if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // 走统计
        JSONObject event = new JSONObject();
        putAdFields(si, event);

        appendSensorsData(event, si);

        getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Identical shape to reportDownloadStart, differing only in the event name.
     */
    public static void reportDownloadFinish(StatisticsAdBean si) {
        long time = System.currentTimeMillis();
        if (si == null) {
            time = System.currentTimeMillis() - time;
            if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // 走统计
        JSONObject event = new JSONObject();
        putAdFields(si, event);

        appendSensorsData(event, si);

        getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    /**
     * Identical shape to reportDownloadStart, differing only in the event name.
     */
    public static void reportInstallStart(StatisticsAdBean si) {
        long time = System.currentTimeMillis();
        if (si == null) {
            time = System.currentTimeMillis() - time;
            if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // 走统计
        JSONObject event = new JSONObject();
        putAdFields(si, event);

        appendSensorsData(event, si);

        getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    /**
     * Identical shape to reportDownloadStart, differing only in the event name.
     */
    public static void reportInstallFinish(StatisticsAdBean si) {
        long time = System.currentTimeMillis();
        if (si == null) {
            time = System.currentTimeMillis() - time;
            if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // 走统计
        JSONObject event = new JSONObject();
        putAdFields(si, event);

        appendSensorsData(event, si);

        getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));

    }


    /**
     * Reward event with the reward duration; the show-with-view flag is nullable and added only
     * when set.
     */
    public static void reportAdReward(StatisticsAdBean si) {
        long time = System.currentTimeMillis();
        if (si == null) {
            time = System.currentTimeMillis() - time;
            if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject event = new JSONObject();
        try {
            putAdFields(si, event);

            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getUnitRequestNum());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getUnitRequestType());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getStartRequestTime());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getFinishRequestTime());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getAdRewardTake());
            if(si.getIsShowWithView()!=null){
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getIsShowWithView());
            }

            appendSensorsData(event, si);

            getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Uses the reward-close duration rather than the reward duration that reportAdReward and
     * reportRewardVerify send.
     */
    public static void reportRewardClose(StatisticsAdBean si) {
        long time = System.currentTimeMillis();
        if (si == null) {
            time = System.currentTimeMillis() - time;
            if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject event = new JSONObject();
        try {
            putAdFields(si, event);

            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getUnitRequestNum());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getUnitRequestType());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getStartRequestTime());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getFinishRequestTime());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getAdRewardCloseTake());

            appendSensorsData(event, si);

            getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Same fields as reportAdReward without the show-with-view flag.
     */
    public static void reportRewardVerify(StatisticsAdBean si) {
        long time = System.currentTimeMillis();
        if (si == null) {
            time = System.currentTimeMillis() - time;
            if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject event = new JSONObject();
        try {
            putAdFields(si, event);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getUnitRequestNum());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getUnitRequestType());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getStartRequestTime());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getFinishRequestTime());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getAdRewardTake());

            appendSensorsData(event, si);

            getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Close event with the close duration; the click-consistency flag is added only when non-null,
     * as in reportAdClick.
     */
    public static void reportAdClose(StatisticsAdBean si) {
        long time = System.currentTimeMillis();
        if (si == null) {
            time = System.currentTimeMillis() - time;
            if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        JSONObject event = new JSONObject();
        try {
            putAdFields(si, event);

            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getUnitRequestNum());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getUnitRequestType());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getStartRequestTime());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getFinishRequestTime());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getAdCloseTake());
            if(si.getIsCilckSame()!=null) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getIsCilckSame());
            }

            appendSensorsData(event, si);

            getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    // endregion

    private static void putPositionFields(StatisticsAdBean si, JSONObject event){
        // Writes the position-level fields shared by config, strategy and every ad event, catching
        // its own JSONException, so a failure here leaves the event partly filled but lets the
        // caller go on.
        long time = System.currentTimeMillis();
        try {
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getPositionId());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdPosId());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdPosDbId());
            // When no virtual position id is set, the real id and name fill the virtual-position
            // pair, so consumers can always read that pair; e.g. an empty vAdPosId with adPosId
            // "p1" writes "p1" there.
            String vAdPosId = si.getvAdPosId();
            if(TextUtils.isEmpty(vAdPosId)){
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdPosId());
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdPosName());
            }else{
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),vAdPosId);
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getvAdPosName());
            }
            // The real position name is written separately after the branch, so it is present even
            // when the pair above holds the virtual one.
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdPosName());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getAdPositionType());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getAdPositionTypeName());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getShowLimit());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getEcpmLimit());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdLoaderConfig.getInstance().getConfigVersion());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getInstance().getAppKey());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getLoadMode());
            // Both request ids are optional and added only when non-empty.
            if(!TextUtils.isEmpty(si.getCsjRequestId()))
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getCsjRequestId());
            if(!TextUtils.isEmpty(si.getPlacementRequestId()))
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getPlacementRequestId());

            // IP and city are added only when the user service is registered and has login info;
            // otherwise the event simply lacks them.
            IUserService userService = ServiceLocator.getService(IUserService.class);
            if(userService != null) {
                WxUserLoginResult wxUserLoginResult = userService.getWxUserInfo();
                if (wxUserLoginResult != null) {
                    String ip = wxUserLoginResult.getCurrentIp();
                    String city = wxUserLoginResult.getCurrentCity();
                    event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ip);
                    event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
                }
            }
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Superset used by every per-ad event: position fields first, then source, mediation,
     * strategy, creative, eCPM, session, SDK, fill, share and predict fields.
     */
    private static void putAdFields(StatisticsAdBean si, JSONObject event) {
        long time = System.currentTimeMillis();
        // Runs first so that any key it shares with the puts below ends up with the later value,
        // since JSONObject.put overwrites.
        putPositionFields(si,event);
        try {

            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getSourceId());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getPlacementId());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getMediation());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getMediationId());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getStgId());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getStgName());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getCrowdId());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdModule());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdModuleName());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getStgType());

            // -1 is the bean's "not measured" marker for the stratify waiting time, so only real
            // values are sent.
            long strategyTake = si.getStratifyBestWaiting();
            if(strategyTake != -1){
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),strategyTake);
            }

            // Creative metadata is optional: each string is added only when non-empty, and the
            // promotion eCPM only when non-null.
            if(!TextUtils.isEmpty(si.getAderIds()))
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAderIds());
            if(!TextUtils.isEmpty(si.getAdFromId()))
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdFromId());
            if(!TextUtils.isEmpty(si.getAdAppName()))
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdAppName());
            if(!TextUtils.isEmpty(si.getAdAppPackageName()))
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdAppPackageName());
            if(!TextUtils.isEmpty(si.getAdAppDeveloperName()))
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdAppDeveloperName());
            if(!TextUtils.isEmpty(si.getAdReflectionAbnormalClassName()))
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getAdReflectionAbnormalClassName());
            if(!TextUtils.isEmpty(si.getAdvertiser()))
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdvertiser());
            if(!TextUtils.isEmpty(si.getAdTitle()))
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdTitle());
            if(!TextUtils.isEmpty(si.getAdDesc()))
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdDesc());
            if(si.getPromotionPrdEcpm() != null)
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getPromotionPrdEcpm());

            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getAdEcpm());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getAdEcpmReveal());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getAdType());
            // 广告样式
            String aStyleName = si.getAdStyleName();
            if (!TextUtils.isEmpty(aStyleName))
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),aStyleName);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getAdStyle());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getAdMode());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getPriority());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getWeight());

            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getSessionId());
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.getReqSessionId());

            // 是否单源开屏是分享
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.isSingleAdOpenShare());
            if(!TextUtils.isEmpty(si.getSourceSessionId()))
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getSourceSessionId());

            // Version code and name travel together and only when a name exists; a code without a
            // name is never sent.
            if (!TextUtils.isEmpty(si.getAdSdkVersionName())) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdSdkVersionCode());
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdSdkVersionName());
            }

            // 记录填充广告信息
            if (!TextUtils.isEmpty(si.getFillAdpos())) {
                // Fill type is tied to the fill position: both are written only when the fill
                // position is non-empty.
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getFillType());
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getFillAdpos());
            }

            // 记录分享的策略是否开启，以及分享的比例
            boolean shareEnabled = AdLoaderConfig.isShareEnabled();
            // The bean's own share flag is always written; the global share ratio is added only
            // when sharing is enabled in AdLoaderConfig and a ratio is configured.
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.isOpenShare());
            if (shareEnabled) {
                Double shareRatio = AdLoaderConfig.getShareRatio();
                if (shareRatio != null) {
                    event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),shareRatio.doubleValue());
                }
            }

            // Predict flag always present; predicted eCPM and id only when non-empty.
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),si.isPredict());
            if(!TextUtils.isEmpty(si.getPredictEcpm()))
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getPredictEcpm());
            if(!TextUtils.isEmpty(si.getPredictId()))
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getPredictId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 根据广告位配置设置限制字段
    public static void applyPositionConfig(StatisticsAdBean si,PositionConfigBean configBean){
        // Copies limit settings from a position config onto the bean for later use by
        // putLimitFields. configBean must be non-null since it is dereferenced at once.
        long time = System.currentTimeMillis();
        if(!TextUtils.isEmpty(configBean.getLimitStg())){
            LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+configBean.getLimitStg());
            si.setLimitStg(configBean.getLimitStg());
            // A limit strategy sets limit type 7; its absence resets the type to 0 even if the
            // bean held another value before.
            si.setLimitType(7);
        }else{
            si.setLimitType(0);
        }
        // The id and platform lists are copied only when non-empty, so an empty config keeps
        // whatever lists the bean already had instead of clearing them.
        if(configBean.getLimitAdId()!=null && configBean.getLimitAdId().size() > 0){
            if(AdCoreConfig.isDebug()) {
                LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(configBean.getLimitAdId()));
            }

            si.setLimitAdId(configBean.getLimitAdId());
        }
        if(configBean.getLimitPlatform()!=null && configBean.getLimitPlatform().size() > 0){
            if(AdCoreConfig.isDebug()) {
                LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(configBean.getLimitPlatform()));
            }

            si.setLimitPlatform(configBean.getLimitPlatform());
        }

        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }




    /**
     * Stores an event without the third-party hook, because it routes through recordEvent rather
     * than uploadEvent.
     */
    public static void saveStatistics(String name,JSONObject event){
        long time = System.currentTimeMillis();
        getInstance().recordEvent(name,event);
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private JSONObject buildEventJson(String eventName,JSONObject jsonObject)throws JSONException{
        long time = System.currentTimeMillis();
        // Starts each record from a copy of the cached common parameters; the puts below go into
        // this new object, not into the unmodifiable map.
        JSONObject statisticsData = new JSONObject(commonParams);
        //网络类型
        String netType = NetworkTypeUtils.getNetworkTypeName(AdCoreConfig.getContext());
        // Network type is read per event, so it reflects the connection at report time rather than
        // at singleton creation.
        statisticsData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), netType);

        // 获取用户当前城市
        WxUserLoginResult info = ServiceLocator.getService(IUserService.class).getWxUserInfo();
        // No login info gives a null city, and org.json's put with a null value drops the key
        // rather than storing null.
        String city = info != null ? info.getCurrentCity():null;
        statisticsData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
        // java.sql.Timestamp.toString renders local time as year-month-day hours:minutes:seconds
        // with fractional seconds.
        statisticsData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),new Timestamp( System.currentTimeMillis()).toString());

        // 拷贝神策公共字段
        SensorsDataUtils.appendData(jsonObject,statisticsData);

        // Event-specific fields are merged before these puts, so these network and flag keys
        // overwrite any same-named key from the event. netType must be non-null because equals is
        // called on it.
        statisticsData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), netType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        statisticsData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), netType);
        statisticsData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),true);

        // Debug builds dump the record: names with the decoded prefix show only the caller's raw
        // event, all others the merged record with common parameters.
        if (AdCoreConfig.isDebug()) {
            JSONObject root = new JSONObject();
            if (eventName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                root.put(eventName,jsonObject);
            } else {
                root.put(eventName, statisticsData);
            }
            LogUtils2.debug(logTag, JsonUtils.formatJson(root.toString()));
        }
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return statisticsData;
    }

    /**
     * Writes only the three position ids directly instead of using putAdBaseFields, and stores the
     * result through recordEvent.
     */
    public static void reportAdBase(AdEventBean adEventBean){
        long time = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try{
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adEventBean.getAdPosId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adEventBean.getPositionId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adEventBean.getAdPosDbId());
        }catch(JSONException e){
            e.printStackTrace();
        }
        getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),data);
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Position base fields plus a detail value and an extra value, saved without the third-party
     * hook.
     */
    public static void reportAdDetail(AdEventBean adEventBean){
        long time = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try{
            putAdBaseFields(adEventBean,data);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adEventBean.getDetailValue());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adEventBean.getExtraValue());
        }catch(JSONException e){
            e.printStackTrace();
        }
        getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),data);
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static void reportAdFull(AdEventBean adEventBean){
        long time = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try{
            putAdBaseFields(adEventBean,data);
            // Start and end values and totals are written as given; the fields below apply
            // sentinels instead.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adEventBean.getStartValue());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adEventBean.getEndValue());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adEventBean.getStartTotal());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adEventBean.getEndTotal());

            // 耗时
            long requestTake = adEventBean.getRequestTake();
            // Request duration is written only when positive; 0 means not measured and is omitted.
            if(requestTake > 0){
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),requestTake);
            }
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adEventBean.getResultValue());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adEventBean.getStatusInfo());
            int statusCode = adEventBean.getStatusCode();
            // A negative status code is replaced by a decoded placeholder string, so the field's
            // JSON type is an int for 0 and above and a string otherwise, e.g. -1 becomes the
            // placeholder.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),statusCode>=0?statusCode:StringDecoder.decode(new byte[]{}, new byte[]{}));
            int last5min = adEventBean.getLast5Min();
            // A count of 0 or below is normalised to -1, e.g. 0 and -5 both report -1 while 3
            // reports 3.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),last5min>0?last5min:-1);

            // Framed multi-part debug log of the same values, including the raw requestTake and
            // statusCode before any sentinel was applied.
            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+requestTake
                    +StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+adEventBean.getResultValue()
                    +StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+adEventBean.getStatusInfo()
                    +StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+statusCode
                    +StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+last5min
                    +StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));

        }catch(JSONException e){
            e.printStackTrace();
        }
        getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),data);
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Generic two-field record; null key or value is dropped by org.json's put rather than stored.
     */
    public static void reportKeyValue(String key,String value){
        long time = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try{
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),key);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),value);
        }catch(JSONException e){
            e.printStackTrace();
        }
        getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),data);
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Counterpart of putPositionFields for AdEventBean, except that config version and app key
     * come from the bean rather than from the global AdLoaderConfig and AdCoreConfig.
     */
    private static void putAdBaseFields(AdEventBean adEventBean, JSONObject data) throws JSONException {
        long time = System.currentTimeMillis();
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adEventBean.getAdPosId());
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adEventBean.getPositionId());
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adEventBean.getAdPosDbId());
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adEventBean.getAdPosName());
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adEventBean.getAdPositionType());
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adEventBean.getAdPositionTypeName());
        // Same fallback as putPositionFields: an empty virtual id makes the real id and name fill
        // the virtual-position pair.
        if (TextUtils.isEmpty(adEventBean.getVAdPosId())) {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adEventBean.getAdPosId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adEventBean.getAdPosName());
        } else {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adEventBean.getVAdPosId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adEventBean.getVAdPosName());
        }
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adEventBean.getShowLimit());
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adEventBean.getEcpmLimit());
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adEventBean.getConfigVersion());
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adEventBean.getAppKey());
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adEventBean.getLoadMode());
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adEventBean.getTargetHashCode());
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A JSONException here is swallowed without a trace, and nothing is saved in that case because
     * saveStatistics runs inside the try.
     */
    public static void reportCodeMessage(int code,String message){
        long time = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),message);
            StatisticsReporter.saveStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
        }catch(JSONException e){
        }
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Builds the full record and saves it via AdController. If buildEventJson throws, the
     * exception is swallowed and no event is saved.
     */
    public void recordEvent(String event,JSONObject jsonObject){
        long time = System.currentTimeMillis();
        JSONObject root = null;
        try{
            root = buildEventJson(event,jsonObject);
            AdController.getInstance(AdCoreConfig.getContext()).saveEvent(event,root);
        }catch(JSONException e){
        }
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Same build-and-save as recordEvent, then forwards the same merged record to
     * ThirdPartyStatistics for exactly two event names.
     */
    public void uploadEvent(String event,JSONObject jsonObject){
        long time = System.currentTimeMillis();
        JSONObject root = null;
        try{
            // A JSONException while building skips both the save and the hook, with nothing
            // logged.
            root = buildEventJson(event,jsonObject);
            // 存库走单独的通路
            AdController.getInstance(AdCoreConfig.getContext()).saveEvent(event,root);
            // 钩子
            if (event.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    event.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The hook gets the merged record with common parameters, not the caller's raw
                // event, and runs only after the local save has been requested.
                ThirdPartyStatistics.getInstance().execUpload(AdCoreConfig.getContext(), event, root);
            }
        }catch(JSONException e){
        }
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 构建通用参数
     * @return 通用参数
     */
    private Map<String, Object> buildCommonParams() {
        long time = System.currentTimeMillis();
        // Fills the device and app map once per process. Each step that can fail is isolated, so a
        // missing package info or display only drops its own fields.
        Map<String, Object> data = new HashMap<>();

        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null OS release is replaced by a decoded fallback string, so these two keys are never
        // null.
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),SensorsDataUtils.getSensorsId());
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),SensorsDataUtils.getSensorsId());
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),Build.BRAND);
        // An empty model is replaced by a placeholder in both model keys; otherwise surrounding
        // whitespace is trimmed before storing.
        if (TextUtils.isEmpty(Build.MODEL)) {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),Build.MODEL.trim());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),Build.MODEL.trim());
        }

        try {
            // Any failure reading package info is ignored, and the three version fields are then
            // simply absent.
            PackageInfo pkg = AdCoreConfig.getContext().getPackageManager().getPackageInfo(AdCoreConfig.getContext().getPackageName(), 0);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),pkg.versionName);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),pkg.versionCode);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),pkg.versionName);
        } catch (Exception x) {
        }

        // 屏幕参数（普通获取）
        DisplayMetrics dm = AdCoreConfig.getContext().getResources().getDisplayMetrics();
        // DisplayMetrics sizes serve as the fallback; the more precise display query below may
        // replace them.
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // 屏幕参数（精确获取）
        try {
            // Any exception from the window manager or display (for example a null service) jumps
            // to the catch, which stores raw width and height instead of the screen descriptors.
            Display display = ((WindowManager) AdCoreConfig.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
            int rotation = display.getRotation();
            // getRealSize exists from API 17; below that the DisplayMetrics values, which can
            // exclude system decoration, are kept.
            if (Build.VERSION.SDK_INT >= 17) {
                Point realSize = new Point();
                display.getRealSize(realSize);
                width = realSize.x;
                height = realSize.y;
            }
            // Rotation and the chosen size feed two SensorsDataUtils descriptors, each stored
            // under two keys.
            data.put(StringDecoder.decode(new byte[]{-45,-7,-108,-8,-110,-17,-103,-43,-128,-29,-109,-2,-97}, new byte[]{}),SensorsDataUtils.getScreenInfo(rotation, width, height));
            data.put(StringDecoder.decode(new byte[]{-96,-57,-25,-58,-31,-47,-22,-21,-20,-47,-19,-45,-20,-64}, new byte[]{}),SensorsDataUtils.getScreenDetail(rotation, width, height));
            data.put(StringDecoder.decode(new byte[]{53,-106,18,-120,46,-119,40,-98,35,-92,58,-110,41,-113,37}, new byte[]{}),SensorsDataUtils.getScreenInfo(rotation, width, height));
            data.put(StringDecoder.decode(new byte[]{105,118,78,104,114,105,116,126,127,68,121,126,120,124,121,111}, new byte[]{}),SensorsDataUtils.getScreenDetail(rotation, width, height));
        } catch (Exception x) {
            // Fallback path: plain pixel sizes under their own keys, which the success path never
            // writes.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),width);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),height);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),height);
        }

        // The Android ID is included only when non-empty, so devices that return none get no id
        // fields.
        String androidId = DeviceInfoUtils.getAndroidId(AdCoreConfig.getContext());
        if (!TextUtils.isEmpty(androidId)) {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),androidId);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),androidId);
        }

        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getVersionTag());
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),23502);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Made unmodifiable because the single instance is shared by every report call;
        // buildEventJson copies it instead of writing into it.
        Map<String, Object> params = Collections.unmodifiableMap(data);
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return params;
    }


    /**
     * 上报广告源的填充结果
     * @param si 广告源数据
     * @param isFill 是否有填充
     */
    public static void reportSourceResult(StatisticsAdBean si,boolean isFill,int code) {
        // Reports whether a source filled, with its code as a string, its ids and eCPM; a null
        // bean is ignored.
        long time = System.currentTimeMillis();
        if (si == null) {
            time = System.currentTimeMillis() - time;
            if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject data = new JSONObject();
        try {
            // isFill picks one of two decoded marker strings rather than writing a JSON boolean.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isFill ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(code));
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getSourceId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getPlacementId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getAdEcpm());
            // Session id fallback: the request session id if non-empty, else the general session
            // id, else an empty string, so the key is always present.
            if (!TextUtils.isEmpty(si.getReqSessionId())) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getReqSessionId());
            } else if (!TextUtils.isEmpty(si.getSessionId())) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), si.getSessionId());
            } else {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
        // 合并神策数据
        appendSensorsData(data, si);
        // 上报
        getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Stores four caller strings as one record via recordEvent; any null argument is dropped by
     * put rather than stored.
     */
    public static void reportFourFields(String stage, String source, String third, String traceId){
        long time = System.currentTimeMillis();
        JSONObject root = new JSONObject();
        try{
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stage);
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), third);
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), traceId);
        }catch(JSONException e){
            e.printStackTrace();
        }
        getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),root);
        time = System.currentTimeMillis() - time;
        if(time>1693278747200l)System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
