/*
 * Pull-down refresh header for SmartRefreshLayout that scrubs a Lottie animation with the drag
 * fraction until the header is fully pulled, then switches to playing it. onMoving drives the
 * animation from the drag fraction. onStateChanged swaps the status text as the layout passes
 * through the pull, release and refreshing states. onFinish clears the text and resets the
 * animation. The animationPlaying flag is the shared state that stops onMoving from reloading or
 * restarting the animation on every move event.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CommonSmartRefreshHeaderView extends InternalAbstract implements RefreshHeader {

    private TextView statusText;
    private LottieAnimationView animationView;

    /**
     * True from the move event that starts playback at full pull until the drag falls back below
     * full height or onFinish resets it.
     */
    private boolean animationPlaying = false;


    public CommonSmartRefreshHeaderView(Context context) {
        this(context, null);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.bussiness_swipe_to_refresh_heard_layout, this);
        animationView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        statusText = findViewById(R.id.tv_status);

        // Lottie hands the load error over as a plain Object. It is cast to Throwable and only its
        // stack trace is printed.
        animationView.setFailureListener(new LottieListener() {
			@Override
			public void onResult(Object o) {
				logError((Throwable) o);
			}

			public   void logError( Throwable th) {
				th.printStackTrace();
			}
        });
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        // Below 1 the header is not yet fully pulled, and the fraction becomes the animation
        // progress, e.g. percent 0.4 shows the frame at 40%. If playback had started, it is
        // cancelled and the animation is set again first, so scrubbing works on a stopped
        // animation.
        if(percent < 1) {
            if(animationPlaying) {
                animationView.cancelAnimation();
                animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            animationPlaying = false;

            animationView.setProgress(percent);
        } else {
            // At or past full height, playback is started only on the first such event. The flag
            // keeps later move events from setting and restarting the animation again.
            if(!animationPlaying) {
                animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
                animationView.playAnimation();
            }

            animationPlaying = true;
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int headHeight, int extendHeight) {
        super.onReleased(refreshLayout, headHeight, extendHeight);
    }

    /**
     * 刷新完毕
     *
     * @param success 是否刷新成功
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Clears the text, stops playback and sets the animation again, so the next pull starts in
        // scrubbing mode. The return value is whatever the base class returns.
        statusText.setText("");
        animationView.cancelAnimation();
        animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
        animationPlaying = false;
        return super.onFinish(refreshLayout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // Only these three states change the text. Any other state leaves the last text shown
        // until onFinish clears it.
        switch (newState) {
            case PullDownToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case ReleaseToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case Refreshing:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
        }
    }
}
