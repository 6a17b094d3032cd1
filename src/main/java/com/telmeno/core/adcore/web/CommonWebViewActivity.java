/*
 * Full-screen activity that shows a web page. onCreate inflates the layout, finds the web view and
 * loads the url passed in the intent under KEY_URL. The back key first steps back through the
 * page's history and closes the screen only when there is no history left. onDestroy releases the
 * web view.
 */
package com.telmeno.core.adcore.web;

import android.os.Bundle;

import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.view.QuanWebView;
import com.telmeno.core.R;

/**
 * The ad core's full-screen web page: loads the url it is given, with the basic info posted.
 */
public class CommonWebViewActivity extends BaseActivity {

    public static final String KEY_URL = "url";

    protected QuanWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_quan_webview);
        webView = findViewById(R.id.quan_webview);
        webView.initWebInterface(null);
        webView.loadUrlWithJson(getIntent().getStringExtra(KEY_URL), null, true);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.release();
            // Dropping the reference lets the released view be collected with the activity, and
            // the null check in onBackPressed then skips it.
            webView = null;
        }
    }
}
