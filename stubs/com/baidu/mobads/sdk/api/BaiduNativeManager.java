// Stands in for the Baidu ad SDK (com.baidu.mobads.sdk.api): called members only.
// A load answers on the main thread with one ad made from the placement id.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import standin.ads.AdStandIns;

public class BaiduNativeManager {
    private final Context context;
    private final String placementId;
    private String appSid;

    public BaiduNativeManager(Context context, String placementId) {
        this(context, placementId, false);
    }

    /**
     * cacheVideo is ignored here, unlike the Baidu SDK, which caches the video when it is set.
     */
    public BaiduNativeManager(Context context, String placementId, boolean cacheVideo) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    /**
     * RequestParameters is ignored. A miss only ever calls onNoAd with 403, and onNativeFail and
     * the download callbacks are never called here, whereas the SDK reports those events.
     */
    public void loadFeedAd(RequestParameters parameters, final FeedAdListener listener) {
        AdStandIns.answer(placementId,
                () -> listener.onNativeLoad(Collections.<NativeResponse>singletonList(new XAdNativeResponse(placementId))),
                () -> listener.onNoAd(403, "no fill"));
    }

    public void loadExpressAd(RequestParameters parameters, final ExpressAdListener listener) {
        AdStandIns.answer(placementId,
                () -> listener.onNativeLoad(Collections.<ExpressResponse>singletonList(new StandInExpressResponse(context, placementId))),
                () -> listener.onNoAd(403, "no fill"));
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    /** A template ad: render() draws it, attaching it to a window reports the exposure. */
    static final class StandInExpressResponse implements ExpressResponse {
        private final TextView view;
        private ExpressInteractionListener listener;

        StandInExpressResponse(Context context, String placementId) {
            view = new TextView(context);
            view.setText(AdStandIns.title(placementId));
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        AdStandIns.post(listener::onAdExposed);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        @Override
        public void setInteractionListener(ExpressInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void render() {
            if (listener != null) {
                AdStandIns.post(() -> listener.onAdRenderSuccess(view, 0, 0));
            }
        }

        @Override
        public String getECPMLevel() {
            return String.valueOf(AdStandIns.ECPM_CENTS);
        }

        @Override
        public void biddingSuccess(String ecpm) {
        }

        @Override
        public void biddingFail(String ecpm, HashMap<String, Object> info) {
        }

        @Override
        public boolean isAdAvailable() {
            return true;
        }

        @Override
        public View getExpressAdView() {
            return view;
        }

        @Override
        public int getStyleType() {
            return 0;
        }

        @Override
        public void bindInteractionActivity(Activity activity) {
        }
    }
}
