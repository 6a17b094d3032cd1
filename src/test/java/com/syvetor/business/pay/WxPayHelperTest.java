/*
 * Follows a WeChat pay request from WxPayHelper.startWxPay to the WXPayEntryActivity it starts.
 * That activity delivers the result both to the callback passed in and, as a PayEvent, to EventBus
 * subscribers. The subscriber is registered before the entry activity is created and unregistered
 * right after, so it sees only this pay's event.
 */
package com.syvetor.business.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import com.syvetor.vipgift.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * WeChat pay: WxPayHelper sends the pay request; WeChat answers through the app's
 * wxapi.WXPayEntryActivity, which hands the result to the pay's callback and posts a PayEvent.
 * The pay SDK's stand-in answers "unpaid" (the user cancelled).
 */
@RunWith(RobolectricTestRunner.class)
public class WxPayHelperTest {

    public static class PaySubscriber {
        PayEvent event;

        @Subscribe
        public void onPay(PayEvent event) {
            this.event = event;
        }
    }

    @Test
    public void unpaidResultReachesTheCallbackAndTheSubscriber() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PaySubscriber subscriber = new PaySubscriber();
        EventBus.getDefault().register(subscriber);
        AppWXPayBean bean = new AppWXPayBean();
        bean.appId = "wx-app";
        bean.prepayId = "prepay-1";
        // The callback receives a Pair of code and message; result::set keeps the last one.
        AtomicReference<Pair<Integer, String>> result = new AtomicReference<>();

        WxPayHelper.startWxPay(activity, bean, result::set);
        // The next started activity must be WXPayEntryActivity; creating it with that same Intent
        // is what delivers the answer.
        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).create();
        EventBus.getDefault().unregister(subscriber);

        // The callback's code and the event's code must both be 1 for this answer.
        assertEquals(1, (int) result.get().first);
        assertEquals(1, subscriber.event.code);
    }
}
