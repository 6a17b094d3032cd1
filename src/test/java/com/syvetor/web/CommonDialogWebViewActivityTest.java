/*
 * Opens CommonDialogWebViewActivity with a url extra. The tests then play the WebView's callbacks
 * by hand through Robolectric shadows: onProgressChanged at 100 stands for the end of a load, and
 * onReceivedError for a failed one. Advancing the main looper's clock reaches the load timeout.
 * Each step checks the loading dialog, the web view and no_data_view. The last test calls the
 * page's script object directly and then presses back.
 */
package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.BaseWebInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/**
 * The dialog web page: it posts its url with the basic info, shows the loading dialog, gives up
 * after 30 s with the error view, and loads again on retry; the page's script switches what back does.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogWebViewActivityTest {

    /**
     * The url is only a value for the extra; the shadowed WebView loads nothing from it.
     */
    private CommonDialogWebViewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonDialogWebViewActivity.class);
        intent.putExtra(CommonDialogWebViewActivity.KEY_URL, "http://localhost/page");
        return Robolectric.buildActivity(CommonDialogWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsThenShowsThePage() {
        CommonDialogWebViewActivity page = open();
        BaseWebView webView = page.findViewById(R.id.dialog_webview);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // INVISIBLE rather than GONE: the web view keeps its place in the layout while hidden.
        assertEquals(View.INVISIBLE, webView.getVisibility());

        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertFalse(loading.isShowing());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.no_data_view).getVisibility());
    }

    @Test
    public void timesOutAndRetries() {
        CommonDialogWebViewActivity page = open();
        BaseWebView webView = page.findViewById(R.id.dialog_webview);
        View error = page.findViewById(R.id.no_data_view);
        Dialog loading = ShadowDialog.getLatestDialog();

        // 29 s and then 2 more bracket the 30 s timeout: the error view is still GONE at 29 s and
        // VISIBLE at 31 s.
        shadowOf(Looper.getMainLooper()).idleFor(29, TimeUnit.SECONDS);
        assertEquals(View.GONE, error.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(loading.isShowing());

        // the late end of the timed-out load is ignored
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, error.getVisibility());

        // The retry button sits inside the error view, and its id comes from the business module's
        // R. The click must hide the error view and show the loading dialog again.
        error.findViewById(com.syvetor.business.R.id.common_error_retry).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(loading.isShowing());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void aRetryAfterATimeoutShowsThePageWhenItLoads() {
        CommonDialogWebViewActivity page = open();
        BaseWebView webView = page.findViewById(R.id.dialog_webview);
        View error = page.findViewById(R.id.no_data_view);
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, error.getVisibility());

        error.findViewById(com.syvetor.business.R.id.common_error_retry).performClick();
        // Read again after the retry, in case the retry shows a new loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertFalse(loading.isShowing());
        assertEquals(View.VISIBLE, webView.getVisibility());
        // A further 31 s shows that the completed retried load cancelled its own timeout, so the
        // error view stays GONE.
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorView() {
        CommonDialogWebViewActivity page = open();
        BaseWebView webView = page.findViewById(R.id.dialog_webview);
        // The error, code -2 with "offline", comes before progress 100. The later end of the load
        // must not replace the error view with the page.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", "http://localhost/page");
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_data_view).getVisibility());
        assertEquals(View.INVISIBLE, webView.getVisibility());
    }

    @Test
    public void thePageTakesOverBackWhenItAsks() throws Exception {
        CommonDialogWebViewActivity page = open();
        BaseWebView webView = page.findViewById(R.id.dialog_webview);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        // The page's script object is taken from the web view and called as the page script would
        // call it.
        BaseWebInterface pageObject = (BaseWebInterface) webView.getJavascriptInterface();

        pageObject.enableOnBackPressed(new JSONObject().put(BaseWebInterface.KEY_ENABLE, true));
        // Idling runs anything the call posts to the main looper before back is pressed. With back
        // enabled for the page, onBackPressed must not finish the activity; with it disabled, it
        // must.
        shadowOf(Looper.getMainLooper()).idle();
        page.onBackPressed();
        assertFalse(page.isFinishing());

        pageObject.enableOnBackPressed(new JSONObject().put(BaseWebInterface.KEY_ENABLE, false));
        shadowOf(Looper.getMainLooper()).idle();
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
