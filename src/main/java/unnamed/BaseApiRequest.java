/*
 * Posts a JSON body whose single field carries the parameter string, encrypted first if the
 * subclass supplies an encrypter. On success, the response text is optionally decrypted and
 * reparsed. fastjson then maps it onto the class named by the subclass's generic type argument,
 * and a null outcome at any stage becomes a failure notification. Volley errors go straight to the
 * callback as failures. Subclasses pick the ciphers, and a null cipher leaves that direction as
 * plain text.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetCallbackHelper;
import com.telmeno.core.base.net.NetRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseApiRequest<T> {
    /**
     * Returning null sends the parameter string unencrypted.
     */
    protected abstract StringCipher getEncrypter();

    /**
     * Returning null leaves the response JSON text unchanged before parsing.
     */
    protected abstract StringCipher getDecrypter();

    /**
     * The callback may be null; both handlers then skip notification.
     */
    void send(Context context, String url, String params,
              NetCallback<T> responseCallback) {
        long _m = System.currentTimeMillis();
        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject requestBody = encryptParams(params);
        NetRequest.requestBuilder(context)
                .url(url)
                .method(Request.Method.POST)
                .json(requestBody)
                .success((Response.Listener<JSONObject>) response -> {
                    // The success path needs the instance for the subclass's decrypter and generic
                    // type, while handleError needs neither and is static.
                    BaseApiRequest.this.handleSuccess(responseCallback, response);
                })
                .fail(
                        (Response.ErrorListener) errorMessage -> BaseApiRequest.handleError(responseCallback, errorMessage))
                .build()
                .request();
        long elapsed = System.currentTimeMillis() - _m;
        if (elapsed > 1693278747872L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleSuccess(NetCallback<T> responseCallback, JSONObject response) {
        long _m = System.currentTimeMillis();
        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        // With no callback, the response is not parsed at all.
        if (responseCallback != null) {
            T responseEntity = parseResponse(response);
            DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (responseEntity == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : responseEntity));
            // Null here covers a null body, decrypted text that is not valid JSON, and an
            // unresolved entity class; all of them reach the callback as the same failure message.
            if (responseEntity == null) {
                NetCallbackHelper.notifyFail(responseCallback, "unreadable response");
            } else {
                NetCallbackHelper.notifySuccess(responseCallback, responseEntity);
            }
        }
        long elapsed = System.currentTimeMillis() - _m;
        if (elapsed > 1693278747872L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The callback is a raw type because a static method has no access to T.
     */
    private static void handleError(NetCallback responseCallback, VolleyError errorMessage) {
        long _m = System.currentTimeMillis();
        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage.getMessage());
        if (responseCallback != null) {
            NetCallbackHelper.notifyFail(responseCallback, errorMessage.getMessage());
        }
        long elapsed = System.currentTimeMillis() - _m;
        if (elapsed > 1693278747872L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private JSONObject encryptParams(String params) {
        long _m = System.currentTimeMillis();
        // getEncrypter is called twice, so it should return the same instance each time;
        // EncryptingApiRequest returns a field.
        if (getEncrypter() != null) {
            params = getEncrypter().convert(params);
        }
        JSONObject result = new JSONObject();
        try {
            // The whole parameter string, encrypted or not, becomes the value of one field, so the
            // server receives a one-key JSON object.
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - _m;
        if (elapsed > 1693278747872L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private JSONObject decryptResponse(JSONObject response) {
        long _m = System.currentTimeMillis();
        JSONObject result = null;
        if (response == null) {
            long elapsed = System.currentTimeMillis() - _m;
            if (elapsed > 1693278747872L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Decryption works on the serialized text of the whole response object, not on a single
        // field as encryptParams does on the way out.
        String json = response.toString();
        if (getDecrypter() != null) {
            json = getDecrypter().convert(json);
        }
        try {
            // Text that is not valid JSON after decryption leaves result null, which parseResponse
            // passes on as null.
            result = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - _m;
        if (elapsed > 1693278747872L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private T parseResponse(JSONObject response) {
        long _m = System.currentTimeMillis();
        JSONObject decryptedResponse = decryptResponse(response);
        Class<T> cls = resolveEntityClass();
        Object result = null;
        if (decryptedResponse == null) {
            long elapsed = System.currentTimeMillis() - _m;
            if (elapsed > 1693278747872L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // If the generic type could not be resolved, result stays null and handleSuccess reports a
        // failure.
        if (cls != null) {
            // resolveEntityClass runs a second time instead of reusing cls; both calls yield the
            // same class.
            result = JSON.parseObject(decryptedResponse.toString(), resolveEntityClass());
        }
        long elapsed = System.currentTimeMillis() - _m;
        if (elapsed > 1693278747872L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) result;
    }

    // Reads the response type from the subclass's generic type argument
    private Class<T> resolveEntityClass() {
        long _m = System.currentTimeMillis();
        // Requires the runtime class's direct superclass to carry type arguments. If it has none,
        // the ParameterizedType cast below throws a ClassCastException, which is not caught here.
        Type superClass = getClass().getGenericSuperclass();
        Class<T> cls = null;
        if (superClass != null) {
            Type[] params = ((ParameterizedType) superClass).getActualTypeArguments();
            try {
                // For AccountLoginApi the superclass is
                // EncryptingApiRequest<GameAccountLoginResponse>, so this yields
                // GameAccountLoginResponse. For a direct EncryptingApiRequest instance the
                // argument is a type variable, the cast fails and is caught, and cls stays null.
                cls = (Class<T>) params[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - _m;
        if (elapsed > 1693278747872L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cls;
    }
}
