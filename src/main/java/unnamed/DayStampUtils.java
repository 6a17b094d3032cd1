package unnamed;

import android.content.Context;

import java.util.Calendar;

public class DayStampUtils {

    private static final String prefsName = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    private static final String lastStampKey = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    public static void recordToday() {
        if (com.telmeno.core.adcore.core.AdCoreConfig.getContext() != null) {
            long stamp = Calendar.getInstance().getTimeInMillis();
            com.telmeno.core.adcore.core.AdCoreConfig.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putLong
                    (lastStampKey, stamp).apply();
        }
    }

    public static boolean isRecordedToday() {
        if (com.telmeno.core.adcore.core.AdCoreConfig.getContext() != null) {
            long stamp = com.telmeno.core.adcore.core.AdCoreConfig.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong
                    (lastStampKey, 0L);
            if (stamp == 0L) return false;
            Calendar lastCalendar = Calendar.getInstance();
            lastCalendar.setTimeInMillis(stamp);
            Calendar nowCalendar = Calendar.getInstance();
            return nowCalendar.get(Calendar.YEAR) == lastCalendar.get(Calendar.YEAR)
                    && nowCalendar.get(Calendar.DAY_OF_YEAR) == lastCalendar.get(Calendar.DAY_OF_YEAR);
        }
        return false;
    }
}
