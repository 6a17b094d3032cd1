/*
 * Debug screen that loads a page into a pull-to-refresh web view and asks a BaseWebInterface to
 * load two ad views from hand-built JSON settings. Both ads are then shown together ten seconds
 * later on the main thread. The activity acts as the interface's WebPageCallback. The callback
 * methods that matter here return the activity, the ad container from the layout and the web
 * view's screen location. The other callbacks do nothing.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.syvetor.business.activity.BaseTitleBarActivity;
import com.syvetor.business.activity.TitleBarOptions;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebPageCallback;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThreadHandler;

public class DebugAdShowActivity extends BaseTitleBarActivity implements WebPageCallback {

    private FeedAdContainerView mFlAdContainer;
    private CommonPullToRefreshWebView pullToRefreshWebView;

    @Override
    protected int layoutResID() {
        return R.layout.debug_ad_show_layout;
    }

    @Override
    protected void initView() {
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        // The BaseWebView that does the work is the refreshable view inside this pull-to-refresh
        // wrapper.
        pullToRefreshWebView = (CommonPullToRefreshWebView)findViewById(R.id.webView);
        BaseWebView baseWebView =  pullToRefreshWebView.getRefreshableView();
        // The same decoded URL is loaded into the view and also passed to the analytics helper's
        // loadUrl2.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        baseWebView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(baseWebView, url);
        // The activity is passed both as context and as WebPageCallback, so the interface reaches
        // this activity's callback methods below.
        BaseWebInterface baseWebInterface = new BaseWebInterface(this,baseWebView,this);
        try {
            // Five integer settings under decoded keys; the values are passed to loadAdView
            // unchanged.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 358);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            baseWebInterface.loadAdView(jsonObject);
            // Second ad, with the same five-key pattern but its own values.
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 359);
            jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 300);
            baseWebInterface.loadAdView(jsonObject2);

            // Show both ads after a 10 second delay
            MainThreadHandler.postToMainDelayed(() -> {
                // Both calls share one try block, so if the first throws, the second ad is not
                // shown and the stack trace is printed.
                try {
                    baseWebInterface.showAdView(jsonObject);
                    baseWebInterface.showAdView(jsonObject2);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }, 10000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected TitleBarOptions titleBarOptions() {
        // Returning null supplies no title bar options to the base activity.
        return null;
    }

    /**
     * The callbacks with empty bodies ignore their calls on this screen.
     */
    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public void reload() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {

    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getWebviewTitle() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public void setActionButtons(String data) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void close() {

    }

    @Override
    public void updateTipStatus(int status) {

    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void updateCoveredActionBar(JSONObject jsonObject) {

    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return mFlAdContainer;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to {0, 0} when the pull-to-refresh view has not been set.
        int[] current = new int[]{0,0};
        if (pullToRefreshWebView == null) {
            return current;
        }
        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }
}
