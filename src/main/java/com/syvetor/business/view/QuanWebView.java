/*
 * Hosts a pull-to-refresh WebView in one layout together with a loading view, an error view and an
 * ad container, and switches between them as a page loads, fails or times out. The host calls
 * initWebInterface after inflation and then loadUrl or loadUrlWithJson. loadPage builds the
 * request parameters, starts a 30-second timeout, and either posts JSON or issues a GET with
 * headers. Progress, error and finish callbacks share the loadFailed, timedOut and pageLoaded
 * flags to pick content or error. A killed render process is replaced by a fresh WebView.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.R;
import com.syvetor.business.net.RequestParamBuilder;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.ProgressWebChromeClient;
import com.syvetor.business.web.WebPageCallback;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import unnamed.FeatureSwitch;
import unnamed.Logger;
import unnamed.ViewVisibility;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Implements WebPageCallback so the bridge built in initWebInterface can drive loading views and
 * pull-to-refresh, and FileChooserCallback so the chrome client can hand file pickers to whatever
 * callback the host registered.
 */
public class QuanWebView extends RelativeLayout implements WebPageCallback, ProgressWebChromeClient.FileChooserCallback {
    public interface RefreshListener {
        void onRefresh();
    }

    public interface LoadedListener {
        void onLoaded();
    }

    public interface ResumePauseListener {
        void onResumePauseChanged(boolean enable);
    }

    public interface LoginReloadListener {
        void onLoginReloadChanged(boolean enable);
    }

    public interface ScrollListener {
        void onScroll(int Y);
    }

    /**
     * Last URL given to loadUrl or loadUrlWithJson; loadPage, the retry button and reload all
     * reuse it.
     */
    protected String url;
    protected final String logTag = getClass().getSimpleName();
    /**
     * Delay after which a load still running is treated as failed: 30 * 1000 = 30000 ms.
     */
    protected final long timeoutMs = 30 * 1000;
    /**
     * Main-thread handler used only to schedule and cancel timeoutRunnable; release sets it to
     * null.
     */
    protected Handler handler;
    protected Runnable timeoutRunnable;
    protected boolean debugMode = FeatureSwitch.isDebug();
    /**
     * Set by onReceivedError or by the timeout, then read and cleared by onPageFinished, so a
     * failure decides the outcome of the current load only.
     */
    protected boolean loadFailed = false;
    /**
     * Marks that the timeout already ran; the next 100% progress clears it and skips cancelling a
     * runnable that has finished.
     */
    protected boolean timedOut = false;
    protected View loadingView;
    protected View loadingGameView;
    /**
     * True after a load finished without error. While it is true, loadPage leaves the current
     * content on screen instead of showing the loading view. It is cleared when a link navigates
     * inside the view.
     */
    protected boolean pageLoaded = false;
    private boolean loadingPageDisabled;
    /**
     * Whether loadPage attaches the basic request info; each of the two load methods overwrites
     * it.
     */
    protected boolean withDeviceInfo = true;
    protected CommonErrorView errorView;
    protected FeedAdContainerView adContainer;

    protected BaseWebView webView;
    private RefreshListener refreshListener;
    private LoadedListener loadedListener;
    private ProgressWebChromeClient.FileChooserCallback fileChooserCallback;
    protected CommonPullToRefreshWebView refreshWebView;

    /**
     * Selects between posting JSON (set by loadUrlWithJson) and a GET with headers (set by
     * loadUrl).
     */
    private boolean postMode = true;
    /**
     * JSON object text merged into the request parameters; only loadUrlWithJson sets it, so a
     * later loadUrl still merges the last value.
     */
    private String extraParams;
    protected BaseWebInterface webInterface;
    private ResumePauseListener resumePauseListener;
    private LoginReloadListener loginReloadListener;
    private ScrollListener scrollListener;
    private ViewGroup contentContainer;

