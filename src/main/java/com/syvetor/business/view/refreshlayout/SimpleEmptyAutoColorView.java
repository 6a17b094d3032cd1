/*
 * The default EmptyView. It inflates a loading view and an error view, and each of showLoading,
 * showError and hide sets both views' visibility, so exactly one or neither is visible.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;

/**
 * The default {@link EmptyView}: a progress bar while loading, a retry text when loading failed.
 */
public class SimpleEmptyAutoColorView extends EmptyView {

    private final View loadingView;
    private final View errorView;

    public SimpleEmptyAutoColorView(Context context) {
        super(context);
        // With this as root, the layout is attached to this FrameLayout, so the lookups below find
        // its views.
        LayoutInflater.from(context).inflate(R.layout.base_simple_empty_view, this);
        loadingView = findViewById(R.id.base_empty_loading);
        errorView = findViewById(R.id.base_empty_error);
    }

    /**
     * The listener sits on the error view, so it can fire only while showError has made that view
     * visible.
     */
    public void setOnRefreshClickListener(OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
    }

    @Override
    public void showError() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        // GONE rather than INVISIBLE, so a hidden empty view takes no space.
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }
}
