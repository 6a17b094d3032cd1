/*
 * Tracks how often and how long one activity, matched by canonical class name, is shown. It keeps
 * a per-day show count in preferences and reports stay durations as PageStayEvent objects.
 * onPageShown counts and saves each show of the target activity. onActivityStarted creates a
 * RepeatingTimer the first time the target starts and stamps startTime; onActivityStopped captures
 * the elapsed stay and, when acCount is 0, fires the timer at once. Each PeriodicTask run records
 * the stay, saves the day state and posts an event, then hands timerTask to MainThreadHandler to
 * begin the next measuring window.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.common.PageStayEvent;

import java.util.Calendar;

public class PageShowTracker {

        public static final String LOG_TAG = StringDecoder.decode(new byte[] {},
            new byte[] {});
    /**
     * 180000 ms (three minutes) between periodic stay reports; INITIAL_DELAY_MS (60000 ms) is used
     * only for the first run while RepeatingTimer's saved flag is false.
     */
    private static final int PERIOD_MS = 60 * 3 * 1000;
    private static final int INITIAL_DELAY_MS = 60 * 1000;
    /**
     * The array is empty, so isExcludedActivity returns false for every name and no activity is
     * skipped.
     */
    public static final String [] EXCLUDED_ACTIVITIES = new String[]{};
    public static final String PREF_KEY_COUNT = StringDecoder.decode(new byte[] {},
            new byte[] {});
    public static final String PREF_KEY_STAY = StringDecoder.decode(new byte[] {},
            new byte[] {});
    /**
     * Runs after every periodic report to restart or clear startTime through markStart.
     */
    private final Runnable timerTask;
    private final String targetActivity;
    /**
     * showCount belongs to savedDay, a Calendar.DAY_OF_YEAR value; the pair is compared against
     * today before counting.
     */
    private int showCount;
    private int savedDay;
    /**
     * Epoch millis when the current stay began; 0 means no stay is in progress, which
     * onActivityStarted tests to decide whether to begin one.
     */
    private long startTime;
    private long stayMillis;
    /**
     * Set just before fire() in onActivityStopped so the following markStart clears startTime to 0
     * instead of opening a new window while the app is in the background.
     */
    private boolean skipReset;

    private PrefsHelper prefs;
    private RepeatingTimer repeatTimer;

    private class PeriodicTask implements Runnable {
        @Override
        public void run() {
            final long startTime = System.currentTimeMillis();
            // recordStay reads the elapsed time from the current startTime before timerTask, via
            // markStart, replaces it.
            recordStay();
            MainThreadHandler.runOnMainThread(timerTask);
            final long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1693278747077L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }

    /**
     * activityName must equal getCanonicalName() of the activity class, i.e. the fully qualified
     * dotted name.
     */
    public PageShowTracker(String activityName) {
        this.targetActivity = activityName;
        timerTask = () -> {
            final long startTime = System.currentTimeMillis();
            LogUtils2.info(LOG_TAG, StringDecoder.decode(new byte[] {},
                    new byte[] {}));
            markStart();
            final long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1693278747077L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        };
        startTime = 0;
        stayMillis = 0;
        skipReset = false;
        loadState();
    }

    /**
     * Reads the stored count and day; if the stored day is not today, the count starts over in
     * memory only. Example: stored day 45, today 46 gives showCount 0 and savedDay 46, written
     * back only at the next saveState.
     */
    private void loadState() {
        final long startTime = System.currentTimeMillis();
        prefs = new PrefsHelper(AdCoreConfig.getContext(), StringDecoder.decode(new byte[] {},
                new byte[] {}));
        showCount = prefs.getInt(StringDecoder.decode(new byte[] {},
                new byte[] {}));
        savedDay = prefs.getInt(StringDecoder.decode(new byte[] {},
                new byte[] {}));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if(savedDay != today) {
            showCount = 0;
            savedDay = today;
        }
        final long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747077L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    public void onPageShown(Activity activity) {
        final long startTime = System.currentTimeMillis();
        // Shows of other activities are ignored and change no state.
        if(!isTargetActivity(activity)) {
            final long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1693278747077L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
            return;
        }
        incrementShowCount(true);
        saveState();
        final long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747077L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * isClick true adds one on the same day; a new day always yields 1, even for isClick false.
     * Example: savedDay 45, today 46, called from recordStay: showCount becomes 1 and savedDay 46.
     */
    private void incrementShowCount(boolean isClick) {
        final long startTime = System.currentTimeMillis();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if(savedDay == today) {
            if(isClick) {
                showCount ++;
            }
        } else {
            showCount = 1;
            savedDay = today;
        }
        final long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747077L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    private void saveState() {
        final long startTime = System.currentTimeMillis();
        prefs.putInt(StringDecoder.decode(new byte[] {},
                new byte[] {}), showCount);
        prefs.putInt(StringDecoder.decode(new byte[] {},
                new byte[] {}), savedDay);
        final long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747077L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * Only tests that the timer exists; once created it is never cleared, so after the target's
     * first start every later start and stop is tracked.
     */
    private boolean isTimerRunning() {
        final long startTime = System.currentTimeMillis();
        boolean obj = repeatTimer != null;
        final long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747077L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
        return obj;
    }

    public void onActivityStarted(Activity activity, int acCount) {
        final long startTime = System.currentTimeMillis();
        // The timer is created once, on the first start of the target activity; schedule already
        // sends its first message and sets RepeatingTimer.ready to false.
        if(repeatTimer == null && isTargetActivity(activity)) {
            repeatTimer = new RepeatingTimer();
            repeatTimer.schedule(new PeriodicTask(), INITIAL_DELAY_MS, PERIOD_MS);
            LogUtils2.info(LOG_TAG, StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
        if(isTimerRunning()) {
            LogUtils2.info(LOG_TAG, StringDecoder.decode(new byte[] {},
                    new byte[] {}));
            // A non-zero startTime means a stay is already open, so only the stay length is
            // refreshed.
            if(this.startTime != 0) {
                stayMillis = getElapsedMillis();
                LogUtils2.info(LOG_TAG, StringDecoder.decode(new byte[] {},
                        new byte[] {}) + getStaySeconds()
                        + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            } else {
                String activityName = activity.getClass().getSimpleName();
                if(!isExcludedActivity(activityName)) {
                    // Opens a new stay. repeatTimer.start sends a message only after a reset
                    // (after fire); right after creation ready is already false and this call does
                    // nothing.
                    this.startTime = System.currentTimeMillis();
                    if(repeatTimer != null) {
                        repeatTimer.start();
                    }
                    LogUtils2.info(LOG_TAG, StringDecoder.decode(new byte[] {},
                            new byte[] {}));
                } else {
                    LogUtils2.warn(LOG_TAG, StringDecoder.decode(new byte[] {},
                            new byte[] {})
                            + activityName);
                }
            }
        }
        final long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747077L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * acCount is the caller's count of started activities; 0 is treated as the app going to the
     * background.
     */
    public void onActivityStopped(Activity activity, int acCount) {
        final long startTime = System.currentTimeMillis();
        if(!isTimerRunning()) {
            final long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1693278747077L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
            return;
        }
        // Refreshed on every stop, even for non-target activities, once the timer exists.
        stayMillis = getElapsedMillis();
        if(acCount == 0) {
            String activityName = activity.getClass().getSimpleName();
            if(isExcludedActivity(activityName)) {
                LogUtils2.warn(LOG_TAG, StringDecoder.decode(new byte[] {},
                        new byte[] {})
                        + activity.getClass().getSimpleName());
                final long costTime = System.currentTimeMillis() - startTime;
                if(costTime > 1693278747077L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {},
                            new byte[] {}));
                }
                return;
            }
            LogUtils2.info(LOG_TAG, StringDecoder.decode(new byte[] {},
                    new byte[] {}));
            // fire() resets the timer, runs PeriodicTask synchronously (posting a PageStayEvent
            // with the stay so far), and because skipReset is set the resulting markStart leaves
            // startTime at 0 for the next foreground start.
            skipReset = true;
            repeatTimer.fire();
        }
        LogUtils2.info(LOG_TAG, StringDecoder.decode(new byte[] {},
                new byte[] {}) + getStaySeconds()
                + StringDecoder.decode(new byte[] {},
                new byte[] {}));
        final long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747077L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * Substring match on the simple class name against each entry in EXCLUDED_ACTIVITIES.
     */
    private boolean isExcludedActivity(String activityName) {
        final long startTime = System.currentTimeMillis();
        for(String excluded : EXCLUDED_ACTIVITIES) {
            if(activityName.contains(excluded)) {
                final long costTime = System.currentTimeMillis() - startTime;
                if(costTime > 1693278747077L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {},
                            new byte[] {}));
                }
                return true;
            }
        }
        final long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747077L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
        return false;
    }

    /**
     * Each report also rolls the day over through incrementShowCount(false) and persists it. The
     * event carries the stay in millis and today's show count.
     */
    private void recordStay() {
        final long startTime = System.currentTimeMillis();
        stayMillis = getElapsedMillis();
        incrementShowCount(false);
        saveState();
        CachedExecutor.post(new PageStayEvent(stayMillis, showCount));
        final long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747077L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    private boolean isTargetActivity(Activity activity) {
        final long startTime = System.currentTimeMillis();
        // Exact string comparison, so a nested or differently qualified class name does not match.
        boolean obj = activity.getClass().getCanonicalName().equals(targetActivity);
        final long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747077L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
        return obj;
    }

    /**
     * Either clears the clock (after a background fire) or restarts it at now, and zeroes
     * stayMillis in both cases.
     */
    private void markStart() {
        final long startTime = System.currentTimeMillis();
        if(skipReset) {
            skipReset = false;
            this.startTime = 0;
        } else {
            this.startTime = System.currentTimeMillis();
        }
        stayMillis = 0;
        final long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747077L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    private int getStaySeconds() {
        final long startTime = System.currentTimeMillis();
        // Truncates toward zero: 125999 ms gives 125.
        int obj = (int) (stayMillis / 1000);
        final long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747077L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
        return obj;
    }

    private long getElapsedMillis() {
        final long startTime = System.currentTimeMillis();
        long obj = System.currentTimeMillis() - this.startTime;
        final long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747077L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
        return obj;
    }

}
