/*
 * Shows a game loading bar: a strip slides over and over, a mask slides across once over an
 * expected duration, and the caption cycles through four tips every 500 ms. Everything starts in
 * onFinishInflate. Hiding or detaching the view stops the ticker. stopLoading also stores the
 * measured load time in MMKV, so the next bar's mask animation lasts that long.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.MainThreadHandler;

/**
 * 游戏加载进度条
 */
public class GameLoadingProgressBar extends FrameLayout {

    private String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 进度条会动的内容
     */
    private View progressContent;
    /**
     * 进度条mask
     */
    private View progressMask;

    private TextView loadingText;
    /**
     * 从左向右动的动画
     */
    private TranslateAnimation loopAnimation;
    /**
     * 从左向右动的进度动画
     */
    private TranslateAnimation progressAnimation;

    private long startTime;
    /**
     * Mask animation length in ms, used when no load time has been stored yet.
     */
    private final long defaultDuration = 10000;

    //进度条描述语
    private List<String> tips = new ArrayList<>();
    //用于高频率Tick
    private Runnable tickRunnable;
    private int tipIndex = 0;
    /**
     * tick reposts itself only while this is true; after stopTicker, a tick that is already posted
     * still shows one more tip and then stops.
     */
    private AtomicBoolean running = new AtomicBoolean(false);

    public GameLoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public GameLoadingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameLoadingProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Runs only when the bar is inflated from a layout; a bar built in code starts no animation or
     * ticker.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        startLoopAnimation();
        startProgressAnimation();
        startTicker();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.game_loading_progress_bar, this);
        progressContent = view.findViewById(R.id.progress_content_v);

        progressMask = view.findViewById(R.id.progress_content_mask_v);

        loadingText = view.findViewById(R.id.loading_tv);

        //默认添加4行
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reuses one Runnable; the first tick runs on the main thread and each tick then reschedules
     * itself.
     */
    private void startTicker() {
        if (tickRunnable == null) {
            tickRunnable = this::tick;
        }
        running.set(true);
        MainThreadHandler.runOnMainThread(tickRunnable);
    }

    private void tick() {
        // Wraps back to the first tip. Example: with four tips, the index goes 0, 1, 2, 3, then 4
        // resets to 0.
        if (tipIndex > tips.size() - 1) {
            tipIndex = 0;
        }

        LogUtils.log(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingText.setText(tips.get(tipIndex));
        tipIndex++;
        if (running.get()) {
            MainThreadHandler.postToMainDelayed(tickRunnable, 500);
        }
    }

    /**
     * 从左向右动的动画
     */
    private void startLoopAnimation() {
        if (loopAnimation == null) {
            // Moves the strip from its own position to half its own width to the right, with no
            // vertical movement, restarting every 2000 ms forever at constant speed.
            loopAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0);
            //无限
            loopAnimation.setRepeatCount(-1);
            //匀速
            loopAnimation.setInterpolator(new LinearInterpolator());
            loopAnimation.setRepeatMode(Animation.RESTART);
            loopAnimation.setDuration(2000);
        }
        progressContent.startAnimation(loopAnimation);
    }

    private void startProgressAnimation() {
        if (progressAnimation == null) {
            // Moves the mask one full own width to the right, once, easing in and out, and keeps
            // it at the end; the duration is read only when the animation is first built.
            progressAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0);
            progressAnimation.setRepeatCount(0);
            progressAnimation.setFillAfter(true);
            progressAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            progressAnimation.setDuration(loadDuration());
        }
        progressMask.startAnimation(progressAnimation);
        // Start of timing for saveDuration, taken right after the mask starts.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // VISIBLE is ignored, so showing the bar again does not restart its animations or ticker.
        if (visibility == GONE || visibility == View.INVISIBLE) {
            progressContent.clearAnimation();
            progressMask.clearAnimation();
            stopTicker();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTicker();
    }

    public void stopLoading() {
        LogUtils.log(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        saveDuration();
        progressContent.clearAnimation();
        progressMask.clearAnimation();
        stopTicker();
    }

    //关闭Tick
    private void stopTicker() {
        running.set(false);
    }

    private void saveDuration() {
        long endTime = System.currentTimeMillis();
        // Example: stopLoading 5000 ms after the mask started stores 5000 for the next bar; 1500
        // ms stores nothing and the previous value stays.
        long duration = endTime - startTime;
        //耗时小于2秒或未开始计时，不做记录
        if (duration < 2000 || startTime <= 0) {
            return;
        }

        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            LogUtils.log(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
            mmkv.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
        }
    }

    /**
     * Returns the stored last load time, or 10000 ms when nothing is stored or there is no default
     * MMKV instance.
     */
    private long loadDuration() {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            long duration = mmkv.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultDuration);
            LogUtils.log(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
            return duration;
        }
        return defaultDuration;
    }
}
