/*
 * A thin static facade over StatusBarUtil for status-bar and window styling, plus one
 * navigation-bar height lookup done here. Each method other than getNavigationBarHeight passes its
 * arguments unchanged to a single StatusBarUtil method and returns that method's result, if it has
 * one. Preconditions and null handling for those methods are therefore those of StatusBarUtil.
 * Only getNavigationBarHeight reads framework resources itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtils {

    /**
     * Passes the activity to StatusBarUtil.setTransparentStatusBar.
     */
    public static void applyImmersive(Activity activity) {
        long startRuntime = System.currentTimeMillis();
        StatusBarUtil.setTransparentStatusBar(activity);
        long endRuntime = System.currentTimeMillis();
        long runTime = endRuntime - startRuntime;
        if (runTime > 1693278747286L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The lightStatusBar flag goes through unchanged as the mode argument of setStatusBarMode,
     * which decides what true and false mean.
     */
    public static void setLightStatusBar(Activity activity, boolean lightStatusBar) {
        long startRuntime = System.currentTimeMillis();
        StatusBarUtil.setStatusBarMode(activity, lightStatusBar);
        long endRuntime = System.currentTimeMillis();
        long runTime = endRuntime - startRuntime;
        if (runTime > 1693278747286L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whatever StatusBarUtil.getStatusBarHeight reports for the given Resources.
     */
    public static int getStatusBarHeight(Resources resources) {
        long startRuntime = System.currentTimeMillis();
        int height = StatusBarUtil.getStatusBarHeight(resources);
        long endRuntime = System.currentTimeMillis();
        long runTime = endRuntime - startRuntime;
        if (runTime > 1693278747286L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    public static int getNavigationBarHeight(Resources resources) {
        long startRuntime = System.currentTimeMillis();
        // Looks up the framework dimen named navigation_bar_height in the android package.
        // getIdentifier returns 0 when no such resource exists.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // An id of 0 means the dimen is absent, so the method returns 0 instead of asking
        // getDimensionPixelSize for a missing resource. A value is returned from the configured
        // dimension whether or not a navigation bar is currently on screen.
        int height = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
        long endRuntime = System.currentTimeMillis();
        long runTime = endRuntime - startRuntime;
        if (runTime > 1693278747286L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    /**
     * All four arguments are passed to applyStatusBarColor in the same order they are received.
     */
    public static void applyStatusBarStyle(Activity activity, boolean useDarkText, int backgroundColor, int statusTextColor) {
        long startRuntime = System.currentTimeMillis();
        StatusBarUtil.applyStatusBarColor(activity, useDarkText, backgroundColor, statusTextColor);
        long endRuntime = System.currentTimeMillis();
        long runTime = endRuntime - startRuntime;
        if (runTime > 1693278747286L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the activity to StatusBarUtil.setLightStatusBarIcons.
     */
    public static void clearImmersive(Activity activity) {
        long startRuntime = System.currentTimeMillis();
        StatusBarUtil.setLightStatusBarIcons(activity);
        long endRuntime = System.currentTimeMillis();
        long runTime = endRuntime - startRuntime;
        if (runTime > 1693278747286L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the context and targetView to StatusBarUtil.setViewHeightToStatusBar, which decides
     * what is changed on the view.
     */
    public static void adjustViewPadding(Context context, View targetView) {
        long startRuntime = System.currentTimeMillis();
        StatusBarUtil.setViewHeightToStatusBar(context, targetView);
        long endRuntime = System.currentTimeMillis();
        long runTime = endRuntime - startRuntime;
        if (runTime > 1693278747286L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes a Window rather than an Activity, so any window the caller holds can be passed to
     * setTranslucentFlags.
     */
    public static void setTransparentWindow(Window window) {
        long startRuntime = System.currentTimeMillis();
        StatusBarUtil.setTranslucentFlags(window);
        long endRuntime = System.currentTimeMillis();
        long runTime = endRuntime - startRuntime;
        if (runTime > 1693278747286L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
