/*
 * A provider interface, looked up through ARouter, for the push SDK. Application-level setup goes
 * through preInit and initSdk, and per-activity hooks through attach and detach. It also switches
 * push on and off, reads the token, binds a user id and posts notifications.
 */
package com.syvetor.business.router.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPushService extends IProvider {

    void attach(Activity activity);

    void initSdk(Application application);

    void preInit(Application application);

    void detach(Activity activity);

    void showNotification(Context context, int smallIcon, PendingIntent contentIntent, String contentTitle, String contentText, String channelId, String channelMsg, int notifyId, String appName, String pkgName);

    void enable();

    void disable();

    void reset();

    String getToken();

    void bindUser(String userId);
}
