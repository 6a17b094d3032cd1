/*
 * Shows a web page inside a transparent, dialog-like activity that fades in and out. onCreate
 * reads the URL, payload and flags from the Intent, builds the views, shows a loading dialog,
 * starts a timeout and calls postUrlData, which loads the page by POST with a JSON body or by GET
 * with extra headers. The progress callback, the error callback and the timeout runnable share the
 * hasError, loadSuccess and timeout flags to choose between the page and the retry view once
 * loading ends. Through WebPageCallback the page can close the activity, reload it and opt into
 * resume, pause and back-key notifications.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebPageCallback;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FeatureSwitch;
import unnamed.Logger;

public class CommonDialogWebViewActivity extends BaseLoadingActivity implements WebPageCallback {

    private BaseWebView contentWebView;

    private View backgroundView;

    /**
     * Read once per instance; when true, progress, error and timeout events are logged.
     */
    private final boolean DEBUG = FeatureSwitch.isDebugEnabled();
    private final String TAG = this.getClass().getSimpleName();
    /**
     * In milliseconds: 30 * 1000 = 30000, so the retry view appears if progress has not reached
     * 100 within 30 seconds of a load start.
     */
    private final long LOAD_TIME_OUT = 30 * 1000;
    private Handler handler = new Handler();
    private BaseWebInterface webAppInterface;

    /**
     * Extra names read by initData; callers put their values under these keys when launching the
     * activity.
     */
    public static final String KEY_USE_POST = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_WITH_HEAD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set from the Intent and reused unchanged by every retry and reload.
     */
    protected String url;

    /**
     * Optional JSON text; with POST its top-level keys are merged into the body, with GET it is
     * sent unchanged as one header value.
     */
    protected String data;

    protected boolean usePost;

    protected boolean withHead;

    /**
     * When true, onResume and onPause each run a script in the page; the page can switch this
     * through enableOnResumeOnPause.
     */
    protected boolean callbackWhenResumAndPause;

    /**
     * When true and the page loaded without error, the back key is handed to the page as a script
     * instead of closing the activity.
     */
    protected boolean takeOverBackPressed;

    /**
     * Set by an offline progress update, a received error or the timeout, and cleared whenever a
     * new load starts; loadSuccess turns true only when progress reaches 100 with this still
     * false.
     */
    private boolean hasError = false;
    private boolean loadSuccess = false;
    private boolean timeout = false;

    private ImageView closeButton;

    private CommonErrorView carNoDataView;

    private Runnable timeoutRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same fade is applied again in finish, so opening and closing look alike.
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
        setContentView(R.layout.web_activity_common_dialog_webview);
        // Must run before postUrlData, which reads url, usePost, withHead and data.
        initData();

        // The runnable has to exist before the handler removes and posts it below.
        initTimeoutRunable();
        // Must run before postUrlData, because the request goes through contentWebView, which is
        // looked up here.
        initView();
        hasError = false;
        showLoadingDialog();
        hideContentView();
        // Removing first leaves at most one timeout queued.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
        postUrlData();

    }

    /**
     * When the Intent is present these reads replace the field values, with POST and head both
     * defaulting to true and url and data to null when absent.
     */
    private void initData() {
        Intent receivedIntent = getIntent();
        if (receivedIntent != null) {
            url = receivedIntent.getStringExtra(KEY_URL);
            usePost = receivedIntent.getBooleanExtra(KEY_USE_POST, true);
            withHead = receivedIntent.getBooleanExtra(KEY_WITH_HEAD, true);
            data = receivedIntent.getStringExtra(KEY_DATA);
        }
    }

    private void initView() {
        backgroundView = findViewById(R.id.dialog_webview_layout);
        // 背景透明，但是还是有触摸事件
        backgroundView.getBackground().setAlpha(0);
        // Tapping the area around the page closes the activity, like the close button.
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        closeButton = (ImageView) findViewById(R.id.dialog_webview_close_bt);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        carNoDataView = (CommonErrorView) findViewById(R.id.no_data_view);
        // Acts only once the web view and its script interface exist; it clears the flags, shows
        // loading, restarts the 30-second timeout and resends the same request.
        carNoDataView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentWebView != null && webAppInterface != null) {
                    hasError = false;
                    timeout = false;
                    showLoadingDialog();
                    hideNoDataView();
                    hideContentView();
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
                    }
                    postUrlData();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        contentWebView = (BaseWebView) findViewById(R.id.dialog_webview);
        contentWebView.setBackgroundColor(Color.TRANSPARENT);
        contentWebView.getBackground().setAlpha(0);

        // Must follow the findViewById above, since initWebViewInterface returns without creating
        // anything while contentWebView is null.
        initWebViewInterface();
        WebViewHelper.configureWebView(getApplicationContext(), contentWebView, DEBUG);

        contentWebView.setWebChromeClient(new WebChromeClient() {
            /**
             * 获取web页面加载的进度，100为加载成功
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (DEBUG) {
                    Logger.forTag(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}) + newProgress);
                }
                // At 100 the close button and an opaque backdrop appear whatever the outcome.
                if (newProgress >= 100) {
                    closeButton.setVisibility(View.VISIBLE);
                    backgroundView.getBackground().setAlpha(255);
                    // The timeout already showed the retry view, so a late finish keeps that view
                    // and only clears the flag; loadSuccess stays false.
                    if (timeout) {
                        timeout = false;
                        return;
                    }
                    if (!hasError) {
                        loadSuccess = true;
                        hideLoadingDialog();
                        hideNoDataView();
                        showContentView();
                    } else {
                        // hasError is cleared after switching views so the next load starts clean;
                        // loadSuccess stays false, so the back key is not handed to the page.
                        showNoDataView();
                        hideLoadingDialog();
                        hideContentView();
                        hasError = false;
                    }

                    // Cancels the pending timeout, since this load has ended either way.
                    if (handler != null && timeoutRunnable != null) {
                        // 移除超时
                        handler.removeCallbacks(timeoutRunnable);
                    }
                } else {
                    // 通过检测是否有网络来决定页面是否加载成功
                    if (!DeviceUtils.isNetworkAvailable(getApplicationContext())) {
                        // Any progress update while offline marks the load failed, so the check at
                        // 100 shows the retry view.
                        hasError = true;
                    }
                }
            }
        });

        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (DEBUG) {
                    Logger.forTag(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Only sets the flag; the views switch when progress reaches 100 or the timeout
                // fires.
                hasError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links the helper opens outside the web view stop here; the rest load in place
                // with both flags reset.
                if (WebViewHelper.openUrlExternally(CommonDialogWebViewActivity.this, url)) {
                    return true;
                }
                loadSuccess = false;
                hasError = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }
        });
    }

    private void initWebViewInterface() {

        if (contentWebView == null) {
            return;
        }

        webAppInterface = new BaseWebInterface(getApplicationContext(), contentWebView, this);
        contentWebView.setJavascriptInterface(webAppInterface);
    }

    private void postUrlData() {
        loadSuccess = false;
        hasError = false;
        if (usePost) {
            JSONObject json = new JSONObject();
            try {
                if (withHead) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParamBuilder.buildBasicInfo(getApplicationContext()));
                }
                if (data != null && !TextUtils.isEmpty(data)) {
                    JSONObject tempObj = new JSONObject(data);
                    // Example: withHead true and data {"a":1} give a body with the basic-info
                    // object under a decoded key plus "a":1; a data key equal to that key would
                    // replace it, because data is merged afterwards.
                    for (Iterator<String> iterator = tempObj.keys(); iterator.hasNext(); ) {
                        String k = iterator.next();
                        json.put(k, tempObj.get(k));
                    }
                }
            } catch (JSONException e) {
                // A malformed data string only prints the stack trace; whatever json holds by then
                // is still posted.
                e.printStackTrace();
            }

            WebViewHelper.postJsonData(contentWebView, url, json);
        } else {
            // The basic-info object travels as its string form in one header, and data as another,
            // both under decoded names.
            HashMap<String, String> headerMap = new HashMap<String, String>();
            if (withHead) {
                headerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParamBuilder.buildBasicInfo(getApplicationContext()).toString());
            }
            if (data != null && !TextUtils.isEmpty(data)) {
                headerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            }

            // With neither header, the plain loadUrl overload is used.
            if (headerMap.isEmpty()) {
                contentWebView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url);
            } else {
                contentWebView.loadUrl(url, headerMap);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url, headerMap);
            }
        }
    }

    private void initTimeoutRunable() {
        // Only switches views and flags; the web view keeps loading, and a later progress of 100
        // is then handled by the timeout branch in onProgressChanged.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (DEBUG) {
                    Logger.forTag(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                timeout = true;
                // Also keeps onBackPressed from handing the back key to the page after a timeout.
                hasError = true;
                hideContentView();
                // timeout后关闭dialog
                hideLoadingDialog();
                showNoDataView();

            }
        };
    }

    private void showContentView() {

        if (contentWebView != null) {
            if (contentWebView.getVisibility() != View.VISIBLE) {
                contentWebView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * INVISIBLE keeps the web view's layout space, whereas hideNoDataView uses GONE.
     */
    private void hideContentView() {
        if (contentWebView != null) {
            if (contentWebView.getVisibility() != View.INVISIBLE) {
                contentWebView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showNoDataView() {
        if (carNoDataView != null) {
            if (carNoDataView.getVisibility() != View.VISIBLE) {
                carNoDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideNoDataView() {
        if (carNoDataView != null) {
            if (carNoDataView.getVisibility() != View.GONE) {
                carNoDataView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 下拉刷新接口
     */
    @Override
    public void pullToRefresh() {

    }

    /**
     * 关闭当前页面
     */
    @Override
    public void close() {
        finish();
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public void setActionButtons(String actionButtons) {
    }

    @Override
    public void enablePullToRefresh(boolean enablePullToRefresh) {

    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        // Lets the page switch resume and pause notifications at run time, replacing the value
        // taken from the Intent.
        callbackWhenResumAndPause = enable;
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        // Takes effect only while loadSuccess is true and hasError is false.
        takeOverBackPressed = enable;
    }

    @Override
    public void enableReloadWhenLogin(boolean enableReload) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void reload() {
        // Resends the original request but neither shows loading nor restarts the timeout; only
        // the retry listener does those.
        postUrlData();
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Returns {0, 0} once the web view has been destroyed; otherwise the coordinates come from
        // getLocationInWindow, relative to this activity's window.
        int[] startLocation = new int[]{0, 0};
        if (contentWebView == null) {
            return startLocation;
        }
        contentWebView.getLocationInWindow(startLocation);
        return startLocation;
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        // This getter, getPathId and getPushArriveId all return null here.
        return null;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public void updateTipStatus(int position) {

    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public void updateCoveredActionBar(JSONObject extras) {

    }

    /**
     * Nulling the field makes a second call do nothing, since both onDetachedFromWindow and
     * onDestroy call this.
     */
    private void destroyWebView() {
        if (contentWebView != null) {
            WebViewHelper.destroyWebView(contentWebView);
            contentWebView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            // Runs a decoded script in the page on each resume, only when the page or Intent opted
            // in.
            WebViewHelper.evaluateScript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            // Pause counterpart of the script run in onResume.
            WebViewHelper.evaluateScript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBackPressed() {
        // All four conditions must hold; otherwise default back handling finishes the activity.
        if (takeOverBackPressed && contentWebView != null && loadSuccess && !hasError) {
            WebViewHelper.evaluateScript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        destroyWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();

        if (webAppInterface != null) {
            webAppInterface.destory();
            webAppInterface = null;
        }
        if (contentWebView != null) {
            contentWebView = null;
        }

        if (carNoDataView != null) {
            carNoDataView.setOnRetryListener(null);
            carNoDataView = null;
        }

        if (handler != null) {
            // Removing the queued timeout before dropping the handler stops the runnable from
            // touching views after destroy.
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }

        timeoutRunnable = null;
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so closing fades; close, the backdrop and the close button
        // all end here.
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
    }
}
