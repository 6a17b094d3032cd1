/*
 * Resizes the first child of an activity's content FrameLayout so it fits the part of the window
 * that stays visible, as when a soft keyboard covers the bottom. The constructor hooks a global
 * layout listener on that child. Each layout pass calls adjustContentHeight, which compares the
 * visible frame height with the content height and sets the child's layout height. detach removes
 * the listener again.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class KeyboardHeightAdjuster {
    private final FrameLayout contentView;
    private View contentChild;
    /**
     * Visible height at the last adjustment; starts at 0, so the first layout pass with a non-zero
     * visible height adjusts.
     */
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentLayoutParams;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Requires the content view to have a child whose layout params are FrameLayout.LayoutParams;
     * otherwise the constructor fails with a NullPointerException or ClassCastException.
     */
    public KeyboardHeightAdjuster(Activity activity) {
        contentView = (FrameLayout) activity.findViewById(android.R.id.content);
        contentChild = contentView.getChildAt(0);

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long start = System.currentTimeMillis();
                try {
                    adjustContentHeight();
                } finally {
                    try {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1693278747283L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } catch (Throwable ignored) {}
                }
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentLayoutParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private void adjustContentHeight() {
        long start = System.currentTimeMillis();
        try {
            int visibleHeight = getVisibleHeight();
            // Skipping unchanged heights avoids calling requestLayout, which would start another
            // layout pass and reach this listener again.
            if (visibleHeight == lastVisibleHeight) {
                return;
            }
            int contentHeight = contentView.getMeasuredHeight();

            int heightDiff = contentHeight - visibleHeight;

            // A gap larger than a quarter of the content height is taken as a keyboard. Example:
            // content 1920, visible 1100, gap 820 > 480, so the height becomes 1100 plus the
            // status bar height on KitKat and later. Visible 1850 gives a gap of 70, so the height
            // goes back to 1920.
            if (heightDiff > (contentHeight / 4)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // contentHeight - heightDiff equals visibleHeight; the status bar height is
                    // added only on API 19 and above.
                    contentLayoutParams.height = contentHeight - heightDiff + StatusBarUtil.getStatusBarHeight(contentView.getResources());
                } else {
                    contentLayoutParams.height = contentHeight - heightDiff;
                }
            } else {
                contentLayoutParams.height = contentHeight;
            }
            contentChild.requestLayout();
            lastVisibleHeight = visibleHeight;
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747283L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }

    private int getVisibleHeight() {
        long start = System.currentTimeMillis();
        try {
            Rect r = new Rect();
            contentChild.getWindowVisibleDisplayFrame(r);
            return r.bottom - r.top;
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747283L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Clearing layoutListener makes repeated calls do nothing.
     */
    public void detach() {
        long start = System.currentTimeMillis();
        try {
            if (layoutListener != null && contentChild != null) {
                contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                layoutListener = null;
            }
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747283L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }
}
