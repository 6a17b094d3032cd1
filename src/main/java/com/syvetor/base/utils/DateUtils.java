/*
 * Formatting and parsing helpers for dates and times. Every method builds a fresh SimpleDateFormat
 * from a decoded pattern, so no formatter instance is shared between calls or threads. Some
 * methods read the device clock through new Date(), others TimeProvider's time, and the arithmetic
 * helpers work on raw epoch milliseconds.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static String getNowDateTime(){
        Date date = new Date();
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(date);
    }

    /**
     * 获取当前时间戳的格式化字符串
     *
     * @return 格式化后的时间字符串
     */
    public static String getCurrentTimestampText() {
        // The time comes from TimeProvider rather than the device clock, which is the same source
        // getServerTimeText uses.
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(TimeProvider.getInstance().getTime());
    }

    /**
     * @return 格式化后的时间字符串
     */
    public static String getServerTimeText() {
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(TimeProvider.getInstance().getTime());
    }

    public static String formatDate(Date date){
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(date);
    }

    public static String formatTime(Date date) {
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(date);
    }

    public static String getCurrentDate(){
        // 1 创建时间对象
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));

        return sdf.format(date);
    }

    public static String getCurrentTime(){
        // 1 创建时间对象
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));

        return sdf.format(date);
    }

    public static boolean isSameDay(long d1, long d2) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Two timestamps count as the same day when their formatted strings are equal. The result
        // therefore depends on the pattern and on the default time zone SimpleDateFormat applies.
        return simpleDateFormat.format(d1).equals(simpleDateFormat.format(d2));
    }

    /**
     * 根据指定的格式将字符串转换成Date
     */
    public static Date parseDate(String str) {
        // 1 创建时间转化对象
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 2 把字符串转化为时间
        ParsePosition pos = new ParsePosition(0);
        // The ParsePosition overload returns null on unparsable input instead of throwing
        // ParseException, so callers receive null.
        Date date = sdf.parse(str, pos);
        return date;
    }

    /**
     * 将时间转换成长整型时间
     */
    public static long parseTimeMillis(String str) {
        // 1 创建时间转化对象
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 2 把字符串转化为时间
        ParsePosition pos = new ParsePosition(0);
        Date date = sdf.parse(str, pos);
        // Unparsable input maps to 0 rather than null.
        return date == null ? 0 : date.getTime();
    }

    public static String formatTimestamp(long  timestamp){
        SimpleDateFormat simpleFormatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String formattedDate = simpleFormatter.format(new Date(timestamp));
        return formattedDate;
    }

    /**
     * 获取指定时间戳的分数字符串（不含小时）
     *
     * @param timestamp 时间戳（毫秒）
     * @return 分数字符串
     */
    public static String getMinuteOfHour(long timestamp) {
        long oneDay = 24 * 60 * 60 * 1000;  //一天的毫秒数
        // The remainder after whole days is taken with no time-zone offset, so the minute is
        // counted from UTC midnight.
        long newTimestamp = timestamp - (timestamp / oneDay) * oneDay;

        long oneHour = 60 * 60 * 1000;  //一小时的毫秒数
        newTimestamp = newTimestamp - (newTimestamp / oneHour) * oneHour;
        // For example, 3,723,000 ms (1 h 2 min 3 s) leaves 3,723,000 after days and 123,000 after
        // hours, and 123,000 / 60,000 gives "2".
        return "" + newTimestamp / (60 * 1000);
    }

    /**
     * 判断两个日期之间隔了多少天。
     *
     * @param date1 日期1
     * @param date2 日期2
     * @return 间隔天数，正负表示方向
     */
    public static int daysBetween(Date date1, Date date2) {
        long time1 = date1.getTime();
        long time2 = date2.getTime();
        // Integer division truncates toward zero, so 36 hours apart gives 1. date2 before date1
        // gives a negative count. 86,400,000 fits in an int.
        return (int) ((time2 - time1) / (1000 * 3600 * 24));
    }

}
