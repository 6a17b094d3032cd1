package unnamed;

import android.content.Context;

import com.syvetor.business.utils.AppHelper;

import java.io.File;

/**
 * The app's cache folder, made ready at launch for a nature-channel install (LaunchActivity).
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void prepare() {
        Context context = AppHelper.getApplication();
        File dir = context.getCacheDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** After the signed-in user changed (UserManager): the cache folder made ready again. */
    public void refresh() {
        prepare();
    }
}
