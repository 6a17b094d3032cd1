/*
 * Holds process-wide display state in static fields and offers unit conversions and bitmap helpers
 * built on it. loadDisplayMetrics, called directly or once through initialize, fills density,
 * screen size, touch slop and the 480x800 reference scale factors. It then calls
 * loadRealScreenSize, which reads the full display size by reflection and sets orientation. The
 * dp/px and scale conversions read these fields, so before loading they see the defaults (density
 * 1, scale 1). Design and fallback sizes are only stored by their setters and read back. The
 * bitmap helpers crop and composite images with Porter-Duff modes, and the Base64 pair round-trips
 * bitmaps as JPEG.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class DisplayUtils {

    public static final int ORIENTATION_LANDSCAPE = 1;

    public static final int ORIENTATION_PORTRAIT = 2;

    /**
     * Starts at 1 so the dp/px conversions return their input unchanged until metrics are loaded.
     */
    public static float density = 1f;

    public static float scaledDensity;

    /**
     * Keeps this default of 15 when ViewConfiguration is unavailable or throws during loading.
     */
    public static int touchSlop = 15;

    public static int screenWidth;

    public static int screenHeight;

    public static int densityDpi;

    /**
     * -1 marks the design size as not set; isDesignLandscape is then false.
     */
    private static int designWidth = -1;

    private static int designHeight = -1;

    private static int fallbackWidth = -1;

    private static int fallbackHeight = -1;

    /**
     * Screen width divided by 480 in portrait or 800 in landscape; 1 until metrics are loaded.
     */
    private static float scaleX = 1f;

    private static float scaleY = 1f;

    private static int realWidth;

    private static int realHeight;

    /**
     * Real display width minus the metrics width, set by loadRealScreenSize.
     */
    private static int widthDelta;

    private static int heightDelta;

    private static boolean initialized;

    /**
     * Recomputed by getOrientation at the end of every loadRealScreenSize call.
     */
    public static int orientation;

    public static int reservedInt1;

    public static int reservedInt2;

    private static Class displayClass;

    private static Method displaySizeMethodA;

    private static Method displaySizeMethodB;

    public static int dpToPx(float dp) {
        // Rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dp * density + 0.5f);
    }

    public static float dpToPxFloat(float dp) {
        return dp * density;
    }

    public static int pxToDp(float px) {
        // Rounds to nearest: 28px at density 2.75 gives about 10.18 + 0.5, so 10.
        return (int) (px / density + 0.5f);
    }

    /**
     * Truncates instead of rounding: 10dp at density 2.75 gives 27, one less than dpToPx.
     */
    public static int dpToPxTruncated(float dp) {
        return (int) (dp * density);
    }

    public static void setDesignSize(int width, int height) {
        designWidth = width;
        designHeight = height;
    }

    public static void setFallbackSize(int width, int height) {
        fallbackWidth = width;
        fallbackHeight = height;
    }

    public static int getFallbackWidth() {
        return fallbackWidth;
    }

    public static int getFallbackHeight() {
        return fallbackHeight;
    }

    public static int pxToDpTruncated(float px) {
        return (int) (px / density);
    }

    public static int scaleByDesignWidth(float ratio) {
        return (int) (designWidth * ratio);
    }

    public static int scaleByDesignHeight(float ratio) {
        return (int) (designHeight * ratio);
    }

    public static int scaleX(int value) {
        // A factor of 0 (never computed) or 1 leaves the value unchanged; otherwise the result is
        // truncated, e.g. scaleX 2.25 turns 100 into 225.
        if (scaleX != 0f && scaleX != 1f) {
            return (int) (value * scaleX);
        }
        return value;
    }

    public static int scaleY(int value) {
        if (scaleY != 0f && scaleY != 1f) {
            return (int) (value * scaleY);
        }
        return value;
    }

    public static void initialize(Context context) {
        // Later calls do nothing, so metrics from a configuration change need loadDisplayMetrics
        // directly.
        if (initialized) {
            return;
        }
        loadDisplayMetrics(context);
    }

    public static void loadDisplayMetrics(Context context) {
        // Leaves initialized false here, so a later initialize call tries again.
        if (context == null || context.getResources() == null) {
            return;
        }
        initialized = true;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        scaledDensity = metrics.scaledDensity;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        densityDpi = metrics.densityDpi;
        // The reference size swaps with the screen, e.g. a 1080x1920 portrait screen uses 480x800,
        // giving scaleX 2.25 and scaleY 2.4.
        boolean landscape = screenWidth > screenHeight;
        int baseHeight = landscape ? 480 : 800;
        int baseWidth = landscape ? 800 : 480;
        scaleX = (float) screenWidth / baseWidth;
        scaleY = (float) screenHeight / baseHeight;
        // Catches Error rather than Exception, so a linkage failure in ViewConfiguration leaves
        // touchSlop at its previous value.
        try {
            ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
            if (viewConfiguration != null) {
                touchSlop = viewConfiguration.getScaledTouchSlop();
            }
        } catch (Error ignored) {
        }
        loadRealScreenSize(context);
    }

    private static void loadRealScreenSize(Context context) {
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // the service name is hidden (empty here): no window manager, no real size
            if (windowManager == null) {
                return;
            }
            Display display = windowManager.getDefaultDisplay();
            try {
                // The Class is looked up once and cached; the method is looked up again on every
                // call.
                if (displayClass == null) {
                    displayClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                Point size = new Point();
                Method method = displayClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        Point.class);
                // The reflected method fills the Point with the display size, which the deltas
                // then compare against the metrics size.
                method.invoke(display, size);
                realWidth = size.x;
                realHeight = size.y;
                widthDelta = size.x - screenWidth;
                heightDelta = size.y - screenHeight;
            } catch (Exception e) {
                realWidth = screenWidth;
                realHeight = screenHeight;
                heightDelta = 0;
            }
        }
        // Runs even when context is null, using the real size stored by an earlier call.
        orientation = getOrientation();
    }

    public static int getOrientation() {
        // Equal width and height count as portrait.
        if (realWidth > realHeight) {
            return ORIENTATION_LANDSCAPE;
        }
        return ORIENTATION_PORTRAIT;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getDesignWidth() {
        return designWidth;
    }

    public static int getDesignHeight() {
        return designHeight;
    }

    public static boolean isDesignLandscape() {
        return designWidth > designHeight;
    }

    public static int getRealWidth() {
        return realWidth;
    }

    public static int getRealHeight() {
        return realHeight;
    }

    public static int getWidthDelta() {
        return widthDelta;
    }

    public static int getHeightDelta() {
        return heightDelta;
    }

    public static BitmapDrawable maskDrawables(Context context, Drawable base, Drawable overlay) {
        try {
            // Bitmap-backed drawables hand over their bitmap directly; other drawables are
            // rasterized at intrinsic size.
            Bitmap baseBitmap = base == null ? null : base instanceof BitmapDrawable ? ((BitmapDrawable) base).getBitmap() : drawableToBitmap(base);
            Bitmap overlayBitmap = overlay == null ? null : overlay instanceof BitmapDrawable ? ((BitmapDrawable) overlay).getBitmap() : drawableToBitmap(overlay);
            return maskBitmap(context, baseBitmap, overlayBitmap);
        } catch (Exception e) {
            return null;
        }
    }

    public static BitmapDrawable maskBitmapWithDrawable(Context context, Bitmap base, Drawable overlay) {
        try {
            Bitmap overlayBitmap = overlay == null ? null : overlay instanceof BitmapDrawable ? ((BitmapDrawable) overlay).getBitmap() : drawableToBitmap(overlay);
            return maskBitmap(context, base, overlayBitmap);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Center-crops the base bitmap, scales it to the overlay size and keeps only the pixels covered by the overlay.
     */
    public static BitmapDrawable maskBitmap(Context context, Bitmap base, Bitmap overlay) {
        // Without an overlay there is no output size, so null is returned. A null base still
        // produces a bitmap, but it is fully transparent, because DST_IN keeps only existing
        // destination pixels.
        if (overlay == null) {
            return null;
        }
        try {
            int overlayWidth = overlay.getWidth();
            int overlayHeight = overlay.getHeight();
            Bitmap result = Bitmap.createBitmap(overlayWidth, overlayHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            if (base != null) {
                int baseWidth = base.getWidth();
                int baseHeight = base.getHeight();
                // A zero-sized base cannot be cropped or scaled, so null is returned.
                if (baseWidth == 0 || baseHeight == 0) {
                    return null;
                }
                Matrix matrix = new Matrix();
                int x = 0;
                int y = 0;
                float scale;
                // Crops the longer side to a centered square and scales it to the overlay: a
                // 300x200 base with a 100x100 overlay gives x = 50, a 200x200 crop and scale 0.5,
                // so a 100x100 result.
                if (baseWidth > baseHeight) {
                    x = (baseWidth - baseHeight) / 2;
                    scale = ((float) overlayHeight) / baseHeight;
                } else {
                    y = (baseHeight - baseWidth) / 2;
                    scale = ((float) overlayWidth) / baseWidth;
                }
                matrix.postScale(scale, scale);
                Bitmap scaled = Bitmap.createBitmap(base, x, y, baseWidth - 2 * x, baseHeight - 2 * y, matrix, true);
                // A shorter scaled image is aligned to the bottom edge and centered horizontally;
                // larger sizes clamp to 0.
                int startY = Math.max(0, overlayHeight - scaled.getHeight());
                int startX = Math.max(0, (overlayWidth - scaled.getWidth()) / 2);
                if (scaled != null && !scaled.isRecycled()) {
                    canvas.drawBitmap(scaled, startX, startY, null);
                }
            }
            Paint paint = new Paint();
            // DST_IN keeps the drawn base pixels multiplied by the overlay's alpha, so the overlay
            // acts as a mask.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            if (!overlay.isRecycled()) {
                canvas.drawBitmap(overlay, 0, 0, paint);
            }
            // A null context throws here and is caught below, returning null.
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), result);
            return drawable;
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = null;
        try {
            // Translucent drawables get an ARGB_8888 bitmap to keep alpha; opaque ones use the
            // smaller RGB_565.
            bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError e) {
            return bitmap;
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        int left;
        int top;
        int right;
        int bottom;
        float roundPx;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The output is a square of the shorter side: a 300x200 bitmap gives radius 100, source
        // rect 50..250 x 0..200 and a 200x200 output.
        if (width <= height) {
            roundPx = width / 2;
            left = 0;
            top = 0;
            right = width;
            bottom = width;
            height = width;
        } else {
            roundPx = height / 2;
            left = (width - height) / 2;
            top = 0;
            right = width - left;
            bottom = height;
            width = height;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        int color = 0xff424242;
        Paint paint = new Paint();
        Rect src = new Rect(left, top, right, bottom);
        // bottom equals the square's side in both branches, so the destination covers the whole
        // output.
        Rect dst = new Rect((int) 0.0f, (int) 0.0f, (int) bottom, (int) bottom);
        RectF rectF = new RectF(dst);
        paint.setAntiAlias(true);
        // Clears to transparent so pixels outside the circle stay empty.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawCircle(roundPx, roundPx, roundPx, paint);
        // SRC_IN draws the source bitmap only where the circle was painted.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    /**
     * bitmap转为base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG at quality 100 still drops any alpha channel, so transparent areas are not
                // kept.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                //将压缩后的数据转换为Base64
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns null for a null bitmap or when an IOException occurs.
        return result;
    }


    /**
     * Base64转为bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        //Base64数据转换为byte数组
        byte[] imageBytes = Base64.decode(base64Data, Base64.DEFAULT);
        //重新转成bitmap
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        // decodeByteArray returns null when the bytes are not a decodable image.
        return bitmap;
    }


    public static void applyStrokeLevel1(TextView textView) {
        applyStrokeWidth(textView, 1);
    }

    public static void applyStrokeLevel2(TextView textView) {
        applyStrokeWidth(textView, 2);
    }

    public static void applyStrokeLevel3(TextView textView) {
        applyStrokeWidth(textView, 3);
    }

    public static void applyStrokeLevel4(TextView textView) {
        applyStrokeWidth(textView, 4);
    }

    /**
     * Negative widths clamp to 0; FILL_AND_STROKE thickens each glyph outline by this many pixels.
     */
    public static void applyStrokeWidth(TextView textView, int strokeWidth) {
        if (strokeWidth < 0) {
            strokeWidth = 0;
        }
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(strokeWidth);
    }

    public static int scaleValue(float raw, float fromBase, float toBase) {
        // Rescales between two bases and truncates: 10 from base 360 to base 720 gives ratio 2, so
        // 20.
        float ratio = toBase / fromBase;
        return (int) (raw * ratio);
    }

    public static float easeOutCubic(float start, float end, float progress) {
        // Cubic ease-out: at progress 0.5, t = -0.5 and t³ + 1 = 0.875, so the result is 87.5% of
        // the way from start to end.
        float t = progress - 1;
        return start + (end - start) * (t * t * t + 1);
    }
}
