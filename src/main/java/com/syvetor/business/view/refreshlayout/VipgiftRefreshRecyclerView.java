/*
 * Refresh layout that builds its own RecyclerView and couples the layout's pull-down refresh to a
 * BaseQuickAdapter, which handles load-more, the empty view and the no-more-data view. XML
 * attributes read in the constructor choose a layout manager, a load-more hint view and an
 * auto-colour empty view. onFinishInflate then creates the RecyclerView, adds a scroll listener
 * that reports position through FlowNumCallback, and sets a footer. Most settings are stored in
 * fields and pushed to the adapter at once if one is set, or later in setAdapter, so they work in
 * either order. Paging is done by the adapter; the layout's own load-more stays off unless
 * setOutsideEnableLoadMore turns it on.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class VipgiftRefreshRecyclerView extends VipgiftRefreshLayout {

    /**
     * Values of the layout_manager attribute. Only the linear value creates a manager here; the
     * grid value leaves mLayoutManager null until setLayoutManager is called.
     */
    private static final int LINEAR_LAYOUT_MANAGER = 0;
    private static final int GRID_LAYOUT_MANAGER = 1;

    /**
     * Holds the manager picked from attributes or from setLayoutManager, so that onFinishInflate
     * can install it on the RecyclerView it creates.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView recyclerView;

    private boolean isEnableRefresh = true;
    /**
     * This is the adapter's load-more switch, not the layout's. setAdapter applies it to each new
     * adapter.
     */
    private boolean isEnableLoadMore = true;

    /**
     * Only used when the RecyclerView has a LinearLayoutManager; with any other manager the scroll
     * listener reports nothing.
     */
    private FlowNumCallback updateFlowNumCallback;

    /**
     * onScrollUp fires on upward scrolls. onAtTop fires when item 0 is within a third of the
     * screen height of the top, or when the data is empty. onPositionChanged gets the 1-based
     * first visible item, capped at the data count, and that count.
     */
    public interface FlowNumCallback {
        void onScrollUp();

        void onAtTop();

        void onPositionChanged(int i, int total);
    }

    /**
     * 默认不带头文件和尾文件
     */
    private boolean isHeadAndEmptyEnable;
    /**
     * Both flags default to false and are passed together to the adapter's setHeaderFooterEmpty,
     * now and again in setAdapter.
     */
    private boolean isFootAndEmptyEnable;

    /**
     * Each of these may be null. Every use checks for null except finishLoadMore, which calls the
     * adapter directly.
     */
    private LoadMoreDataView loadMoreDataView;
    private EmptyView emptyView;
    private BaseQuickAdapter adapter;



    public VipgiftRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        // Calls the base class directly, so the override below, which only changes the adapter, is
        // not used. The layout itself never pages.
        super.setEnableLoadMore(false);
        setOverScrollMode(OVER_SCROLL_NEVER);

        // When the view is built in code without attributes, no hint view, empty view or layout
        // manager is created here, and both flags stay false.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VipgiftRefreshRecyclerView);
            int layoutManager = typedArray.getInt(R.styleable.VipgiftRefreshRecyclerView_layout_manager, LINEAR_LAYOUT_MANAGER);
            boolean noMoreDataHintViewEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_no_more_data_view, true);
            boolean emptyViewEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_empty_view, true);
            isHeadAndEmptyEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_head_and_empty, false);
            isFootAndEmptyEnable =  typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_foot_and_empty, false);
            String noMoreHint = typedArray.getString(R.styleable.VipgiftRefreshRecyclerView_common_no_more_hint);
            // The array is recycled only after every value has been read out of it, since it can't
            // be used after recycling.
            typedArray.recycle();
            if (noMoreDataHintViewEnable) {
                String commonNoMoreHint;
                // A missing or empty hint attribute falls back to the built-in hint string.
                if (TextUtils.isEmpty(noMoreHint)) {
                    commonNoMoreHint = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    commonNoMoreHint = noMoreHint;
                }
                loadMoreDataView = new LoadMoreDataView();
                loadMoreDataView.setHint(commonNoMoreHint);
            }
            if (emptyViewEnable) {
                SimpleEmptyAutoColorView simpleEmptyView = new SimpleEmptyAutoColorView(getContext());
                emptyView = simpleEmptyView;
                // Tapping refresh in the empty view shows its loading state and calls the refresh
                // listener directly, without a pull gesture. The click is also passed to the
                // analytics helper.
                simpleEmptyView.setOnRefreshClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingRefresh();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            switch (layoutManager) {
                case LINEAR_LAYOUT_MANAGER:
                    mLayoutManager = new LinearLayoutManager(getContext());
                    break;
                case GRID_LAYOUT_MANAGER:
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFinishInflate() {
        // Adding the RecyclerView before super.onFinishInflate makes it a child when the base
        // class's inflate handling runs. The footer is set only after that.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(layoutParams);
        // mLayoutManager is null here if the attribute picked the grid value and setLayoutManager
        // was not called before inflation.
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: on a 1920px screen the limit is 640px. If item 0 is visible with its
                // top 200px above the edge, onAtTop fires. Once it is more than 640px up, or item
                // 0 is off screen, notifyScroll uses dy to decide.
                if (updateFlowNumCallback != null) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        // 获取可视的第一个view
                        int topPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        if (topPosition == 0) {
                            View topView = layoutManager.findViewByPosition(topPosition);
                            if (topView != null) {
                                int top = Math.abs(topView.getTop());
                                if (top < (DisplayUtils.getScreenHeight() / 3)) {
                                    updateFlowNumCallback.onAtTop();
                                } else {
                                    notifyScroll(dy, updateFlowNumCallback);
                                }
                            } else {
                                notifyScroll(dy, updateFlowNumCallback);
                            }
                        } else {
                            notifyScroll(dy, updateFlowNumCallback);
                        }
                    }
                }
            }

            private void notifyScroll(int scrollY, FlowNumCallback callback) {
                // A negative dy is a scroll toward the start. Otherwise the first visible index
                // plus one is capped at the data count. With 10 items, a first visible index of 9
                // or of 12 (a header shifts positions) both report (10, 10). If nothing is visible
                // the index is -1, which gives 0, and nothing is reported.
                if (scrollY < 0) {
                    callback.onScrollUp();
                } else {
                    int total = adapter.getData().size() ;
                    if (total > 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            int position = firstItemPosition + 1;
                            position = Math.min(position, total);
                            if (position > 0) {
                                callback.onPositionChanged(position, total);
                            }
                        }
                    } else {
                        // Empty data is reported as being at the top.
                        callback.onAtTop();
                    }
                }
            }
        });

        addView(recyclerView);

        super.onFinishInflate();

        super.setRefreshFooter(new VipgiftEmptyClassicsFoot(getContext()));
    }

    public void setUpdateFlowNumCallback(FlowNumCallback updateFlowNumCallback) {
        this.updateFlowNumCallback = updateFlowNumCallback;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * Before inflation this only stores the manager for onFinishInflate. After it, the new manager
     * is installed and any adapter is bound to the RecyclerView again.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        this.mLayoutManager = layout;

        if (recyclerView != null) {
            recyclerView.setLayoutManager(layout);
            if (adapter != null) {
                adapter.bindToRecyclerView(getRecyclerView());
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setOnVipgiftLoadMoreListener(OnVipgiftLoadMoreListener outLoadMoreListener) {
        this.onVipgiftLoadMoreListener = outLoadMoreListener;
        if (adapter != null) {
            setOnLoadMoreListener(outLoadMoreListener);
        }
    }

    @Override
    public void setOnVipgiftRefreshListener(final OnVipgiftRefreshListener listener) {
        // Wraps the caller's listener so that each refresh delivered through the layout first
        // shows the empty view's loading state.
        super.setOnVipgiftRefreshListener(new OnVipgiftRefreshListener() {
            @Override
            public void onRefresh(VipgiftRefreshLayout refreshLayout) {
                showLoading();
                listener.onRefresh(refreshLayout);
            }
        });
    }

    private void setOnLoadMoreListener(final OnVipgiftLoadMoreListener listener) {
        // A null listener is ignored, so any listener already on the adapter stays in place.
        if (listener == null) {
            return;
        }
        if (adapter != null) {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    listener.onLoadMore(VipgiftRefreshRecyclerView.this);
                }
            }, recyclerView);
        }
    }

    @Override
    public boolean autoRefresh() {
        // Shows the empty view's loading state before the base class starts the refresh.
        showLoading();
        return super.autoRefresh();
    }

    /***
     * 下拉刷新完成
     */
    @Override
    public VipgiftRefreshLayout finishRefresh() {
        // Finishes the layout's pull refresh and then hides the empty view.
        super.finishRefresh();
        if (emptyView != null) {
            emptyView.hide();
        }
        return this;
    }

    /***
     * 上拉加载更多完成
     */
    @Override
    public VipgiftRefreshRecyclerView finishLoadMore() {
        // Ends the adapter's load-more, not the layout's; finishOutsideLoadMore handles the
        // layout's. This needs an adapter to be set.
        adapter.loadMoreComplete(); // 上拉加载 完成

        if (emptyView != null) {
            emptyView.hide();
        }

        return this;
    }



    /**
     * Applies every stored setting to the new adapter. recyclerView only exists after
     * onFinishInflate, so this must be called after inflation.
     */
    public void setAdapter(BaseQuickAdapter adapt) {
        this.adapter = adapt;
        adapter.setEnableLoadMore(isEnableLoadMore);
        adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);

        if (onVipgiftLoadMoreListener != null) {
            setOnVipgiftLoadMoreListener(onVipgiftLoadMoreListener);
        }
        if (emptyView != null) {
            setEmptyView(emptyView);
        }
        if (loadMoreDataView != null) {
            adapter.setLoadMoreView(loadMoreDataView);
        }
        // The adapter asks for more data when the list is within 3 items of its end, not only at
        // the last item.
        adapter.setPreLoadNumber(3); //设置预加载条数
        recyclerView.setAdapter(adapt);
    }

    public void setHeaderAndEmptyEnable(boolean enable) {
        // Only the head flag is passed here. The foot flag on the adapter stays as
        // setHeaderFooterEmpty last set it.
        isHeadAndEmptyEnable = enable;
        if (adapter != null) {
            adapter.setHeaderAndEmpty(enable);
        }
    }

    public void setFootAndEmptyEnable(boolean enable) {
        isFootAndEmptyEnable = enable;
        if (adapter != null) {
            adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        }
    }

    public void setLoadMoreView(LoadMoreDataView view) {
        this.loadMoreDataView = view;
        if (adapter != null) {
            adapter.setLoadMoreView(loadMoreDataView);
        }
    }

    public void setEmptyView(EmptyView view) {
        this.emptyView = view;
        if (adapter != null) {
            adapter.setEmptyView(emptyView);
        }
    }



    /**
     * Tells the adapter that paging has ended. With loadMoreDataView set, that view shows the end
     * state.
     */
    public void showNoMoreData() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }


    /**
     * The hint goes to the load-more view before the adapter is put into its failed state.
     */
    public void showLoadMoreFail(final String errorHint) {
        if (loadMoreDataView != null) {
            loadMoreDataView.showFail(errorHint);
        }
        showLoadMoreFail();
    }

    public void showLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableRefresh(boolean enableRefresh) {
        isEnableRefresh = enableRefresh;
        super.setEnableRefresh(isEnableRefresh);
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableLoadMore(boolean enableLoadMore) {
        isEnableLoadMore = enableLoadMore;
        if (adapter != null) {
            adapter.setEnableLoadMore(isEnableLoadMore);
        }
        return this;
    }

    public VipgiftRefreshRecyclerView setOutsideEnableLoadMore(boolean enableLoadMore) {
        super.setEnableLoadMore(enableLoadMore);
        return this;
    }

    public VipgiftRefreshRecyclerView finishOutsideLoadMore() {
        super.finishLoadMore();

        return this;
    }

    /**
     * Shows the loading state only when an empty view exists. The list itself is untouched.
     */
    public void showLoading() {
        if (emptyView != null) {
            emptyView.showLoading();
        }
    }

    /**
     * Does the same as the empty view's refresh tap: shows loading, then calls the stored refresh
     * listener if there is one.
     */
    public void showLoadingRefresh() {
        showLoading();
        if (onVipgiftRefreshListener != null) {
            onVipgiftRefreshListener.onRefresh(this);
        }
    }

    public void showErrorPage(final String text) {
        if (emptyView != null) {
            emptyView.showError();
        }
    }

    /**
     * 默认动画
     */
    public void openDefaultAnimator() {
        // Puts back a new default animator, for example after closeDefaultAnimator.
        getRecyclerView().setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 关闭动画
     */
    public void closeDefaultAnimator() {
        // Zero durations make adds, moves, removes and changes apply at once. Turning off change
        // animations also stops the cross-fade that notifyItemChanged would otherwise play.
        RecyclerView.ItemAnimator itemAnimator = getRecyclerView().getItemAnimator();
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

}
