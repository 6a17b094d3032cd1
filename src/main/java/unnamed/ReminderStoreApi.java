package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

/**
 * Contract for storing and querying a flag, a timestamp and item sets.
 *
 * @see ReminderStore
 */
public interface ReminderStoreApi {

    String KEY_FLAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_TIME = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String KEY_ITEMS = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_LAST = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Sets the enabled flag.
     *
     * @param enabled new flag value
     */
    void setEnabled(boolean enabled);

    /**
     * Checks the enabled flag.
     *
     * @return the flag value
     */
    boolean isEnabled();

    /**
     * Persists the current time.
     */
    void saveCurrentTime();

    /**
     * Counts the given items that are not in the stored set.
     *
     * @param currentItems currently available items
     * @return number of items not stored yet
     */
    int countNewItems(Set<String> currentItems);

    /**
     * Persists the provided items as the stored set.
     *
     * @param items current items
     */
    void saveItems(Set<String> items);

    /**
     * Returns the stored string.
     *
     * @return stored string or empty string when missing
     */
    String getStoredString();

    /**
     * Adds an item to the stored set.
     *
     * @param item item identifier
     */
    void addItem(String item);

    /**
     * Checks whether an item is in the stored set.
     *
     * @param item item identifier
     * @return true if item exists in the stored set
     */
    boolean containsItem(String item);
}
