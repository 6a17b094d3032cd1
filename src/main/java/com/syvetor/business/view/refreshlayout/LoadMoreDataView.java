/*
 * The load-more row of the list. BaseRecyclerViewAdapterHelper calls convert with the current load
 * status, and this class maps that status onto CommonFooterView states. setHint supplies the text
 * for the end state, and showFail a message for the fail state. The id getters name the views of
 * the footer layout for the base class.
 */
package com.syvetor.business.view.refreshlayout;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvetor.business.R;
import com.syvetor.business.view.CommonFooterView;

/**
 * The load-more row of a {@link VipgiftRefreshRecyclerView}: a {@link CommonFooterView} in the
 * state of the list's loading, with the "no more data" hint and the last failure's message.
 */
public class LoadMoreDataView extends LoadMoreView {

    /**
     * The text shown when there is no more data; if never set, the end view shows empty text.
     */
    private String hint;
    private String failHint;

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * The message stays until it is replaced; showFail(null) or an empty string brings back the
     * plain fail state.
     */
    public void showFail(String errorHint) {
        this.failHint = errorHint;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        // The cast requires the footer layout's root to be a CommonFooterView.
        CommonFooterView footerView = (CommonFooterView) holder.itemView;
        switch (getLoadMoreStatus()) {
            case STATUS_LOADING:
                footerView.setState(CommonFooterView.STATE_LOADING);
                break;
            case STATUS_END:
                footerView.setState(CommonFooterView.STATE_END);
                ((TextView) holder.getView(R.id.load_more_load_end_view)).setText(hint);
                break;
            case STATUS_FAIL:
                // A null or empty failHint gives STATE_FAIL. Any other text gives
                // STATE_FAIL_PROMPT and is shown in tv_fail_prompt.
                if (TextUtils.isEmpty(failHint)) {
                    footerView.setState(CommonFooterView.STATE_FAIL);
                } else {
                    footerView.setState(CommonFooterView.STATE_FAIL_PROMPT);
                    ((TextView) holder.getView(R.id.tv_fail_prompt)).setText(failHint);
                }
                break;
            // Any other status, such as the default one, falls back to LoadMoreView's own
            // handling.
            default:
                super.convert(holder);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_load_more_footer;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
