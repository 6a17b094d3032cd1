/*
 * Configures the CrashReporter singleton from a stored enabled flag and keeps it in step with
 * later changes to that flag. register must run first: it stores the context, opens the default
 * shared preferences, subscribes to changes and, if the flag is on, passes report URI, interaction
 * mode, a bundle of resource ids and the application context to the reporter before enabling it. A
 * later change of the flag re-runs that setup or disables the reporter.
 */
package com.syvetor.business.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

/**
 * Set the default crash report parameters
 */
public class CrashReportSettings
	implements SharedPreferences.OnSharedPreferenceChangeListener {
	protected static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
	/**
	 * Bundle keys under which getNotificationResources stores resource ids for the reporter.
	 */
	public static final String NOTIFY_ICON_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String TICKER_TEXT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String NOTIFY_TITLE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String NOTIFY_TEXT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String DIALOG_ICON_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String DIALOG_TITLE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String DIALOG_TEXT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String RESERVED_KEY_I = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String RESERVED_KEY_J = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String RESERVED_KEY_K = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String ENABLED_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

	private Context context = null;
	
	SharedPreferences preferences = null;
	
	public void register( Context context ) {
		this.context = context;
		preferences = PreferenceManager.getDefaultSharedPreferences( context.getApplicationContext() );
		// SharedPreferences keeps listeners weakly, so this object must stay referenced elsewhere
		// or change callbacks stop.
		preferences.registerOnSharedPreferenceChangeListener( this );
		
		boolean enabled = false;
		try {
			// Defaults to true, so reporting is on until the flag is written. A stored non-boolean
			// throws, is caught, and leaves reporting off.
			enabled = preferences.getBoolean( ENABLED_KEY, true );
		} catch ( Exception e ) {
		}

		if(enabled) {
			enableReporting();
		} else {
			// The disabled path only logs. It does not call disable() on the reporter.
			Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	private void enableReporting() {
		Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));		
		// All setters run before enable(), so the reporter is fully configured when it turns on.
		final CrashReporter backend = CrashReporter.getInstance();
		
		backend.setReportUri( getReportUri() );
		backend.setInteractionMode( getInteractionMode() );
		backend.setResources( getNotificationResources() );
		backend.setContext( context.getApplicationContext() );
		backend.enable();
	}
	
	/**
	 * The URI for reporting
	 */
	public Uri getReportUri() {
		// The URI is a fixed prefix, then getReportPath(), then a fixed suffix. Overriding
		// getReportPath changes only the middle part.
		return Uri.parse( StringDecoder.decode(new byte[]{}, new byte[]{}) + getReportPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) );
	}

	/**
	 * Path of the crash report
	 * 
	 */
	public String getReportPath() {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}
	
	/**
	 * Define the report mode
	 */
	ReportingInteractionMode getInteractionMode() {
		// Always notification mode, matching the notification and dialog resources below.
		return ReportingInteractionMode.NOTIFICATION;
	}

	/**
	 * Resources corresponding to the mode of feedback
	 */
	public Bundle getNotificationResources() {
		final Bundle result = new Bundle();
		// The values are resource ids, not text. Icons come from the platform, texts from the
		// app's own resources.
		result.putInt( NOTIFY_ICON_KEY, android.R.drawable.stat_notify_error);
		result.putInt( TICKER_TEXT_KEY, R.string.crash_notif_ticker_text);
		result.putInt( NOTIFY_TITLE_KEY, R.string.crash_notif_title);
		result.putInt( NOTIFY_TEXT_KEY, R.string.crash_notif_text);
		result.putInt( DIALOG_ICON_KEY, android.R.drawable.ic_dialog_info );
		result.putInt( DIALOG_TITLE_KEY, R.string.crash_dialog_title );
		result.putInt( DIALOG_TEXT_KEY, R.string.crash_dialog_text );

		return result;
	}

	@Override
	public void onSharedPreferenceChanged( final SharedPreferences preferences, String key ) {
		// Only the enabled key reacts. The value is read through the field stored in register, so
		// register must have run.
		if( ENABLED_KEY.equals( key ) ) {
			boolean enabled = false;
			try {
				enabled = this.preferences.getBoolean( ENABLED_KEY, true );
			} catch ( Exception e ) {
			}

			if(enabled) {
				// Re-enabling applies every setting again, not just the flag.
				enableReporting();
			} else {
				final CrashReporter backend = CrashReporter.getInstance();
				backend.disable();
			}
		}
	}
	
}
