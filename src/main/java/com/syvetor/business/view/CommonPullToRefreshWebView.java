/*
 * A SmartRefreshLayout that builds its own refresh header and a BaseWebView as its content. It
 * keeps a reference to the web view so callers can reach it and read its screen position. Refresh
 * completion is handed to the library's finishRefresh.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvetor.business.view.refreshlayout.CommonSmartRefreshHeaderView;

/**
 * A web view that refreshes when pulled down, with the app's refresh header.
 */
public class CommonPullToRefreshWebView extends SmartRefreshLayout {

    private BaseWebView webView;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshHeader(new CommonSmartRefreshHeaderView(context));
        // This calls the override below, so the new BaseWebView is also stored in webView.
        setRefreshContent(new BaseWebView(context));
    }

    @Override
    public CommonPullToRefreshWebView setRefreshContent(android.view.View content) {
        super.setRefreshContent(content);
        // Content of another type replaces the layout's content but leaves webView pointing at the
        // earlier web view.
        if (content instanceof BaseWebView) {
            webView = (BaseWebView) content;
        }
        return this;
    }

    public BaseWebView getRefreshableView() {
        return webView;
    }

    /**
     * Ends a running pull-to-refresh through the library's finishRefresh.
     */
    public void onRefreshComplete() {
        finishRefresh();
    }

    public int[] getWebViewLocationOnScreen() {
        // Without a web view the result stays {0, 0}.
        int[] location = new int[]{0, 0};
        if (webView != null) {
            webView.getLocationOnScreen(location);
        }
        return location;
    }
}
