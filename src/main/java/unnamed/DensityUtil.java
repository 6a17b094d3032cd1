/*
 * Converts between dip and pixel values using the system display density, which is read once when
 * the class loads.
 */
package unnamed;

import android.content.res.Resources;

import com.syvetor.vipgift.StringDecoder;

public class DensityUtil {
    /**
     * The density stays at 1.0 when Resources.getSystem returns null, so both conversions then
     * just round their input.
     */
    private static float density = 1.0f;    static {
        Resources system = Resources.getSystem();
        if (system != null) {
            density = system.getDisplayMetrics().density;
        }
    }

    public static int dipToPx(float dipValue) {
long startTime = System.currentTimeMillis(); int px = (int) ((dipValue * density) + 0.5F);
long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1693278747492L){System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} return px; } 

    public static int pxToDip(float pxValue) {
// 30 px at density 2.75 gives 10.909 + 0.5, which is cut to 11 dip. For negative input the cast
// cuts toward zero, so -1.2 becomes 0.
long startTime = System.currentTimeMillis(); int dip = (int) ((pxValue / density) + 0.5F);
long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1693278747492L){System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} return dip; } 
}
