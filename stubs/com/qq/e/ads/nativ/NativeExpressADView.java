// Stands in for the GDT (Tencent) ad SDK (com.qq.e): called members only.
// A template ad view: render() reports success; attached to a window it reports the exposure.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.StandInAd;
import com.qq.e.comm.pi.AdData;

import java.util.Map;

import standin.ads.AdStandIns;

public class NativeExpressADView extends FrameLayout {
    private final StandInAd ad;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String placementId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.ad = new StandInAd(placementId);
        this.listener = listener;
        TextView text = new TextView(context);
        text.setText(AdStandIns.title(placementId));
        addView(text);
        setOnClickListener(v -> listener.onADClicked(this));
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return ad.getECPM();
            }

            @Override
            public String getECPMLevel() {
                return ad.getECPMLevel();
            }
        };
    }

    public Map<String, Object> getExtraInfo() {
        return ad.getExtraInfo();
    }

    /**
     * render() always reports onRenderSuccess here, unlike the SDK, which renders the template and
     * can report onRenderFail instead.
     */
    public void render() {
        AdStandIns.post(() -> listener.onRenderSuccess(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdStandIns.post(() -> listener.onADExposure(this));
    }

    public void sendWinNotification(int price) {
        ad.sendWinNotification(price);
    }

    public void sendLossNotification(int price, int reason, String winner) {
        ad.sendLossNotification(price, reason, winner);
    }

    /**
     * Does nothing here, unlike the SDK, whose destroy releases the ad view's resources.
     */
    public void destroy() {
    }
}
