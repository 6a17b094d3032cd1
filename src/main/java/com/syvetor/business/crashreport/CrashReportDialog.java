/*
 * Shows a crash-report screen with send and cancel buttons for a crash message passed in the
 * launching intent, and removes the crash notification once the screen opens. Send hands the
 * message and the application context to a ReportSender built from the CrashReporter singleton,
 * starts it and closes the screen. Cancel only closes the screen. Button clicks are also passed to
 * a click-tracking helper, and new intents to a push-tracking helper.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CrashReportDialog extends Activity {
	private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

	String crashMessage = null;
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		requestWindowFeature( Window.FEATURE_NO_TITLE );

		setContentView( R.layout.layout_crash );

		// Retrieve the crash message, if provided
		Intent intent = getIntent();
		crashMessage = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// finish() only schedules the close, so the rest of onCreate still runs and the buttons
		// and notification are handled either way.
		if( crashMessage == null ) finish();

		Button send = (Button) findViewById( R.id.sure_report );
		Button cancel = (Button) findViewById( R.id.cancel_report );

		send.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				sendReport();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		} );
		cancel.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				closeDialog();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		} );

		// Uses the shared id from CrashReportConstants, so only a notification posted under that
		// same id is removed.
		cancelNotification();
	}

	protected void cancelNotification() {
		NotificationManager notificationManager = getSystemService(NotificationManager.class);
	     notificationManager.cancel(CrashReportConstants.NOTIFICATION_ID);
	}
	
	private void sendReport() {
		try {
			CrashReporter reporter = CrashReporter.getInstance();
			// ReportSender is an inner class of CrashReporter, so it must be created through the
			// singleton instance. Its message and context are set before start().
			CrashReporter.ReportSender sender = reporter.new ReportSender();
			sender.setCrashMessage( crashMessage );
			// The application context is passed because this activity finishes right after.
			sender.setContext( getApplicationContext() );
			sender.start();
	
		} catch( Exception e ) {
			// Any failure while creating or starting the sender is logged, and the screen still
			// closes below.
			Logger.error( LOG_TAG, "", e );
		}

		closeDialog();
	}

	private void closeDialog() {
		this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		crashMessage = null;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// crashMessage is read only in onCreate, so a new intent does not replace it.
		PushAutoTrackHelper.onNewIntent(this , intent);
	}
}
