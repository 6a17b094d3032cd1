/*
 * A WebChromeClient that hands the page's file choosers to an owner through FileChooserCallback.
 * Only onShowFileChooser is overridden; without an owner the WebView's default handling applies.
 */
package com.syvetor.business.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A chrome client that hands the page's file choosers to its owner.
 */
public class ProgressWebChromeClient extends WebChromeClient {

    public interface FileChooserCallback {

        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg);
    }

    private final FileChooserCallback callback;

    public ProgressWebChromeClient(FileChooserCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (callback != null) {
            callback.showFileChooserCallBack(filePathCallback);
            // Returning true promises that the owner will answer filePathCallback. WebView then
            // waits for onReceiveValue, even with null, before the page can open another chooser.
            return true;
        }
        // false lets the WebView cancel the chooser itself.
        return false;
    }
}
