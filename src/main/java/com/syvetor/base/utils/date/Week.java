package com.syvetor.base.utils.date;

/**
 * The days of the week, as {@link DateUtils#getWeekOfDate} returns them.
 */
public enum Week {
    SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY
}
