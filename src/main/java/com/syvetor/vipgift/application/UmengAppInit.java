package com.syvetor.vipgift.application;

import android.app.Application;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import unnamed.ChannelReader;
import unnamed.ConsoleLogAdapter;
import unnamed.FeatureSwitch;
import unnamed.LogFormatStrategy;
import unnamed.LogPrinter;

public class UmengAppInit extends BaseAppInit {

    private final boolean logEnabled = false;

    public UmengAppInit(Application application) {
        super(application);
    }

    @Override
    public void initSdk() {
        FeatureSwitch.setDebug(logEnabled);
        UMConfigure.setLogEnabled(FeatureSwitch.isDebug());
        String appkey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = String.valueOf(ChannelReader.getChannel(application));
        UMConfigure.preInit(application, appkey, channel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        LogFormatStrategy config = LogFormatStrategy.newBuilder().showThreadInfo(false).methodCount(0).methodOffset(7).tag(StringDecoder.decode(new byte[]{}, new byte[]{})).build();
        LogPrinter.addAdapter(new ConsoleLogAdapter(config) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // output through this adapter is always switched off
                return false;
            }
        });
    }
}
