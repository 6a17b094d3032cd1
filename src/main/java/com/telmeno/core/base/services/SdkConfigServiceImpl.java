/*
 * Counts today's ad shows and clicks in a private SharedPreferences file keyed by day. Every read
 * or write first goes through today, which wipes the counts when the stored day differs from the
 * current date. record adds one to the show or click count.
 */
package com.telmeno.core.base.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 当天的广告展示、点击次数，存在 SharedPreferences 里，跨天清零；AdWorker 在展示、点击时记一次
 */
@Route(path = SdkConfigServiceImpl.PATH)
public class SdkConfigServiceImpl implements ISdkConfigService {
    public static final String PATH = "/telmeno/sdkConfigService";
    private static final String PREFS = "telmeno_ad_times";
    private static final String KEY_DAY = "day";
    private static final String KEY_SHOW = "show";
    private static final String KEY_CLICK = "click";

    @Override
    public void init(Context context) {
    }

    @Override
    public int getAdShowTimes(Context context) {
        // Returns 0 when nothing has been recorded today, including right after a day change
        // clears the file.
        return today(context).getInt(KEY_SHOW, 0);
    }

    @Override
    public int getAdClickTimes(Context context) {
        return today(context).getInt(KEY_CLICK, 0);
    }

    /**
     * 记一次展示（click = false）或点击
     */
    public static void record(Context context, boolean click) {
        SharedPreferences prefs = today(context);
        String key = click ? KEY_CLICK : KEY_SHOW;
        // Read and write are not atomic: two records at the same moment may both read 3 and both
        // write 4.
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    private static SharedPreferences today(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The day is formatted with Locale.US so the stored key stays plain ASCII digits, for
        // example 20240105, whatever the device locale.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (!day.equals(prefs.getString(KEY_DAY, null))) {
            // On a new day this clears all counts and stores the new day; apply updates the
            // in-memory values at once, so the following getInt already sees 0.
            prefs.edit().clear().putString(KEY_DAY, day).apply();
        }
        return prefs;
    }
}
