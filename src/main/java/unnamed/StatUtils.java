/*
 * Static helpers for the statistics pipeline. createStat turns an event into a Stat row stamped
 * with the session id and its cache time. buildPayload turns a list of such rows into one JSON
 * object holding an array of items, and extractNames reads each item's event name back out of that
 * payload. createHandler starts a new HandlerThread on every call and returns a Handler bound to
 * its looper.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.SystemUtils;
import com.telmeno.core.base.utils.TimeUtils;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatUtils {
    /**
     * Each item holds the row's event name and stored session id, its content, and its age,
     * computed as now minus the cache time. The content gets the current session id, the given
     * timestamp and the row's session id merged into it. For example, a row cached at 1000 ms and
     * built at 4000 ms has an age of 3000.
     */
    public static JSONObject buildPayload(List<Stat> stats, long timestamp) {
        long startTime = System.currentTimeMillis();
        JSONObject payload = new JSONObject();
        JSONArray statArray = new JSONArray();
        try {
            // Read once before the loop, so every item's age is measured against the same instant.
            long now = TimeUtils.now();
            String sessionId = SystemUtils.getSessionId();
            for (Stat stat : stats) {
                JSONObject item = new JSONObject();
                item.put(StringDecoder.decode(new byte[0], new byte[0]), stat.eventName);
                item.put(StringDecoder.decode(new byte[0], new byte[0]), stat.sessionId);
                // An empty content string becomes an empty object. Content that is not valid JSON
                // throws here, which aborts the whole batch.
                JSONObject content = TextUtils.isEmpty(stat.content) ? new JSONObject() : new JSONObject(stat.content);
                content.put(StringDecoder.decode(new byte[0], new byte[0]), sessionId);
                content.put(StringDecoder.decode(new byte[0], new byte[0]), timestamp);
                content.put(StringDecoder.decode(new byte[0], new byte[0]), stat.sessionId);
                item.put(StringDecoder.decode(new byte[0], new byte[0]), content);
                item.put(StringDecoder.decode(new byte[0], new byte[0]), now - stat.statCacheTime);
                statArray.put(item);
            }

            payload.put(StringDecoder.decode(new byte[0], new byte[0]), statArray);
        }
        catch (JSONException e) {
            // Any exception here means the array was never added, so the payload has no keys, the
            // check below fails and the method returns null.
            StatUtils.logMessage(StringDecoder.decode(new byte[0], new byte[0]) + e);
        }

        if (payload.has(StringDecoder.decode(new byte[0], new byte[0]))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747509L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return payload;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }

        return null;
    }

    /**
     * Returns null for a null payload or for a missing or empty array. Otherwise it returns one
     * string per item, and optString yields an empty string for an item without the name field.
     */
    public static List<String> extractNames(JSONObject payload) {
        long startTime = System.currentTimeMillis();
        if (payload == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747509L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return null;
        }

        JSONArray stats = payload.optJSONArray(StringDecoder.decode(new byte[0], new byte[0]));
        if (stats != null && stats.length() != 0) {
            List<String> names = new ArrayList<>(stats.length());
            int index;
            for (index = 0; index < stats.length(); ++index) {
                names.add(stats.optJSONObject(index).optString(StringDecoder.decode(new byte[0], new byte[0])));
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747509L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return names;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }

        return null;
    }

    public static Handler createHandler(String handlerName) {
        long startTime = System.currentTimeMillis();
        // Same as the two-argument form with no callback, so messages go only to the Handler's own
        // dispatch.
        Handler handler = StatUtils.createHandler(handlerName, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }

        return handler;
    }

    public static Handler createHandler(String handlerName, Handler.Callback callback) {
        long startTime = System.currentTimeMillis();
        HandlerThread thread = new HandlerThread(handlerName);
        // The thread must be started before getLooper, which waits for a running thread's looper
        // and returns null if the thread is not alive.
        thread.start();
        Handler handler = new Handler(thread.getLooper(), callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }

        return handler;
    }

    public static Stat createStat(String eventName, JSONObject content) {
        long startTime = System.currentTimeMillis();
        Stat stat = new Stat();
        stat.sessionId = SystemUtils.getSessionId();
        stat.eventName = eventName;
        // A null content is stored as an empty string, which buildPayload later turns back into an
        // empty object.
        stat.content = content == null ? "" : content.toString();
        stat.statCacheTime = TimeUtils.now();
        // New rows start neither marked for upload nor uploaded.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }

        return stat;
    }

    public static void logMessage(String message) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }

    }
}
