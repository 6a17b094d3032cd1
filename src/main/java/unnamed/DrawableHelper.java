/*
 * Builds a GradientDrawable whose four corners share one radius. The shape is either filled with
 * the color or outlined with a stroke of that color.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

import com.syvetor.vipgift.StringDecoder;

public class DrawableHelper {
    public static GradientDrawable createRoundedStrokeDrawable(int dp, int color, boolean fill, int strokeWidth) {
        long methodStartTime = System.currentTimeMillis();
        // The value is used as the radius as given, with no density scaling here.
        float r = (float) dp;
        // Eight values, an x and a y radius for each corner, all equal, so every corner gets the
        // same circular rounding.
        float[] r8 = new float[]{r, r, r, r, r, r, r, r};
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadii(r8);
        // Filled shapes get no stroke, outlined shapes get no fill
        d.setColor(fill ? color : 0);
        d.setStroke(fill ? 0 : strokeWidth, color);
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1693278747744L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return d;
    }
}
