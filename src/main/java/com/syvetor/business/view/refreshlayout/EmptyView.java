package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view a {@link VipgiftRefreshRecyclerView} shows while its list is empty: loading, failed, or
 * neither.
 */
public abstract class EmptyView extends FrameLayout {

    public EmptyView(Context context) {
        super(context);
    }

    public abstract void showLoading();

    public abstract void showError();

    public abstract void hide();
}
