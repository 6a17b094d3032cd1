/*
 * Measures the soft keyboard height by comparing a window's decor view bottom with its visible
 * display frame, and reports height changes through a global layout listener. getKeyboardHeight
 * shares two static fields across all callers: the last full window bottom and a baseline inset,
 * saved whenever the gap is no larger than the status plus navigation bar height and subtracted
 * from later readings. observeSoftInput installs the listener and stores it as a tag on the
 * content view, and removeSoftInputListener reads that tag back to detach it, so removal only has
 * an effect after observing the same window.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;

import com.syvetor.vipgift.StringDecoder;

public final class KeyboardUtils {

    /**
     * Throwing here stops instances from being made, even through reflection.
     */
    private KeyboardUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Shared by observeSoftInput and removeSoftInputListener, so the tag is written and read under
     * the same key.
     */
    private static final int layoutListenerTagKey = -8;

    public interface SoftInputListener {
        void onSoftInputChanged(int height);
    }


    public static boolean isKeyboardVisible(Activity activity) {
        // Any positive height counts as visible, because getKeyboardHeight already returns 0 for
        // gaps up to the system bar height.
        final int threshold = 0;
        return getKeyboardHeight(activity.getWindow()) > threshold;
    }

    private static int fullWindowBottom;
    private static int savedBottomInset;

    /**
     * Example: decor bottom 2400, visible frame bottom 1500, gap 900; with status bar 80 and
     * navigation bar 120 the limit is 200, so 900 minus a saved inset of 120 gives 780. A gap of
     * 120 would instead be saved as the inset and 0 returned.
     */
    public static int getKeyboardHeight(Window window) {
        final View contentView = window.getDecorView();
        final Rect checkRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(checkRect);
        // Taking the larger bottom keeps the gap from going negative when the visible frame
        // reaches below the decor view.
        fullWindowBottom = Math.max(contentView.getBottom(), checkRect.bottom);
        final int keyboardHeight = fullWindowBottom - checkRect.bottom;
        // Heights up to the system bars are remembered as the baseline inset, not a keyboard
        if (keyboardHeight <= getStatusBarHeight() + getNavigationBarHeight()) {
            savedBottomInset = keyboardHeight;
            return 0;
        }
        return keyboardHeight - savedBottomInset;
    }

    private static int getNavigationBarHeight() {
        final Resources res = Utils.getApp().getResources();
        final int resourceId = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return res.getDimensionPixelSize(resourceId);
    }


    private static int getStatusBarHeight() {
        final Resources res = Utils.getApp().getResources();
        int resourceId = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An identifier of 0 means the lookup found nothing, in which case the status bar height
        // is taken as 0.
        return resourceId != 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }

    public static void setSoftInputListener(Activity activity, SoftInputListener listener) {
        final Window window = activity.getWindow();
        observeSoftInput(window, listener);
    }

    /**
     * Clears FLAG_LAYOUT_NO_LIMITS before the first measurement, so the first reading and all
     * later readings are taken with the flag off.
     */
    public static void observeSoftInput(final Window window, final SoftInputListener listener) {
        final WindowManager.LayoutParams attrs = window.getAttributes();
        if ((attrs.flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        final FrameLayout content = (FrameLayout)window.findViewById(android.R.id.content);
        // A one-element array lets the anonymous listener update a captured value; starting it at
        // the current height means the callback fires only on a change, never for the first
        // layout.
        final int[] bottomHolder = {getKeyboardHeight(window)};
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int curBottom = getKeyboardHeight(window);
                if (bottomHolder[0] != curBottom) {
                    listener.onSoftInputChanged(curBottom);
                    bottomHolder[0] = curBottom;
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        content.setTag(layoutListenerTagKey, layoutListener);
    }

    public static void removeSoftInputListener(final Window window) {
        final View content = window.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        final Object tag = content.getTag(layoutListenerTagKey);
        if (!(tag instanceof ViewTreeObserver.OnGlobalLayoutListener)) {
            return;
        }
        // removeOnGlobalLayoutListener exists from API 16 on; below that the listener stays
        // attached. The tag is left on the view in both cases.
        if (Build.VERSION.SDK_INT >= 16) {
            content.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
        }
    }

}
