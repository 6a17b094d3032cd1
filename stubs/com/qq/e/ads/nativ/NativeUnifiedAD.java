// Stands in for the GDT (Tencent) ad SDK (com.qq.e): called members only.
// loadData(n) answers with one native ad made from the placement id; binding it to a view reports
// the exposure, clicking a bound view reports the click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.StandInAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.ads.AdStandIns;

public class NativeUnifiedAD {
    private final String placementId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String placementId, NativeADUnifiedListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public NativeUnifiedAD(Context context, String placementId, NativeADUnifiedListener listener, String token) {
        this(context, placementId, listener);
    }

    /**
     * count is ignored and the listener gets at most one ad, unlike the SDK, which can return up
     * to count ads.
     */
    public void loadData(int count) {
        AdStandIns.answer(placementId,
                () -> listener.onADLoaded(Collections.<NativeUnifiedADData>singletonList(new Data(placementId))),
                () -> listener.onNoAD(new AdError(5004, "no fill")));
    }

    static final class Data extends StandInAd implements NativeUnifiedADData {
        private NativeADEventListener eventListener;

        Data(String placementId) {
            super(placementId);
        }

        @Override
        public void resume() {
        }

        @Override
        public void destroy() {
        }

        @Override
        public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
            return new NativeUnifiedADAppMiitInfo(AdStandIns.title(placementId));
        }

        /**
         * The container and logo parameters are ignored, and the exposure is posted as soon as the
         * ad is bound. The SDK places its logo in the container and reports the exposure only once
         * the container is actually shown.
         */
        @Override
        public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                                 List<View> clickViews) {
            if (clickViews != null) {
                for (View view : clickViews) {
                    if (view != null) {
                        view.setOnClickListener(v -> {
                            if (eventListener != null) {
                                eventListener.onADClicked();
                            }
                        });
                    }
                }
            }
            AdStandIns.post(() -> {
                if (eventListener != null) {
                    eventListener.onADExposed();
                }
            });
        }

        @Override
        public void setNativeAdEventListener(NativeADEventListener listener) {
            this.eventListener = listener;
        }

        @Override
        public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
            if (listener != null) {
                AdStandIns.post(listener::onVideoInit, listener::onVideoReady, listener::onVideoStart);
            }
        }

        @Override
        public int getAdPatternType() {
            // A fixed pattern type, unlike the SDK, where the value follows the loaded ad's
            // format.
            return 1;
        }

        @Override
        public String getTitle() {
            return AdStandIns.title(placementId);
        }

        @Override
        public String getDesc() {
            // The description, icon URL, image list and image URL are always empty here, and
            // isAppAd is always false. The SDK fills them from the loaded ad.
            return "";
        }

        @Override
        public String getIconUrl() {
            return "";
        }

        @Override
        public List<String> getImgList() {
            return new ArrayList<>();
        }

        @Override
        public String getImgUrl() {
            return "";
        }

        @Override
        public boolean isAppAd() {
            return false;
        }
    }
}
