/*
 * Builds a server-to-server ad bid request from app, screen, network and device identifiers, sends
 * it over HTTP and hands a GDTS2SBiddingBean.Resp back through a ResponseListener. requestBid
 * picks the wire format from the AdLoaderConfig bidding flag: either a protobuf Req sent through
 * ProtoRequest, or a BidRequest object serialised by fastjson and posted with Volley. A JSON reply
 * is rebuilt into the same protobuf Resp in parseBidResponse, so callers handle one result type
 * whichever path ran. A single shared instance is created lazily through InstanceHolder.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.base.utils.Md5Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.AppIdProvider;
import com.telmeno.core.base.net.BaseRequester;
import com.telmeno.core.base.net.RequestManager;
import com.telmeno.core.base.net.ResponseListener;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton requester; its only instance state is whatever BaseRequester keeps, such as the
 * context passed in at construction.
 */
public final class BidRequester extends BaseRequester {
    /**
     * Private so that InstanceHolder is the only creator. AdCoreConfig must already hold a context
     * when getInstance is first called, because that context is captured once here and reused for
     * every later request.
     */
    private BidRequester() {
        super(AdCoreConfig.getContext());
    }

    public static BidRequester getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        // Reading the holder field triggers its class initialisation on first use. The JVM runs
        // that initialisation once and under a lock, so concurrent first callers all get the same
        // instance without explicit synchronisation.
        BidRequester instance = InstanceHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278749306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    @Override
    protected String getTag() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278749306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 竞价请求
     *
     */
    public void requestBid(String appId, String unitId, String buyerId,
                           String ip, ResponseListener<GDTS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // The flag is read on every call, so toggling it in AdLoaderConfig switches the format of
        // the next request without recreating this object.
        if (AdLoaderConfig.getInstance().isBiddingEnabled()) {
            requestBidJson(appId, unitId, buyerId, ip, callback);
        } else {
            requestBidNetwork(appId, unitId, buyerId, callback);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278749306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 以Protobuff协议请求竞价服务器
     *
     */
    private void requestBidNetwork(String appId, String unitId, String buyerId, ResponseListener<GDTS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        int connectionType;
        // Maps the detected network to a numeric connection code: Ethernet 1, WiFi 2, 2G 4, 3G 5,
        // 4G 6. Any other type, such as an unlisted generation or no connection, falls back to 0.
        // For example, a phone on WiFi sends 2. The JSON path repeats this same table, so a change
        // here must be copied there.
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        if (type == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            connectionType = 1;
        } else if (type == NetworkUtils.NetworkType.NETWORK_WIFI) {
            connectionType = 2;
        } else if (type == NetworkUtils.NetworkType.NETWORK_2G) {
            connectionType = 4;
        } else if (type == NetworkUtils.NetworkType.NETWORK_3G) {
            connectionType = 5;
        } else if (type == NetworkUtils.NetworkType.NETWORK_4G) {
            connectionType = 6;
        } else {
            connectionType = 0;
        }
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder().setBuyerId(StringUtils.nullToEmpty(buyerId)).build();
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                .setId(StringUtils.nullToEmpty(appId))
                .setBundle(StringUtils.nullToEmpty(AppUtils.getAppPackageName()))
                .setName(StringUtils.nullToEmpty(AppUtils.getAppName()))
                .build();
        // One impression per request, tagged with the ad unit id. Its video size is the app's
        // usable screen area, not the full physical screen.
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder().setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setTagid(StringUtils.nullToEmpty(unitId))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                        .setH(ScreenUtils.getAppScreenHeight())
                        .setW(ScreenUtils.getAppScreenWidth())
                        .build()).build();
        // Device block. Height is the full screen height while width is the app screen width. The
        // ids come from the IMEI helper, the OAID held by AdCoreConfig and the Android id, each
        // turned from null into empty.
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder().setUa(StringUtils.nullToEmpty(DeviceInfoUtils.getWebUserAgent()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(connectionType)
                .setIfa(StringUtils.nullToEmpty(DeviceInfoUtils.getImei(AdCoreConfig.getContext())))
                .setMake(StringUtils.nullToEmpty(android.os.Build.MANUFACTURER)) // 品牌
                .setModel(StringUtils.nullToEmpty(android.os.Build.MODEL)) // 型号
                .setOsv(StringUtils.nullToEmpty(android.os.Build.VERSION.RELEASE))
                .setOs(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder()
                        .setCountry(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .build())
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                        .setOaid(StringUtils.nullToEmpty(AdCoreConfig.getOaidInfo().getOaid()))
                        .setAndroidId(StringUtils.nullToEmpty(AppIdProvider.getAndroidId(AdCoreConfig.getContext())))
                        .build())
                .build();
        // The top-level Req joins the buyer ext, app, the single impression and the device.
        // Exactly one addImp call is made, so imp always holds one entry.
        GDTS2SBiddingBean.Req request = GDTS2SBiddingBean.Req.newBuilder()
                .setExt(ext)
                .setApp(app)
                .addImp(imp)
                .setDevice(device).build();
        ((ProtoRequest) ProtoRequest.<GDTS2SBiddingBean.Resp>newRequest(context, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setBody(request)
                .setUrl(AppIdProvider.buildUrl(AppIdProvider.getBaseUrl(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setSuccessListener(resp -> {
                    deliverResponse(callback, resp);
                })
                .setErrorListener(volleyError -> {
                    deliverError(callback, volleyError);
                })
                .build()).send();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278749306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes a protobuf reply to the caller. The reply is printed to text only when LogUtils2 is
     * enabled, so that formatting cost is skipped otherwise. onSuccess receives the same Resp
     * object that was passed in.
     */
    private static void deliverResponse(ResponseListener callback, GDTS2SBiddingBean.Resp resp) {
        long currentTimeMillis = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
        }
        callback.onSuccess(resp);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278749306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the VolleyError message as the failure text. getMessage may be null, so listeners
     * must accept a null message. This helper does not check volleyError for null, unlike
     * deliverJsonError.
     */
    private static void deliverError(ResponseListener callback, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        callback.onFailure(volleyError.getMessage());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278749306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 以Json协议请求竞价服务器
     *
     */
    private void requestBidJson(String appId, String unitId, String buyerId,
                                String ip, ResponseListener<GDTS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        BidRequest request = new BidRequest();
        // The request id and the impression id each come from a separate call to
        // StatisticsReporter.getSystemInfo.
        request.requestId = StatisticsReporter.getSystemInfo();

        BidRequest.Impression impression = new BidRequest.Impression();
        impression.impId = StatisticsReporter.getSystemInfo();
        impression.bidFloorCur = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequest.Impression.Video video = new BidRequest.Impression.Video();
        video.height = ScreenUtils.getAppScreenHeight();
        video.width = ScreenUtils.getAppScreenWidth();
        impression.video = video;
        impression.tagId = unitId;
        // The impression list always holds the one impression built above.
        List<BidRequest.Impression> impList = new ArrayList<>();
        impList.add(impression);
        request.impressions = impList;

        BidRequest.App app = new BidRequest.App();
        app.appId = appId;
        app.bundle = AppUtils.getAppPackageName();
        app.appName = AppUtils.getAppName();
        request.app = app;

        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceInfoUtils.getWebUserAgent();
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();

        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        if (type == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (type == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (type == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (type == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (type == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }

        device.ifa = DeviceInfoUtils.getImei(AdCoreConfig.getContext());
        // didMd5 is derived from ifa after ifa is set, so both describe the same id; reordering
        // these two lines would hash a null.
        device.didMd5 = Md5Utils.md5String(device.ifa);
        device.ip = ip;
        BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
        geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.geo = geo;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});

        BidRequest.Device.DeviceExt deviceExt = new BidRequest.Device.DeviceExt();
        deviceExt.oaid = AdCoreConfig.getOaidInfo().getOaid();
        deviceExt.androidId = AppIdProvider.getAndroidId(AdCoreConfig.getContext());
        device.ext = deviceExt;

        request.device = device;

        BidRequest.RequestExt userInfo = new BidRequest.RequestExt();
        userInfo.buyerId = buyerId;
        request.extension = userInfo;

        // Declared final because both response lambdas capture it and pass it on for logging.
        final String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // Volley's JsonObjectRequest takes an org.json JSONObject, so the fastjson string is
            // parsed again into that type. A parse failure, or any other exception thrown while
            // queueing, is caught below and reported through onFailure.
            JSONObject requestJson = new JSONObject(JSON.toJSONString(request));
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestJson.toString());
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Method 1 is Volley's POST. Queueing through the shared RequestManager sends the
            // request in the background, so the lambdas run after this method has returned.
            RequestManager.getInstance(AdCoreConfig.getContext()).add(new JsonObjectRequest(
                    1,
                    url,
                    requestJson,
                    response -> {
                        parseBidResponse(url, request, callback, response);
                    },
                    error -> {
                        deliverJsonError(url, callback, error);
                    }));
        } catch (Exception e) {
            callback.onFailure(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278749306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Converts a JSON bid reply into the protobuf Resp. Missing string fields become empty
     * strings, null array entries are skipped, and a seat bid is still added when it has no bids.
     * An absent or empty seatbid array gives a Resp with top-level fields only, and that is still
     * reported as success.
     */
    private static void parseBidResponse(String url, BidRequest request, ResponseListener callback, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
        LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            GDTS2SBiddingBean.Resp.Builder respBuilder = GDTS2SBiddingBean.Resp.newBuilder()
                    .setId(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                    .setBidid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                    .setCur(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                    .setToken(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                    .setNbr(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
            JSONArray seatBids = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The length check only skips the loop; an empty array and a missing one both lead to
            // onSuccess with no seat bids.
            if (seatBids != null && seatBids.length() > 0) {
                for (int i = 0; i < seatBids.length(); i++) {
                    JSONObject seatBid = seatBids.optJSONObject(i);
                    if (seatBid != null) {
                        GDTS2SBiddingBean.SeatBid.Builder seatBidBuilder = GDTS2SBiddingBean.SeatBid.newBuilder()
                                .setSeat(seatBid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        JSONArray bids = seatBid.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (bids != null && bids.length() > 0) {
                            for (int j = 0; j < bids.length(); j++) {
                                JSONObject bid = bids.optJSONObject(j);
                                if (bid != null) {
                                    GDTS2SBiddingBean.Bid.Builder bidBuilder = GDTS2SBiddingBean.Bid.newBuilder();
                                    // Price is read as a string and parsed. A value that is not
                                    // numeric throws NumberFormatException, which the outer catch
                                    // turns into onFailure for the whole reply, dropping every
                                    // other bid. For example, two bids where the second has a
                                    // non-numeric price give a failure, not one bid.
                                    bidBuilder.setPrice(Double.parseDouble(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                    StringDecoder.decode(new byte[]{}, new byte[]{}))))
                                            .setLurl(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                            .setNurl(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                            .setId(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                            .setImpid(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                            .setCid(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                            .setCrid(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                            .setBundle(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                            .setH(bid.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), request.device.height))
                                            .setW(bid.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), request.device.width));
                                    seatBidBuilder.addBid(bidBuilder.build());
                                }
                            }
                        }
                        respBuilder.addSeatbid(seatBidBuilder.build());
                    }
                }
            }
            // Built and delivered inside the try, so any exception from the builders becomes a
            // failure, not a crash on the network callback thread.
            callback.onSuccess(respBuilder.build());
        } catch (Exception e) {
            callback.onFailure(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278749306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a JSON-path network error. With a null error the decoded default message is used;
     * otherwise the error's own message is used, which can itself be null. The URL and message are
     * logged before the listener is called.
     */
    private static void deliverJsonError(String url, ResponseListener callback, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (error != null) {
            errorMsg = error.getMessage();
        }
        LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
        LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        callback.onFailure(errorMsg);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693278749306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holder class for lazy, thread-safe creation of the singleton: INSTANCE is built only when
     * getInstance first touches this class.
     */
    private static class InstanceHolder {
        private static final BidRequester INSTANCE = new BidRequester();
    }
}
