/*
 * Describes the ad core's counts of ad shows and clicks for the current day, exposed as an ARouter
 * provider.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 广告核心记录的广告展示、点击次数（当天）
 */
public interface ISdkConfigService extends IProvider {
    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
