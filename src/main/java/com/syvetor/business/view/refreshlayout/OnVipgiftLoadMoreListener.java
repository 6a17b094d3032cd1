package com.syvetor.business.view.refreshlayout;

/**
 * Told when a {@link VipgiftRefreshLayout} loads more.
 */
public interface OnVipgiftLoadMoreListener {
    void onLoadMore(VipgiftRefreshLayout refreshLayout);
}
