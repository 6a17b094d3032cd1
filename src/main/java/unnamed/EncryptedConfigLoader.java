/*
 * Turns a JSON object whose values are RSA-encrypted strings into a map from each key to a list of
 * fields. parseConfig walks the top-level keys and decrypts each non-empty value with
 * decryptPayload, then parseEntries reads four named string fields from the decrypted JSON. When
 * AdCoreConfig.isDebug() is true, reportConfig does the same decryption, nests each decrypted
 * object back under its original key and logs the result. JSON errors are printed and swallowed,
 * so callers get empty results rather than exceptions.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedConfigLoader {
    // RSA private key used to decrypt the config values
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static Map<String, List<String>> parseConfig(String str) {
        long m = System.currentTimeMillis();
        // Returned as it is for null or empty input, so callers always get a non-null map.
        Map<String, List<String>> hashMap = new HashMap<>();
        if (TextUtils.isEmpty(str)) {
            {
                long n = System.currentTimeMillis() - m;
                if (n > 1693278747146L)
                    System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return hashMap;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                // optString yields an empty string for a missing key and the string form for a
                // non-string value.
                String optString = jSONObject.optString(next);
                // Every key gets an entry, even when its value is empty or decrypts to nothing.
                // For example, {"k":""} becomes {"k":[]}.
                List<String> arrayList = new ArrayList<>();
                if (!TextUtils.isEmpty(optString)) {
                    String decryptPayload = decryptPayload(optString);
                    if (!TextUtils.isEmpty(decryptPayload)) {
                        arrayList.addAll(parseEntries(decryptPayload));
                    }
                }
                hashMap.put(next, arrayList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        {
            long n = System.currentTimeMillis() - m;
            if (n > 1693278747146L) System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return hashMap;
    }

    /**
     * Uses the class's fixed private key, and returns RSAUtils.decryptByPrivate's result
     * unchanged, including whatever it gives for input it cannot decrypt.
     */
    public static String decryptPayload(String str) {
        long m = System.currentTimeMillis();
        String decryptByPrivate = RSAUtils.decryptByPrivate(str, privateKey);
        {
            long n = System.currentTimeMillis() - m;
            if (n > 1693278747146L)
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decryptByPrivate;
    }

    /**
     * On success the list always has four entries in a fixed order, with "" for any missing field,
     * so callers can index positions 0 to 3. A payload with only the first field gives [v, "", "",
     * ""], and a payload that is not valid JSON gives an empty list.
     */
    private static List<String> parseEntries(String decryptedPayload) {
        long l = System.currentTimeMillis();
        List<String> result = new ArrayList<>();
        try {
            JSONObject item = new JSONObject(decryptedPayload);
            String optString = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String optString2 = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String optString3 = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String optString4 = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            result.add(optString);
            result.add(optString2);
            result.add(optString3);
            result.add(optString4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        {
            long n = System.currentTimeMillis() - l;
            if (n > 1693278747146L)
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Only runs when AdCoreConfig.isDebug() is true, because it writes decrypted values to the
     * log.
     */
    public static void reportConfig(String str) {
        long m = System.currentTimeMillis();
        if (!AdCoreConfig.isDebug()) {
            {
                long n = System.currentTimeMillis() - m;
                if (n > 1693278747146L)
                    System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jSONObject;
        if (TextUtils.isEmpty(str)) {
            // An empty input is logged as a warning and nothing else is printed.
            LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            {
                long n = System.currentTimeMillis() - m;
                if (n > 1693278747146L)
                    System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            jSONObject = new JSONObject(str);
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                String optString = jSONObject.optString(next);
                if (!TextUtils.isEmpty(optString)) {
                    String decryptPayload = decryptPayload(optString);
                    // Each decrypted value must itself parse as a JSON object. If any one fails to
                    // parse, the catch below drops all decrypted keys and logs an empty object.
                    JSONObject jSONObject2 = new JSONObject(decryptPayload);
                    // Replaces the encrypted string with the decrypted object under the same key,
                    // so the logged JSON keeps the original key layout.
                    jSONObject.put(next, jSONObject2);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Reset to an empty object, so the log line ends with "{}" after any parse failure.
            jSONObject = new JSONObject();
        }

        String jSONObject3 = jSONObject.toString();
        LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject3);
        {
            long n = System.currentTimeMillis() - m;
            if (n > 1693278747146L)
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
