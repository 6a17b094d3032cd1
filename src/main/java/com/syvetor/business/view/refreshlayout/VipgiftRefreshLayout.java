/*
 * A SmartRefreshLayout with two additions. It hands its refresh and load-more events to listeners
 * that receive the layout as a VipgiftRefreshLayout. It also installs
 * VipgiftRefreshStyleTwoLevelHeaderView when the XML supplies no header. Each setter stores the
 * listener in a field and wraps it in a library listener, and the library calls the wrapper.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The app's pull-to-refresh layout: a SmartRefreshLayout whose listeners are told of this layout,
 * with the app's header ({@link VipgiftRefreshStyleTwoLevelHeaderView}) unless its XML gives one.
 */
public class VipgiftRefreshLayout extends SmartRefreshLayout {

    /**
     * These fields are not called by the code here; the wrappers below capture the parameter
     * instead, so reassigning a field doesn't redirect events.
     */
    protected OnVipgiftRefreshListener onVipgiftRefreshListener;
    protected OnVipgiftLoadMoreListener onVipgiftLoadMoreListener;

    public VipgiftRefreshLayout(Context context) {
        this(context, null);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after the XML children are inflated, so a header from the layout is kept, and
        // only a layout without one gets the default header.
        if (mRefreshHeader == null) {
            setRefreshHeader(new VipgiftRefreshStyleTwoLevelHeaderView(getContext()));
        }
    }

    public void setOnVipgiftRefreshListener(final OnVipgiftRefreshListener listener) {
        this.onVipgiftRefreshListener = listener;
        // A null listener clears the library's listener too, so nothing is called on refresh.
        setOnRefreshListener(listener == null ? null : new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The wrapper passes this layout itself rather than the library's RefreshLayout,
                // so listeners need no cast.
                listener.onRefresh(VipgiftRefreshLayout.this);
            }
        });
    }

    public void setOnVipgiftLoadMoreListener(final OnVipgiftLoadMoreListener listener) {
        this.onVipgiftLoadMoreListener = listener;
        // The same wrapping as for refresh: null clears the library listener, and otherwise the
        // load-more listener receives this layout.
        setOnLoadMoreListener(listener == null ? null : new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                listener.onLoadMore(VipgiftRefreshLayout.this);
            }
        });
    }
}
