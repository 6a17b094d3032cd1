/*
 * Builds the app's web addresses as plain strings. Most methods read the current base address from
 * RequestParamBuilder, using the context from FeatureSwitch, and append a path key and any
 * arguments. They URL-encode that whole address and place it after a decoded prefix. Some methods
 * also append a parameter that encodes the full, unencoded address; a few pick a host from the
 * test-mode flag or the base address; two open in-app pages through ARouter instead of returning
 * text. Path keys are static fields decoded once at class load, while the base address is fetched
 * again on every call, so a change to it shows in the next address built.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 对常见的域名规则进行封装。
 * <p>
 * 大多数地址由固定前缀加上经过 URL 编码的「基础地址 + 路径」组成。</p>
 */

public class UrlBuilder {

    /**
     * Each key is decoded once, when the class is initialised, and then reused by every call. The
     * private keys are path segments that only this class appends after the base address. The
     * public ones are also visible to other classes.
     */
    private static final String checkKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String payKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String loginKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String orderKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String detailKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String listKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String itemKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String profileKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String signedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Public, and appended by getItemUrl right after the base address and before the category
     * separator.
     */
    public static final String itemPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String baseKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String encodedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String adKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String queryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String couponKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String priceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String shareKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String feedbackKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String helpKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String aboutKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String privacyKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String termsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String refundKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String invoiceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String serviceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String agreementKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String switchKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String upgradeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String supportKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String taskKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String channelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String topicKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String legacyKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String orderPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * getKeywordUrl appends this value as a path, and containsKeyword tests addresses against it,
     * so changing it affects both.
     */
    public static final String keyword = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String rankKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String historyKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String favoriteKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String trackKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String messageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String prefixKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 根据当前基础地址选择域名。
     */
    public static String getDomain() {
        String host;
        // The base address must equal this decoded value exactly (case-sensitive) to select the
        // first host. Any other value, including a small variant, falls to the second host. A null
        // base address would throw NullPointerException here.
        if (RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            host = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            host = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return host;
    }

    /**
     * 根据是否为测试环境选择域名。
     */
    public static String getEnvironmentDomain() {
        // Unlike getDomain, this choice depends only on the test-mode flag and ignores the current
        // base address.
        if (RequestParamBuilder.isTestMode()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getUpgradeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + upgradeKey);
    }

    public static String getShareUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + shareKey);
    }

    public static String getPayUrl() {
        String host = StringDecoder.decode(new byte[]{}, new byte[]{});
        String origin = RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + payKey;
        // Logs the finished address at error level before returning it. The encoding is computed
        // twice from the same input, so the logged and returned addresses are identical.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + host + URLEncoder.encode(origin));
        return host + URLEncoder.encode(origin);
    }

    public static String getProfileUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + profileKey);
    }

    public static String getItemUrl(int category) {
        // The category is appended after a decoded separator and encoded with the rest. For
        // example, category 7 ends the inner address with the separator followed by 7.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + itemPrefix
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + category);
    }

    /**
     * 地址末尾附带对完整地址再次编码后的参数。
     */
    public static String getSignedUrl(int uuid) {
        String host = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The uuid follows the signed path key and a decoded separator, all still unencoded at
        // this point.
        String origin = RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + signedKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + uuid;
        // The second parameter encodes host + origin before origin itself is encoded, so it
        // carries the complete readable address. With host H and origin O, sig is a decoded name
        // followed by encode(H + O).
        String sig = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(host + origin);
        // Layout: H + encode(O) + sig. The outer address and the extra parameter therefore
        // describe the same target, once nested and once whole.
        return host + URLEncoder.encode(origin) + sig;
    }

    public static String getSignedQueryUrl(int uuid) {
        // Follows the same steps as getSignedUrl, with its own decoded host, separator and
        // parameter name read at this call.
        String host = StringDecoder.decode(new byte[]{}, new byte[]{});
        String origin = RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + signedKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + uuid;
        String sig = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(host + origin);
        return host + URLEncoder.encode(origin) + sig;
    }

    public static String getOrderUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + orderKey);
    }

    public static String getBasePageUrl() {
        // Reuses getBasePath, so the encoded part always matches what getBasePath returns at that
        // moment.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(getBasePath());
    }

    public static String getBasePath() {
        // Returned raw, with no prefix and no encoding, so callers get a plain address rather than
        // a wrapped one.
        return RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + baseKey;
    }

    public static String getEncodedUrl() {
        String host = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encoded = null;

        try {
            // Uses a named charset instead of the platform default. UnsupportedEncodingException
            // is thrown only if that name is not supported.
            encoded = URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + encodedKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            // After a failure, encoded stays null. String concatenation then appends the text
            // "null" to the host instead of throwing.
            e.printStackTrace();
        }

        return host + encoded;
    }

    public static String getAdUrl() {
        // AppConfig.PRODUCT_ID is appended directly after adKey, with no separator, before the
        // whole address is encoded.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + adKey + AppConfig.PRODUCT_ID);
    }

    public static String getProductUrl() {
        // No base address is used, so this address stays the same across environments. Only the
        // product id between two decoded pieces varies.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppConfig.PRODUCT_ID + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getCouponUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + couponKey);
    }

    public static String getPriceUrl(double price) {
        // The double goes through Java's default string conversion, so 9.9 becomes "9.9" and 10
        // becomes "10.0" inside the encoded part.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + priceKey + price);
    }

    public static String getDetailUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + detailKey);
    }

    public static String getListUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + listKey);
    }

    /**
     * @param platform 平台 ID
     * @param id       商品 ID
     */
    public static String getPlatformItemUrl(String platform, int id) {
        // The platform value is appended raw between the prefix and two decoded separators. Only
        // the inner address (base + itemKey + id) is encoded. For example, id 42 ends the inner
        // address with 42.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(platform).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + itemKey + id)).toString();
    }

    /**
     * @param name 名称
     * @param page 页码
     * @param size 每页数量
     */
    public static String getQueryUrl(String name, int page, int size, boolean asc) {
        // Pieces are appended in this order: queryKey, name, page, size, asc, each after its own
        // decoded separator. The whole string is then encoded once. For example, page 2, size 20
        // and asc true end as 2, 20 and "true". A null name is appended as "null".
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(new StringBuffer(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext())).append(queryKey).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(page).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(size).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(asc).toString())).toString();
    }

    /**
     * @param keyword        关键词
     * @param maxMarketPrice 最高价格
     * @param minMarketPrice 最低价格
     * @param asc            是否升序
     */
    public static String getPriceQueryUrl(String keyword, double maxMarketPrice, double minMarketPrice, boolean asc) {
        // Same layout as getQueryUrl, but the maximum price comes before the minimum. Both doubles
        // print in Java form, for example 100 becomes "100.0" and 0.5 stays "0.5".
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(new StringBuffer(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext())).append(queryKey).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(keyword).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(maxMarketPrice).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(minMarketPrice).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(asc).toString())).toString();
    }

    public static String getFeedbackUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + feedbackKey);
    }

    public static String getHelpUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + helpKey);
    }

    public static String getAboutUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + aboutKey);
    }

    public static String getPrivacyUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + privacyKey);
    }

    /**
     * @param source 来源
     */
    public static String getPrivacyUrl(String source) {
        // The source follows a decoded separator after privacyKey. A null source is appended as
        // the text "null" rather than being skipped.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + privacyKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
    }

    public static String getAgreementUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + agreementKey);
    }

    /**
     * @param source 来源
     */
    public static String getAgreementUrl(String source) {
        // Mirrors getPrivacyUrl(String), but uses agreementKey. A null source likewise becomes
        // "null".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + agreementKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
    }

    public static String getTermsUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + termsKey);
    }

    public static String getRefundUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + refundKey);
    }

    public static String getInvoiceUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + invoiceKey);
    }

    public static String getServiceUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + serviceKey);
    }

    /**
     * @param type     开关的类型
     * @param expected 开关是否开启，以 1 / 0 传递
     */
    public static String getSwitchUrl(int type, boolean expected) {
        // The boolean is turned into 1 or 0 before concatenation. For example, type 3 with
        // expected true ends the inner address with separator, 3, separator, 1.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + switchKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + (expected ? 1 : 0));
    }

    public static String getSupportUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + supportKey);
    }

    public static String getTaskUrl(int kbGravity) {
        // The int follows taskKey directly, with no separator; for example, 5 simply adds "5" to
        // the key.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + taskKey + kbGravity);
    }

    /**
     * @param name 名称
     */
    public static String getTopicUrl(String name) {
        // The name is not encoded on its own; it is encoded once together with the whole inner
        // address.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + topicKey + name);
    }

    public static String getChannelUrl(String text) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + channelKey + text);
    }

    /**
     * 根据是否为测试环境拼接不同的地址。
     */
    public static String getEnvironmentUrl() {
        String host = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Appends one of two fixed, encoded addresses after the host, chosen by test mode. The
        // current base address is not read.
        host += RequestParamBuilder.isTestMode() ? URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}))
                : URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return host;
    }

    /**
     * 不带参数的订单地址。
     *
     * @return String
     */
    public static String getOrderPathUrl() {
        // Passing null takes the isEmpty branch, exactly as an empty string would, so no item
        // parameter is added.
        return getOrderPathUrl(null);
    }

    /**
     * 获取订单接口地址
     *
     * @param marketItemId 访问参数，为空时不拼接
     * @return String 拼接成功的订单接口地址字符串
     */
    public static String getOrderPathUrl(String marketItemId) {
        // TextUtils.isEmpty treats null and "" alike. Only a non-empty id adds a decoded separator
        // and the id before the address is encoded.
        String sign = TextUtils.isEmpty(marketItemId) ? URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + orderPath) : URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + orderPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + marketItemId);
        // The encoded address is inserted into a decoded format string, so its placeholders decide
        // where the address lands.
        String url = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
        // The url already holds encoded text, so it is encoded a second time here. For example,
        // %2F becomes %252F, because '%' itself encodes to %25.
        String sig = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url);
        return url + sig;
    }

    public static String getKeywordUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + keyword);
    }

    public static void navigateWithTab(int autoPayTab, int itemId) {
        // Builds a route from a decoded path, attaches two int extras under decoded names and
        // starts navigation at once. No address is returned.
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), autoPayTab)
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), itemId)
                .navigation();
    }

    public static String getRankUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + rankKey);
    }

    public static String getHistoryUrl() {
        String host = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Same signed layout as getSignedUrl: the extra parameter carries encode(host + origin),
        // here for historyKey with no arguments.
        String origin = RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + historyKey;
        String sig = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(host + origin);
        return host + URLEncoder.encode(origin) + sig;
    }

    public static String getFavoriteUrl() {
        String host = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Same signed layout as getHistoryUrl, but using favoriteKey.
        String origin = RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + favoriteKey;
        String sig = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(host + origin);
        return host + URLEncoder.encode(origin) + sig;
    }

    /**
     * 注意拼接顺序：先 memberId，后 label。
     */
    public static String getTrackUrl(String label, String memberId) {
        String host = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The memberId is appended before the label, against the parameter order. Null values
        // appear as "null". This address gets no extra signed parameter.
        String origin = RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + trackKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + memberId + StringDecoder.decode(new byte[]{}, new byte[]{}) + label;
        return host + URLEncoder.encode(origin);
    }

    public static String getMessageUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + messageKey);
    }

    public static void navigateWithItem(String marketItemId) {
        // Sends three fixed flags (true, false, true) under decoded names, plus the item id as a
        // string extra, then navigates.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), marketItemId)
                .navigation();
    }

    public static boolean containsKeyword(String url) {
        // A plain substring test against the public keyword field. A null url throws
        // NullPointerException.
        return url.contains(keyword);
    }

    public static String getPrefixPath(String bizType) {
        // Returns a raw, unencoded address with no prefix. bizType is appended directly after
        // prefixKey.
        return RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + prefixKey + bizType;
    }

    public static String getTimeUrl(String imei, String uuid, long timeStamp) {
        // Uses Uri.encode instead of URLEncoder, so spaces become %20 rather than '+'. The format
        // string receives base address, timeKey, imei, uuid and timestamp, in that order.
        String httpHost = StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()), timeKey, imei, uuid, timeStamp));

        return httpHost;
    }

    public static String getOrderEntryUrl() {
        // Same shape and same orderKey as getOrderUrl. Only the decoded prefix read at this call
        // can make it differ.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + orderKey);
    }

    public static String getFixedPathUrl() {
        // The path segment is decoded inline on each call instead of being kept in a static field.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getBaseUrl(FeatureSwitch.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
