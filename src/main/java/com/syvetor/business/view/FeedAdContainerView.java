/*
 * An overlay that holds ad containers and places them at window coordinates. addBanner adds a
 * container hidden, placeBanner moves it and shows it, and removeBanner takes it out. placeBanner
 * and removeBanner ignore any container that is not a child of this view, so callers must call
 * addBanner first.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 盖在游戏上的广告层：横幅/信息流广告的容器加进来，按游戏给的位置摆放
 */
public class FeedAdContainerView extends FrameLayout {
    /**
     * A buffer reused for this view's window position, so placeBanner allocates no new array each
     * call.
     */
    private final int[] location = new int[2];

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 加入一个广告容器，先不显示，placeBanner 后显示
     *
     * @param width 宽度（像素），不大于 0 时占满宽度
     */
    public void addBanner(int width, ViewGroup banner) {
        if (banner == null) {
            return;
        }
        // A view can have only one parent, so a banner still in another parent is detached first;
        // otherwise addView would throw.
        if (banner.getParent() instanceof ViewGroup && banner.getParent() != this) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        // A banner already in this container is not added again; it is only hidden.
        if (banner.getParent() == null) {
            // A width of 300 gives a 300-pixel-wide slot; 0 or -1 gives MATCH_PARENT. The height
            // always wraps the content.
            addView(banner, new LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        banner.setVisibility(View.INVISIBLE);
    }

    /**
     * 把广告容器摆到窗口坐标 (x, y) 并显示
     *
     * @param overlay 是否盖在游戏上（移走时 removeBanner 收到同一值）
     * @param onTop   是否置于最上层
     */
    public void placeBanner(ViewGroup banner, int x, int y, boolean overlay, boolean onTop) {
        if (banner == null || banner.getParent() != this) {
            return;
        }
        // Translation is relative to this container, so the window coordinates are shifted by the
        // container's own window position. For example, with the container at (0, 120), x = 30 and
        // y = 500 put the banner at translation (30, 380).
        getLocationInWindow(location);
        banner.setTranslationX(x - location[0]);
        banner.setTranslationY(y - location[1]);
        // bringToFront moves the banner to the last child, so it draws above the other banners.
        if (onTop || overlay) {
            banner.bringToFront();
        }
        banner.setVisibility(View.VISIBLE);
    }

    /**
     * 移走广告容器
     *
     * @param overlay 容器是否盖在游戏上（移走后重新排布）
     */
    public void removeBanner(ViewGroup banner, boolean overlay) {
        if (banner == null || banner.getParent() != this) {
            return;
        }
        removeView(banner);
        if (overlay) {
            // Only overlaid banners trigger a new layout pass after removal.
            requestLayout();
        }
    }
}
