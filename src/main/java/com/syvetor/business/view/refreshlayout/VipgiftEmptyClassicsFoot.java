package com.syvetor.business.view.refreshlayout;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * An empty refresh footer: the lists of {@link VipgiftRefreshRecyclerView} show their load-more
 * row in the list itself ({@link LoadMoreDataView}).
 */
public class VipgiftEmptyClassicsFoot extends InternalAbstract implements RefreshFooter {

    public VipgiftEmptyClassicsFoot(Context context) {
        super(context, null, 0);
    }
}
