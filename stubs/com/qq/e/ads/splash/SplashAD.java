// Stands in for the GDT (Tencent) ad SDK (com.qq.e): called members only.
// fetchAdOnly() answers with onADLoaded; showAd(container) presents the ad in the container, exposes
// it, counts down and dismisses.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.StandInAd;
import com.qq.e.comm.util.AdError;

import standin.ads.AdStandIns;

public class SplashAD extends StandInAd {
    private final SplashADListener listener;

    public SplashAD(Context context, String placementId, SplashADListener listener, int fetchDelay) {
        super(placementId);
        this.listener = listener;
    }

    public SplashAD(Context context, String placementId, SplashADListener listener, int fetchDelay, String token) {
        this(context, placementId, listener, fetchDelay);
    }

    public void fetchAdOnly() {
        AdStandIns.answer(placementId, () -> listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L),
                () -> listener.onNoAD(new AdError(5004, "no fill")));
    }

    public void showAd(ViewGroup container) {
        if (container != null) {
            TextView view = new TextView(container.getContext());
            view.setText(AdStandIns.title(placementId));
            view.setOnClickListener(v -> listener.onADClicked());
            container.addView(view);
        }
        AdStandIns.post(listener::onADPresent, listener::onADExposure, () -> listener.onADTick(0), listener::onADDismissed);
    }
}
