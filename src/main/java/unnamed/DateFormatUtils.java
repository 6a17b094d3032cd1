/*
 * Formats dates and epoch milliseconds as strings, and compares dates or millisecond values
 * against a reference time parsed from a decoded constant. Every public method gets its formatter
 * from getFormat, which keeps one SimpleDateFormat per thread for each pattern and locale pair in
 * a shared map guarded by the class lock. The formatting overloads all funnel into the
 * pattern-and-locale versions, which fall back to defaultPattern when the pattern is empty and
 * return "" when no formatter can be built or formatting throws. Each method also times itself and
 * prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 日期格式化工具
 */
public class DateFormatUtils {

    /**
     * Decoded once when the class is initialized.
     */
    public static final String secondaryConstant = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Fallback pattern for an empty pattern and for the overloads that take none; also the pattern
     * used to parse the reference time in the two comparison methods.
     */
    public static final String defaultPattern = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Keyed by pattern concatenated with the locale's string form, so a null locale gives a key
     * ending in "null" even though createFormat then uses the default locale. Read and written
     * only inside the synchronized getFormat.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<String, ThreadLocal<SimpleDateFormat>>();


    // 按pattern和locale缓存每个线程的SimpleDateFormat，创建失败时不缓存
    private synchronized static SimpleDateFormat getFormat(final String pattern, final Locale locale) {
        // getFormat holds the class lock, so lookups and inserts on the non-thread-safe HashMap
        // never overlap. The returned formatter belongs to the calling thread only and must not be
        // handed to other threads.
        long beginTime = System.currentTimeMillis();
        long endTime;
        long costTime;

        // Cache miss example: pattern "yyyy" with Locale.US builds the key "yyyyen_US", and no
        // entry exists yet on first use.
        ThreadLocal<SimpleDateFormat> simpleDateFormatThreadLocal = formatCache.get(pattern + locale);
        if (simpleDateFormatThreadLocal == null) {
            // Each thread that calls get() on this ThreadLocal runs initialValue once and keeps
            // its own SimpleDateFormat. This is needed because SimpleDateFormat keeps mutable
            // state while formatting and parsing.
            simpleDateFormatThreadLocal = new ThreadLocal<SimpleDateFormat>() {

                @Override
                protected SimpleDateFormat initialValue() {
                    long beginTime = System.currentTimeMillis();
                    long endTime;
                    long costTime;
                    SimpleDateFormat simpleDateFormat = createFormat();
                    endTime = System.currentTimeMillis();
                    costTime = endTime - beginTime;
                    // The same timing guard recurs in every method: elapsed wall-clock
                    // milliseconds are printed only when they exceed this fixed constant.
                    if (costTime > 1693278747355L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return simpleDateFormat;
                }

                // Any exception from the SimpleDateFormat constructor, such as an invalid pattern,
                // is swallowed, and null is returned instead.
                protected SimpleDateFormat createFormat() {
                    long beginTime = System.currentTimeMillis();
                    long endTime;
                    long costTime;
                    SimpleDateFormat simpleDateFormat = null;
                    try {
                        simpleDateFormat = locale == null ? new SimpleDateFormat(pattern, Locale.getDefault()) : new SimpleDateFormat(pattern, locale);
                    } catch (Exception e) {
                    }
                    endTime = System.currentTimeMillis();
                    costTime = endTime - beginTime;
                    if (costTime > 1693278747355L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return simpleDateFormat;
                }
            };
            // Calling get() here builds the current thread's formatter right away. The ThreadLocal
            // is cached only if that succeeds, so a pattern that fails is rebuilt, and fails
            // again, on every call rather than being stored.
            if (simpleDateFormatThreadLocal.get() != null) {
                formatCache.put(pattern + locale, simpleDateFormatThreadLocal);
            }
        }
        // On a cache hit this returns the current thread's existing formatter, or creates one for
        // a thread that has not used this key yet.
        SimpleDateFormat simpleDateFormat = simpleDateFormatThreadLocal.get();
        endTime = System.currentTimeMillis();
        costTime = endTime - beginTime;
        if (costTime > 1693278747355L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simpleDateFormat;
    }

    /**
     * 将毫秒表示的时间转成String<br/>
     *
     * @param ms
     * @return 格式化失败时返回""
     */
    public static String formatMillis(long ms, String pattern) {
        // Always uses the default locale. An empty or null pattern falls back to defaultPattern.
        long beginTime = System.currentTimeMillis();
        long endTime;
        long costTime;
        if (TextUtils.isEmpty(pattern)) {
            pattern = defaultPattern;
        }
        String str = "";
        // A null result means the pattern could not be turned into a formatter, which yields "".
        SimpleDateFormat format = getFormat(pattern, Locale.getDefault());
        if (null == format) {
            endTime = System.currentTimeMillis();
            costTime = endTime - beginTime;
            if (costTime > 1693278747355L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            // DateFormat.format(Object) accepts a Number and reads it as epoch milliseconds, so
            // the autoboxed long is formatted directly. An IllegalArgumentException leaves str as
            // "".
            str = format.format(ms);
        } catch (IllegalArgumentException e) {
        }
        endTime = System.currentTimeMillis();
        costTime = endTime - beginTime;
        if (costTime > 1693278747355L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * 将时间按默认格式转成String<br/>
     *
     * @param date
     * @return 格式化失败时返回""
     */
    public static String formatDate(Date date) {
        long beginTime = System.currentTimeMillis();
        long endTime;
        long costTime;
        // Delegates with defaultPattern, and then with the default locale through the two-argument
        // overload.
        String string = formatDate(date, defaultPattern);
        endTime = System.currentTimeMillis();
        costTime = endTime - beginTime;
        if (costTime > 1693278747355L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * 将时间转成String ，格式为pattern<br/>
     *
     * @param date
     * @return 格式化失败时返回""
     */
    public static String formatDate(Date date, String pattern) {
        long beginTime = System.currentTimeMillis();
        long endTime;
        long costTime;
        // Fills in the default locale and defers to the three-argument version, where the
        // empty-pattern fallback and error handling live.
        String string = formatDate(date, pattern, Locale.getDefault());
        endTime = System.currentTimeMillis();
        costTime = endTime - beginTime;
        if (costTime > 1693278747355L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * 将时间按默认格式转成String<br/>
     *
     * @param date
     * @param localeToUse
     * @return 格式化失败时返回""
     */
    public static String formatDate(Date date, Locale localeToUse) {
        long beginTime = System.currentTimeMillis();
        long endTime;
        long costTime;
        // A null localeToUse passes through to getFormat, where createFormat substitutes the
        // default locale.
        String string = formatDate(date, defaultPattern, localeToUse);
        endTime = System.currentTimeMillis();
        costTime = endTime - beginTime;
        if (costTime > 1693278747355L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * 将时间转成String ，格式：pattern<br/>
     *
     * @param date        时间
     * @param pattern     格式，为空时使用默认格式
     * @param localeToUse 语言环境
     * @return 格式化失败时返回""
     */
    public static String formatDate(Date date, String pattern, Locale localeToUse) {
        long beginTime = System.currentTimeMillis();
        long endTime;
        long costTime;
        // Both null and "" count as empty for TextUtils.isEmpty.
        if (TextUtils.isEmpty(pattern)) {
            pattern = defaultPattern;
        }
        String str = "";
        // The locale may be null. The cache key then differs from the one built for an explicit
        // default locale, so the two get separate ThreadLocals.
        SimpleDateFormat format = getFormat(pattern, localeToUse);
        if (null == format) {
            endTime = System.currentTimeMillis();
            costTime = endTime - beginTime;
            if (costTime > 1693278747355L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            // The result stays "" if format throws IllegalArgumentException.
            str = format.format(date);
        } catch (IllegalArgumentException e) {
        }
        endTime = System.currentTimeMillis();
        costTime = endTime - beginTime;
        if (costTime > 1693278747355L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns true only when date is strictly later than the reference time parsed from a decoded
     * string with defaultPattern in the default locale. A parse failure returns false.
     */
    public static boolean isAfterThreshold(Date date) {
        long beginTime = System.currentTimeMillis();
        long endTime;
        long costTime;
        boolean b;
        try {
            // Equal instants give false, because Date.after is strict.
            b = date.after(getFormat(defaultPattern, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (ParseException e) {
            endTime = System.currentTimeMillis();
            costTime = endTime - beginTime;
            if (costTime > 1693278747355L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        endTime = System.currentTimeMillis();
        costTime = endTime - beginTime;
        if (costTime > 1693278747355L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * Returns true only when the parsed reference time is strictly earlier than mills. For
     * example, a reference of 1000 ms with mills 1000 gives false, and with mills 1001 gives true.
     */
    public static boolean isBeforeMillis(final long mills) {
        long beginTime = System.currentTimeMillis();
        long endTime;
        long costTime;
        boolean result = false;
        try {
            // The reference string is decoded and parsed again on every call, using the calling
            // thread's cached formatter for defaultPattern.
            Date date = getFormat(defaultPattern, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The null check keeps result false if parse returns no date.
            if (date != null && date.getTime() < mills) {
                result = true;
            }
        } catch (ParseException e) {
            endTime = System.currentTimeMillis();
            costTime = endTime - beginTime;
            if (costTime > 1693278747355L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        endTime = System.currentTimeMillis();
        costTime = endTime - beginTime;
        if (costTime > 1693278747355L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
