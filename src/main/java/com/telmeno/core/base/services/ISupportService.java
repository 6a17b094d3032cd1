package com.telmeno.core.base.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * The ad core's support pages (withdrawal...), found through ServiceLocator.getService.
 */
public interface ISupportService extends IProvider {

    void launchWithdrawActivity(Context context);

    void LaunchGeneralDialog(Context context, int styleType, String url, SceneAdPath path);
}
