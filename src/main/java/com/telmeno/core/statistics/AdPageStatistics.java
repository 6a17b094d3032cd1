package com.telmeno.core.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * Statistics helpers for ad pages.
 */
public class AdPageStatistics {

    /**
     * The url of a page opened from a scene ad, carrying where it was opened from.
     */
    public static String withScenePath(String url, SceneAdPath path) {
        if (TextUtils.isEmpty(url) || path == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(path.getActivityEntrance())) {
            builder.appendQueryParameter("activity_entrance", path.getActivityEntrance());
        }
        if (!TextUtils.isEmpty(path.getActivitySource())) {
            builder.appendQueryParameter("activity_source", path.getActivitySource());
        }
        return builder.build().toString();
    }
}
