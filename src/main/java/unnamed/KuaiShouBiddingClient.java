/*
 * Sends a bid request for one ad position and reports the outcome to a NetCallback as a protobuf
 * Resp. requestBidding is the entry point: a loader-config flag picks either a protobuf POST built
 * with ProtoRequest or a JSON POST queued on the shared Volley RequestQueueManager. The JSON reply
 * is copied field by field into the same Resp type, so callers receive one result shape from
 * either path. One instance, created lazily by a holder class, serves all callers.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.base.net.RequestQueueManager;
import com.telmeno.core.base.utils.TokenUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class KuaiShouBiddingClient extends BaseNetClient {

    /**
     * The JVM initializes SingletonHolder only on first access, so the client is built lazily and
     * once, with no explicit locking. The surrounding timing check only writes to the console when
     * the elapsed milliseconds exceed the constant and never changes the returned value; the same
     * pattern recurs in each method below.
     */
    public static KuaiShouBiddingClient getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        KuaiShouBiddingClient instance = SingletonHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278747763L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * The context is read from AdCoreConfig once, when the holder first builds the shared
     * instance.
     */
    protected KuaiShouBiddingClient() {
        super(AdCoreConfig.getContext());
    }

    /**
     * 快手竞价
     *
     * @param sts      鉴权信息
     * @param posId    代码位id
     */
    public final void requestBidding(
            String sts, String posId, String platform,
            NetCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // The flag is read on every call, so changing it in the loader config switches the
        // protocol for the next request without rebuilding the client. Only the JSON path uses the
        // app id and platform; the protobuf path ignores platform.
        if (AdLoaderConfig.getInstance().isJsonBiddingEnabled()) {
            sendJsonBidRequest(sts, posId, AdLoaderConfig.getInstance().getKuaiShouS2SAppId(), platform, callback);
        } else {
            sendBidRequest(sts, posId, callback);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278747763L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * pb协议接口
     *
     * @param sts      鉴权信息
     * @param posId    代码位id
     */
    private void sendBidRequest(String sts, String posId, NetCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        ProtoRequest request;
        // The default Resp instance is passed in as the reply's message prototype.
        KuaiShouS2SBiddingBean.Resp defaultinstance = KuaiShouS2SBiddingBean.Resp.getDefaultInstance();
        // Long.parseLong throws NumberFormatException for a null, empty or non-numeric posId.
        // Nothing here catches it, so the exception propagates out of requestBidding instead of
        // reaching the callback. The body carries a single AdImpInfo for this position, with the
        // token derived from sts by TokenUtils. The URL is the server host plus two path parts.
        request = (ProtoRequest) ProtoRequest.newRequest(context, defaultinstance).setBody(KuaiShouS2SBiddingBean.Req.newBuilder()
                .setSdkToken(TokenUtils.toSdkToken(sts))
                .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(posId)).build())
                .build())
                .setUrl(NetUrlUtils.buildUrl(NetUrlUtils.getServerHost(),
                        com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})))
                .setMethod(Request.Method.POST).setSuccessListener(resp -> onBidSuccess(callback, resp)).setErrorListener(error -> onBidError(callback, error))
                .build();
        request.send();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278747763L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The JSON dump of the response is built only when logging is enabled, so the conversion is
     * skipped otherwise. The raw-typed callback accepts any NetCallback.
     */
    private static void onBidSuccess(NetCallback callback, KuaiShouS2SBiddingBean.Resp resp) {
        long currentTimeMillis = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            LogUtils2.info(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
        }
        callback.onSuccess(resp);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278747763L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    private static void onBidError(NetCallback callback, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only the error's message is forwarded, and Throwable.getMessage can return null, so the
        // failure text a caller receives may be null.
        callback.onFail(error.getMessage());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278747763L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * json协议接口
     *
     * @param sts      鉴权信息
     * @param posId    代码位id
     */
    private final void sendJsonBidRequest(String sts, String posId, String kuaiShouS2SAppId, String platform, NetCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike the protobuf path, this URL is fixed by the helper call and not built from the
        // server host.
        String url = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        try {
            // The top-level fields hold the app id, platform and sts, plus an array with one item
            // made of posId and the number 1. Here posId stays a string and is never parsed, so a
            // non-numeric value does not fail locally.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), kuaiShouS2SAppId);
            jsonObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), platform);
            jsonObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), sts);
            JSONArray adData = new JSONArray();
            JSONObject dataItem = new JSONObject();
            dataItem.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), posId);
            dataItem.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 1);
            // Index 0 is set explicitly, so the array always has exactly one element.
            adData.put(0, dataItem);
            jsonObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), adData);
            LogUtils2.error(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            LogUtils2.info(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + url);
            LogUtils2.info(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + jsonObject.toString());
            LogUtils2.error(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            // Both listeners capture url only so their log lines can show it.
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    (JSONObject response) -> onJsonBidResponse(url, callback, response)
                    , error -> onJsonBidError(url, callback, error));
            RequestQueueManager.getInstance(AdCoreConfig.getContext()).addRequest(jsonRequest);
        } catch (Exception e) {
            callback.onFail(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278747763L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    private static void onJsonBidResponse(String url, NetCallback<KuaiShouS2SBiddingBean.Resp> callback, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.error(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        LogUtils2.info(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + url);
        LogUtils2.info(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + response.toString());
        LogUtils2.error(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        try {
            // Absent fields fall back to defaults: -1 for result and llsid, and an empty string
            // for the text fields. A reply missing any of them still produces a Resp.
            long result = response.optLong(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), -1);
            final String errorMsg = response.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), "");
            long llsid = response.optLong(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), -1);
            KuaiShouS2SBiddingBean.KsOriginResponse.Builder kuaiShouResponse = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder().setResult(result)
                    .setErrorMsg(errorMsg)
                    .setLlsid(llsid)
                    .setEgid(response.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ""))
                    .setCookie(response.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ""))
                    .setImpAdInfo(response.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ""))
                    .setExtra(response.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ""));
            // Null entries in the bid array are skipped. In each kept bid, a missing creative id
            // becomes -1 and a missing ecpm or bid ecpm becomes 0.
            JSONArray adBids = response.optJSONArray(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            if (adBids != null && adBids.length() > 0) {
                for (int i = 0; i < adBids.length(); i++) {
                    JSONObject adItem = adBids.optJSONObject(i);
                    if (adItem != null) {
                        KuaiShouS2SBiddingBean.AdBids.Builder adBidItem = KuaiShouS2SBiddingBean.AdBids.newBuilder()
                                .setCreativeId(adItem.optLong(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), -1))
                                .setEcpm(adItem.optLong(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0))
                                .setBidEcpm(adItem.optLong(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0))
                                .setWinNoticeUrl(adItem.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ""))
                                .setLossNoticeUrl(adItem.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ""));
                        kuaiShouResponse.addAdBids(adBidItem.build());
                    }
                }
            }
            // The request id is llsid written as decimal text. For example, llsid 987654 gives
            // "987654", and a reply without llsid gives "-1".
            KuaiShouS2SBiddingBean.Resp resp = KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId(llsid + "")
                    .setKsOriginResponse(kuaiShouResponse.build()).build();
            // Because onSuccess runs inside the try, an exception thrown from it is also caught
            // and then reported through onFail.
            callback.onSuccess(resp);
        } catch (Exception e) {
            callback.onFail(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278747763L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    private static void onJsonBidError(String url, NetCallback<KuaiShouS2SBiddingBean.Resp> callback, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        // Starts from a fallback message and replaces it with the error's own message when an
        // error object is present. That replacement can itself be null.
        String errorMsg = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        if (error != null) {
            errorMsg = error.getMessage();
        }
        LogUtils2.error(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        LogUtils2.info(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + url);
        LogUtils2.info(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + errorMsg);
        LogUtils2.error(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        // The failure is logged with the URL before the callback is told, so the log entry appears
        // even if onFail throws.
        callback.onFail(errorMsg);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278747763L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getTag() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class uses the returned string as this client's tag.
        String tag = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278747763L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    @Override
    protected String getUserAgent() {
        long currentTimeMillis = System.currentTimeMillis();
        // The server host string is what the base class receives as the user-agent value.
        String host = NetUrlUtils.getServerHost();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278747763L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    /**
     * The holder keeps instance creation out of class loading for KuaiShouBiddingClient until
     * getInstance first touches it.
     */
    private static class SingletonHolder {
        private static final KuaiShouBiddingClient INSTANCE = new KuaiShouBiddingClient();
    }
}
