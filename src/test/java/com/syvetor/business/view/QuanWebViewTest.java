/*
 * Opens CommonWebViewActivity with a URL and takes the QuanWebView's current web view. It then
 * calls that view's WebViewClient.onRenderProcessGone directly, with a detail reporting no crash.
 * The callback must return true, and the QuanWebView's webView field must then hold a different
 * instance.
 */
package com.syvetor.business.view;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.RenderProcessGoneDetail;

import com.telmeno.core.R;
import com.telmeno.core.adcore.web.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ad core's web page: when the system kills the page's renderer, the page is loaded again in a
 * new web view instead of the app being killed with it.
 */
@RunWith(RobolectricTestRunner.class)
public class QuanWebViewTest {

    @Test
    public void aKilledRendererIsReplacedAndThePageLoadedAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonWebViewActivity.KEY_URL, "http://localhost/page");
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        QuanWebView quanWebView = page.findViewById(R.id.quan_webview);
        // Captured before the callback so the replacement can be compared by identity.
        BaseWebView killed = quanWebView.webView;

        // The client comes from the Robolectric shadow, so it is the one the view installed.
        // didCrash returning false describes a renderer that the system killed rather than one
        // that crashed.
        boolean handled = shadowOf(killed).getWebViewClient().onRenderProcessGone(killed, new RenderProcessGoneDetail() {
            @Override
            public boolean didCrash() {
                return false;
            }

            @Override
            public int rendererPriorityAtExit() {
                return 0;
            }
        });
        // Returning true tells WebView the loss was handled; under the Android contract, false
        // lets the app process be killed along with the renderer.
        assertTrue(handled);
        assertNotSame(killed, quanWebView.webView);
    }
}
