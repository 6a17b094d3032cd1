/*
 * Answers the module configuration from AdCoreConfig on every call, with nothing stored in this
 * object. Values that come from the init parameters fall back to null or 0 until those parameters
 * are set. The Android-ID switch and the filtered event list are fixed values.
 */
package com.telmeno.core.base.services;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;

import java.util.Collections;
import java.util.List;

/**
 * 广告核心的配置，取自 AdCoreConfig 的初始化参数
 */
@Route(path = ModuleSceneAdServiceImpl.PATH)
public class ModuleSceneAdServiceImpl implements IModuleSceneAdService {
    public static final String PATH = "/telmeno/moduleSceneAdService";

    @Override
    public void init(Context context) {
    }

    @Override
    public Application getApplication() {
        return AdCoreConfig.getApplication();
    }

    @Override
    public boolean isDebug() {
        return AdCoreConfig.isDebug();
    }

    @Override
    public String getPrdId() {
        AdCoreParams params = AdCoreConfig.getParams();
        // Null until AdCoreConfig has its parameters, so callers must handle a missing product id.
        return params != null ? params.getPrdId() : null;
    }

    @Override
    public int getNetMode() {
        AdCoreParams params = AdCoreConfig.getParams();
        // 0 stands in as the net mode whenever no parameters are set yet.
        return params != null ? params.getNetMode() : 0;
    }

    @Override
    public int getAppVersionCode() {
        AdCoreParams params = AdCoreConfig.getParams();
        return params != null ? params.getAppVersionCode() : 0;
    }

    @Override
    public boolean isOnlyPreInit() {
        return AdCoreConfig.isPreInit();
    }

    @Override
    public boolean isDisableAndroidId() {
        // Always false: this configuration never disables the Android ID.
        return false;
    }

    @Override
    public List<String> getFilterUploadEventList() {
        // An empty list, so no event name is held back until a request succeeds.
        return Collections.emptyList();
    }
}
