/*
 * Describes the configuration the ad core offers other modules as an ARouter provider:
 * application, debug flag, product id, net mode, version code and init flags.
 */
package com.telmeno.core.base.services;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

/**
 * 广告核心模块对其他模块提供的配置
 */
public interface IModuleSceneAdService extends IProvider {
    Application getApplication();

    boolean isDebug();

    String getPrdId();

    int getNetMode();

    int getAppVersionCode();

    /**
     * Tells callers whether the core was only pre-initialised rather than fully started.
     */
    boolean isOnlyPreInit();

    boolean isDisableAndroidId();

    /**
     * 只在请求成功时才上传的事件名
     */
    List<String> getFilterUploadEventList();
}
