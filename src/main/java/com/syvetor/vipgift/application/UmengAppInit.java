/*
 * Base start-up layer that MainAppInit runs through super.initSdk before its own steps. It sets
 * the global debug value, pre-initialises Umeng with the manifest app key and the channel, and
 * turns on automatic page collection. It also installs a Logger adapter.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.blankj.utilcode.util.MetaDataUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import unnamed.ChannelReader;
import unnamed.FeatureSwitch;

public class UmengAppInit extends BaseAppInit {

    private final boolean logEnabled = false;

    public UmengAppInit(Application application) {
        super(application);
    }

    @Override
    public void initSdk() {
        // logEnabled is a final false field, and every later FeatureSwitch.isDebug check during
        // start-up reads the value set here.
        FeatureSwitch.setDebug(logEnabled);
        UMConfigure.setLogEnabled(FeatureSwitch.isDebug());
        String appkey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = String.valueOf(ChannelReader.getChannel(application));
        // Only pre-init happens here; the full UMConfigure.init comes later in
        // MainAppInit.initUmeng.
        UMConfigure.preInit(application, appkey, channel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // The format hides thread info and uses methodCount 0 and methodOffset 7, with a fixed
        // tag.
        PrettyFormatStrategy config = PrettyFormatStrategy.newBuilder().showThreadInfo(false).methodCount(0).methodOffset(7).tag(StringDecoder.decode(new byte[]{}, new byte[]{})).build();
        Logger.addLogAdapter(new AndroidLogAdapter(config) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // output through this adapter is always switched off
                return false;
            }
        });
    }
}
