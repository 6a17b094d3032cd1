package com.syvetor.business.view.refreshlayout;

/**
 * Told when a {@link VipgiftRefreshLayout} refreshes.
 */
public interface OnVipgiftRefreshListener {
    void onRefresh(VipgiftRefreshLayout refreshLayout);
}
