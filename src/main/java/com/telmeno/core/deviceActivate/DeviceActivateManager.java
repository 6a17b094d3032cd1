/*
 * Posts the device activation to the server's device/activate path. It turns the JSON answer into
 * a DeviceActivateBean and, when the activation succeeded and AdCoreParams supplies a
 * NatureChannelListener, lets that checker settle isNatureChannel before the result is kept. Every
 * outcome, failures included, ends in deliver, which stores the bean for isActivated,
 * isNatureChannel and getDeviceActivateBean and then calls the listener on the main thread.
 * reportEcpm posts to the device/ecpm path and ignores the answer.
 */
package com.telmeno.core.deviceActivate;

import android.content.Context;

import com.android.volley.Request;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CachedExecutor;
import unnamed.MainThreadHandler;
import unnamed.NatureChannelListener;

/**
 * The device activation: tells the ad core's server that this install started, keeps its answer,
 * and has the app's checker (AdCoreParams.natureChannelChecker) judge the nature channel.
 */
public class DeviceActivateManager {

    /**
     * The one code that counts as activated; checks compare against it, and the checker is only
     * consulted when the server returns it.
     */
    public static final int CODE_ACTIVATED = 200;

    private static final String SERVICE = "device/";
    private static final String PATH_ACTIVATE = "activate";
    private static final String PATH_ECPM = "ecpm";

    /**
     * Double-checked lazy singleton; volatile makes the fully built instance visible to other
     * threads.
     */
    private static volatile DeviceActivateManager instance;

    /**
     * Null until the first deliver. Each later deliver replaces it, so a failed repeat activation
     * overwrites an earlier success.
     */
    private volatile DeviceActivateBean deviceActivateBean;

    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }
        return instance;
    }

    public boolean isActivated() {
        DeviceActivateBean bean = deviceActivateBean;
        // Reads the field once into a local, so the null check and the code check look at the same
        // bean.
        return bean != null && bean.code == CODE_ACTIVATED;
    }

    public DeviceActivateBean getDeviceActivateBean() {
        return deviceActivateBean;
    }

    public boolean isNatureChannel() {
        DeviceActivateBean bean = deviceActivateBean;
        return bean != null && bean.isNatureChannel;
    }

    /**
     * @param hasPermission 1: the phone permissions are granted, 2: not
     * @param callback      gets the answer on the main thread; a failed request gives a code other than 200
     */
    public void activate(int hasPermission, DeviceActivateListener callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("hasPermission", hasPermission);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is handled asynchronously through the success and fail lambdas; activate
        // itself returns without waiting.
        NetRequest.requestBuilder(getContext())
                .url(NetUrlUtils.buildUrl(NetUrlUtils.getServerHost(), SERVICE, PATH_ACTIVATE))
                .json(body)
                .method(Request.Method.POST)
                .success(response -> judgeNature(parse(response), callback))
                .fail(error -> {
                    DeviceActivateBean bean = new DeviceActivateBean();
                    // Keeps the HTTP status when there was a response, for example 500, and uses
                    // -1 when there was none.
                    bean.code = error.networkResponse != null ? error.networkResponse.statusCode : -1;
                    deliver(bean, callback);
                })
                .build()
                .request();
    }

    /**
     * Hands the server an eCPM that an ad network reported, with the reporter's priority.
     */
    public void reportEcpm(int priority, String value) {
        JSONObject body = new JSONObject();
        try {
            body.put("priority", priority);
            body.put("ecpm", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetRequest.requestBuilder(getContext())
                .url(NetUrlUtils.buildUrl(NetUrlUtils.getServerHost(), SERVICE, PATH_ECPM))
                .json(body)
                .method(Request.Method.POST)
                .success(response -> { })
                .fail(error -> { })
                .build()
                .request();
    }

    /**
     * Missing fields read as 0, false or an empty string, so an answer without "code" counts as
     * not activated.
     */
    private static DeviceActivateBean parse(JSONObject response) {
        DeviceActivateBean bean = new DeviceActivateBean();
        bean.code = response.optInt("code");
        bean.isNatureChannel = response.optBoolean("natureChannel");
        bean.activityChannel = response.optString("activityChannel");
        bean.attributionCount = response.optInt("attributionCount");
        bean.winningIdea = response.optString("winningIdea");
        return bean;
    }

    /**
     * The checker may wait for the app's own judgement, so it is asked off the main thread.
     */
    private void judgeNature(DeviceActivateBean bean, DeviceActivateListener callback) {
        AdCoreParams params = AdCoreConfig.getParams();
        Object checker = params != null ? params.getNatureChannelChecker() : null;
        // A failed activation, or no checker of the expected type, skips judging and delivers the
        // server's answer as it is.
        if (bean.code != CODE_ACTIVATED || !(checker instanceof NatureChannelListener)) {
            deliver(bean, callback);
            return;
        }
        // The checker only sees the server's own nature verdict, copied into a separate bean.
        PrejudgeNatureBean prejudge = new PrejudgeNatureBean();
        prejudge.isNatureChannel = bean.isNatureChannel;
        // isActivated keeps its previous value until the checker answers, because the bean is
        // stored only in deliver. A checker that never calls back means the result is never
        // delivered.
        CachedExecutor.post(() -> ((NatureChannelListener) checker).judge(prejudge, isNature -> {
            bean.isNatureChannel = isNature;
            deliver(bean, callback);
        }));
    }

    private void deliver(DeviceActivateBean bean, DeviceActivateListener callback) {
        // The bean is stored before the callback is posted, so the callback, and any code running
        // after it, can read it through the getters.
        deviceActivateBean = bean;
        if (callback != null) {
            MainThreadHandler.runOnMainThread(() -> callback.onActivated(bean));
        }
    }

    /**
     * Both requests get their context from AdCoreConfig at the moment they are sent.
     */
    private static Context getContext() {
        return AdCoreConfig.getContext();
    }
}
