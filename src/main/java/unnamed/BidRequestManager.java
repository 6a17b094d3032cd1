/*
 * Builds a bid request from app and device state and posts it as JSON. The endpoint URL is
 * assembled through AppIdProvider. The parsed BidResponse or the error message is handed to the
 * caller's RequestCallback. A single instance lives in a holder class, so the constructor first
 * runs on the first getInstance call, and it reads AdCoreConfig.getContext() at that moment.
 * AdCoreConfig must therefore be initialized before that call. requestBid returns at once, and its
 * result arrives later through the success or fail listener, which forwards to handleResponse or
 * handleError.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.base.utils.Md5Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.AppIdProvider;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class BidRequestManager extends BaseNetController {

    /**
     * The JVM initializes the holder class only on its first use, so exactly one BidRequestManager
     * is created lazily, even when several threads call getInstance.
     */
    private static class InstanceHolder{
        private static final BidRequestManager instance = new BidRequestManager();
    }

    public static BidRequestManager getInstance(){
        long startTime = System.currentTimeMillis();
        BidRequestManager manager = InstanceHolder.instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278748450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

    /**
     * The constructor is private so that only the holder can create the instance. The context
     * passed to super becomes the this.context that requestBid gives to the request builder.
     */
    private BidRequestManager(){
        super(AdCoreConfig.getContext());
    }

    @Override
    protected String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278748451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * adId becomes the single impression's placement id, appId goes to the app block, and token
     * goes to sdktoken. callback must be non-null, because both listeners call it once the network
     * answers.
     */
    public final void requestBid(String appId, String adId, String token, RequestCallback<BidResponse> callback){
        long startTime = System.currentTimeMillis();
        BidRequest2 bidRequestBean = new BidRequest2();
        BidRequest2.Impression impressionBean = new BidRequest2.Impression();
        impressionBean.placementId = adId;
        impressionBean.displayManager = StringDecoder.decode(new byte[]{},new byte[]{});
        impressionBean.displayManagerVersion = StringDecoder.decode(new byte[]{},new byte[]{});
        impressionBean.bidFloorCurrency = StringDecoder.decode(new byte[]{},new byte[]{});
        List<BidRequest2.Impression> impressionList = new ArrayList<>();
        impressionList.add(impressionBean);
        bidRequestBean.impressions = impressionList;

        BidRequest2.App appInfo = new BidRequest2.App();
        appInfo.appName = AppUtils.getAppName();
        appInfo.bundle = AppUtils.getAppPackageName();
        appInfo.appVersion = AppUtils.getAppVersionName();
        appInfo.appId = appId;
        // Orientation and deviceType below are fixed values rather than values read from the
        // device.
        appInfo.orientation = 1;
        bidRequestBean.app = appInfo;


        BidRequest2.DeviceInfo deviceInfoBean = new BidRequest2.DeviceInfo();
        deviceInfoBean.userAgent = DeviceInfoUtils.getWebUserAgent();
        deviceInfoBean.deviceType = 1;
        deviceInfoBean.brand = Build.BRAND;
        deviceInfoBean.make = Build.MANUFACTURER;
        deviceInfoBean.model = Build.MODEL;
        deviceInfoBean.os = StringDecoder.decode(new byte[]{},new byte[]{});
        deviceInfoBean.osVersion = Build.VERSION.RELEASE;
        // Width uses the app's usable screen width, while height uses the full screen height.
        // Later, screenWidth and screenHeight both take full-screen values.
        deviceInfoBean.width = ScreenUtils.getAppScreenWidth();
        deviceInfoBean.height = ScreenUtils.getScreenHeight();
        deviceInfoBean.language = StringDecoder.decode(new byte[]{},new byte[]{});
        // Three operator strings each map to a carrier code. Any other result leaves carrierCode
        // null, so fastjson omits it.
        String mncResult = PhoneUtils.getSimOperatorByMnc();
        if (mncResult.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
            deviceInfoBean.carrierCode = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (mncResult.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
            deviceInfoBean.carrierCode = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (mncResult.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
            deviceInfoBean.carrierCode = StringDecoder.decode(new byte[]{},new byte[]{});
        }

        // Ethernet maps to 101 and Wi-Fi to 100. 2G, 3G and 4G map to 2, 3 and 4. Every other
        // network type, including no connection, maps to 0.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            deviceInfoBean.connectionType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            deviceInfoBean.connectionType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            deviceInfoBean.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            deviceInfoBean.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            deviceInfoBean.connectionType = 4;
        } else {
            deviceInfoBean.connectionType = 0;
        }

        // Each identifier is sent in raw form alongside its MD5 hash, and the hash is computed
        // from the value just read.
        deviceInfoBean.imei = DeviceInfoUtils.getImei(AdCoreConfig.getContext());
        deviceInfoBean.imeiMd5 = Md5Utils.md5String(deviceInfoBean.imei);
        deviceInfoBean.oaid = AdCoreConfig.getParams().getOaid();
        deviceInfoBean.oaidMd5 = Md5Utils.md5String(deviceInfoBean.oaid);
        deviceInfoBean.dpid = DeviceInfoUtils.getDeviceId(AdCoreConfig.getContext());
        deviceInfoBean.dpidMd5 = Md5Utils.md5String(deviceInfoBean.dpid);
        deviceInfoBean.screenHeight = ScreenUtils.getScreenHeight();
        deviceInfoBean.screenWidth = ScreenUtils.getScreenWidth();
        bidRequestBean.device = deviceInfoBean;
        bidRequestBean.sdkToken = token;


        String reportUrl = AppIdProvider.buildUrl(AppIdProvider.getHost(),StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));


        try {

            // fastjson serializes the bean, dropping null fields, and the result is re-parsed into
            // an org.json JSONObject because the request builder takes that type.
            JSONObject object = new JSONObject(JSON.toJSONString(bidRequestBean));
            // Method code 1 equals Volley's Request.Method.POST constant.
            NetRequest request = (NetRequest) NetRequest.builder(this.context)
                    .url(reportUrl)
                    .json(object)
                    .method(1)
                    .success(new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject object) {
                            handleResponse(callback, object);
                        }
                    })
                    .fail(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            handleError(callback, error);
                        }
                    })
                    .build();
            request.send();
        } catch (JSONException e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278748451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns the JSONObject back into a string and lets fastjson map it onto BidResponse. The
     * callback is raw-typed, so no generic check applies. Any parse exception propagates out of
     * the Volley success listener.
     */
    private static void handleResponse(RequestCallback callback, JSONObject object) {
        long startTime = System.currentTimeMillis();
        String response = object.toString();
        BidResponse bidResponse = JSON.parseObject(response, BidResponse.class);
        callback.onSuccess(bidResponse);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278748451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the error's message string goes to onFail, despite the variable's name. That message
     * can be null when the VolleyError carries none.
     */
    private static void handleError(RequestCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        String stackTrace = error.getMessage();
        callback.onFail(stackTrace);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278748451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
