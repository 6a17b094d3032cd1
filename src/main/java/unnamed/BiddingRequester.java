/*
 * Sends server-to-server bidding requests through a process-wide singleton network model and
 * reports the result through a ResponseCallback typed on CSJS2SBiddingBean.Resp. AdLoaderConfig
 * decides on each call whether the default protobuf request or the custom BidRequest is sent; both
 * go out as method 1 through ProtoRequest. The Volley listeners forward to static deliver helpers.
 * On the custom path the BidResponse is first rebuilt into a Resp, so callers see one response
 * type either way. Both paths build the ad slot id the same way, from decoded pieces joined with
 * the app id, adspot id and side.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.AppIdProvider;
import com.telmeno.core.base.net.BaseNetModel;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingCustomBean;

public final class BiddingRequester extends BaseNetModel {

    /**
     * Singleton through the holder idiom: the instance is created when InstanceHolder is first
     * loaded, which happens on the first call here.
     */
    public static BiddingRequester getInstance() {
        long methodStartTime = System.currentTimeMillis();
        BiddingRequester instance = InstanceHolder.instance;
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1693278749268L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Private, so the holder is the only creator. The base model is bound to the application taken
     * from AdCoreConfig at that moment.
     */
    private BiddingRequester() {
        super(AdCoreConfig.getApplication());
    }

    /**
     * The ip is used only on the custom path; the default request does not take it. The config
     * flag is read on every call, so changing it affects the next request.
     */
    public void requestBidding(String token, String adspotId, String side, String ip, ResponseCallback<CSJS2SBiddingBean.Resp> callback) {
        long methodStartTime = System.currentTimeMillis();
        if (AdLoaderConfig.getInstance().isCustomBidding()) {
            this.requestBiddingCustom(token, adspotId, side, ip, callback);
        } else {
            this.requestBiddingDefault(token, adspotId, side, callback);
        }
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1693278749268L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a Req with the token passed through StringUtils.nonNull and a single ad slot string.
     * It posts the request to a URL built from the AppIdProvider host and parses the reply as
     * CSJS2SBiddingBean.Resp.
     */
    private void requestBiddingDefault(String token, String adspotId, String side, ResponseCallback<CSJS2SBiddingBean.Resp> callback) {
        long methodStartTime = System.currentTimeMillis();
        ((ProtoRequest) ProtoRequest.newRequest(context, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setBody(CSJS2SBiddingBean.Req.newBuilder().setToken(StringUtils.nonNull(token))
                        .addAdsLots(StringDecoder.decode(new byte[]{}, new byte[]{})
                                + AdCoreConfig.getAppId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adspotId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + side).build())
                .setUrl(AppIdProvider.getUrl(AppIdProvider.getHost(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setSuccessListener((Response.Listener<CSJS2SBiddingBean.Resp>) resp -> deliverResponse(callback, resp))
                .setErrorListener((Response.ErrorListener) e -> deliverError(callback, e))
                .build()).send();
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1693278749268L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The response is turned into JSON for logging only when LogUtils2 is enabled, so that
     * conversion is skipped when logging is off. The response then goes unchanged to onSuccess.
     */
    private static void deliverResponse(ResponseCallback callback, CSJS2SBiddingBean.Resp response) {
        long methodStartTime = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
        }
        callback.onSuccess(response);
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1693278749268L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the error message string reaches the caller; the VolleyError object itself is not
     * passed on.
     */
    private static void deliverError(ResponseCallback callback, VolleyError volleyError) {
        long methodStartTime = System.currentTimeMillis();
        callback.onFail(volleyError.getMessage());
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1693278749268L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses raw mode and a BidRequest that carries a request id from
     * StatisticsReporter.getSystemInfo, a decoded adx name, the caller's ip, one ad slot and the
     * SDK token. Its URL is a fixed decoded string, not one built from the AppIdProvider host.
     */
    private void requestBiddingCustom(String token, String adspotId, String side, String ip, ResponseCallback<CSJS2SBiddingBean.Resp> callback) {
        long methodStartTime = System.currentTimeMillis();
        ((ProtoRequest) ProtoRequest.newRequest(context, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance()).setRawMode()
                .setBody(CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                        .setRequestId(StringUtils.nonNull(StatisticsReporter.getSystemInfo()))
                        .setAdxName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setIp(StringUtils.nonNull(ip))
                        .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                                .setId(StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + AdCoreConfig.getAppId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + adspotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + side).build())
                        .setSdkToken(StringUtils.nonNull(token)).build())
                .setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMethod(1)
                .setSuccessListener((Response.Listener<CSJS2SBiddingCustomBean.BidResponse>) response -> deliverCustomResponse(callback, response))
                .setErrorListener((Response.ErrorListener) e -> deliverCustomError(callback, e))
                .build()).send();
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1693278749268L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Converts the custom bid response into the default response format
    private static void deliverCustomResponse(ResponseCallback callback, CSJS2SBiddingCustomBean.BidResponse response) {
        long methodStartTime = System.currentTimeMillis();
        // Unlike deliverResponse, this logs every response without checking LogUtils2.isEnabled.
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
        // Status code, reason and description are copied on every response, even when no ad came
        // back.
        CSJS2SBiddingBean.Resp.Builder builder = CSJS2SBiddingBean.Resp.newBuilder()
                .setStatusCode(response.getStatusCode()).setReason(response.getReason()).setDesc(response.getDesc());
        if (response.getAdsCount() > 0) {
            // Only the first ad is read, and its price is divided by 100.0. For example, a bid
            // price of 250 becomes 2.5 in the converted response.
            builder.setPrice(response.getAds(0).getPrice() / 100.0);
            CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta creative = response.getAds(0).getCreative();
            // The adm and the notice urls are copied only when the creative has at least one win
            // or loss notice url. With neither, the price is still set but the adm is left empty.
            if (creative.getWinNoticeUrlCount() > 0 || creative.getLossNoticeUrlCount() > 0) {
                builder.setAdm(creative.getAdm());
                for (String url : creative.getWinNoticeUrlList()) {
                    builder.addWinNoticeUrl(url);
                }
                for (String url : creative.getLossNoticeUrlList()) {
                    builder.addLossNoticeUrl(url);
                }
            }
        }
        // An empty ad list still counts as success, and the delivered response has no price set.
        callback.onSuccess(builder.build());
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1693278749268L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Behaves like deliverError: only the message string reaches the callback.
     */
    private static void deliverCustomError(ResponseCallback callback, VolleyError volleyError) {
        long methodStartTime = System.currentTimeMillis();
        callback.onFail(volleyError.getMessage());
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1693278749268L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getServiceName() {
        long methodStartTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1693278749268L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Class initialization of this holder creates exactly one BiddingRequester, even when the
     * first calls to getInstance come at the same time.
     */
    private static class InstanceHolder {
        private static final BiddingRequester instance = new BiddingRequester();
    }
}
