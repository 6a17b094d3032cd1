/*
 * Turns connectivity broadcasts into EventBus events. Each broadcast posts one NetworkChangeEvent
 * to the default bus, with the code showing whether a usable active network exists.
 */
package com.syvetor.business.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import unnamed.NetworkChangeEvent;

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Code 0 means an active network exists and reports available. Code 1 covers both having
        // no active network and having one that is unavailable.
        if (activeNetInfo != null && activeNetInfo.isAvailable()) {
            EventBus.getDefault().post(new NetworkChangeEvent(0));
        } else {
            EventBus.getDefault().post(new NetworkChangeEvent(1));
        }
    }
}
