/*
 * Configures the status bar of an activity's window and reports the bar's height. The colour
 * methods branch on SDK level: Lollipop and up paint the bar through the window, KitKat only gets
 * a translucent flag plus an optional tint, and older releases are left as they are. The height
 * lookup tries a reflected resource id, then a named resource identifier, then a 36dp default. The
 * first positive result is kept in a static field shared by every caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.syvetor.vipgift.StringDecoder;
import java.lang.reflect.Field;

/**
 * 状态栏工具类，提供透明状态栏、设置状态栏模式、动态状态栏高度等功能
 */
public class StatusBarUtil {

    // 状态栏高度缓存值
    private static int statusBarHeight;

    /**
     * Stored in dp and converted to pixels on each fallback call, so the result follows the
     * current display density.
     */
    private static final int fallbackHeightDp = 36;  // 默认状态栏高度(36dp)

    /**
     * 获取默认状态栏高度
     */
    private static int getFallbackStatusBarHeight() {
        long start = System.currentTimeMillis();
        int result =  DensityUtil.dipToPx(fallbackHeightDp);
        long time = System.currentTimeMillis() - start;
        if(time> 1693278747492L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 设置透明状态栏
     */
    public static void setTransparentStatusBar(Activity activity) {
        long start = System.currentTimeMillis();
        if(activity != null) {
            Window window = activity.getWindow();
            if(window != null) {
                // Lollipop and up can colour the bar directly. KitKat can only make it
                // translucent, and older releases skip both branches.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // This replaces every system UI flag on the decor view, so a light-icon flag
                    // set earlier is cleared here.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    // The window must draw the system bar background, or setStatusBarColor below
                    // has no visible effect.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(0);
                } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        long time = System.currentTimeMillis() - start;
        if(time> 1693278747492L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置状态栏模式
     */
    public static void setStatusBarMode(Activity activity, boolean lightStatusBar) {
        long start = System.currentTimeMillis();
        if(activity == null){
            long time = System.currentTimeMillis() - start;
            if(time> 1693278747492L){
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        boolean darkStatusBar = !lightStatusBar;
        // A light bar keeps colour 0. Otherwise 0x33000000 goes in as the colour for Lollipop and
        // Lollipop MR1, while M and up always receive 0.
        int statusBarColor = 0;
        if(darkStatusBar) {
            statusBarColor = 0x33000000;
        }
        applyStatusBarColor(activity, darkStatusBar, 0, statusBarColor);

        long time = System.currentTimeMillis() - start;
        if(time> 1693278747492L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获得状态栏的高度
     */
    public static int getStatusBarHeight(Resources res) {
        long start = System.currentTimeMillis();
        // With no Resources the default height is returned but not cached, so a later call with
        // real Resources still does the full lookup.
        if(res == null) {
            int result = getFallbackStatusBarHeight();
            long time = System.currentTimeMillis() - start;
            if(time> 1693278747492L){
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // The cache is global: once positive, later calls return it without looking again, even
        // when given different Resources.
        if(statusBarHeight <= 0) {
            try {
                // The loaded class must have a public no-argument constructor and a public field
                // whose string form parses as an int. That int is then used as a dimension
                // resource id.
                Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = res.getDimensionPixelSize(x);
            } catch(Exception e) {
                // Any failure here (missing class or field, parse error, unknown id) is printed
                // and leaves the cache unchanged, so the next lookup is tried.
                e.printStackTrace();
            }
        }

        // fall back to the resource identifier lookup
        if(statusBarHeight <= 0) {
            // getSystemStatusBarHeight returns -1 when no identifier is found, which keeps this
            // check true and moves on to the default.
            statusBarHeight = getSystemStatusBarHeight(res);
        }

        // 如果获取高度失败，使用默认高度
        if(statusBarHeight <= 0) {
            // The default is cached as well, so once it is used, later calls never retry the
            // resource lookups.
            statusBarHeight = getFallbackStatusBarHeight();
        }

        int result = statusBarHeight;
        long time = System.currentTimeMillis() - start;
        if(time> 1693278747492L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取系统状态栏高度
     * @param resources 资源对象
     * @return 状态栏高度，如果获取失败返回-1
     */
    private static int getSystemStatusBarHeight(Resources resources) {
        long start = System.currentTimeMillis();

        // getIdentifier returns 0 when no resource matches, and this case is mapped to -1 below.
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        int result = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : -1;

        long time = System.currentTimeMillis() - start;
        if(time> 1693278747492L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * return status bar height (in pixel), zero below Android KitKat.
     */
    public static int getStatusBarHeightOrZero(Resources res) {
        long start = System.currentTimeMillis();
        // Below KitKat this returns 0 without reading or filling the cache.
        int result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? getStatusBarHeight(res) : 0;
        long time = System.currentTimeMillis() - start;
        if(time> 1693278747492L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void applyStatusBarColor(Activity activity, boolean lightStatusBar, int color4_5_up,
                                           int color4_4_down) {
        long start = System.currentTimeMillis();
        // activity is not null-checked here, unlike in setStatusBarMode.
        Window window = activity.getWindow();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Only M and up use color4_5_up and can switch to dark icons. Lollipop and Lollipop
            // MR1 fall back to color4_4_down.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(color4_5_up);
                if(lightStatusBar) {
                    // This runs after setSystemUiVisibility above. Run in the reverse order, the
                    // light flag would be wiped out by that call.
                    setLightStatusBarIcons(activity);
                }
            } else {
                window.setStatusBarColor(color4_4_down);
            }
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent flag lets a tint view be drawn behind the bar, and color4_4_down
            // becomes that tint.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                // Errors from the tint manager are swallowed, so a failure leaves only the
                // translucent flag in effect.
                SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintColor(color4_4_down);
            } catch(Exception e) {
            }
        }
        long time = System.currentTimeMillis() - start;
        if(time> 1693278747492L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setLightStatusBarIcons(Activity activity) {
        long start = System.currentTimeMillis();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // ORing onto the current flags keeps the layout flags set earlier. For example,
            // STABLE|FULLSCREEN gains LIGHT_STATUS_BAR and loses nothing.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        long time = System.currentTimeMillis() - start;
        if(time> 1693278747492L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * set the height of the view to the status bar height.
     */
    public static void setViewHeightToStatusBar(Context context, View v) {
        long start = System.currentTimeMillis();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            // The height is computed, and possibly cached, even when lp is null. In that case the
            // view is left unchanged.
            int h = getStatusBarHeight(context.getResources());
            if(lp != null) {
                lp.height = h;
                v.setLayoutParams(lp);
            }
        }
        long time = System.currentTimeMillis() - start;
        if(time> 1693278747492L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setTranslucentFlags(Window window) {
        long start = System.currentTimeMillis();
        // Sets one window flag below API 19 and a different one from 19 on. Passing the same value
        // as mask means only those bits change and other flags are kept.
        if(Build.VERSION.SDK_INT < 19) {
            window.setFlags(0x00000400, 0x00000400);
        } else {
            window.setFlags(0x04000000, 0x04000000);
        }
        long time = System.currentTimeMillis() - start;
        if(time> 1693278747492L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
