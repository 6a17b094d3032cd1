// Stand-in for the Kuaishou ad SDK's KsNativeAd: a self-rendered ad whose texts name its position id;
// registering views reports the show and turns their clicks into ad clicks.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.List;

public class KsNativeAd extends KsAdBase {
    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    KsNativeAd(KsScene scene) {
        super(scene);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        KsLoadManager.MAIN.post(() -> listener.onAdShow(this));
    }

    public String getAppName() {
        return "Kuaishou ad " + posId;
    }

    public String getAdDescription() {
        return "Kuaishou native ad of position " + posId;
    }

    public String getAppIconUrl() {
        return "http://localhost/ks/" + posId + "/icon.png";
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage("http://localhost/ks/" + posId + "/image.png"));
    }

    public String getActionDescription() {
        return "";
    }

    /** 1 for an app download ad, 2 for a landing page */
    public int getInteractionType() {
        return 2;
    }

    /** 1 for a video, 2 for a single image */
    public int getMaterialType() {
        return 2;
    }

    public String getAdSource() {
        return "Kuaishou";
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return new FrameLayout(context);
    }
}
