/*
 * Sends JSON POST requests, some with a plain body and some with an encrypted one. The plain
 * methods put their arguments into a fresh JSONObject. The three submit methods instead gather
 * fields into an inner data object and add a value from nextSequence. They serialise that object,
 * encrypt it with AESUtils.encrypt, and send the ciphertext under one key of a wrapper object
 * through the static NetRequest builder. Every method catches its own exceptions, so callers hear
 * about a request only through the Volley listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONObject;

public class SecureApiClient extends com.telmeno.core.base.net.BaseNetController {
    /**
     * Running counter shared by the encrypted submissions of one instance. It is seeded in the
     * constructor and changed only by nextSequence.
     */
    private long sequence;

    protected SecureApiClient(Context context) {
        super(context);
        // Seeds the counter with the current millisecond time plus the int hash of a random UUID,
        // so separate instances start from unrelated values.
        sequence = System.currentTimeMillis() + java.util.UUID.randomUUID().hashCode();
    }

    /**
     * Adds the current System.nanoTime() reading to the counter, stores the sum and returns it.
     * Example: a counter of 1000 and a reading of 50 gives 1050. Long addition wraps silently on
     * overflow.
     */
    private long nextSequence() {
        long _t1 = System.currentTimeMillis();
        long s = sequence += System.nanoTime();
        long _t2 = System.currentTimeMillis();
        long _space = _t2 - _t1;
        if (_space > 1693278747692l) {
            System.out.println(_space + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    protected String getBaseUrl() {
        long _t1 = System.currentTimeMillis();
        String _result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long _t2 = System.currentTimeMillis();
        long _space = _t2 - _t1;

        if (_space > 1693278747692l) {
            System.out.println(_space + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    /**
     * Posts an empty JSON object, {}, so only the endpoint tells this request apart.
     */
    public void requestPlain(Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
        long _t1 = System.currentTimeMillis();
        String endpoint = this.buildRequestUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            this.requestBuilder()
                    .url(endpoint)
                    .json(body)
                    .success(callback)
                    .fail(errorCallback)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long _t2 = System.currentTimeMillis();
        long _space = _t2 - _t1;
        if (_space > 1693278747692l) {
            System.out.println(_space + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends payload as a single string field. A null payload drops the key and sends {}.
     */
    public void requestWithPayload(String payload, Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
        long _t1 = System.currentTimeMillis();
        String endpoint = this.buildRequestUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            body.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    payload);
            this.requestBuilder().url(endpoint).json(body).success(callback).fail(errorCallback).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long _t2 = System.currentTimeMillis();
        long _space = _t2 - _t1;
        if (_space > 1693278747692l) {
            System.out.println(_space + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Builds the fullest record. Category, recordId, accountRaw, extra, currency, tag and title
     * are copied as given, and org.json drops any that are null. Amount is rounded to a
     * three-decimal string, while altAmount is sent as a plain double with no rounding.
     */
    public void submitFullRecord(String title, int category, Double amount, String recordId, Double altAmount, String extra,
                                     String tag, String accountRaw, String currency, Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
        long _t1 = System.currentTimeMillis();
        String endpoint = this.buildRequestUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject wrapper = new JSONObject();
            JSONObject data = new JSONObject();
            data.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    category);
            if (amount != null) {
                // Unboxing here relies on the null check above. A NaN or infinite amount makes the
                // BigDecimal constructor throw. The catch below absorbs that, so no request is
                // sent.
                BigDecimal scaledAmount = toScaledDecimal(amount);
                data.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        scaledAmount.toString());
            }
            data.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    recordId);
            if (altAmount != null) {
                // Stays a JSON number, unlike amount. org.json rejects NaN and infinities with a
                // JSONException, which also ends the call without a request.
                data.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        altAmount.doubleValue());
            }
            data.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    accountRaw);
            data.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    extra);
            data.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    currency);
            data.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    tag);
            data.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    title);
            // Advances the shared counter, and the new value travels inside the encrypted data.
            data.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    nextSequence());
            // Logs the data string in its unencrypted form, before encryption.
            LogUtils2.verbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString()
            );

            // The whole data object is serialised and encrypted as one string, so the individual
            // fields never appear in the outgoing body.
            String encrypted = com.telmeno.core.encode.AESUtils.encrypt(data.toString());
            // The wrapper becomes the request body. It is sent with
            // NetRequest.requestBuilder(context), the static builder fed the inherited context
            // field, rather than this.requestBuilder(). A failing cast of build() to NetRequest
            // would also land in the catch.
            wrapper.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);

            ((com.telmeno.core.base.net.NetRequest) com.telmeno.core.base.net.
                    NetRequest
                    .requestBuilder(context)
                    .url(endpoint)
                    .json(wrapper)
                    .success(callback)
                    .fail(errorCallback)
                    .method(1)
                    .build()).request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long _t2 = System.currentTimeMillis();
        long _space = _t2 - _t1;
        if (_space > 1693278747692l) {
            System.out.println(_space + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shorter encrypted record holding category, title and altAmount. Here, unlike in
     * submitFullRecord, altAmount is rounded to three decimals and sent as a string.
     */
    public void submitEncryptedRecord(String title, int category, Double altAmount, Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
        long _t1 = System.currentTimeMillis();
        String endpoint = this.buildRequestUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject wrapper = new JSONObject();
            JSONObject data = new JSONObject();
            data.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    category);
            if (altAmount != null) {
                // Example: 1.0625 is exact in binary, so HALF_UP rounding at scale 3 gives 1.063,
                // and the field holds "1.063".
                BigDecimal scaledAmount = toScaledDecimal(altAmount);

                data.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), scaledAmount.toString());

            }
            data.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    title);

            data.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    nextSequence());

            // As in submitFullRecord, the plaintext data is logged before encryption.
            LogUtils2.verbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            data.toString());

            String encrypted = com.telmeno.core.encode.AESUtils.encrypt(data.toString());

            wrapper.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
            ((com.telmeno.core.base.net.NetRequest) com.telmeno.core.base.net.
                    NetRequest
                    .requestBuilder(context)
                    .url(endpoint)
                    .json(wrapper)
                    .success(callback)
                    .fail(errorCallback)
                    .method(1)
                    .build()).request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long _t2 = System.currentTimeMillis();
        long _space = _t2 - _t1;
        if (_space > 1693278747692l) {
            System.out.println(_space + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Encrypted variant carrying category, an optional rounded amount, extra and a sequence value.
     * Unlike the other two submit methods, it writes no verbose log.
     */
    public void submitEncrypted(String extra, int category, Double amount, Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
        long _t1 = System.currentTimeMillis();
        String endpoint = this.buildRequestUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject wrapper = new JSONObject();
            JSONObject data = new JSONObject();
            data.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    category);

            if (amount != null) {
                BigDecimal scaledAmount = toScaledDecimal(amount);
                data.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), scaledAmount.toString());

            }
            data.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), extra);

            data.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), nextSequence());
            String encrypted = com.telmeno.core.encode.AESUtils.encrypt(data.toString());
            wrapper.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
            ((com.telmeno.core.base.net.NetRequest) com.telmeno.core.base.net.
                    NetRequest
                    .requestBuilder(context)
                    .url(endpoint)
                    .json(wrapper)
                    .success(callback)
                    .fail(errorCallback)
                    .method(1)
                    .build()).request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long _t2 = System.currentTimeMillis();
        long _space = _t2 - _t1;
        if (_space > 1693278747692l) {
            System.out.println(_space + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Plain body with an integer code and a string value. A null value leaves only the code.
     */
    public void requestWithCode(String value, int code, Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
        long _t1 = System.currentTimeMillis();
        String endpoint = this.buildRequestUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject payload = new JSONObject();
            payload.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            payload.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            this.requestBuilder()
                    .url(endpoint)
                    .json(payload)
                    .success(callback)
                    .fail(errorCallback)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        long _t2 = System.currentTimeMillis();
        long _space = _t2 - _t1;
        if (_space > 1693278747692l) {
            System.out.println(_space + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Sends a plain string payload.
    public void submitSimple(String content, Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
        long _t1 = System.currentTimeMillis();
        // Uses the static NetRequest builder, like the encrypted methods, yet sends content
        // unencrypted.
        String endpoint = this.buildRequestUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            body.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), content);

            ((com.telmeno.core.base.net.NetRequest) com.telmeno.core.base.net.
                    NetRequest
                    .requestBuilder(context)
                    .url(endpoint)
                    .json(body)
                    .success(callback)
                    .fail(errorCallback)
                    .method(1)
                    .build()).request();
        } catch (Exception error) {
            error.printStackTrace();
        }
        long _t2 = System.currentTimeMillis();
        long _space = _t2 - _t1;
        if (_space > 1693278747692l) {
            System.out.println(_space + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The amount parameter is a String here and goes into the body as given, with no parsing or
     * rounding.
     */
    public void sendRequest(String amount, Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
        long _t1 = System.currentTimeMillis();
        String endpoint = this.buildRequestUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject payload = new JSONObject();
            payload.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), amount);
            this.requestBuilder().url(endpoint).json(payload).success(callback).fail(errorCallback).method(1).build().request();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        long _t2 = System.currentTimeMillis();
        long _space = _t2 - _t1;
        if (_space > 1693278747692l) {
            System.out.println(_space + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * new BigDecimal(double) takes the exact binary value, so 0.1 becomes
     * 0.1000000000000000055511151231257827021181583404541015625 and then 0.100 after HALF_UP
     * rounding at scale 3. Midpoints round away from zero, so -1.0625 gives -1.063. With the scale
     * fixed at 3, toString prints plain digits, such as "0.000" for zero.
     */
    public BigDecimal toScaledDecimal(double value) {
        long _t1 = System.currentTimeMillis();
        BigDecimal scaled = new BigDecimal(value).setScale(3, RoundingMode.HALF_UP);
        long _t2 = System.currentTimeMillis();
        long _space = _t2 - _t1;
        if (_space > 1693278747692l) {
            System.out.println(_space + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scaled;
    }
}
