// Stand-in for the SensorsData Android SDK's SensorsDataAutoTrackHelper (com.sensorsdata.analytics.android:SensorsAnalyticsSDK),
// which no registry serves. The SDK's build plugin puts these calls after a click handler and after
// WebView.loadUrl/postUrl (the page is already loading then); here they record nothing.
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

import java.util.Map;

public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
    }

    public static void trackDialog(DialogInterface dialogInterface, int whichButton) {
    }

    public static void loadUrl2(WebView webView, String url) {
    }

    public static void loadUrl2(WebView webView, String url, Map<String, String> additionalHttpHeaders) {
    }

    public static void postUrl2(WebView webView, String url, byte[] postData) {
    }
}
