/*
 * Two-level refresh header that switches between a status text with arrow and progress indicators
 * and a second-floor preview view as SmartRefreshLayout reports state changes. On each call,
 * onStateChanged first hides the preview, then for each state shows either the preview, when
 * secondFloorPreview is set, or the animator view with the right indicator and text. arrowVisible
 * and secondFloorPreview are set by the host and only take effect on the next state change. The
 * one exception is that setSecondFloorPreview(true) also shows the preview at once.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class VipgiftRefreshStyleTwoLevelHeaderView extends InternalAbstract implements RefreshHeader {

    private TextView statusText;

    /**
     * animatorView is shown or hidden as a whole. arrowView and progressView swap with each other
     * in the states that show it.
     */
    private View animatorView;
    private View arrowView;
    private View progressView;

    private View secondFloorView;

    /**
     * Both start false, so by default the progress view is used at release and the preview is
     * never shown.
     */
    private boolean arrowVisible;
    private boolean secondFloorPreview;

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.bussiness_swipe_to_two_level_refresh_heard_layout, this);
        animatorView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        secondFloorView = findViewById(R.id.preview_second_floor);
        arrowView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_arrow);
        progressView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_progress);
        statusText = (TextView) findViewById(R.id.tv_status);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Hiding the preview first means only the preview branches show it again. Refreshing,
        // RefreshReleased, Loading and TwoLevel therefore never show it, even in preview mode.
        secondFloorView.setVisibility(GONE);
        switch (newState) {
            // With no pull, the animator view is hidden in both modes; preview mode only adds the
            // preview.
            case None:  // 未进行下拉操作
            if (secondFloorPreview) {
            animatorView.setVisibility(GONE);
            secondFloorView.setVisibility(VISIBLE);
        } else {
            animatorView.setVisibility(GONE);
        }
        break;
        case PullDownToRefresh: // 下拉刷新开始
        if (secondFloorPreview) {
            animatorView.setVisibility(GONE);
            secondFloorView.setVisibility(VISIBLE);
        } else {
            statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            arrowView.setVisibility(GONE);
            progressView.setVisibility(VISIBLE);
            animatorView.setVisibility(VISIBLE);
        }
        break;
        case Refreshing:    // 下拉开始刷新
        // Both refresh states show the same text and the progress view and ignore both flags.
        case RefreshReleased:
            statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            arrowView.setVisibility(GONE);
            progressView.setVisibility(VISIBLE);
            animatorView.setVisibility(VISIBLE);
            break;
        case ReleaseToRefresh:  // 释放后进行刷新
        if (secondFloorPreview) {
            animatorView.setVisibility(GONE);
            secondFloorView.setVisibility(VISIBLE);
        } else {
            // At the release point, arrowVisible picks the indicator: true shows the arrow and
            // hides the progress view, false does the reverse. Each case sets its own text.
            if (arrowVisible) {
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                arrowView.setVisibility(VISIBLE);
                progressView.setVisibility(GONE);
            } else {
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
            }
            animatorView.setVisibility(VISIBLE);
        }
        break;
        case ReleaseToTwoLevel: // 释放后进入二楼
        if (secondFloorPreview) {
            animatorView.setVisibility(GONE);
            secondFloorView.setVisibility(VISIBLE);
        } else {
            // With arrowVisible false, the text and indicators are left as the previous state set
            // them, and only the animator view is made visible.
            if (arrowVisible) {
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                arrowView.setVisibility(GONE);
                progressView.setVisibility(GONE);
            }
            animatorView.setVisibility(VISIBLE);
        }
        break;
        // Shows the progress view but leaves the text unchanged.
        case Loading:   // 上拉加载开始
            arrowView.setVisibility(GONE);
            progressView.setVisibility(VISIBLE);
            animatorView.setVisibility(VISIBLE);
            break;
        // TwoLevel changes nothing apart from the preview hidden at the top of the method.
        case TwoLevel:  // 进入二楼完成
        default:
            break;
    }
}

    /**
     * 是否展示箭头
     */
    public void setArrowVisible(boolean visible) {
        this.arrowVisible = visible;
    }

    /**
     * 是否展示二楼样式
     */
    public void setSecondFloorPreview(boolean preview) {
        // Passing false does not restore the animator view; the next state change redraws the
        // views from the flag.
        if (preview) {
            animatorView.setVisibility(GONE);
            secondFloorView.setVisibility(VISIBLE);
        }
        this.secondFloorPreview = preview;
    }
}
