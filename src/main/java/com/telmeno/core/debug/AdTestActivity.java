/*
 * Base page for ad tests: start opens a subclass with a position id in its extras, and loadAd
 * builds an AdWorker for that position with the given container. The worker shows the ad as soon
 * as it loads. Load failure, show failure and close all end in onAdEnded, which subclasses
 * override. The worker is destroyed with the page.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdListenerAdapter;

/**
 * 广告测试页的基类：加载并展示启动时给定的广告位，页面关闭时释放
 */
public abstract class AdTestActivity extends Activity {
    private static final String EXTRA_POSITION = "position";

    private AdWorker adWorker;

    static void start(Context context, Class<? extends AdTestActivity> page, String positionId) {
        Intent intent = new Intent(context, page);
        intent.putExtra(EXTRA_POSITION, positionId);
        // Starting an activity from a non-activity context needs NEW_TASK; an activity caller
        // keeps its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Loads the position into the container and shows it once loaded. */
    protected void loadAd(FrameLayout container) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // The field is set before load runs, because onAdLoaded uses adWorker to show the ad.
        adWorker = new AdWorker(this, new SceneAdRequest(getIntent().getStringExtra(EXTRA_POSITION)), params, new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adWorker.show(AdTestActivity.this);
            }

            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                // The failure message is shown as a toast before the page is told the ad ended.
                Toast.makeText(AdTestActivity.this, msg, Toast.LENGTH_SHORT).show();
                onAdEnded();
            }

            @Override
            public void onAdShowFailed() {
                super.onAdShowFailed();
                onAdEnded();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                onAdEnded();
            }
        });
        adWorker.load();
    }

    /** The ad failed to load or to show, or was closed. */
    protected void onAdEnded() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when loadAd was never called, for example when the page is closed before onCreate
        // gets that far.
        if (adWorker != null) {
            adWorker.destroy();
        }
    }
}
