/*
 * Footer for a list that shows one of three child layouts (loading, failed, or end of list),
 * chosen through setState. The two fail states share one layout and differ only in the prompt text
 * set on it.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

/**
 * 通用列表footer视图
 */
public class CommonFooterView extends FrameLayout {

    //失败状态
    public static final int STATE_FAIL = 0;
    //加载中状态
    public static final int STATE_LOADING = 1;
    //结束状态
    public static final int STATE_END = 2;
    //失败状态，使用另一条提示语
    public static final int STATE_FAIL_PROMPT = 3;

    //加载中布局
    private View loadingView;
    //加载失败布局
    private View failView;
    //加载失败提示语
    private TextView failPromptText;
    //加载结束布局
    private View endView;

    public CommonFooterView(Context context) {
        super(context);
    }

    public CommonFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Child views are bound only here, so the footer must be inflated from a layout holding these
     * ids before setState is called; built only through a constructor, its fields stay null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.load_more_loading_view);
        failView = findViewById(R.id.load_more_load_fail_view);
        failPromptText = (TextView) findViewById(R.id.tv_fail_prompt);
        endView = findViewById(R.id.load_more_load_end_view);
    }

    /**
     * 设置样式
     *
     * @param state 可选值 STATE_FAIL,STATE_LOADING,STATE_END,STATE_FAIL_PROMPT
     */
    public void setState(int state) {
        // Hides all three layouts first, so at most one is visible afterwards; a value outside the
        // four constants leaves the footer blank.
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        endView.setVisibility(View.GONE);
        if (state == STATE_FAIL) {
            failPromptText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            failView.setVisibility(View.VISIBLE);
        } else if (state == STATE_LOADING) {
            loadingView.setVisibility(View.VISIBLE);
        } else if (state == STATE_END) {
            endView.setVisibility(View.VISIBLE);
        } else if (state == STATE_FAIL_PROMPT) {
            failPromptText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            failView.setVisibility(View.VISIBLE);
        }
    }

    public void setFooterBackgroundColor(int color) {
        setBackgroundColor(color);
    }
}
