/*
 * Draws bitmaps and drawables into canvas rectangles by tiling, stretching, centering or
 * center-cropping, builds composited and rounded-corner bitmaps, resizes and decodes image files,
 * and turns content URIs into file paths. drawWithMode picks one of the draw helpers from a mode
 * constant, and drawTiled falls back to drawStretched when the bitmap is too big to tile.
 * loadOrientedBitmap chains getExifRotation, decodeSampledBitmap and rotateBitmap. getFilePath
 * routes through getDocumentPath, which uses the authority predicates and queryColumnValue. Each
 * method times itself and prints the elapsed milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Every member is static and every field is a constant, so no state is carried from one call to
 * the next.
 */
public class ImageUtils {

    /**
     * Tag for scaleBitmap's log calls, computed once when the class loads.
     */
    private static final String logTag = StringDecoder.decode(new byte[] {},
            new byte[] {});

    /**
     * 模式：平铺
     */
    public static final int MODE_TILE = 0;

    /**
     * 模式：拉伸
     */
    public static final int MODE_STRETCH = 1;

    /**
     * 模式：居中
     */
    public static final int MODE_CENTER = 2;

    /**
     * Fills the box from left/top to right/bottom with repeats of b, using a REPEAT BitmapShader.
     * This only happens when b fits inside the box on both axes; otherwise the call goes to
     * drawStretched. For example, a 40x40 bitmap in a 100x60 box shows 2.5 tiles across and 1.5
     * down, clipped at the edges.
     */
    public static void drawTiled(Canvas c, Bitmap b, int left, int top, int right, int bottom, Paint p) {
        // Start of the timing pattern that every method in the class repeats around its work.
        long beginTime = System.currentTimeMillis();
        int w = right - left;
        int h = bottom - top;
        // Tiling is chosen only if neither side of the bitmap is larger than the box, so a single
        // tile is never cut off by the box.
        if (b.getWidth() <= w && b.getHeight() <= h) {
            Rect r = new Rect(0, 0, w, h);
            BitmapShader s = new BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // The caller's shader is saved and put back after drawing, so the Paint is returned
            // unchanged.
            Shader old = p.getShader();
            p.setShader(s);
            c.save();
            // Shader coordinates follow the canvas matrix, so moving the canvas to left/top makes
            // the first tile start at the box corner rather than at the canvas origin.
            c.translate(left, top);
            c.drawRect(r, p);
            p.setShader(old);
            c.restore();
        } else {
            drawStretched(c, b, left, top, right, bottom, p);
        }
        long time = System.currentTimeMillis() - beginTime;
        // The print runs only when the elapsed milliseconds exceed this constant; the same check
        // closes every other method.
        if (time > 1693278747285L) {
            System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Draws b centered in the box. If b is larger than the box on either axis, it is first scaled
     * down uniformly so it fits, leaving empty bands on the other axis. Otherwise it is drawn at
     * its own size. The canvas state is saved and restored around the change.
     */
    public static void drawCentered(Canvas c, Bitmap b, int left, int top, int right, int bottom, Paint p) {
        long beginTime = System.currentTimeMillis();
        int bw = b.getWidth();
        int bh = b.getHeight();
        int w = right - left;
        int h = bottom - top;
        c.save();
        if (bw > w || bh > h) {
            // Cross-multiplying compares w/bw with h/bh without dividing; when w*bh <= h*bw the
            // width is the tighter limit. Example: a 200x100 bitmap in a 100x100 box gives 10000
            // <= 20000, so s = 0.5, the bitmap becomes 100x50, and it is moved down (100-50)/2 =
            // 25.
            if ((w * bh) <= (h * bw)) {
                float s = w / (float) bw;
                // The offsets use the truncated scaled size, and integer division halves the spare
                // room, so an odd leftover loses half a pixel.
                c.translate(left + (w - (int) (bw * s)) / 2, top + (h - (int) (bh * s)) / 2);
                c.scale(s, s);
            } else {
                // Height is the tighter limit here. Example: a 100x200 bitmap in a 100x100 box
                // gives s = 0.5 and a horizontal offset of 25.
                float s = h / (float) bh;
                c.translate(left + (w - (int) (bw * s)) / 2, top + (h - (int) (bh * s)) / 2);
                c.scale(s, s);
            }
        } else {
            // No scaling is needed. Example: a 40x20 bitmap in a 100x60 box is moved by 30 and 20.
            c.translate(left + (w - bw) / 2, top + (h - bh) / 2);
        }
        c.drawBitmap(b, 0, 0, p);
        c.restore();
        long time = System.currentTimeMillis() - beginTime;
        if (time > 1693278747285L) {
            System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Scales x and y separately so b exactly covers the box, without keeping its aspect ratio.
     * Example: a 50x25 bitmap in a 100x100 box gives xs = 2 and ys = 4.
     */
    public static void drawStretched(Canvas c, Bitmap b, int left, int top, int right, int bottom, Paint p) {
        long beginTime = System.currentTimeMillis();
        float xs = (float) (right - left) / (float) b.getWidth();
        float ys = (float) (bottom - top) / (float) b.getHeight();
        c.save();
        c.translate(left, top);
        c.scale(xs, ys);
        c.drawBitmap(b, 0, 0, p);
        c.restore();
        long time = System.currentTimeMillis() - beginTime;
        if (time > 1693278747285L) {
            System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Sets m to map a bw x bh bitmap onto the rectangle from sx,sy to sx1,sy1. Because preScale is
     * applied after setTranslate, scaling happens in bitmap space and the translation comes
     * afterwards. Each factor is raised by 1.01: a 100-pixel-wide bitmap aimed at a 200-pixel span
     * gets 2.02 and covers 202 pixels. The maths is done in double and cast to float.
     */
    public static void setFitMatrix(Matrix m, int bw, int bh, int sx, int sy, int sx1, int sy1) {
        long beginTime = System.currentTimeMillis();
        m.setTranslate(sx, sy);
        m.preScale((float) ((sx1 - sx) * 1.01 / bw), (float) ((sy1 - sy) * 1.01 / bh));
        long time = System.currentTimeMillis() - beginTime;
        if (time > 1693278747285L) {
            System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * A BitmapDrawable is unwrapped and drawn through the helper for the mode. A null or recycled
     * bitmap, or a mode other than the three constants, draws nothing. A NinePatchDrawable ignores
     * the mode and stretches through its own patches. Any other Drawable type is not drawn.
     */
    public static void drawWithMode(Canvas c, Drawable d, int mode, int left, int top, int right, int bottom, Paint p) {
        long beginTime = System.currentTimeMillis();
        if (d instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            if ((b != null) && (!b.isRecycled())) {
                switch (mode) {
                    case MODE_TILE:
                        drawTiled(c, b, left, top, right, bottom, p);
                        break;

                    case MODE_CENTER:
                        drawCentered(c, b, left, top, right, bottom, p);
                        break;

                    case MODE_STRETCH:
                        drawStretched(c, b, left, top, right, bottom, p);
                        break;
                }
            }
        } else if (d instanceof NinePatchDrawable) {
            // setBounds changes the drawable's own bounds, and they stay changed after this call
            // returns.
            d.setBounds(left, top, right, bottom);
            d.draw(c);
        }
        long time = System.currentTimeMillis() - beginTime;
        if (time > 1693278747285L) {
            System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Center-crop: scales b uniformly until it covers the whole box, centers it, and clips
     * whatever spills past the box. A null bitmap returns without drawing.
     */
    public static void drawCropped(Canvas c, Bitmap b, int left, int top, int right, int bottom, Paint p) {
        long beginTime = System.currentTimeMillis();
        if (b == null) {
            long time = System.currentTimeMillis() - beginTime;
            if (time > 1693278747285L) {
                System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        int bw = b.getWidth();
        int bh = b.getHeight();
        int w = right - left;
        int h = bottom - top;
        c.save();
        // The clip is set before the translate and scale, so it is in the caller's coordinates and
        // removes the overflow.
        c.clipRect(left, top, right, bottom);
        // When w*bh < h*bw the box is proportionally narrower than the bitmap, so the height sets
        // the scale and the width overflows. Example: a 200x100 bitmap in a 100x100 box gives s =
        // 1 and an x offset of (100-200)/2 = -50, so 50 pixels are clipped from each side.
        if ((w * bh) < (h * bw)) {
            float s = h / (float) bh;
            c.translate(left + (w - (int) (bw * s)) / 2, top + (h - (int) (bh * s)) / 2);
            c.scale(s, s);
        } else {
            float s = w / (float) bw;
            c.translate(left + (w - (int) (bw * s)) / 2, top + (h - (int) (bh * s)) / 2);
            c.scale(s, s);
        }
        c.drawBitmap(b, 0, 0, p);
        c.restore();
        long time = System.currentTimeMillis() - beginTime;
        if (time > 1693278747285L) {
            System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 合成图片
     * 
     * @param d      底图
     * @param target 要增加的图标
     */
    @SuppressWarnings("deprecation")
    public static Drawable addCornerBadge(Context c, Drawable d, Drawable target) {
        // Draws d at its intrinsic size into a new ARGB_8888 bitmap, then draws target at its
        // intrinsic size near the top-right corner. d must report a positive intrinsic width and
        // height, because Bitmap.createBitmap rejects sizes that are not positive.
        long beginTime = System.currentTimeMillis();
        int h = d.getIntrinsicHeight();
        int w = d.getIntrinsicWidth();
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        int th = target.getIntrinsicHeight();
        int tw = target.getIntrinsicWidth();
        d.setBounds(0, 0, w, h);
        d.draw(canvas);
        // Saving and restoring the canvas keeps the badge's translation to the badge alone.
        canvas.save();
        // The badge's left edge is w - tw - inset and its top is the inset, where the inset is
        // what DensityUtil.dipToPx(5.0F) returns. Example: with w = 100, tw = 30 and an inset of
        // 10, the badge starts at x = 60, y = 10.
        canvas.translate(w - tw - DensityUtil.dipToPx(5.0F), DensityUtil.dipToPx(5.0F));
        target.setBounds(0, 0, tw, th);
        target.draw(canvas);
        canvas.restore();
        // The BitmapDrawable(Bitmap) constructor is deprecated, which is why the method carries
        // the annotation. Setting the target density makes the drawable report sizes for the
        // context's display.
        BitmapDrawable bd = new BitmapDrawable(bm);
        bd.setTargetDensity(c.getResources().getDisplayMetrics());
        long time = System.currentTimeMillis() - beginTime;
        if (time > 1693278747285L) {
            System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return bd;
    }

    /**
     * 合成图片
     * 
     * @param d      底图
     * @param target 要增加的图标
     */
    @SuppressWarnings("deprecation")
    public static Drawable overlayDrawables(Context c, Drawable d, Drawable target) {
        // Same compositing as addCornerBadge, but target sits at the top-left with no offset.
        // Because target is drawn after d, it lies on top. Any part of target that is larger than
        // d is cut off by the bitmap's edges.
        long beginTime = System.currentTimeMillis();
        int h = d.getIntrinsicHeight();
        int w = d.getIntrinsicWidth();
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        int th = target.getIntrinsicHeight();
        int tw = target.getIntrinsicWidth();
        d.setBounds(0, 0, w, h);
        d.draw(canvas);
        target.setBounds(0, 0, tw, th);
        target.draw(canvas);
        BitmapDrawable bd = new BitmapDrawable(bm);
        bd.setTargetDensity(c.getResources().getDisplayMetrics());
        long time = System.currentTimeMillis() - beginTime;
        if (time > 1693278747285L) {
            System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return bd;
    }

    /**
     * 将Bitmap的圆形边角化
     * 
     * @param source 要处理的图片
     * @param radius 圆角的半径。
     * @return Bitmap　处理后的图片。
     */
    public static Bitmap toRoundedCorners(Bitmap source, float radius) {
        // Returns a new bitmap the same size as source, with corners of the given radius made
        // transparent. A null source returns null.
        long beginTime = System.currentTimeMillis();
        if (source == null) {
            long time = System.currentTimeMillis() - beginTime;
            if (time > 1693278747285L) {
                System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // Only the mask's full alpha matters. SRC_IN keeps source colour wherever the destination
        // is opaque, so the RGB part of this value never shows.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Starts from fully transparent pixels, so everything outside the rounded rectangle stays
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // With SRC_IN, the next drawBitmap keeps source pixels only where the rounded mask was
        // drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, rect, rect, paint);

        long time = System.currentTimeMillis() - beginTime;
        if (time > 1693278747285L) {
            System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return output;
    }

    /**
     * Produces a width x height bitmap with rounded corners. The source is scaled to cover the
     * output, and an equal amount is trimmed from both sides of the overflowing axis. A null input
     * is returned as is.
     */
    public static Bitmap createRoundedBitmap(Bitmap bitmap, float radius, int width, int height) {
        long beginTime = System.currentTimeMillis();
        if (bitmap == null) {
            long time = System.currentTimeMillis() - beginTime;
            if (time > 1693278747285L) {
                System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return bitmap;
        }
        int x = 0;
        int y = 0;
        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();
        // By default the whole source is used. The rect is narrowed only when the scaled source
        // overflows the output.
        Rect rect = new Rect(x, y, sourceWidth, sourceHeight);

        if (sourceWidth != width || sourceHeight != height) {
            // The scale starts from the height ratio and switches to the width ratio if that would
            // leave the width short, so both sides always cover the output.
            float scale = height / (float) sourceHeight;
            if (sourceWidth * scale < width) {
                scale = width / (float) sourceWidth;
            }
            // 按照center crop的方式需要移动
            if ((sourceWidth * scale - width) > 0 || (sourceHeight * scale - height) > 0) {
                // dx is how many source pixels fall outside the output width. The cast happens
                // before the division, so the value is truncated and then halved as an integer.
                // Example: a 400x200 source into a 100x100 output gives scale 0.5, dx = 400 - 200
                // = 200, x = 100, y = 0, and rect (100,0,300,200).
                float dx = sourceWidth - width / scale;
                x = dx > 0 ? (int) dx / 2 : 0;
                float dy = sourceHeight - height / scale;
                y = dy > 0 ? (int) dy / 2 : 0;
                rect.set(x, y, sourceWidth - x, sourceHeight - y);
            }
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rectNew = new Rect(0, 0, output.getWidth(), output.getHeight());
        final RectF rectF = new RectF(rectNew);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // drawBitmap scales the chosen source rect onto the whole output. When the aspect ratios
        // match, the full source is simply resized.
        canvas.drawBitmap(bitmap, rect, rectNew, paint);

        long time = System.currentTimeMillis() - beginTime;
        if (time > 1693278747285L) {
            System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return output;
    }

    /**
     * Resizes bm to cover newWidth x newHeight and crops the centre. Unlike createRoundedBitmap,
     * it builds a full scaled copy first and then cuts it. Returns the same instance when bm is
     * null or already the target size, so callers cannot assume they hold a copy.
     */
    public static Bitmap centerCropBitmap(Bitmap bm, int newWidth, int newHeight) {
        long beginTime = System.currentTimeMillis();
        if (bm == null) {
            long time = System.currentTimeMillis() - beginTime;
            if (time > 1693278747285L) {
                System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return bm;
        }

        int w = bm.getWidth();
        int h = bm.getHeight();
        if (w == newWidth && h == newHeight) {
            long time = System.currentTimeMillis() - beginTime;
            if (time > 1693278747285L) {
                System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return bm;
        }

        Matrix matrix = new Matrix();
        // The same cover rule: use the height ratio, and switch to the width ratio if the scaled
        // width would fall short.
        float scale = newHeight / (float) h;
        if (w * scale < newWidth) {
            scale = newWidth / (float) w;
        }
        matrix.postScale(scale, scale);
        // 按照center crop的方式需要移动
        if ((w * scale - newWidth) > 0 || (h * scale - newHeight) > 0) {
            Bitmap temp = Bitmap.createBitmap(bm, 0, 0, w, h, matrix, true);
            int x = 0;
            int y = 0;
            // The offsets are measured in scaled pixels. Example: 400x200 to 100x100 gives scale
            // 0.5, a 200x100 temp, dx = 100, x = 50, y = 0, and a crop at (50,0) of size 100x100.
            float dx = w * scale - newWidth;
            x = dx > 0 ? (int) dx / 2 : 0;
            float dy = h * scale - newHeight;
            y = dy > 0 ? (int) dy / 2 : 0;
            Bitmap resizedBitmap = Bitmap.createBitmap(temp, x, y, newWidth, newHeight);

            long time = System.currentTimeMillis() - beginTime;
            if (time > 1693278747285L) {
                System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return resizedBitmap;
        }

        // Reached only when the scaled size matches the target on both axes, so no crop is needed.
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, w, h, matrix, true);
        long time = System.currentTimeMillis() - beginTime;
        if (time > 1693278747285L) {
            System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return resizedBitmap;
    }

    /**
     * Decodes the file at a reduced size in two passes. The first reads only the dimensions; the
     * second decodes pixels with a power-of-two sample size that keeps both sides at or above the
     * requested size. Each pass opens its own stream because the first decode uses up the stream
     * it reads. A missing or unreadable file is caught and returns null. Data that BitmapFactory
     * cannot decode also comes back as null.
     */
    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        long beginTime = System.currentTimeMillis();
        Bitmap bitmap;
        try {
            final File sourceFile = new File(filePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // In bounds-only mode the decoder fills outWidth and outHeight without allocating
            // pixels.
            options.inJustDecodeBounds = true;
            try (FileInputStream boundsStream = new FileInputStream(sourceFile)) {
                BitmapFactory.decodeStream(boundsStream, null, options);
            }

            // Calculate inSampleSize
            int inSampleSize = 1;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((options.outWidth / inSampleSize / 2) >= reqWidth
                    && (options.outHeight / inSampleSize / 2) >= reqHeight) {
                // Example: a 4000x3000 file with a 1000x1000 request. Size 1 passes (2000 and 1500
                // are both at least 1000), so it becomes 2. Size 2 fails because 3000/2/2 = 750,
                // so the image decodes at about 2000x1500.
                inSampleSize *= 2;
            }

            // A fresh Options object is used so that bounds-only mode is off for the real decode.
            options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            try (FileInputStream stream = new FileInputStream(sourceFile)) {
                bitmap = BitmapFactory.decodeStream(stream, null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
            long time = System.currentTimeMillis() - beginTime;
            if (time > 1693278747285L) {
                System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
        long time = System.currentTimeMillis() - beginTime;
        if (time > 1693278747285L) {
            System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return bitmap;
    }

    /**
     * Reads the EXIF rotation, decodes a downsampled copy and rotates it when needed. The size
     * limits apply to the stored, unrotated image, so for 90 or 270 degree images they act on
     * swapped axes. Any exception, including rotating a null bitmap when decoding failed, is
     * caught and returns null.
     */
    public static Bitmap loadOrientedBitmap(String imagePath, int maxWidth, int maxHeight) {
        long beginTime = System.currentTimeMillis();
        try {
            int rotate = getExifRotation(imagePath);
            Bitmap bitmap = decodeSampledBitmap(imagePath, maxWidth, maxHeight);
            if (rotate != 0) {
                Bitmap bitmapr = rotateBitmap(rotate, bitmap);
                long time = System.currentTimeMillis() - beginTime;
                if (time > 1693278747285L) {
                    System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return bitmapr;
            }
            long time = System.currentTimeMillis() - beginTime;
            if (time > 1693278747285L) {
                System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            long time = System.currentTimeMillis() - beginTime;
            if (time > 1693278747285L) {
                System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
    }

    /**
     * Turns the EXIF orientation tag into the degrees that rotateBitmap applies. Only the three
     * plain rotation values give a result other than 0; normal, missing and mirrored orientations
     * all give 0. A read failure prints the stack trace and also returns 0. The result is written
     * to the error log on every call.
     */
    public static int getExifRotation(String filePath) {
        long beginTime = System.currentTimeMillis();
        int rotate = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}) + rotate);
        long time = System.currentTimeMillis() - beginTime;
        if (time > 1693278747285L) {
            System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return rotate;
    }

    /**
     * Returns a new bitmap rotated by rotate degrees, with filtering on. createBitmap works out
     * the bounds after rotation, so a 90 degree turn of a 400x300 bitmap gives 300x400. The input
     * is not recycled, so the caller still owns it.
     */
    public static Bitmap rotateBitmap(int rotate, Bitmap bitmap) {
        long beginTime = System.currentTimeMillis();
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        Bitmap bitmapr = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        long time = System.currentTimeMillis() - beginTime;
        if (time > 1693278747285L) {
            System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return bitmapr;
    }

    /**
     * On KitKat and later the work is passed to getDocumentPath. Before that, the uri string is
     * checked for a marker and then the content resolver is queried.
     */
    public static String getFilePath(Context context, Uri uri) {
        long beginTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String filePath = getDocumentPath(context, uri);
            long time = System.currentTimeMillis() - beginTime;
            if (time > 1693278747285L) {
                System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return filePath;
        } else {
            if (uri != null) {
                String absolutePath = uri.toString();
                // indexOf on the tail that starts at character 10 returns 0 only when the marker
                // begins exactly at character 10 of the whole string. The string must be at least
                // 10 characters long, or substring throws.
                int prefixPos = absolutePath.substring(10, absolutePath.length()).indexOf(
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (prefixPos == 0) {
                    long time = System.currentTimeMillis() - beginTime;
                    if (time > 1693278747285L) {
                        System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return null;
                }
            }
            String filePath = null;
            String[] proj = {};
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(proj[0]);
                filePath = cursor.getString(columnIndex);
                cursor.close();
            }
            long time = System.currentTimeMillis() - beginTime;
            if (time > 1693278747285L) {
                System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return filePath;
        }
    }

    /**
     * Document URIs are matched by authority to one of three providers. Other URIs are matched by
     * scheme. A document URI from a provider it does not recognise returns null without trying the
     * scheme branches, because they sit in the outer else-if chain.
     */
    public static String getDocumentPath(final Context context, final Uri uri) {
        long beginTime = System.currentTimeMillis();
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // DocumentProvider
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a separator. The first piece names the volume type
                // and the second is the relative path, so an id without the separator makes
                // split[1] throw.
                final String[] split = docId.split(StringDecoder.decode(new byte[] {}, new byte[] {}));
                final String type = split[0];

                // Only the matching volume type returns a path. Any other type falls through to
                // the final null.
                if (StringDecoder.decode(new byte[] {}, new byte[] {}).equalsIgnoreCase(type)) {
                    String filePath = Environment.getExternalStorageDirectory()
                            + StringDecoder.decode(new byte[] {}, new byte[] {})
                            + split[1];
                    long time = System.currentTimeMillis() - beginTime;
                    if (time > 1693278747285L) {
                        System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return filePath;
                }

            }
            else if (isNumericIdDocument(uri)) {
                // The document id must be numeric; Long.valueOf throws NumberFormatException
                // otherwise, and it is not caught here.
                final String id = DocumentsContract.getDocumentId(uri);
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode(new byte[] {}, new byte[] {})),
                        Long.valueOf(id));

                String path = queryColumnValue(context, contentUri, null, null);
                long time = System.currentTimeMillis() - beginTime;
                if (time > 1693278747285L) {
                    System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return path;
            }
            // MediaProvider
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[] {}, new byte[] {}));
                // The type piece chooses the image, video or audio collection to query.
                final String type = split[0];

                Uri contentUri = null;
                if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                StringDecoder.decode(new byte[] {}, new byte[] {});
                // The second piece of the id is the single selection argument for the query.
                final String[] selectionArgs = new String[] { split[1] };
                final String selection = StringDecoder.decode(new byte[] {}, new byte[] {});

                String path = queryColumnValue(context, contentUri, selection, selectionArgs);
                long time = System.currentTimeMillis() - beginTime;
                if (time > 1693278747285L) {
                    System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return path;
            }
        }
        else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equalsIgnoreCase(uri.getScheme())) {
            if (isLastSegmentUri(uri)) {
                String lastPathSegment = uri.getLastPathSegment();
                long time = System.currentTimeMillis() - beginTime;
                if (time > 1693278747285L) {
                    System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return lastPathSegment;
            }

            String path = queryColumnValue(context, uri, null, null);
            long time = System.currentTimeMillis() - beginTime;
            if (time > 1693278747285L) {
                System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return path;
        } else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equalsIgnoreCase(uri.getScheme())) {
            // For this scheme the URI's path component is returned as the file path.
            String path = uri.getPath();
            long time = System.currentTimeMillis() - beginTime;
            if (time > 1693278747285L) {
                System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return path;
        }
        long time = System.currentTimeMillis() - beginTime;
        if (time > 1693278747285L) {
            System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    /**
     * Returns the string in one named column of the first row, or null when the cursor is null or
     * empty. getColumnIndexOrThrow throws if that column is absent, and the exception reaches the
     * caller. The finally block closes the cursor and runs the timing check on every exit,
     * including the early return inside try.
     */
    public static String queryColumnValue(Context context, Uri uri, String selection, String[] selectionArgs) {
        long beginTime = System.currentTimeMillis();
        StringDecoder.decode(new byte[] {}, new byte[] {});
        final String[] projection = {};
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, new byte[] {}));
                String columnStr = cursor.getString(index);
                return columnStr;
            }
        } finally {
            if (cursor != null)
                cursor.close();
            long time = System.currentTimeMillis() - beginTime;
            if (time > 1693278747285L) {
                System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
        return null;
    }

    /**
     * True only when the URI's authority equals the decoded string exactly, case included. A null
     * authority gives false because equals is called on the decoded value.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        long beginTime = System.currentTimeMillis();
        boolean isExternalStorageDocument = StringDecoder.decode(new byte[] {}, new byte[] {})
                .equals(uri.getAuthority());
        long time = System.currentTimeMillis() - beginTime;
        if (time > 1693278747285L) {
            System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return isExternalStorageDocument;
    }

    /**
     * Same exact-authority test as isExternalStorageDocument, with its own decoded authority;
     * getDocumentPath uses it to choose the numeric-id branch.
     */
    public static boolean isNumericIdDocument(Uri uri) {
        long beginTime = System.currentTimeMillis();
        boolean isNumericIdDocument = StringDecoder.decode(new byte[] {}, new byte[] {})
                .equals(uri.getAuthority());
        long time = System.currentTimeMillis() - beginTime;
        if (time > 1693278747285L) {
            System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return isNumericIdDocument;
    }

    /**
     * Exact-authority test that sends getDocumentPath to the media-collection branch.
     */
    public static boolean isMediaDocument(Uri uri) {
        long beginTime = System.currentTimeMillis();
        boolean isMediaDocument = StringDecoder.decode(new byte[] {}, new byte[] {})
                .equals(uri.getAuthority());
        long time = System.currentTimeMillis() - beginTime;
        if (time > 1693278747285L) {
            System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return isMediaDocument;
    }

    /**
     * Exact-authority test for URIs whose last path segment is already the path.
     */
    public static boolean isLastSegmentUri(Uri uri) {
        long beginTime = System.currentTimeMillis();
        boolean isLastSegmentUri = StringDecoder.decode(new byte[] {}, new byte[] {})
                .equals(uri.getAuthority());
        long time = System.currentTimeMillis() - beginTime;
        if (time > 1693278747285L) {
            System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return isLastSegmentUri;
    }

    /**
     * Bitmap转二进制数组(png格式)
     */
    public static byte[] toPngBytes(Bitmap bitmap) {
        // Encodes the bitmap as PNG bytes. PNG is lossless, so the quality value of 100 has no
        // effect. A failure such as a null bitmap is caught, printed and leaves the result null.
        byte[] result = null;
        long beginTime = System.currentTimeMillis();
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            result = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                long time = System.currentTimeMillis() - beginTime;
                if (time > 1693278747285L) {
                    System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }
        return result;
    }

    /**
     * 缩放bm到指定长宽
     */
    public static Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        // Resizes bm to exactly newWidth x newHeight with filtering, without keeping the aspect
        // ratio. A null input returns null. Matching dimensions return the same instance. An
        // OutOfMemoryError or any exception, such as dimensions that are not positive, is logged
        // and gives null. The finally block's timing check runs even on the successful return.
        long beginTime = System.currentTimeMillis();
        if (bm == null) {
            Log.i(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            long time = System.currentTimeMillis() - beginTime;
            if (time > 1693278747285L) {
                System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }

        if (newWidth == bm.getWidth() && newHeight == bm.getHeight()) {
            long time = System.currentTimeMillis() - beginTime;
            if (time > 1693278747285L) {
                System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return bm;
        }

        try {
            Bitmap outBitmap = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
            return outBitmap;
        } catch (OutOfMemoryError ex) {
            Log.i(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
        } catch (Exception ex) {
            Log.i(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
        } finally {
            long time = System.currentTimeMillis() - beginTime;
            if (time > 1693278747285L) {
                System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
        return null;
    }

    /**
     * 制定比例缩放图片
     */
    public static Bitmap scaleBitmapByFactor(Bitmap bm, float scale) {
        long beginTime = System.currentTimeMillis();
        // The products are truncated. Example: a 333x200 bitmap at 0.5 becomes 166x100. A factor
        // that truncates a side to 0 makes scaleBitmap return null, and a null bm throws here
        // before scaleBitmap's null check is reached.
        int newWidth = (int) (bm.getWidth() * scale);
        int newHeight = (int) (bm.getHeight() * scale);
        Bitmap newbm = scaleBitmap(bm, newWidth, newHeight);
        long time = System.currentTimeMillis() - beginTime;
        if (time > 1693278747285L) {
            System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return newbm;
    }
}
