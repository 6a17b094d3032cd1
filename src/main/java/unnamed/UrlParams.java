/*
 * Merges a map of query parameters into a URL string. appendParams checks each key against the URL
 * as parsed once at the start. Keys that already have a non-empty value are rewritten in place in
 * the string by replaceQueryParam, and the rest are collected and appended at the end through
 * Uri.Builder. Appended parameters come out in HashMap iteration order, which is not necessarily
 * the caller's map order.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

public class UrlParams {
    public static String appendParams(String url, Map<String, String> params) {
        long startRuntime = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        Map<String, String> newParams = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            // A key that is present with an empty value, such as "a=", counts as absent here. It
            // is therefore appended again instead of being replaced, and the key then appears
            // twice in the URL.
            String value = uri.getQueryParameter(key);

            if (TextUtils.isEmpty(value)) {
                newParams.put(key, entry.getValue());
            } else {
                url = replaceQueryParam(url, key, entry.getValue());
            }
        }

        // Uri.Builder encodes each appended key and value. Rebuilding from the already rewritten
        // url keeps the in-place replacements.
        if (newParams.size() > 0) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : newParams.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.toString();
        }
        long endRuntime = System.currentTimeMillis();
        long runTime = endRuntime - startRuntime;
        if (runTime > 1693278747284L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    private static String replaceQueryParam(String url, String name, String newValue) {
        long startRuntime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(name)) {
            // The pattern is a decoded prefix, then the key, then a decoded suffix, with the key
            // inserted unquoted. The new value is URI-encoded, and quoteReplacement keeps any '$'
            // or '\' in the replacement literal.
            url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + name
                            + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Matcher.quoteReplacement(name + StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(newValue)));
        }
        long endRuntime = System.currentTimeMillis();
        long runTime = endRuntime - startRuntime;
        if (runTime > 1693278747284L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }
}
