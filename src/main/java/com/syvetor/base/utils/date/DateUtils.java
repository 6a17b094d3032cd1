/*
 * Parses, formats, reformats and shifts date strings and Date values, and reads single calendar
 * fields from them. Every parse and format goes through getFormat, which keeps one non-lenient
 * SimpleDateFormat per thread and re-applies the requested pattern on each call, so a formatter
 * obtained from it must not be held across another DateUtils call on the same thread. String-based
 * helpers first call detectDateStyle, which tries each DateStyle that is not show-only and, when
 * several match, lets closestDate pick one. The detected style is then used to parse, and in the
 * add* methods also to format the result back. In parseDate and formatDate, failures are caught,
 * printed and turned into null.
 */
package com.syvetor.base.utils.date;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateUtils {
    /**
     * Holds one SimpleDateFormat per thread, created lazily by getFormat; its pattern is whatever
     * getFormat applied last on that thread.
     */
    private static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<>();

    /**
     * Locks only the creation block in getFormat; the new formatter is still stored in the calling
     * thread's own slot.
     */
    private static final Object formatLock = new Object();
    private static final String defaultPattern = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 此函数返回的线程局部变量，是使用上面的ThreadLocal<DateFormat>，简单封装
     * <p>
     * 获取DateFormat，使用SimpleDateFormat默认会使用本地时区
     *
     * @param pattern
     * @return
     * @throws RuntimeException
     */
    private static SimpleDateFormat getFormat(String pattern) throws RuntimeException {
        ThreadLocal<SimpleDateFormat> tl = formatCache;
        SimpleDateFormat sdf = tl.get();
        // First use on this thread: lenient parsing is turned off, so out-of-range fields such as
        // month 13 fail to parse instead of rolling over into the next year.
        if (sdf == null) {
            synchronized (formatLock) {
                sdf = new SimpleDateFormat(pattern);
                sdf.setLenient(false);
                tl.set(sdf);
            }
        }
        // Runs on every call, including right after creation, so the cached instance always
        // carries the requested pattern; an invalid pattern throws IllegalArgumentException here.
        sdf.applyPattern(pattern);
        return sdf;
    }

    /***
     * 获取日期的指定字段值，日期为null时返回0
     *
     * @param field
     * @return
     */
    private static int getCalendarField(java.util.Date date, int field) {
        // A null date gives 0; Calendar.getInstance uses the default time zone and locale, so the
        // field is read in local time.
        int in = 0;
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
            in = c.get(field);
        }
        return in;
    }

    /**
     * 距离某个日期的偏移量
     *
     * @param str
     * @param calendarField
     * @param amount
     * @return
     */
    private static String addToDateString(String str, int calendarField, int amount) {
        String result = null;
        // The style detected from the input is reused for the output, so the result has the same
        // shape as the input string; null when no style matches or parsing fails.
        DateStyle dateStyle = detectDateStyle(str);
        if (dateStyle != null) {
            java.util.Date date = parseDateWithStyle(str, dateStyle);
            date = addToDate(date, calendarField, amount);
            result = formatDateWithStyle(date, dateStyle);
        }
        return result;
    }

    /***
     * 距离某个日期的偏移量
     *
     * @param date
     * @param calendarField
     * @param amount
     * @return
     */
    private static java.util.Date addToDate(java.util.Date date, int calendarField, int amount) {
        java.util.Date d = null;
        if (date != null) {
            // Calendar.add carries into larger fields and clamps the day, e.g. adding 1 month to
            // January 31 gives the last day of February.
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(calendarField, amount);
            d = c.getTime();
        }
        return d;
    }

    /***
     * 找出相距最近的两个日期，返回其中绝对值较大的一个
     *
     * @param dateList
     * @return
     */
    private static java.util.Date closestDate(List<Long> dateList) {
        // 时间距离
        long minus = 0;

        // Maps each pairwise distance to its pair; a later pair with the same distance replaces an
        // earlier one.
        Map<Long, long[]> temp = new HashMap<>();
        List<Long> minusList = new ArrayList<>();

        // A null or empty list leaves minus at 0, which ends as a null result.
        if (dateList != null && dateList.size() > 0) {
            // 只有一个日期
            if (dateList.size() <= 1) {
                // A single timestamp is returned as it is, with no comparison.
                minus = dateList.get(0).longValue();
            }
            // 有效日期大于1
            else {
                // 循环计算时间差 每一个与其他一个最短的时间距离
                for (int i = 0; i < dateList.size(); i++) {
                    Long time1 = dateList.get(i);
                    for (int j = i + 1; j < dateList.size(); j++) {
                        Long time2 = dateList.get(j);
                        long minuend = Math.abs(time1.longValue() - time2.longValue());
                        minusList.add(Long.valueOf(minuend));
                        long[] timeArray = new long[2];
                        timeArray[0] = time1.longValue();
                        timeArray[1] = time2.longValue();
                        temp.put(minuend, timeArray);
                    }
                }

                // Linear scan for the smallest distance, kept in minusList order.
                long minValue = -1;
                if (!minusList.isEmpty()) {
                    minValue = minusList.get(0);
                    for (int i = 1; i < minusList.size(); i++) {
                        if (minValue > minusList.get(i)) {
                            minValue = minusList.get(i);
                        }
                    }
                }

                if (minValue != -1) {
                    long[] dates = temp.get(minValue);
                    long date1 = dates[0];
                    long date2 = dates[1];
                    if (minusList.size() >= 1) {
                        // Of the closest pair, returns the one with the larger absolute epoch
                        // value. Example: [1000, 5000, 5200] gives distances 4000, 4200 and 200,
                        // so the closest pair is (5000, 5200) and the result is 5200.
                        minus = Math.abs(date1) > Math.abs(date2) ? date1 : date2;
                    } else {
                        minus = 0;
                    }
                } else {
                    minus = 0;
                }
            }
        }

        // A chosen value of exactly 0 ms is treated the same as no result and gives null.
        java.util.Date d = (minus != 0) ? new java.util.Date(minus) : null;
        return d;
    }

    /**
     * 判断字符串是否为日期字符串
     *
     * @param date 日期字符串
     * @return true or false
     */
    public static boolean isDate(String date) {
        // True only when some style parses the whole string; null input gives false.
        boolean isDate = false;
        if (date != null) {
            if (detectDateStyle(date) != null) {
                isDate = true;
            }
        }
        return isDate;
    }

    /***
     * 获取日期字符串的日期风格。失敗返回null。
     *
     * @param date 日期字符串
     * @return 日期风格
     */
    public static DateStyle detectDateStyle(String date) {
        DateStyle dateStyle = null;

        // 时间戳对应的日期风格
        Map<Long, DateStyle> map = new HashMap<>();
        List<Long> dateStyleList = new ArrayList<>();
        // 循环遍历日期枚举对象
        for (DateStyle ds : DateStyle.values()) {
            // 不需要显示的过滤掉
            if (ds.isShowOnly()) {
                // Show-only styles are used for output only and never for detection.
                continue;
            }
            // 判断日期字符串是否使用当前风格格式匹配
            java.util.Date dt = null;
            if (date != null) {
                // parse(String, ParsePosition) returns null on failure instead of throwing.
                ParsePosition pos = new ParsePosition(0);
                try {
                    SimpleDateFormat sdf = getFormat(ds.getValue());
                    dt = sdf.parse(date, pos);
                    // Requiring the index to reach the end rejects input where only a prefix
                    // matches the pattern.
                    if (pos.getIndex() != date.length()) {
                        dt = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (dt == null) {
                continue;
            }

            dateStyleList.add(Long.valueOf(dt.getTime()));
            map.put(dt.getTime(), ds);
        }

        // When more than one style parses the string, closestDate picks between their parsed
        // instants, and the map turns that instant back into its style.
        java.util.Date date1 = closestDate(dateStyleList);
        if (date1 != null) {
            dateStyle = map.get(Long.valueOf(date1.getTime()));
        }
        return dateStyle;
    }

    public static java.util.Date parseDate(String date) {
        // Returns null when no style is detected, because parseDateWithStyle ignores a null style.
        return parseDateWithStyle(date, detectDateStyle(date));
    }



    /***
     * 根据指定的日期风格将字符串转换成日期
     *
     * @param date 日期字符串
     * @return 日期对象
     */
    public static java.util.Date parseDate(String date, String pattern) {
        java.util.Date dateOjb = null;
        if (date != null) {
            try {
                // Unlike detectDateStyle, parse(String) accepts trailing text after a match; its
                // ParseException on failure is caught below and leaves null.
                dateOjb = getFormat(pattern).parse(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dateOjb;
    }

    /***
     * 根据指定的日期风格将字符串转换成日期
     *
     * @param date     日期字符串
     * @param dateType 日期字符串的类型
     * @return 日期对象
     */
    public static java.util.Date parseDateWithStyle(String date, DateStyle dateType) {
        java.util.Date dateOjb = null;
        if (dateType != null) {
            dateOjb = parseDate(date, dateType.getValue());
        }
        return dateOjb;
    }

    /**
     * 根据格式，将日期对象转换成字符串
     * 1. 请不要直接格式化字符串转日期 如1990-12-1
     * 2. 调用前使用DateUtils.parseDate()将字符串转Date，再调用DateUtils.formatDate()使用
     *
     * @param date    日期对象
     * @param pattern 格式, 类似yyyy-MM-dd这样[区分大小写]
     * @return 返回pattern格式的日期字符串
     */
    public static String formatDate(java.util.Date date, String pattern) {
        String dateStr = null;
        if (date != null) {
            try {
                // A null date returns null before the formatter is touched.
                SimpleDateFormat df = getFormat(pattern);
                dateStr = df.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dateStr;
    }

    /***
     * 根据指定的格式将日期转换成指定格式的日期字符串
     *
     * @param date     日期对象
     * @param dateType 日期字符串的类型
     * @return 指定格式的日期字符串
     */
    public static String formatDateWithStyle(java.util.Date date, DateStyle dateType) {
        String dateStr = null;
        if (dateType != null) {
            dateStr = formatDate(date, dateType.getValue());
        }
        return dateStr;
    }

    public static String reformatDate(String dateStr, String newPattern) {
        // Detects the input's style, parses with it, then formats with newPattern; null when
        // nothing is detected or parsing fails.
        return convertDateFromStyle(dateStr, detectDateStyle(dateStr), newPattern);
    }

    /***
     * 自动识别日期格式并且转化为指定dateStyle格式的日期
     *
     * @param date
     * @param dateStyle
     * @return
     */
    public static String reformatDateWithStyle(String date, DateStyle dateStyle) {
        // Null when the input's style cannot be detected or dateStyle is null.
        return convertDateStyles(date, detectDateStyle(date), dateStyle);
    }

    /***
     * 将一种格式的日期字符串转换成另一种格式
     *
     * @param source      日期字符串
     * @param fromPattern 日期字符串目前的格式
     * @param toPattern   日期字符串转换成为的格式
     * @return 新格式的日期字符串
     */
    public static String convertDatePattern(String source, String fromPattern,
            String toPattern) {
        // A failed parse yields null, which formatDate passes through as null.
        return formatDate(parseDate(source, fromPattern), toPattern);
    }

    /***
     * 将一种格式的日期字符串转换成另一种格式
     *
     * @param source      日期字符串
     * @param toPattern   日期字符串转换成为的格式
     * @param oldDateType 目前的日期字符串的格式
     * @return 新格式的日期字符串
     */
    public static String convertDateFromStyle(String source, DateStyle oldDateType,
            String toPattern) {
        String newString = null;
        if (oldDateType != null) {
            // A null oldDateType gives null without parsing.
            newString = convertDatePattern(source, oldDateType.getValue(), toPattern);
        }
        return newString;
    }

    /**
     * 将日期从一种格式转化成另外一种格式
     *
     * @param date        日期
     * @param fromPattern 格式[区分大小写] 如yyyy-MM-dd HH:mm:ss
     * @param newDateType 日期字符串转换成为的格式
     * @return 新日期格式
     */
    public static String convertDateToStyle(String date, String fromPattern, DateStyle newDateType) {
        String newString = null;
        if (newDateType != null) {
            newString = convertDatePattern(date, fromPattern, newDateType.getValue());
        }
        return newString;
    }

    /***
     * 将一种格式的日期字符串转换成另一种格式的日期
     *
     * @param source     日期字符串
     * @param oldDateStyle 日期字符串目前的格式
     * @param newDateStyle 日期字符串转换成为的格式
     * @return 新格式的日期字符串
     */
    public static String convertDateStyles(String source, DateStyle oldDateStyle,
            DateStyle newDateStyle) {
        String newString = null;
        if (oldDateStyle != null && newDateStyle != null) {
            // Both styles must be non-null, otherwise null is returned without parsing.
            newString = convertDatePattern(source, oldDateStyle.getValue(), newDateStyle.getValue());
        }
        return newString;
    }

    /**
     * 在日期字符串基础上按照年来计算，获取偏移后的日期字符串 DateUtils.addYears(日期字符串, -2) 在给定的日期字符串基础上减2年时间
     *
     * @param date  日期字符串
     * @param day 偏移量
     * @return String 新的日期字符串
     */
    public static String addYears(String date, int day) {
        return addToDateString(date, Calendar.YEAR, day);
    }

    /**
     * 在日期基础上按照年来计算，获取偏移后的日期 DateUtils.addYears(日期, -2) 在给定的日期基础上减2年时间
     *
     * @param date  日期
     * @param day 偏移量
     * @return 新的日期
     */
    public static java.util.Date addYears(java.util.Date date, int day) {
        return addToDate(date, Calendar.YEAR, day);
    }

    /**
     * 在日期字符串基础上按照月来计算，获取偏移后的日期字符串 DateUtils.addMonths(日期字符串, -2) 在给定的日期字符串基础上减2个月时间
     *
     * @param date  日期字符串
     * @param month 偏移量
     * @return String 新的日期字符串
     */
    public static String addMonths(String date, int month) {
        return addToDateString(date, Calendar.MONTH, month);
    }

    /**
     * 在日期基础上按照月来计算，获取偏移后的日期 DateUtils.addMonths(日期, -2) 在给定的日期基础上减少2个月时间
     *
     * @param date  日期
     * @param month 偏移量
     * @return 新的日期
     */
    public static java.util.Date addMonths(java.util.Date date, int month) {
        return addToDate(date, Calendar.MONTH, month);
    }

    /**
     * 在日期字符串基础上按照日来计算，获取一个距离day天数以后的日期字符串 DateUtils.addDays(日期字符串, -2) 在给定的日期字符串基础上减2天时间
     *
     * @param date 日期字符串
     * @param day  偏移量
     * @return String 新的日期字符串
     */
    public static String addDays(String date, int day) {
        return addToDateString(date, Calendar.DATE, day);
    }

    /**
     * 在日期基础上按照日来计算，获取一个距离day天数以后的日期 DateUtils.addDays(日期, -2) 在给定的日期基础上减2天时间
     *
     * @param date 日期
     * @param day  偏移量
     * @return 新的日期
     */
    public static java.util.Date addDays(java.util.Date date, int day) {
        return addToDate(date, Calendar.DATE, day);
    }

    /**
     * 在日期字符串基础上按照时来计算，获取偏移后的日期字符串 DateUtils.addHours(日期字符串, -2) 在给定的日期字符串基础上减2小时时间
     *
     * @param date 日期字符串
     * @param hour 偏移量
     * @return String 新的日期字符串
     */
    public static String addHours(String date, int hour) {
        return addToDateString(date, Calendar.HOUR_OF_DAY, hour);
    }

    /**
     * 在日期基础上按照时来计算，获取偏移后的日期 DateUtils.addHours(日期, -2) 在给定的日期基础上减2小时时间
     *
     * @param date 日期
     * @param hour 偏移量
     * @return 新的日期
     */
    public static java.util.Date addHours(java.util.Date date, int hour) {
        return addToDate(date, Calendar.HOUR_OF_DAY, hour);
    }

    /**
     * 在日期字符串基础上按照分来计算，获取偏移后的日期字符串 DateUtils.addMinutes(日期字符串, -2) 在给定的日期字符串基础上减2分钟时间
     *
     * @param date   日期字符串
     * @param minute 偏移量
     * @return String 新的日期字符串
     */
    public static String addMinutes(String date, int minute) {
        return addToDateString(date, Calendar.MINUTE, minute);
    }

    /**
     * 在日期基础上按照分来计算，获取偏移后的日期 DateUtils.addMinutes(日期, -2) 在给定的日期基础上减2分钟时间
     *
     * @param date   日期
     * @param minute 偏移量
     * @return 新的日期
     */
    public static java.util.Date addMinutes(java.util.Date date, int minute) {
        return addToDate(date, Calendar.MINUTE, minute);
    }

    /**
     * 在日期字符串基础上按照秒来计算，获取偏移后的日期字符串 DateUtils.addSeconds(日期字符串, -2) 在给定的日期字符串基础上减2秒时间
     *
     * @param date   日期字符串
     * @param second 偏移量
     * @return String 新的日期字符串
     */
    public static String addSeconds(String date, int second) {
        return addToDateString(date, Calendar.SECOND, second);
    }

    /**
     * 在日期基础上按照秒来计算，获取偏移后的日期 DateUtils.addSeconds(日期, -2) 在给定的日期基础上减2秒时间
     *
     * @param date   日期
     * @param second 偏移量
     * @return 新的日期
     */
    public static java.util.Date addSeconds(java.util.Date date, int second) {
        return addToDate(date, Calendar.SECOND, second);
    }

    /***
     * 根据日期字符串获取日期的年
     *
     * @param date
     * @return
     */
    public static int getYear(String date) {
        // An unparseable or null string gives 0 through getCalendarField.
        return getYear(parseDate(date));
    }

    /***
     * 根据日期对象获取日期的年
     *
     * @param date
     * @return
     */
    public static int getYear(java.util.Date date) {
        return getCalendarField(date, Calendar.YEAR);
    }

    /***
     * 根据日期字符串获取日期的月份（1-12）
     *
     * @param date
     * @return
     */
    public static int getMonth(String date) {
        return getMonth(parseDate(date));
    }

    /***
     * 根据日期对象获取日期的月份（Calendar的月 + 1）
     *
     * @param date
     * @return
     */
    public static int getMonth(java.util.Date date) {
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; for a null date
        // getCalendarField returns 0 and this method returns 1.
        return getCalendarField(date, Calendar.MONTH) + 1;
    }

    /**
     *         <p>
     *         根据日期字符串获取日期的日
     * @param date
     * @return
     */
    public static int getDay(String date) {
        return getDay(parseDate(date));
    }

    /***
     * 根据日期对象获取日期的日
     *
     * @param date
     * @return
     */
    public static int getDay(java.util.Date date) {
        return getCalendarField(date, Calendar.DATE);
    }

    /***
     * 根据日期字符串获取日期的小时
     *
     * @param date
     * @return
     */
    public static int getHour(String date) {
        return getHour(parseDate(date));
    }

    /***
     * 根据日期对象获取日期的小时
     *
     * @param date
     * @return
     */
    public static int getHour(java.util.Date date) {
        return getCalendarField(date, Calendar.HOUR_OF_DAY);
    }

    /***
     * 根据日期字符串获取日期的分钟
     *
     * @param date
     * @return
     */
    public static int getMinute(String date) {
        return getMinute(parseDate(date));
    }

    /***
     * 根据日期对象获取日期的分钟
     *
     * @param date
     * @return
     */
    public static int getMinute(java.util.Date date) {
        return getCalendarField(date, Calendar.MINUTE);
    }

    /***
     * 根据日期字符串获取日期的秒
     *
     * @param date
     * @return
     */
    public static int getSecond(String date) {
        return getSecond(parseDate(date));
    }

    /***
     * 根据日期对象获取日期的秒
     *
     * @param date
     * @return
     */
    public static int getSecond(java.util.Date date) {
        return getCalendarField(date, Calendar.SECOND);
    }

    /***
     * 将日期字符串转成DateStyle.YYYY_MM_DD格式String
     */
    public static String normalizeToDay(String date) {
        // Null when the input's style cannot be detected.
        return reformatDateWithStyle(date, DateStyle.YYYY_MM_DD);
    }

    /***
     * 将日期对象转成DateStyle.YYYY_MM_DD格式String
     */
    public static String formatDay(java.util.Date date) {
        return formatDateWithStyle(date, DateStyle.YYYY_MM_DD);
    }

    /***
     * 将日期字符串转成DateStyle.HH_MM_SS格式String
     */
    public static String normalizeToTime(String date) {
        return reformatDateWithStyle(date, DateStyle.HH_MM_SS);
    }

    /***
     * 自动识别日期字符串的格式并转换成指定格式
     *
     * @param source
     * @param toPattern
     * @return
     */
    public static String reformatDateToStyle(String source, DateStyle toPattern) {
        return reformatDateWithStyle(source, toPattern);
    }

    /***
     * 将日期对象转成DateStyle.HH_MM_SS格式String
     *
     * @param date
     * @return
     */
    public static String formatTime(java.util.Date date) {
        return formatDateWithStyle(date, DateStyle.HH_MM_SS);
    }

    /***
     * 根据日期字符串获取星期几
     *
     * @param date
     * @return
     */
    public static Week getWeekOfDate(String date) {
        // Null when no style matches; otherwise the string is parsed with the detected style.
        DateStyle dateStyle = detectDateStyle(date);
        if (dateStyle != null) {
            java.util.Date dateObj = parseDateWithStyle(date, dateStyle);
            return getWeekOfDate(dateObj);
        }
        return null;
    }

    /***
     * 根据日期获取星期几
     *
     * @param date
     * @return
     */
    public static Week getWeekOfDate(java.util.Date date) {
        // Ordered to match Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday is 7, so
        // subtracting 1 gives the index 0 to 6.
        Week[] weekDays = {Week.SUNDAY, Week.MONDAY, Week.TUESDAY, Week.WEDNESDAY,
                Week.THURSDAY, Week.FRIDAY, Week.SATURDAY};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int w;
        // Keeps the index non-negative. Example: Wednesday is 4, giving index 3 and WEDNESDAY.
        if (cal.get(Calendar.DAY_OF_WEEK) - 1 < 0) {
            w = 0;
        } else {
            w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        }
        return weekDays[w];
    }

    /***
     * 获取日期字符串之间的天数
     *
     * @param begin
     * @param end
     * @return
     */
    public static int daysBetween(String begin, String end) {
        return daysBetween(parseDate(begin), parseDate(end));
    }

    /**
     * 获取日期对象之间的天数
     *
     * @param begin
     * @param end
     * @return
     */
    public static int daysBetween(java.util.Date begin, java.util.Date end) {

        // 将日期对象转化成一天开始的日期（时分秒都是0）
        String beginStr = DateUtils.formatDay(begin);
        // Formatting to YYYY_MM_DD and parsing back drops the time of day in the default time
        // zone.
        String endStr = DateUtils.formatDay(end);

        // 转化后的日期对象
        java.util.Date betweenBegin = parseDateWithStyle(beginStr, DateStyle.YYYY_MM_DD);
        java.util.Date betweenEnd = parseDateWithStyle(endStr, DateStyle.YYYY_MM_DD);

        // Either date being null, or a failed round trip, gives -1 below.
        if (betweenBegin != null && betweenEnd != null) {
            // 获取天数毫秒数
            return (int) (Math.abs(betweenBegin.getTime() - betweenEnd.getTime()) / (24 * 60 * 60 * 1000));
        }

        return -1;
    }

    public static long toDays(long millis) {
        // Integer division truncates toward zero, e.g. 36 hours gives 1 and minus 36 hours gives
        // -1.
        return millis / (1000 * 60 * 60 * 24);
    }

    public static long[] splitDuration(long milliSecond) {
        // The constants are computed in int arithmetic; a day is 86,400,000 ms, which fits in an
        // int, and is then widened to long.
        long hour = 1000 * 60 * 60;
        long min = 1000 * 60;
        long day = 1000 * 60 * 60 * 24;

        // Returns {days, hours, minutes, seconds}. Example: 90,061,000 ms gives {1, 1, 1, 1};
        // leftover milliseconds are dropped.
        long dd = milliSecond / day;
        long hh = (milliSecond % day) / hour;
        long mm = (milliSecond % hour) / min;
        long ss = (milliSecond % min) / 1000;
        return new long[]{dd, hh, mm, ss};
    }

    public static long truncateToDay(long milliSecond) {
        try {
            // Formats the instant and parses it back with the same pattern, so fields absent from
            // the pattern are lost; on any exception the input is returned unchanged.
            SimpleDateFormat df = getFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String dateString = df.format(new Date(milliSecond));
            Date date = df.parse(dateString);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return milliSecond;
    }

    public static int daysBetweenMillis(long earlier, long later) {
        final long day = 1000 * 60 * 60 * 24;
        // Signed, unlike daysBetween: earlier after later gives a negative count. Whole days are
        // truncated, e.g. 36 hours gives 1.
        return (int) ((later - earlier) / (day));
    }
}
