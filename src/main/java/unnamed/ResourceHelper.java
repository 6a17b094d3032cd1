package unnamed;

import android.content.res.Resources;

/**
 * A value of the app's resources that the business server's device info carries.
 */
public class ResourceHelper {
    private static final ResourceHelper INSTANCE = new ResourceHelper();

    public static ResourceHelper getInstance() {
        return INSTANCE;
    }

    /** The screen's density in dpi. */
    public int getResourceValue(Resources resources) {
        return resources.getDisplayMetrics().densityDpi;
    }
}
