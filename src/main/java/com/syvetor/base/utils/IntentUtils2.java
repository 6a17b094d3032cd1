package com.syvetor.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class IntentUtils2 {

    /**
     * Opens the url in the phone's browser; false when there is no url or nothing can open it.
     */
    public static boolean openByBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        return AppUtils2.startActivitySafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
