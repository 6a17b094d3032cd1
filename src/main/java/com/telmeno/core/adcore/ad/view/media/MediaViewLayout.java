/*
 * FrameLayout that on construction adds one inner FrameLayout, full width and content height, and
 * exposes it so callers put media views inside it rather than directly in this layout.
 */
package com.telmeno.core.adcore.ad.view.media;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 视频广告的媒体视图容器
 */
public class MediaViewLayout extends FrameLayout {
    private final FrameLayout mediaContainer;

    public MediaViewLayout(Context context) {
        super(context);
        mediaContainer = new FrameLayout(context);
        addView(mediaContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @return 放媒体视图的容器
     */
    public FrameLayout getMediaContainer() {
        return mediaContainer;
    }
}