    public QuanWebView(Context context) {
        super(context);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingPageDisabled(boolean loadingPageDisabled) {
        this.loadingPageDisabled = loadingPageDisabled;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation, so setup runs here; an instance built in code
        // through the constructors never runs it and keeps null views and no handler.
        initViews();
        initLifecycle();
    }

    private void initLifecycle() {
        initHandler();
        initTimeout();
    }

    private void initHandler() {
        // Bound to the main looper so the timeout runnable touches views on the UI thread
        // whichever thread posted it.
        handler = new Handler(Looper.getMainLooper());
    }


    protected void initViews() {
        errorView = findViewById(R.id.no_data_view);
        adContainer = findViewById(R.id.ad_container_view);
        // Retry reruns loadPage with the stored url, mode and parameters.
        errorView.setOnRetryClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        loadingView = findViewById(R.id.page_loading);
        loadingGameView = findViewById(R.id.page_loading_game);
        refreshWebView = findViewById(R.id.share_order_webView);
        // Pull-to-refresh starts off; the page can turn it on through enablePullToRefresh from the
        // bridge.
        enablePullToRefresh(false);
        initWebView();
    }

    protected void initWebView() {
        // Only the first call takes the view from the refresh layout; after a render process loss
        // the replacement is already assigned and is kept.
        if (webView == null) {
            webView = refreshWebView.getRefreshableView();
        }
        webView.setOverScrollMode(OVER_SCROLL_NEVER);
        WebViewHelper.configureWebView(getContext().getApplicationContext(), webView, debugMode);
        webView.setWebChromeClient(new ProgressWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                boolean debug = debugMode;
                // At 100 the loaded listener is notified and the refresh spinner stopped even when
                // the load failed.
                if (newProgress >= 100) {
                    if (loadedListener != null) {
                        loadedListener.onLoaded();
                    }
                    onRefreshComplete();
                    // If the timeout already ran there is nothing to cancel; resetting the flag
                    // lets the next load start clean.
                    if (timedOut) {
                        timedOut = false;
                        return;
                    }
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links the helper opens elsewhere are consumed. The rest load in this view with
                // both flags reset, so onPageFinished judges the new page on its own errors. No
                // new timeout is posted for these navigations.
                if (WebViewHelper.openUrlExternally(getContext(), url)) {
                    return true;
                }
                pageLoaded = false;
                loadFailed = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Both overloads defer to the shared cache interceptor; a null response lets
                // WebView fetch the resource itself.
                WebResourceResponse response = WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
                return response;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
                WebResourceResponse response = WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
                return response;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (debugMode) {
                    Logger.tag(logTag).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only records the failure; the view switch happens in onPageFinished.
                loadFailed = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the request on every SSL error, so such a page stops loading instead of
                // continuing.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Success hides the error view and shows the content. Failure shows the error
                // view, hides content and loading views and clears the flag for the next load. The
                // success branch leaves the loading view's visibility as it is.
                if (!loadFailed) {
                    pageLoaded = true;
                    hideErrorView();
                    showWebView();
                    showRefreshView();
                } else {
                    showErrorView();
                    hideLoadingPage();
                    hideWebView();
                    hideRefreshView();
                    loadFailed = false;
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                try {
                    // Sends an analytics event with the loss and whether it was a crash; any
                    // exception while building it is printed and ignored.
                    JSONObject object = new JSONObject();
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail.didCrash());
                    SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // RenderProcessGoneDetail and the handled-return contract apply from API 26; older
                // versions fall back to the default behaviour.
                if (Build.VERSION.SDK_INT >= 26) {
                    if (FeatureSwitch.isDebug()) {
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                        ToastUtils2.show(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                    }
                    // When the renderer was killed rather than crashed, a new BaseWebView goes
                    // into the refresh layout at text zoom 100 and gets the existing bridge
                    // object. initWebView configures it again and loadPage reloads the stored
                    // page. Returning true reports the loss as handled. A crash returns false,
                    // which leaves the system default that ends the app process.
                    if (!detail.didCrash()) {
                        if (webView != null) {
                            webView = null;
                        }
                        webView = new BaseWebView(getContext());
                        refreshWebView.setRefreshContent(webView);
                        webView.getSettings().setTextZoom(100);
                        webView.setJavascriptInterface(webInterface);
                        initWebView();
                        loadPage();
                        return true;
                    }
                    return false;
                } else {
                    return super.onRenderProcessGone(view, detail);
                }
            }

        });
        refreshWebView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads in place without restarting the timeout, then tells the host.
                if (webView != null) {
                    webView.reload();
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            }
        });
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                String fileName = null;
                // The name is everything from 9 characters after the start of the matched key to
                // the end of the header; without a header or a match it stays null and
                // downloadFile receives null.
                if (!TextUtils.isEmpty(contentDisposition)) {
                    String key = StringDecoder.decode(new byte[]{}, new byte[]{});
                    int position = contentDisposition.indexOf(key);
                    if (position >= 0) {
                        // the file name starts 9 characters after the match
                        fileName = contentDisposition.substring(position + 9);
                    }
                }
                try {
                    webInterface.downloadFile(fileName, url);
                } catch (Exception e) {
                }
            }
        });
        webView.setScrollListener(new BaseWebView.OnScrollListener() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
                // Only the new vertical offset t is forwarded.
                if (scrollListener != null) {
                    scrollListener.onScroll(t);
                }
            }
        });
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public WebView getWebView() {
        return webView;
    }

    public String getUrl() {
        return url;
    }

    public void setLoadedListener(LoadedListener loadedListener) {
        this.loadedListener = loadedListener;
    }

    public void resetWebInterface() {
        // Recreates the bridge with this view as its callback.
        initWebInterface(null);
    }

    public void initWebInterface(WebPageCallback callback) {
        // Does nothing before initViews has supplied the WebView; since loadPage also requires the
        // bridge, nothing loads until this has run.
        if (webView == null) {
            return;
        }
        if (callback == null) {
            // A null callback makes this view the bridge's WebPageCallback; otherwise the host's
            // callback receives the page's requests.
            webInterface = new BaseWebInterface(getContext(), webView, this);
        } else {
            webInterface = new BaseWebInterface(getContext(), webView, callback);
        }
        webView.setJavascriptInterface(webInterface);
    }

    protected void initTimeout() {
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Both flags are set so onPageFinished takes the failure branch and
                // onProgressChanged knows the timeout is spent.
                timedOut = true;
                loadFailed = true;
                if (refreshWebView != null) {
                    refreshWebView.onRefreshComplete();
                }
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    /**
     * Stores the target and JSON parameters and loads by POST.
     */
    public void loadUrlWithJson(String url, String jsonParams, boolean withDeviceInfo) {
        this.url = url;
        this.postMode = true;
        this.withDeviceInfo = withDeviceInfo;
        this.extraParams = jsonParams;
        loadPage();
    }

    /**
     * Loads by GET; extraParams from an earlier loadUrlWithJson is kept and still merged.
     */
    public void loadUrl(String url, boolean withDeviceInfo) {
        this.postMode = false;
        this.url = url;
        this.withDeviceInfo = withDeviceInfo;
        loadPage();
    }

    protected void loadPage() {
        if (webView != null && webInterface != null) {
            // The loading screen appears only until a load has finished successfully.
            if (!pageLoaded) {
                loadFailed = false;
                showLoadingPage();
                hideErrorView();
                hideWebView();
            }
            this.onRefreshComplete();
            // Removing first keeps at most one pending timeout, so repeated loads restart the
            // 30-second window instead of stacking.
            if (handler != null && timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable);
                handler.postDelayed(timeoutRunnable, timeoutMs);
            }
            try {
                JSONObject deviceInfoJson = new JSONObject();
                Map<String, String> typeMap = new HashMap<>();
                // Basic info goes into the JSON body under one key and, as a string, into the
                // header map used for GET loads.
                if (withDeviceInfo) {
                    deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParamBuilder.buildBasicInfo(getContext().getApplicationContext()));
                    typeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParamBuilder.buildBasicInfo(getContext()).toString());
                }
                // Each top-level key of extraParams is copied in, overwriting a same-named key
                // from the device info. Invalid JSON throws, and the catch below skips the request
                // after the loading view and timeout were already set up.
                if (extraParams != null && !TextUtils.isEmpty(extraParams)) {
                    JSONObject json = new JSONObject(extraParams);
                    Iterator mapKeys = json.keys();
                    while (mapKeys.hasNext()) {
                        String key = (String) mapKeys.next();
                        deviceInfoJson.put(key, json.get(key));
                    }
                }
                if (postMode) {
                    WebViewHelper.postJsonData(webView, url, deviceInfoJson);
                } else {
                    // In GET mode the merged JSON only decides whether headers are sent; its extra
                    // keys are not transmitted. An empty string or the decoded constant means a
                    // plain load without headers.
                    String json = deviceInfoJson.toString();
                    if (TextUtils.isEmpty(json) || json.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    } else {
                        webView.loadUrl(url, typeMap);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url, typeMap);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void reloadWebView() {
        if (webView != null) {
            webView.reload();
        }
    }

    protected void showWebView() {
        ViewVisibility.show(webView);
    }

    protected void hideWebView() {
        ViewVisibility.hide(webView);
    }

    protected void showRefreshView() {
        ViewVisibility.show(refreshWebView);
    }

    protected void hideRefreshView() {
        ViewVisibility.hide(refreshWebView);
    }

    @Override
    public void showLoadingPage() {
        // loadingGameView is only ever hidden by this class, never shown.
        if (!loadingPageDisabled) {
            ViewVisibility.show(loadingView);
        }
    }

    @Override
    public void hideLoadingPage() {
        ViewVisibility.hide(loadingGameView);
        ViewVisibility.hide(loadingView);
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hideLoadingDialog() {
    }


    @Override
    public void enablePullToRefresh(boolean enable) {
        if (refreshWebView != null) {
            refreshWebView.setEnableRefresh(enable);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        // Only notifies the host's listener; the view itself keeps no state for it.
        if (loginReloadListener != null) {
            loginReloadListener.onLoginReloadChanged(enable);
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        // Forwarded to the host's listener, which decides whether resumeWebView and pauseWebView
        // get called.
        if (resumePauseListener != null) {
            resumePauseListener.onResumePauseChanged(enable);
        }
    }

    @Override
    public void pullToRefresh() {
        if (refreshWebView != null) {
            refreshWebView.autoRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        if (refreshWebView != null) {
            refreshWebView.onRefreshComplete();
        }
    }

    @Override
    public void close() {
    }

    @Override
    public void updateTipStatus(int status) {
    }

    @Override
    public Activity getActivity() {
        // This view supplies no activity to the bridge.
        return null;
    }

    @Override
    public void updateCoveredActionBar(JSONObject params) {
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
    }

    protected void showErrorView() {
        ViewVisibility.show(errorView);
    }

    protected void hideErrorView() {
        ViewVisibility.hide(errorView);
    }

    @Override
    public void reload() {
        loadPage();
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return adContainer;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return "";
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    protected JSONObject createJsonParams() {
        return null;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to {0, 0} once release has cleared the refresh layout.
        int[] location = new int[]{0, 0};
        if (refreshWebView == null) {
            return location;
        }
        return refreshWebView.getWebViewLocationOnScreen();
    }

    public void release() {
        // Tears down views, bridge and listeners; afterwards loadPage and the other
        // webView-guarded calls do nothing.
        if (refreshWebView != null) {
            refreshWebView.onRefreshComplete();
            refreshWebView.clearAnimation();
            refreshWebView = null;
        }
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destory();
            webInterface = null;
        }
        if (loadingView != null) {
            loadingView.clearAnimation();
            loadingView = null;
        }
        if (errorView != null) {
            errorView.setOnRetryClickListener(null);
            errorView = null;
        }
        setLoadedListener(null);
        setFileChooserCallback(null);
        handler = null;
        timeoutRunnable = null;
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Forwarded only when the host registered a callback; otherwise the request is dropped.
        if (fileChooserCallback != null) {
            fileChooserCallback.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg) {
        if (fileChooserCallback != null) {
            fileChooserCallback.showFileChooserCallBack(uploadMsg);
        }
    }

    public void setFileChooserCallback(ProgressWebChromeClient.FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    public void setResumePauseListener(
            ResumePauseListener resumePauseListener) {
        this.resumePauseListener = resumePauseListener;
    }

    @Override
    public void setActionButtons(String json) {

    }

    public void setLoginReloadListener(
            LoginReloadListener loginReloadListener) {
        this.loginReloadListener = loginReloadListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void resumeWebView() {
        // Pauses and resumes nothing unless the host calls these; a null webView after release is
        // skipped.
        if (webView != null) {
            webView.onResume();
        }
    }

    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

}
