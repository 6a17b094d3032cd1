/*
 * Singleton toggle stored as a boolean in the tertiary preferences under a decoded key, read again
 * on every isEnabled call.
 */
package unnamed;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.vipgift.StringDecoder;

public class PrefToggle implements Toggle {

    /**
     * The holder class creates the instance lazily on the first getInstance call, and class
     * initialisation guarantees there is only one.
     */
    private static class InstanceHolder {
        private static final PrefToggle instance = new PrefToggle();
    }

    public static PrefToggle getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public boolean isEnabled() {
        // A missing key reads as false.
        return PreferenceHelper.openTertiaryPrefs(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setEnabled(boolean enabled) {
        PreferenceHelper prefs = PreferenceHelper.openTertiaryPrefs(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        // Returns whatever commit2 reports for the write.
        return prefs.commit2();
    }
    
}
