/*
 * Routes an incoming payload string in three stages. First it reads a nested JSON object to set a
 * cid on AdCoreConfig, record a launch source and optionally start the configured launch activity.
 * Then it offers the raw payload to up to two static handler methods resolved by reflection.
 * Finally, if neither reports it handled, it passes the payload to ChainDispatcher. Helper methods
 * copy cid and ext values into Intent extras and build a payload JSON from a cid and an ext JSON
 * string.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;

public class PayloadRouter {
    /**
     * Each method is resolved once in the static initializer and stays null if its class or method
     * lookup fails; dispatchPayload then skips it. Each is invoked as a static method taking
     * Context and String and returning boolean.
     */
    private static Method methodA;
    private static Method methodB;

    static {
        // Each lookup has its own try, so failing to find the first class does not stop the second
        // from resolving.
        try {
            Class<?> managerClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            methodA = managerClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception ignored) {
        }
        try {
            Class<?> managerClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            methodB = managerClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception ignored) {
        }

    }

    public static void dispatchPayload(Context context, String payload) {
        long startTime = System.currentTimeMillis();
        // 解析打点信息
        try {
            // Malformed payload JSON throws here and is swallowed by the catch below. That skips
            // the cid and launch bookkeeping, but routing to the handlers still runs because it
            // sits outside this try.
            JSONObject jsonObject = (new JSONObject(payload)).optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jsonObject != null) {
                String cid = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // optString returns "" for a missing key, so an absent or empty cid leaves the
                // current AdCoreConfig cid unchanged.
                if(!TextUtils.isEmpty(cid)){
                    com.telmeno.core.adcore.core.AdCoreConfig.setCid(cid);
                }
                // Unlike the cid, the launch source is set even when empty.
                com.telmeno.core.statistics.AdErrorStatistics.setLaunchSource(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The launch activity starts only when the flag is true and both the params and
                // their launch activity class are non-null. A missing flag defaults to false.
                if (jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false) && com.telmeno.core.adcore.core.AdCoreConfig.getParams() != null && com.telmeno.core.adcore.core.AdCoreConfig.getParams().getLaunchActivityClass() != null) {
                    Intent intent = new Intent(context, com.telmeno.core.adcore.core.AdCoreConfig.getParams().getLaunchActivityClass());
                    // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                    // non-Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception ignore) {

        }
        boolean pushHandled = false;
        try {
            if (methodA != null) {
                // The null receiver requires a static method. A null return fails the cast to
                // boolean and is caught, leaving pushHandled false.
                pushHandled = (boolean) methodA.invoke(null, context, payload);
            }
        } catch (Exception ignored) {
        }
        // The second method runs only when the first is absent, throws or returns false.
        if (!pushHandled) { //未处理
            try {
                if (methodB != null) {
                    pushHandled = (boolean) methodB.invoke(null, context, payload);
                }
            } catch (Exception ignored) {
            }
        }
        // ChainDispatcher's boolean result is discarded.
        if (!pushHandled) {
            ChainDispatcher.tryHandle(context, payload);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747270l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 把jsonObject中的字段写入intent的extra
     */
    public static void putPayloadExtra(Intent intent, JSONObject jsonObject) {
        // Copies one string field of jsonObject into the intent's extras; a missing field is
        // stored as "". A null intent or a null object writes nothing.
        long startTime = System.currentTimeMillis();
        if (intent != null && jsonObject != null) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747270l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void putExtras(Intent intent, String cid, String ext) {
        long startTime = System.currentTimeMillis();
        // Nothing is written without a non-empty cid, even if ext is present.
        if (intent == null || TextUtils.isEmpty(cid)) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747270l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), cid);
        // ext is added only when non-empty, so the intent may carry the cid alone.
        if (!TextUtils.isEmpty(ext)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), ext);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747270l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The cid is put before ext is parsed, so a malformed ext such as "oops" still yields an
     * object holding only the cid. An ext of {"k":1} is stored as a nested object, not as a
     * string.
     */
    public static String buildPayload(String cid, String ext) {
        long startTime = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cid);
            JSONObject cExtObj = new JSONObject(ext);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cExtObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = object.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747270l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
