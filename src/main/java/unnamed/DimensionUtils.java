/*
 * Converts dp and sp sizes to whole pixels. dp is passed straight to DensityUtil.dipToPx, while sp
 * is worked out here from the system display's scaledDensity.
 */
package unnamed;

import android.content.res.Resources;

import com.syvetor.vipgift.StringDecoder;

public class DimensionUtils {

    public static int dpToPx(float dpValue) {
        long startRuntime = System.currentTimeMillis();
        int result = DensityUtil.dipToPx(dpValue);
        long endRuntime = System.currentTimeMillis();
        long runTime = endRuntime - startRuntime;
        if (runTime > 1693278747286L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    public static int spToPx(float spValue) {
        long startRuntime = System.currentTimeMillis();
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 sp at
        // scaledDensity 2.75 gives 27.5, plus 0.5 is 28.0, so 28.
        int result = (int) (spValue * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5F);
        long endRuntime = System.currentTimeMillis();
        long runTime = endRuntime - startRuntime;
        if (runTime > 1693278747286L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
