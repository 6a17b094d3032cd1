package com.syvetor.business.crashreport;

/**
 * How a crash is put before the user: NOTIFICATION posts a notification that opens
 * {@link CrashReportDialog}, from which the report is sent.
 */
public enum ReportingInteractionMode {
    NOTIFICATION
}
