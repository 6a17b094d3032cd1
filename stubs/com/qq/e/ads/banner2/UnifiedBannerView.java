// Stands in for the GDT (Tencent) ad SDK (com.qq.e): called members only.
// A banner view: loadAD() answers with onADReceive; attached to a window it reports the exposure,
// a click reports onADClicked.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.StandInAd;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import standin.ads.AdStandIns;

public class UnifiedBannerView extends FrameLayout {
    private final StandInAd ad;
    private final String placementId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String placementId, UnifiedBannerADListener listener) {
        super(activity);
        this.placementId = placementId;
        this.listener = listener;
        this.ad = new StandInAd(placementId);
        TextView text = new TextView(activity);
        text.setText(AdStandIns.title(placementId));
        addView(text);
        setOnClickListener(v -> listener.onADClicked());
    }

    public UnifiedBannerView(Activity activity, String placementId, UnifiedBannerADListener listener,
                             Map<String, String> params, String token) {
        this(activity, placementId, listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdStandIns.post(listener::onADExposure);
    }

    /**
     * Ignored here; the SDK reloads the banner every given number of seconds, 0 turning that off.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        AdStandIns.answer(placementId, listener::onADReceive, () -> listener.onNoAD(new AdError(5004, "no fill")));
    }

    public int getECPM() {
        return ad.getECPM();
    }

    public String getECPMLevel() {
        return ad.getECPMLevel();
    }

    public Map<String, Object> getExtraInfo() {
        return ad.getExtraInfo();
    }

    public void sendWinNotification(int price) {
        ad.sendWinNotification(price);
    }

    public void sendLossNotification(int price, int reason, String winner) {
        ad.sendLossNotification(price, reason, winner);
    }

    /**
     * Only detaches the view; the SDK's destroy also releases the loaded ad.
     */
    public void destroy() {
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }
}
