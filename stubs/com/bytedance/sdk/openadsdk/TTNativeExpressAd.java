// Stand-in for the Pangle (CSJ) ad SDK's TTNativeExpressAd (a template-rendered ad): render() succeeds,
// its view reports the show when attached, an interstitial shows and is dismissed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd extends TTAdBase {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final Context context;
    private ExpressAdInteractionListener listener;
    private View expressView;

    TTNativeExpressAd(AdSlot adSlot, Context context) {
        super(adSlot);
        this.context = context;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public View getExpressAdView() {
        if (expressView == null) {
            expressView = new FrameLayout(context) {
                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    if (listener != null) {
                        listener.onAdShow(this, 1);
                    }
                }
            };
            expressView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(v, 1);
                }
            });
        }
        return expressView;
    }

    /**
     * Always succeeds with a fixed size; Pangle renders the template and reports its measured size
     * or onRenderFail.
     */
    public void render() {
        View view = getExpressAdView();
        MAIN.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, 600, 300);
            }
        });
    }

    /**
     * Shows no dialog and dismisses at once, while Pangle keeps the interstitial on screen until
     * the user closes it.
     */
    public void showInteractionExpressAd(Activity activity) {
        MAIN.post(() -> {
            if (listener != null) {
                listener.onAdShow(expressView, 2);
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
