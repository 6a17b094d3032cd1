/*
 * Holds one process-wide Chuck interceptor and a boolean preference that decides whether that
 * interceptor shows its notification. The constructor reads a stored boolean on first use to set
 * the notification, and setEnabled writes the preference and updates the interceptor together, so
 * the saved value and the interceptor's behaviour stay in step after later changes.
 */
package com.syvetor.business.net;

import android.content.Context;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.vipgift.StringDecoder;
import com.readystatesoftware.chuck.ChuckInterceptor;

public class ChuckManager {
    private static final String PREF_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile ChuckManager instance;

    private ChuckInterceptor chuckInterceptor;

    private ChuckManager(Context context) {
        chuckInterceptor = new ChuckInterceptor(context);
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(AppHelper.getApplication());
        boolean enabled = preferenceHelper.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        chuckInterceptor.showNotification(enabled);
    }

    public static ChuckManager getInstance(Context context) {
        if (null == instance) {
            synchronized (ChuckManager.class) {
                if (null == instance) {
                    // The application context is kept rather than the caller's, so an Activity
                    // passed here is not held alive by the singleton.
                    instance = new ChuckManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(AppHelper.getApplication());
        return preferenceHelper.getBoolean(PREF_KEY, false);
    }

    public void setEnabled(boolean enabled) {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(AppHelper.getApplication());
        preferenceHelper.putBoolean(PREF_KEY, enabled);
        // Committed so isEnabled and later app sessions see the new value; the live interceptor is
        // then switched to match.
        preferenceHelper.commit2();

        chuckInterceptor.showNotification(enabled);
    }

    public ChuckInterceptor getInterceptor() {
        return chuckInterceptor;
    }
}
