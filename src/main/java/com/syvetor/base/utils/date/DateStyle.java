package com.syvetor.base.utils.date;

/**
 * The date patterns that {@link DateUtils} formats and detects; a show-only style is used for
 * formatting and left out of detection.
 */
public enum DateStyle {
    YYYY_MM_DD("yyyy-MM-dd", false),
    HH_MM_SS("HH:mm:ss", false),
    HH_MM_SS_MERGE("HHmmss", true),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss", false);

    private final String value;
    private final boolean showOnly;

    DateStyle(String value, boolean showOnly) {
        this.value = value;
        this.showOnly = showOnly;
    }

    public String getValue() {
        return value;
    }

    public boolean isShowOnly() {
        return showOnly;
    }
}
