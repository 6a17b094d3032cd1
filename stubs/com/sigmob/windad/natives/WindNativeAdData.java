// Stands in for the Sigmob ad SDK (com.sigmob.windad): called members only.
// A loaded native ad: binding views reports the exposure, clicking a bound view reports the click.
package com.sigmob.windad.natives;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.WindAdError;

import java.util.List;

import standin.ads.AdStandIns;

public class WindNativeAdData {
    private final String placementId;

    public WindNativeAdData(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Only the click views get a listener; the creative views and the dislike view are ignored
     * here.
     */
    public void bindViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                       View disLikeView, final NativeADEventListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> listener.onAdClicked());
                }
            }
        }
        AdStandIns.post(listener::onAdExposed);
    }

    /**
     * Puts no images into the views here.
     */
    public void bindImageViews(List<ImageView> imageViews, int defaultImage) {
    }

    public void bindMediaView(ViewGroup mediaLayout, NativeADMediaListener listener) {
        if (listener != null) {
            AdStandIns.post(listener::onVideoLoad, listener::onVideoStart);
        }
    }

    public int getAdPatternType() {
        return 1;
    }

    public String getTitle() {
        return AdStandIns.title(placementId);
    }

    /**
     * Empty here, as are the icon URL and the button text.
     */
    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getCTAText() {
        return "";
    }

    public void resumeVideo() {
    }

    public void pauseVideo() {
    }

    public void destroy() {
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }
}
