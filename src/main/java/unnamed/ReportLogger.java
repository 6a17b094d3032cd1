/*
 * Sends small analytics events through AdCoreConfig.trackEvent. reportValue and reportFlag each
 * wrap a key and a long or boolean value in a two-field JSONObject. reportTimed and reportDetailed
 * pick a fixed key and route to those two, and reportDetailed also writes a log line first.
 * getTypeName maps an integer type to one of two labels and is used by ReportRequest when building
 * request bodies. All methods are static and keep no state, so calls can come in any order.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportLogger {

    /**
     * Only duration reaches the event, because result and requestId are not read. Two calls with
     * different results and the same duration therefore produce identical events.
     */
    public static void reportTimed(boolean result, long duration, int requestId) {
        long startTime = System.currentTimeMillis();
        reportValue(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
        long endTime = System.currentTimeMillis();
        long duration1 = endTime - startTime;
        if (duration1 > 1693278747350L) {
            System.out.println(duration1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs all three arguments, then reports only result as a flag; for example (true, 7, 1000)
     * logs a message containing true, 7 and 1000 and sends one flag event with value true.
     */
    public static void reportDetailed(boolean result, int requestId, long startTime) {
        // The startTime parameter only goes into the log text; this local value is the one the
        // elapsed-time check measures from.
        long startTime1 = System.currentTimeMillis();
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + result +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId + StringDecoder.decode(new byte[]{}, new byte[]{}) + startTime);
        reportFlag(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime1;
        if (duration > 1693278747350L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getTypeName(int type) {
        long startTime = System.currentTimeMillis();
        String typeName;
        // Only the exact value 1 selects the first label; 0, 2 and negative values all get the
        // second.
        if (type == 1) {
            typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1693278747350L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return typeName;
    }

    public static void reportValue(String key, long value) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreConfig.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1693278747350L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same steps as reportValue, with a boolean in the value field.
     */
    public static void reportFlag(String key, boolean value) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreConfig.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1693278747350L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
