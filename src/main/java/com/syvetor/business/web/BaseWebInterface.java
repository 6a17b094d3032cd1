package com.syvetor.business.web;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.syvetor.base.utils.IntentUtils2;
import com.syvetor.business.cocos.feed_display_support.FeedAdBannerManager;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.vipgift.StringDecoder;

import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThreadHandler;

/**
 * The native object a web page calls through DSBridge: it hands the page's wishes to the page that
 * shows it (WebPageCallback).
 */
public class BaseWebInterface {

    /** The key of a page's on/off wish in its arguments. */
    public static final String KEY_ENABLE = "enable";

    private Context context;
    private BaseWebView webView;
    private WebPageCallback callback;
    private FeedAdBannerManager adBannerManager;

    public BaseWebInterface(Context context, BaseWebView webView, WebPageCallback callback) {
        this.context = context;
        this.webView = webView;
        this.callback = callback;
    }

    /** Hands a wish of the page to the page, on the main thread. */
    private void toPage(Consumer<WebPageCallback> wish) {
        WebPageCallback cb = callback;
        if (cb != null) {
            MainThreadHandler.runOnMainThread(() -> wish.accept(cb));
        }
    }

    private static boolean enabled(JSONObject args) {
        return args != null && args.optBoolean(KEY_ENABLE);
    }

    @JavascriptInterface
    public void close(JSONObject args) {
        toPage(WebPageCallback::close);
    }

    @JavascriptInterface
    public void reload(JSONObject args) {
        toPage(WebPageCallback::reload);
    }

    @JavascriptInterface
    public void enablePullToRefresh(JSONObject args) {
        toPage(cb -> cb.enablePullToRefresh(enabled(args)));
    }

    @JavascriptInterface
    public void pullToRefresh(JSONObject args) {
        toPage(WebPageCallback::pullToRefresh);
    }

    @JavascriptInterface
    public void onRefreshComplete(JSONObject args) {
        toPage(WebPageCallback::onRefreshComplete);
    }

    @JavascriptInterface
    public void enableOnBackPressed(JSONObject args) {
        toPage(cb -> cb.enableOnBackPressed(enabled(args)));
    }

    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject args) {
        toPage(cb -> cb.enableOnResumeOnPause(enabled(args)));
    }

    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject args) {
        toPage(cb -> cb.enableReloadWhenLogin(enabled(args)));
    }

    @JavascriptInterface
    public void showLoadingPage(JSONObject args) {
        toPage(WebPageCallback::showLoadingPage);
    }

    @JavascriptInterface
    public void hideLoadingPage(JSONObject args) {
        toPage(WebPageCallback::hideLoadingPage);
    }

    /**
     * A banner or feed ad in the page: loaded into the page's ad layer (getFeedAdContainer), its events
     * handed back to the page.
     */
    @JavascriptInterface
    public void loadAdView(JSONObject args) {
        WebPageCallback cb = callback;
        if (cb == null || cb.getFeedAdContainer() == null || args == null) {
            return;
        }
        MainThreadHandler.runOnMainThread(() -> {
            if (adBannerManager == null) {
                adBannerManager = new FeedAdBannerManager(cb.getFeedAdContainer(), cb.getActivity());
            }
            try {
                adBannerManager.loadAd(args, result -> {
                    BaseWebView view = webView;
                    if (view != null) {
                        view.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + result
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            } catch (JSONException ignored) {
            }
        });
    }

    /**
     * Places the page's loaded banner or feed ad where the page says.
     */
    @JavascriptInterface
    public void showAdView(JSONObject args) {
        FeedAdBannerManager manager = adBannerManager;
        if (manager != null && args != null) {
            MainThreadHandler.runOnMainThread(() -> manager.updatePosition(args));
        }
    }

    /**
     * A file the page offers for download opens in the phone's browser.
     */
    public void downloadFile(String fileName, String url) {
        IntentUtils2.openByBrowser(context, url);
    }

    public void destory() {
        context = null;
        webView = null;
        callback = null;
    }
}
