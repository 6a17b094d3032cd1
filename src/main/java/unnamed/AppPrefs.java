/*
 * Lazily created singleton that reads and writes values in one PrefsHelper store opened with the
 * AdCoreConfig context. Each method passes its key through StringDecoder on every call rather than
 * holding it in a field. The values are long counters, int counts, a day-stamped daily total kept
 * as one string, and a session made of three strings, an int and a boolean. Every method wraps its
 * store access in the same elapsed-time check, which prints only above a fixed threshold and never
 * changes what the method returns.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.util.Calendar;

public class AppPrefs {
    private static AppPrefs instance;
    private static boolean initialized;
    /**
     * AdCoreConfig.getContext() is read once, when getInstance first builds the instance, so the
     * context in place at that first call is the one this store keeps for the life of the
     * singleton.
     */
    private PrefsHelper store = new PrefsHelper(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static AppPrefs getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        // The first call builds the instance and later calls reuse it.
        if (instance == null) {
            instance = new AppPrefs();
        }
        AppPrefs appPrefs = instance;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // The returned instance does not depend on this branch; it only adds console output when
        // the two clock reads are more than the threshold apart.
        if (currentTimeMillis2 > 1693278747873L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPrefs;
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private AppPrefs() {
    }

    private static final class Keys {
        private static final String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keyFive = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keySix = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keySeven = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keyEight = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keyNine = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String keyDefault = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public boolean hasCounter() {
        long currentTimeMillis = System.currentTimeMillis();
        // A strictly positive test, unlike isCounterSet, which treats any non-zero long, negatives
        // included, as set.
        boolean z = this.store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) > 0;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747873L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public void clearCounters() {
        long currentTimeMillis = System.currentTimeMillis();
        // Resets by writing zeros rather than removing the keys, so the entries stay present and
        // later reads see 0.
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747873L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void recordVisit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Stores the current wall-clock time, then raises the count by one from the value
        // getVisitCount reads just before, for example 4 becoming 5.
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), getVisitCount() + 1);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747873L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isCounterSet() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = this.store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747873L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public int getVisitCount() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns whatever PrefsHelper.getInt yields for the key, including its default when
        // nothing has been stored.
        int i = this.store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747873L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public boolean hasPositiveCount() {
        long currentTimeMillis = System.currentTimeMillis();
        // Any stored value of zero or below, such as -1, reads as false.
        boolean z = this.store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) > 0;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747873L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public int getStoredCount() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = this.store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747873L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Overwrites the stored int with no range check, so negative values are stored as given.
     */
    public void setCount(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747873L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long addToCounter(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        // Adds i to the stored long and writes the sum back, returning the new total: stored 10
        // and i = 5 give 15. The sum is a long, so totals past the int range do not wrap.
        long j = this.store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) + i;
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), j);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747873L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return j;
    }

    // The stored value holds the day of the year and a count, joined by a separator.
    public long addDailyCount(int i) {
        // i2 holds the saved day, j the saved total and j2 the new total.
        int i2;
        long j;
        long j2;
        long currentTimeMillis = System.currentTimeMillis();
        // Field 6 is Calendar.DAY_OF_YEAR, from 1 to 366, taken in the default time zone.
        int i3 = Calendar.getInstance().get(6);
        String string = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long j3 = i;
        // With nothing stored yet, today's record starts at i and i is returned.
        if (TextUtils.isEmpty(string)) {
            this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), i3 + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1693278747873L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return j3;
        }
        // split[0] is the saved day and split[1] the saved total.
        String[] split = string.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Parse errors are caught and printed rather than thrown, so a malformed record never
        // stops the update.
        try {
            i2 = Integer.parseInt(split[0]);
            try {
                j = Long.parseLong(split[1]);
            } catch (Exception e3) {
                e3.printStackTrace();
                j = j3;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            i2 = i3;
            j = j3;
        }
        // On the same day i is added to the saved total, and on any other day the total restarts
        // at i. With saved day 120 and total 7, today 120 and i = 2 give 9, while today 121 gives
        // 2.
        j2 = i3 == i2 ? j + j3 : j3;
        // The record is rewritten with today's day on both branches, so the next call compares
        // against today.
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), i3 + StringDecoder.decode(new byte[]{}, new byte[]{}) + j2);
        long currentTimeMillis22 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis22 > 1693278747873L) {
            System.out.println(currentTimeMillis22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return j2;
    }

    public boolean hasStoredString() {
        long currentTimeMillis = System.currentTimeMillis();
        // True only for a non-null, non-empty string, since TextUtils.isEmpty treats null as
        // empty.
        boolean z = !TextUtils.isEmpty(this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747873L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Writes three strings, an int and a boolean, each under its own key with its own put call;
     * the three getters below read the strings back one at a time.
     */
    public void saveSession(String str, String str2, String str3, int i, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), str2);
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), str3);
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
        this.store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), z);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747873L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getPrimaryString() {
        long currentTimeMillis = System.currentTimeMillis();
        // The value is returned as PrefsHelper gives it, with no default substituted, so callers
        // should check it with TextUtils.isEmpty as hasStoredString does.
        String string = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747873L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public String getSecondaryString() {
        long currentTimeMillis = System.currentTimeMillis();
        String string = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747873L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public String getTertiaryString() {
        long currentTimeMillis = System.currentTimeMillis();
        String string = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747873L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public void clearSession() {
        long currentTimeMillis = System.currentTimeMillis();
        // Strings are blanked with "" and the int set to -1 instead of being removed. Only the
        // last key is removed outright, so a contains check on it turns false while the other
        // entries still exist.
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.store.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747873L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void resetCount() {
        long currentTimeMillis = System.currentTimeMillis();
        // The -1 marks a reset apart from a stored zero, and any positive test reads it as false.
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747873L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isFeatureReady() {
        long currentTimeMillis = System.currentTimeMillis();
        // The key must be present before it is read, so an absent entry gives false whatever
        // getBoolean's default is; && skips the read in that case.
        boolean z = this.store.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && this.store.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747873L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }
}
