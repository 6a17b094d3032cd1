/*
 * Shows a long toast with a tip text while a video ad plays and cancels it when the video ends.
 * One singleton holds the current toast, so a new tip replaces the previous one instead of
 * queueing behind it.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 视频广告播放时的提示语（AdWorkerParams.getVideoTips()），播完收起
 */
public class VideoTipsController {
    private static volatile VideoTipsController instance;
    private final Context context;
    private Toast toast;

    private VideoTipsController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static VideoTipsController getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoTipsController.class) {
                if (instance == null) {
                    instance = new VideoTipsController(context);
                }
            }
        }
        return instance;
    }

    public void showVideoTips(String tips) {
        // Null or empty tips show nothing and leave any current toast alone.
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        // Cancels the previous toast first; without this the two toasts would queue and the old
        // tip would stay on screen.
        onVideoComplete();
        toast = Toast.makeText(context, tips, Toast.LENGTH_LONG);
        toast.show();
    }

    public void onVideoComplete() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
