package com.syvetor.business.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThreadHandler;
import unnamed.FeatureSwitch;

public class RouterNavigator {

    public static void navigate(String url, Context context) {
        if (FeatureSwitch.isEnabled()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + url);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            ARouter.getInstance().build(Uri.parse(url)).navigation(context, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }

                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    reportLostRoute(postcard);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (FeatureSwitch.isEnabled()) {
                MainThreadHandler.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.show(context, e.getMessage());
                    }
                });
            } else {
                MainThreadHandler.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    public static void navigateWithTransition(String url, Activity activity, int enterAnim, int exitAnim) {
        if (FeatureSwitch.isEnabled()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + url);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            ARouter.getInstance().build(Uri.parse(url)).withTransition(enterAnim, exitAnim).navigation(activity, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }

                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    reportLostRoute(postcard);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Context context = activity.getApplicationContext();
            if (FeatureSwitch.isEnabled()) {
                MainThreadHandler.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.show(context, e.getMessage());
                    }
                });
            } else {
                MainThreadHandler.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    private static void reportLostRoute(Postcard postcard) {
        Uri uri = postcard.getUri();
        if (FeatureSwitch.isEnabled()) {
            return;
        }
        if (uri != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uri.toString());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void navigateWithArgs(String url, String key) {
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), key).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), url)
                .navigation();
    }

    public static Fragment getFragment(String fragmentPath) {
        return (Fragment) ARouter.getInstance().build(fragmentPath).navigation();
    }
}
