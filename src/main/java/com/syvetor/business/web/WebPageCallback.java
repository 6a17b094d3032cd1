/*
 * What a web page's native side needs from the screen that shows it. This covers refreshing and
 * closing, enabling back, lifecycle and login-reload handling, action-bar buttons, loading pages,
 * the ad layer, and the web view's position.
 */
package com.syvetor.business.web;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

import org.json.JSONObject;

/**
 * What a web page's native object (BaseWebInterface) asks of the page that shows it.
 */
public interface WebPageCallback {

    void pullToRefresh();

    void close();

    String getWebviewTitle();

    void setActionButtons(String actionButtons);

    void enablePullToRefresh(boolean enablePullToRefresh);

    void enableOnResumeOnPause(boolean enable);

    void onRefreshComplete();

    void enableOnBackPressed(boolean enable);

    void enableReloadWhenLogin(boolean enableReload);

    Activity getActivity();

    void reload();

    void enableUploadAdSdkStatistic(boolean enable);

    int[] getWebViewLocationOnScreen();

    /**
     * BaseWebInterface.loadAdView returns without doing anything while this is null.
     */
    FeedAdContainerView getFeedAdContainer();

    String getPathId();

    void updateTipStatus(int position);

    String getPushArriveId();

    void updateCoveredActionBar(JSONObject extras);

    void showLoadingPage();

    void hideLoadingPage();

    /** Pages without a loading dialog show none. */
    default void showLoadingDialog() {
    }

    /**
     * Like showLoadingDialog, this does nothing unless the page overrides it.
     */
    default void hideLoadingDialog() {
    }
}
