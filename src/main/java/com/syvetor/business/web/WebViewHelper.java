/*
 * Static helpers set up WebView and DWebView instances and act on them afterwards: configuring
 * settings, opening URLs through an Intent, posting JSON bodies, running scripts and tearing views
 * down. configureWebView registers each configured view in a shared static list of weak
 * references. setBlockNetworkImageForAll later walks that list to change every still-live view at
 * once. Both methods lock on the class object, and each walk prunes cleared references. The list
 * is created lazily on the first registration, so setBlockNetworkImageForAll does nothing before
 * any view is registered.
 */
package com.syvetor.business.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvetor.business.utils.SensorsReporter;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.DeviceUtils;

import wendu.dsbridge.DWebView;

/**
 * WebView 帮助类
 *
 */
public class WebViewHelper {

    // 弱引用列表，使用弱引用防止内存泄漏
    private static ArrayList<WeakReference<DWebView>> webViewRefs;

    /**
     * 配置 WebView 设置
     *
     * @param context 应用上下文
     * @param webView WebView 实例
     * @param debuggable 是否开启调试模式
     */
    public static void configureWebView(Context context, DWebView webView, boolean debuggable) {
        // A null view returns before anything is applied.
        if (webView == null) return;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // This call is static and switches debugging for every WebView in the process, not
            // just this one.
            DWebView.setWebContentsDebuggingEnabled(debuggable);
        }
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = webView.getSettings();
        // A null settings object returns here, after the chrome client is set but before
        // registration, so such a view is never reached by setBlockNetworkImageForAll.
        if (settings == null) return;

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 开启 AppCache 与 DOM storage API 功能
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);

        // 设置内容适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // 设置缩放控制
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        // 允许访问文件和内容
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);

        // 禁止 file URL 中的脚本跨域访问
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // 加载图片
        settings.setLoadsImagesAutomatically(true);

        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 禁止多窗口
        settings.setSupportMultipleWindows(false);

        // 允许使用 HTML5 的 WebStorage 存储机制
        settings.setDatabaseEnabled(true);

        // 设置数据库路径
        settings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath());

        // 启用地理定位
        settings.setGeolocationEnabled(true);

        // Registration happens only once settings are non-null, and registering the same view
        // twice adds it once.
        registerWebView(webView);

        // 在 API 21 及以上版本以兼容模式处理 HTTP 和 HTTPS 混合内容
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 移除 JavaScript 接口
        removeJavascriptInterfaces(webView);

        SensorsReporter.enableWebViewTracking(webView);

        // Passes the user-agent string that the settings report at this point to DeviceUtils.
        DeviceUtils.setCachedSource(settings.getUserAgentString());

        // 允许媒体自动播放，无需用户手势
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * 注册 WebView 实例（使用弱引用）
     *
     * @param webView WebView 实例
     */
    public static void registerWebView(DWebView webView) {
        if (webView == null) return;

        // The class lock is shared with setBlockNetworkImageForAll, since ArrayList is not
        // thread-safe and both methods modify the list.
        synchronized (WebViewHelper.class) {
            if (webViewRefs == null) {
                webViewRefs = new ArrayList<>();
            }
            // Dead entries are gathered and removed after the loop, because removing from an
            // ArrayList inside a for-each loop throws ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> need2Removed = new ArrayList<>();
            for (WeakReference<DWebView> webViewRef : webViewRefs) {
                if (webViewRef == null) {
                    need2Removed.add(webViewRef);
                    continue;
                }
                if (webViewRef.get() == null) {
                    need2Removed.add(webViewRef);
                } else if (webViewRef.get() == webView) {
                    // On an early return, the dead entries gathered so far stay in the list until
                    // a later call prunes them.
                    return;
                }
            }
            webViewRefs.removeAll(need2Removed);
            // Example: with [A live, B cleared], registering C drops B and leaves [A, C].
            webViewRefs.add(new WeakReference<>(webView));
        }
    }

    /**
     * 设置所有 WebView 是否阻塞网络图片
     *
     * @param blockNetworkImage 是否阻塞网络图片
     */
    public static void setBlockNetworkImageForAll(boolean blockNetworkImage) {
        synchronized (WebViewHelper.class) {
            // Nothing has been registered yet, so there is nothing to update and no list is
            // created.
            if (webViewRefs == null) return;

            ArrayList<WeakReference<DWebView>> need2Removed = new ArrayList<>();
            for (WeakReference<DWebView> weakRef : webViewRefs) {
                if (weakRef == null) {
                    need2Removed.add(weakRef);
                    continue;
                }

                DWebView webView = weakRef.get();
                if (webView == null) {
                    need2Removed.add(weakRef);
                    continue;
                }

                WebSettings settings = webView.getSettings();
                if (settings != null) {
                    // Passing true stops network images from loading in every live registered
                    // view, and false lets them load again.
                    settings.setBlockNetworkImage(blockNetworkImage);
                }
            }
            webViewRefs.removeAll(need2Removed);
        }
    }

    /**
     * 在 API 17 以下版本移除三个 JavaScript 接口
     *
     * @param webView WebView 实例
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        // On API 17 and above nothing is removed, and a null view is ignored.
        if (webView != null && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过 Intent 打开 URL
     *
     * @param context 应用上下文
     * @param url 需要打开的 URL
     * @return URL 以两个前缀之一开头时返回 false，否则返回 true
     */
    public static boolean openUrlExternally(Context context, String url) {
        // These two prefixes return false without starting anything. Every other path in this
        // method returns true.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }

        // Ignored URLs report true without launching an Intent.
        if (isIgnoredUrl(url)) {
            return true;
        }

        // Any failure from startActivity, such as no activity resolving the Intent, is swallowed,
        // and the method still returns true.
        try {
            // The Intent action comes from a decoded string and carries the parsed url as its
            // data.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * 检查 URL 是否为 null 或以四个前缀之一开头
     *
     * @param url 需要检查的 URL
     * @return 满足条件时返回 true
     */
    private static boolean isIgnoredUrl(String url) {
        // A null url counts as ignored. Otherwise, each of the four prefixes is checked in turn,
        // and the first match returns true.
        if (url == null) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        return false;
    }

    /**
     * POST 一串 JSON 数据
     *
     * @param webView WebView 实例
     * @param url URL 地址
     * @param data JSON 数据
     */
    public static void postJsonData(WebView webView, String url, JSONObject data) {
        // The caller's object is nested under the third key, next to two keys fixed at 0. If a put
        // throws, the keys added before it are kept and the post still goes ahead.
        JSONObject postData = new JSONObject();
        try {
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body sent is the UTF-8 bytes of the JSON text.
        byte[] postDataBytes = postData.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, postDataBytes);
        // Hands the same url and bytes to SensorsDataAutoTrackHelper after the real post is
        // issued.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postDataBytes);
    }

    /**
     * 销毁 WebView
     *
     * @param webView WebView 实例
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) return;

        // The view is detached from its parent only on API 15 and above. The cast assumes the
        // parent is a ViewGroup.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
        }
        // Child views are removed before destroy. After destroy returns, the view must not be used
        // again.
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * 评估 JavaScript 脚本
     *
     * @param webView BaseWebView 实例
     * @param script JavaScript 脚本
     */
    public static void evaluateScript(BaseWebView webView, String script) {
        try {
            // A null or whitespace-only script is skipped. Exceptions from evaluation are printed,
            // not rethrown.
            if (webView != null && script != null && !TextUtils.isEmpty(script.trim())) {
                webView.evaluateJavascript(script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查字符串是否包含两个标记之一
     *
     * @param content 需要检查的内容
     * @return 如果包含标记则返回 true
     */
    public static boolean containsSpecialMarker(String content) {
        // A null content returns false. Otherwise, the result is true if either decoded marker
        // appears anywhere in the text.
        return content != null &&
                (content.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                        content.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
}
