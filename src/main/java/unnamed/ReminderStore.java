package unnamed;

import com.syvetor.base.utils.TimeProvider;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Default implementation of {@link ReminderStoreApi}.
 *
 * <p>The enabled flag is kept in memory only; the timestamp and the item sets
 * are persisted through {@link PreferenceHelper}.
 *
 * @see ReminderStoreApi
 */
public class ReminderStore implements ReminderStoreApi {

    /** In-memory flags cache. */
    private Map<String, Boolean> flags = new HashMap<>();

    /** Constructor restricted to singleton usage. */
    private ReminderStore() {
        // Singleton access only
    }

    /**
     * Returns the singleton instance of {@link ReminderStore}.
     *
     * @return shared {@link ReminderStore} instance
     */
    public static ReminderStore getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Reads a boolean flag with a default when the key does not exist.
     *
     * @param key          flag key to read
     * @param defaultValue default returned when missing or null
     * @return cached value or the default
     */
    private boolean readFlag(String key, boolean defaultValue) {
        if (!flags.containsKey(key)) {
            return defaultValue;
        }
        if (flags.get(key) == null) {
            return defaultValue;
        }
        return flags.get(key);
    }

    /**
     * Sets the enabled flag in memory.
     */
    @Override
    public void setEnabled(boolean enabled) {
        flags.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
    }

    /**
     * Checks the enabled flag (default: enabled).
     *
     * @return the cached flag, or true when it was never set
     */
    @Override
    public boolean isEnabled() {
        return readFlag(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
    }

    /**
     * Saves the current time in preferences, formatted with
     * {@link DateStyle#YYYY_MM_DD_HH_MM_SS}.
     */
    @Override
    public void saveCurrentTime() {
        PreferenceHelper prefs = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                DateUtils.formatDateWithStyle(new Date(TimeProvider.getInstance().currentTimeMillis()),
                DateStyle.YYYY_MM_DD_HH_MM_SS));
        prefs.commitAsync();
    }

    /**
     * Returns how many items are not in the stored set.
     *
     * <p>The stored items are removed from {@code currentItems} itself.
     *
     * @param currentItems current item set
     * @return number of items not present in the stored items, 0 when null
     */
    @Override
    public int countNewItems(Set<String> currentItems) {
        Set<String> lastSeen = PreferenceHelper.openTertiaryPrefs(AppHelper.getApplication())
                .getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        if (currentItems != null) {
            currentItems.removeAll(lastSeen);
            return currentItems.size();
        }
        return 0;
    }

    /**
     * Persists the item set for later comparisons.
     *
     * @param items latest set of item identifiers; ignored when null
     */
    @Override
    public void saveItems(Set<String> items) {
        if (items == null) {
            return;
        }
        PreferenceHelper prefs = PreferenceHelper.openTertiaryPrefs(AppHelper.getApplication());
        prefs.putStringSet(StringDecoder.decode(new byte[]{},
                new byte[]{}), items);
        prefs.commitAsync();
    }

    /**
     * Returns the persisted string value.
     *
     * @return stored string or empty string when missing
     */
    @Override
    public String getStoredString() {
        return PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Adds an item to the stored set.
     *
     * @param item item identifier
     */
    @Override
    public void addItem(String item) {
        PreferenceHelper prefs = PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication());
        Set<String> items = prefs.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        items.add(item);
        prefs.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), items);
        prefs.commitAsync();
    }

    /**
     * Checks if an item is in the stored set.
     *
     * @param item item identifier
     * @return true if present
     */
    @Override
    public boolean containsItem(String item) {
        return PreferenceHelper.openSecondaryPrefs(AppHelper.getApplication())
                .getStringSet(StringDecoder.decode(new byte[]{},
                new byte[]{}), new HashSet<String>()).contains(item);
    }

    /**
     * Holder class for the singleton instance.
     */
    private static class Holder {
        private static final ReminderStore INSTANCE = new ReminderStore();
    }
}
