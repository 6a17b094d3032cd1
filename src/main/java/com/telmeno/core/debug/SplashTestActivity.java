/*
 * A full-screen test page: the whole content view is the ad container, and the page finishes as
 * soon as the ad fails or is closed.
 */
package com.telmeno.core.debug;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * 开屏广告测试：全屏加载并展示给定广告位，关闭或失败后退出
 */
public class SplashTestActivity extends AdTestActivity {

    public static void start(Context context, String positionId) {
        start(context, SplashTestActivity.class, positionId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        loadAd(container);
    }

    @Override
    protected void onAdEnded() {
        // Closes the page whenever the ad fails to load, fails to show or is closed.
        finish();
    }
}
