/*
 * Switches status-bar appearance through whichever hooks the running platform exposes. The static
 * initializer looks these hooks up once by reflection and keeps them in static fields.
 * setStatusBarStyle picks a path in order: an Activity method taking an int if one was found,
 * otherwise a dark-or-light decision from the colour's luminance. That decision goes through
 * setDarkModeWithFallback and, when the layout-params field exists, applyStatusBarFlags. The
 * window-level fallbacks edit layout-params flag bits below API 23 and the decor view's system UI
 * visibility from API 23 on. Each stored hook is null-checked before use, so a missing hook makes
 * the class do less instead of failing.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * Int field of the window layout params; when found, setStatusBarStyle writes the colour value
     * into it via applyStatusBarFlags, and setWindowDarkMode resets it to 0 on API 23 and later.
     */
    private static Field darkFlagField;
    /**
     * Bit mask read from a static View field; it stays 0 if the lookup fails, which turns
     * setLightStatusBar into a no-op because OR and AND-NOT with 0 leave the visibility unchanged.
     */
    private static int lightStatusBarFlag;
    /**
     * Activity method taking an int; when found, setStatusBarStyle hands it the colour and skips
     * every other path.
     */
    private static Method extraFlagsMethod;
    /**
     * Activity method taking a boolean; setDarkModeWithFallback prefers it over the window-level
     * fallback.
     */
    private static Method darkModeMethod;

    /**
     * Compares the colour's luminance (0..255) against a threshold; for example 0x303030 gives 48,
     * which is below the threshold 50 used by setStatusBarStyle, so it counts as dark.
     */
    public static boolean isColorDark(int width, int wrappedWidth) {
        return colorLuminance(width) < wrappedWidth;
    }

    public static void setStatusBarStyle(Activity activity, int expectedWidth) {
        if (extraFlagsMethod != null) {
            try {
                extraFlagsMethod.invoke(activity, expectedWidth);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // Threshold 50 on the 0..255 luminance scale; pure red 0xFF0000 scores 75 and is
            // treated as light.
            boolean isDarkColor = isColorDark(expectedWidth, 50);
            if (darkFlagField != null) {
                // Passing the dark result as the fallback flag means a light colour with no
                // boolean method changes nothing here, leaving applyStatusBarFlags to act alone.
                setDarkModeWithFallback(activity, isDarkColor, isDarkColor);
                applyStatusBarFlags(activity.getWindow(), expectedWidth);
            } else {
                // Without the layout-params field only the dark/light switch is applied, with the
                // window fallback always allowed.
                setStatusBarDarkMode(activity, isDarkColor);
            }
        }
    }

    // Looks up the optional platform methods and fields by reflection; any of them may be missing.
    static {
        // Each lookup has its own try, so one missing member leaves just that field null (or 0)
        // while the rest still resolve; getMethod and getField only see public members.
        try {
            extraFlagsMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            darkModeMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            darkFlagField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        try {
            lightStatusBarFlag = View.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes the value into the layout-params field, then from API 23 on always sets the
     * light-status-bar bit whatever the value; an exception is printed and skips the remaining
     * step.
     */
    public static void applyStatusBarFlags(Window window, int value) {
        try {
            setWindowFlagValue(window, value);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                setLightStatusBar(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the window path whenever the boolean Activity method is missing, because the fallback
     * is always enabled here.
     */
    public static void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        setDarkModeWithFallback(activity, darkMode, true);
    }


    // Sets or clears the bit held by the named field in the flags field of the layout params.
    private static boolean updateFlagBits(WindowManager.LayoutParams layoutParams, String name, boolean state) {
        boolean changed;
        try {
            // getDeclaredField only sees fields declared on the params' runtime class itself, not
            // inherited ones; a missing one lands in the NoSuchFieldException branch and returns
            // false.
            Field bitField = layoutParams.getClass().getDeclaredField(name);
            bitField.setAccessible(true);
            int bit = bitField.getInt(layoutParams);
            Field runtimeFlags = layoutParams.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            runtimeFlags.setAccessible(true);
            int runtimeFlagsValue = runtimeFlags.getInt(layoutParams);
            // Example: flags 0b0101 with bit 0b0010 give 0b0111 when setting; when clearing they
            // stay 0b0101, so nothing is written and false is returned.
            int newFlags = state ? runtimeFlagsValue | bit : runtimeFlagsValue & ~bit;
            if (runtimeFlagsValue != newFlags) {
                runtimeFlags.setInt(layoutParams, newFlags);
                return true;
            }
            return false;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            changed = false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            changed = false;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            changed = false;
        } catch (Throwable e) {
            e.printStackTrace();
            changed = false;
        }

        return changed;
    }

    private static void setLightStatusBar(View decorView, boolean dark) {
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // A true argument sets the bits and false clears them; setSystemUiVisibility is called
        // only when the result differs.
        int newSystemUiVisibility = dark ? systemUiVisibility | lightStatusBarFlag : systemUiVisibility & ~lightStatusBarFlag;
        if (systemUiVisibility != newSystemUiVisibility) {
            decorView.setSystemUiVisibility(newSystemUiVisibility);
        }
    }


    private static void setWindowFlagValue(Window window, int flagValue) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // No-op when the field lookup failed; setAttributes is called only on a change, since
        // edits to the params from getAttributes take effect through it.
        if (darkFlagField != null) {
            try {
                int e = darkFlagField.getInt(layoutParams);
                if (e != flagValue) {
                    darkFlagField.set(layoutParams, flagValue);
                    window.setAttributes(layoutParams);
                }
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            }
        }

    }

    public static void setWindowDarkMode(Window window, boolean enabled) {
        // Below API 23 a named flag bit on the layout params is toggled in place; from 23 on, the
        // decor view's light bit is toggled and the layout-params field reset to 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            updateFlagBits(layoutParams, StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        } else {
            View view = window.getDecorView();
            if (view != null) {
                setLightStatusBar(view, enabled);
                setWindowFlagValue(window, 0);
            }
        }

    }

    private static void setDarkModeWithFallback(Activity activity, boolean darkMode, boolean fallback) {
        // Without the boolean method and with fallback false, the call does nothing.
        if (darkModeMethod != null) {
            try {
                darkModeMethod.invoke(activity, darkMode);
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            } catch (InvocationTargetException e1) {
                e1.printStackTrace();
            }
        } else if (fallback) {
            Window window = activity.getWindow();
            setWindowDarkMode(window, darkMode);
        }

    }


    // Weighted RGB luminance in the range 0..255.
    public static int colorLuminance(int color) {
        // Weights 38, 75 and 15 sum to 128, so the shift by 7 keeps the result within 0..255 and
        // alpha is masked off; white 0xFFFFFF gives 255*128>>7 = 255.
        return (((color & 16711680) >> 16) * 38 + ((color & '\uff00') >> 8) * 75 + (color & 255) * 15) >> 7;
    }

}
