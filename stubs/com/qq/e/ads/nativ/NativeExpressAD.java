// Stands in for the GDT (Tencent) ad SDK (com.qq.e): called members only.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

import standin.ads.AdStandIns;

public class NativeExpressAD {
    private final Context context;
    private final String placementId;
    private final NativeExpressADListener listener;

    /**
     * The size argument is ignored here, unlike the SDK, which uses it for the template ad's width
     * and height.
     */
    public NativeExpressAD(Context context, ADSize size, String placementId, NativeExpressADListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public NativeExpressAD(Context context, ADSize size, String placementId, NativeExpressADListener listener, String token) {
        this(context, size, placementId, listener);
    }

    public void setVideoOption(VideoOption option) {
    }

    /**
     * count is ignored and the listener gets at most one view, unlike the SDK, which can return up
     * to count ads.
     */
    public void loadAD(int count) {
        AdStandIns.answer(placementId,
                () -> listener.onADLoaded(Collections.singletonList(new NativeExpressADView(context, placementId, listener))),
                () -> listener.onNoAD(new AdError(5004, "no fill")));
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onNoAD(AdError error);
    }
}
