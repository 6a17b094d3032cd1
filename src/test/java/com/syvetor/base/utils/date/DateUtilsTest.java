package com.syvetor.base.utils.date;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The date rules that ConfigManager (expiry in days), VipGiftChecker (day sequence) and the crash
 * logger rely on: the style of a date string is detected, then days are counted by calendar day.
 */
public class DateUtilsTest {

    @Test
    public void daysAreCountedByCalendarDayWhateverTheStyle() {
        assertEquals(2, DateUtils.daysBetween("2024-03-01", "2024-02-28"));
        assertEquals(365, DateUtils.daysBetween("2023-01-01", "2024-01-01"));
        assertEquals(0, DateUtils.daysBetween("2024-03-01 23:59:59", "2024-03-01"));
        assertEquals(DateStyle.YYYY_MM_DD_HH_MM_SS, DateUtils.detectDateStyle("2024-03-01 23:59:59"));
    }

    @Test
    public void anUnreadableDateGivesMinusOne() {
        assertEquals(-1, DateUtils.daysBetween("2024-02-30", "2024-03-01"));
        assertEquals(-1, DateUtils.daysBetween("yesterday", "2024-03-01"));
    }

    @Test
    public void weekDayAndDurationParts() {
        assertEquals(Week.FRIDAY, DateUtils.getWeekOfDate("2024-03-01"));
        assertEquals(Week.SUNDAY, DateUtils.getWeekOfDate("2024-03-03 08:00:00"));
        long millis = ((26 * 60 + 3) * 60 + 4) * 1000L + 999;
        assertArrayEquals(new long[]{1, 2, 3, 4}, DateUtils.splitDuration(millis));
    }
}
