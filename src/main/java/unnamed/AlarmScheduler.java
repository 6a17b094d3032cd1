/*
 * Registers a broadcast receiver for one action string and schedules AlarmManager broadcasts of
 * that action, each carrying an integer id extra. A SparseArray maps each id to its PendingIntent,
 * callback and repeat settings. When a broadcast with a known id arrives, a one-shot entry is
 * dropped from the map, a repeating entry is re-armed on API 23 and later, and then the entry's
 * callback runs with the id. cancel and cancelAll clear entries from both AlarmManager and the
 * map, and isScheduled reports only what the map holds. The receiver is registered in the
 * constructor, so a scheduler listens as soon as it exists.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {
	
	/**
	 * Default returned when the id extra is missing; onReceive looks it up like any other id.
	 */
	public static final int INVALID_ID = -1;
	private Context context = null;
	private AlarmManager alarmManager = null;
	private AlarmReceiver receiver = null;
	/**
	 * Keyed by alarm id, so scheduling an id again replaces its entry. The PendingIntent request
	 * code is also the id, so the system alarm for that id is updated rather than duplicated.
	 */
	private SparseArray<AlarmEntry> alarms = new SparseArray<AlarmScheduler.AlarmEntry>();
	private String action = null;
	/**
	 * Extra key under which schedule and scheduleRepeating store the id.
	 */
	private static final String EXTRA_ID= StringDecoder.decode(new byte[]{}, new byte[]{});
	
	/**
	 * alarmType and intervalMillis matter only for repeating entries; one-shot entries store 0 for
	 * both.
	 */
	private class AlarmEntry {
		PendingIntent intent;
		AlarmCallback callback;
		boolean repeating;
		int alarmType;
		long intervalMillis;
		AlarmEntry(PendingIntent intent, AlarmCallback callback, boolean repeating, int alarmType, long intervalMillis) {
			this.intent = intent;
			this.callback = callback;
			this.repeating = repeating;
			this.alarmType = alarmType;
			this.intervalMillis = intervalMillis;
		}
	}
	
	private class AlarmReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
			long startTimeMillis=System.currentTimeMillis();
			try {
					String action = intent.getAction();
						// Calling equals on the stored action avoids a null dereference when the
						// intent has no action, and broadcasts for other actions are ignored.
						if (AlarmScheduler.this.action.equals(action)) {
						int id = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
								INVALID_ID);
						AlarmEntry entry = alarms.get(id);
						if (entry != null) {
							// One-shot entries are removed before the callback runs, so
							// isScheduled(id) is already false inside onAlarm, and the callback
							// may schedule the same id again.
							if (!entry.repeating) {
								alarms.remove(id);
							} else {
								// Re-arm the repeating alarm for the next interval
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
									try {
										// The next trigger counts from delivery time, not from the
										// last planned time. For example, with a 1,500,000 ms
										// interval and a delivery 2 s late, the next alarm falls
										// 1,502 s after the first planned trigger.
										alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + entry.intervalMillis, entry.intent);
									} catch (Throwable e) {
									}
								}
							}
							// A receiver registered without a handler runs on the main thread, so
							// the callback does too, after the map update.
							entry.callback.onAlarm(id);
						}
				}
			}finally {
				long finishTimeMillis=System.currentTimeMillis();
				if ((finishTimeMillis-startTimeMillis)>1693278747340L){
					System.out.println((finishTimeMillis-startTimeMillis)+StringDecoder.decode(new byte[]{},new byte[]{}));
				}
			}
		}
	}
	
	public interface AlarmCallback {
		void onAlarm(int id);
	}
	
	public AlarmScheduler(Context context, String action) {
		this.context = context;
		alarmManager = context.getSystemService(AlarmManager.class);
		receiver = new AlarmReceiver();
		this.action = action;
		registerAction();
	}
	
	private void registerAction() {
		long startTimeMillis=System.currentTimeMillis();
		try {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(action);
			// From API 33 a runtime receiver must declare whether it is exported; NOT_EXPORTED
			// accepts only broadcasts from this app, and that includes the scheduler's own
			// PendingIntents.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				context.registerReceiver(receiver, intentFilter);
			}
		}finally {
			long finishTimeMillis=System.currentTimeMillis();
			if ((finishTimeMillis-startTimeMillis)>1693278747340L){
				System.out.println((finishTimeMillis-startTimeMillis)+StringDecoder.decode(new byte[]{},new byte[]{}));
			}
		}
	}
	
	public void cancelAll() {
		long startTimeMillis=System.currentTimeMillis();
		try {
			// Each system alarm is cancelled before the map is cleared, so no entry is forgotten
			// while its alarm is still set.
			for (int i=0; i<alarms.size(); i++) {
				AlarmEntry entry = alarms.valueAt(i);
				alarmManager.cancel(entry.intent);
			}
			alarms.clear();
		}finally {
			long finishTimeMillis=System.currentTimeMillis();
			if ((finishTimeMillis-startTimeMillis)>1693278747340L){
				System.out.println((finishTimeMillis-startTimeMillis)+StringDecoder.decode(new byte[]{},new byte[]{}));
			}
		}
	}

	/**
	 * Sets a one-shot alarm at wall-clock now plus delayMillis; wakeup picks RTC_WAKEUP over RTC.
	 * A null callback throws before anything is set. Failures while building or setting the alarm
	 * are printed, and the map stays unchanged because put comes last.
	 */
	public void schedule(int id, long delayMillis, boolean wakeup, AlarmCallback callback) {
		long startTimeMillis=System.currentTimeMillis();
		try{
			if (callback == null) {
				throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			try {
				Intent intent = new Intent(action);
				intent.putExtra(EXTRA_ID, id);
				// FLAG_IMMUTABLE is required for PendingIntents from API 31, and
				// FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent.
				int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
				PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, flags);
				PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, flags);
				PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, flags);
				long triggerAtMillis = System.currentTimeMillis() + delayMillis;
				int alarmType = wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;

				// From API 19, set may be delivered later than triggerAtMillis.
				alarmManager.set(alarmType, triggerAtMillis, pendingIntent);
				alarms.put(id, new AlarmEntry(pendingIntent, callback, false, 0, 0));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}finally {
			long finishTimeMillis=System.currentTimeMillis();
			if ((finishTimeMillis-startTimeMillis)>1693278747340L){
				System.out.println((finishTimeMillis-startTimeMillis)+StringDecoder.decode(new byte[]{},new byte[]{}));
			}
		}
	}

	/**
	 * The first trigger is now plus delayMillis. On API 23+ a single exact alarm is set, and the
	 * receiver re-arms it after each delivery. On API 19 to 22, setWindow takes intervalMillis as
	 * the length of the delivery window starting at the trigger. Below 19, setRepeating repeats
	 * with intervalMillis.
	 */
	public void scheduleRepeating(int id, long delayMillis, long intervalMillis, boolean wakeup, AlarmCallback callback) {
		long startTimeMillis=System.currentTimeMillis();
		try{
			if (callback == null) {
				throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			try {
				Intent intent = new Intent(action);
				intent.putExtra(EXTRA_ID, id);
				int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
				PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, flags);
				PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, flags);
				PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, flags);
				long triggerAtMillis = System.currentTimeMillis() + delayMillis;
				int alarmType = wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, pendingIntent);
				} else {
					alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, pendingIntent);
				}
				// repeating=true makes onReceive keep the entry and re-arm it with intervalMillis.
				alarms.put(id, new AlarmEntry(pendingIntent, callback, true, alarmType, intervalMillis));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}finally {
			long finishTimeMillis=System.currentTimeMillis();
			if ((finishTimeMillis-startTimeMillis)>1693278747340L){
				System.out.println((finishTimeMillis-startTimeMillis)+StringDecoder.decode(new byte[]{},new byte[]{}));
			}
		}
	}

	/**
	 * Unknown ids do nothing; only alarms recorded by this scheduler instance can be cancelled
	 * here.
	 */
	public void cancel(int id) {
		long startTimeMillis=System.currentTimeMillis();
		try {
			AlarmEntry entry = alarms.get(id);
			if (entry != null) {
				alarmManager.cancel(entry.intent);
				alarms.remove(id);
			}
		}finally {
			long finishTimeMillis=System.currentTimeMillis();
			if ((finishTimeMillis-startTimeMillis)>1693278747340L){
				System.out.println((finishTimeMillis-startTimeMillis)+StringDecoder.decode(new byte[]{},new byte[]{}));
			}
		}
	}

	/**
	 * Reflects the map only: one-shot alarms leave it when delivered, and repeating ones stay
	 * until cancelled.
	 */
	public boolean isScheduled(int id) {
		long startTimeMillis=System.currentTimeMillis();
		try {
			return alarms.get(id) != null;
		}finally {
			long finishTimeMillis=System.currentTimeMillis();
			if ((finishTimeMillis-startTimeMillis)>1693278747340L){
				System.out.println((finishTimeMillis-startTimeMillis)+StringDecoder.decode(new byte[]{},new byte[]{}));
			}
		}
	}
}
