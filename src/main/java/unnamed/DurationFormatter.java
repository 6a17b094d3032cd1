/*
 * Static helpers that turn millisecond values into display strings. formatRelativeTime buckets a
 * timestamp's age into under a minute, whole minutes, whole hours, or a formatted date.
 * formatDuration splits a span into hours, minutes and seconds, each padded by padTwoDigits. Every
 * pattern is decoded by StringDecoder at call time.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间格式化工具
 */
public class DurationFormatter {
    /**
     * These thresholds also serve as the divisors and moduli in formatDuration.
     */
    public static final long MILLIS_PER_MINUTE = 60_000L;
    public static final long MILLIS_PER_HOUR = 3_600_000L;
    public static final long MILLIS_PER_DAY = 86_400_000L;

    /**
     * 格式化相对时间描述
     */
    public static String formatRelativeTime(long timestamp) {
        long _m = System.currentTimeMillis();
        // A timestamp in the future gives a negative diff, which lands in the first branch.
        long diff = System.currentTimeMillis() - timestamp;
        if (diff < MILLIS_PER_MINUTE) {
            String __result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - _m;
            if (elapsed > 1693278747706L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return __result;
        } else if (diff < MILLIS_PER_HOUR) {
            // Division truncates, e.g. a diff of 150_000 ms gives 2; this branch yields 1 to 59.
            int minutes = (int) ((diff / 1_000L) / 60L);
            String __result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), minutes);
            long elapsed = System.currentTimeMillis() - _m;
            if (elapsed > 1693278747706L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return __result;
        } else if (diff < MILLIS_PER_DAY) {
            // Truncates, e.g. a diff of 5_400_000 ms (90 minutes) gives 1; this branch yields 1 to
            // 23.
            int hours = (int) (((diff / 1_000L) / 60L) / 60L);
            String __result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), hours);
            long elapsed = System.currentTimeMillis() - _m;
            if (elapsed > 1693278747706L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return __result;
        } else {
            // Reached for ages of a day or more; SimpleDateFormat uses the default locale and time
            // zone, and a fresh instance per call avoids sharing it across threads.
            SimpleDateFormat fmt = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String __result = fmt.format(timestamp);
            long elapsed = System.currentTimeMillis() - _m;
            if (elapsed > 1693278747706L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return __result;
        }
    }

    public static String padTwoDigits(int value) {
        long _m = System.currentTimeMillis();
        // Values below 10, negatives included, go through the decoded pattern, and 10 and above
        // print as they are.
        String __result = (value < 10) ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value) : Integer.toString(value);
        long elapsed = System.currentTimeMillis() - _m;
        if (elapsed > 1693278747706L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }

    /**
     * 格式化时长
     */
    public static String formatDuration(long millis) {
        long _m = System.currentTimeMillis();
        // Zero and negative spans both take this branch.
        if (millis <= 0L) {
            String __result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - _m;
            if (elapsed > 1693278747706L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return __result;
        } else {
            // Hours are not capped at 24, e.g. 90_061_000 ms gives 25 hours, 1 minute and 1
            // second.
            int hours = (int) (millis / MILLIS_PER_HOUR);
            int minutes = (int) ((millis % MILLIS_PER_HOUR) / MILLIS_PER_MINUTE);
            // Milliseconds below a whole second are dropped.
            int seconds = (int) ((millis % MILLIS_PER_MINUTE) / 1_000L);
            String __result = String.format(
                    Locale.CHINA,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), padTwoDigits(hours), padTwoDigits(minutes), padTwoDigits(seconds)
            );
            long elapsed = System.currentTimeMillis() - _m;
            if (elapsed > 1693278747706L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return __result;
        }
    }
}
