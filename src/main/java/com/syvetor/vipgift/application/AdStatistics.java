/*
 * Forwards selected statistics events from the ad core to a backend through ApiRequester, and
 * caches any redirect URL that the response returns. MainAppInit registers this class with the ad
 * core through thirdPartyStatisticsClass, and the ad core then calls execUpload for each event. An
 * event missing from EVENTS is dropped quietly.
 */
package com.syvetor.vipgift.application;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.statistics.StatisticsCache;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.ApiRequester;

public class AdStatistics implements IThirdPartyStatistics {

    /**
     * Matching uses List.contains, so an event must equal an entry exactly; a null event fails the
     * check.
     */
    private final static List<String> EVENTS = Arrays.asList(new String[]{});

    @Override
    public void execUpload(Context context, String event, JSONObject jsonObject) {
        if (EVENTS.contains(event)) {
            try {
                // A null jsonObject throws here, the exception is caught below, and the event is
                // not sent.
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), event + StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
                ApiRequester.getInstance().request(jsonObject, response -> {
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), response.toString());
                    String redirectToUrl = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // optString returns an empty string when the field is absent, so only a real
                    // value reaches StatisticsCache.
                    if (!TextUtils.isEmpty(redirectToUrl)) {
                        StatisticsCache.save(redirectToUrl);
                    }
                }, error -> LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), (Throwable) error, new Object[0]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
