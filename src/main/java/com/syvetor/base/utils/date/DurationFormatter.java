/*
 * Turns a millisecond span into one string of whole days, hours, minutes and seconds, each number
 * followed by a decoded suffix; formatDurationBetween feeds it the difference of two dates.
 */
package com.syvetor.base.utils.date;

import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

public class DurationFormatter {

    /**
     * Only static methods are offered; the private constructor blocks instances.
     */
    private DurationFormatter() {
    }

    public static String formatDuration(long milliSecond) {
        long hour = 1000 * 60 * 60;
        long min = 1000 * 60;
        long day = 1000 * 60 * 60 * 24;

        // Same breakdown as DateUtils.splitDuration: 90,061,000 ms gives 1, 1, 1, 1. Leftover
        // milliseconds are dropped, and a negative span gives negative parts.
        long dd = milliSecond / day;
        long hh = (milliSecond % day) / hour;
        long mm = (milliSecond % hour) / min;
        long ss = (milliSecond % min) / 1000;

        String duration = dd + StringDecoder.decode(new byte[]{}, new byte[]{}) + hh
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + mm
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + ss
                + StringDecoder.decode(new byte[]{}, new byte[]{});

        return duration;
    }

    public static String formatDurationBetween(Date startDate, Date endDate) {
        // An endDate before startDate gives a negative span; a null date throws
        // NullPointerException.
        return formatDuration(endDate.getTime() - startDate.getTime());
    }
}
