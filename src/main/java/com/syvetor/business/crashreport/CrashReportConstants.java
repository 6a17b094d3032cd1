package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

/**
 * Some general constant
 */
public class CrashReportConstants {
	/**
	 * Uniquely identifies the notification
	 */
	public static final int NOTIFICATION_ID = 1008;

	public static final String NAME_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
