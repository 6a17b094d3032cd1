/*
 * Hands out one process-wide AlarmCenter and, through it, one AlarmScheduler per non-empty name.
 * Each scheduler is created on first request and cached in a map, so later calls with the same
 * name return the same object. Each is built with the stored context and an action made of the
 * package name, SEPARATOR and the name, so schedulers with different names listen for different
 * broadcast actions.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class AlarmCenter {
	private static final String SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static AlarmCenter instance = null;
	private Context appContext;
	
	private AlarmCenter(Context context) {
		// Prefers the application context so the long-lived singleton keeps no shorter-lived
		// context, and falls back to the passed context when that returns null.
		appContext = context.getApplicationContext();
		if (appContext == null) {
			appContext = context;
		}
	}
	
	public static AlarmCenter getInstance(Context context) {
		long startTimeMillis=System.currentTimeMillis();
		try {
			// Only the first caller's context is used; once the instance exists, later contexts
			// are ignored.
			if (instance == null) {
				instance = new AlarmCenter(context);
			}

			return instance;
		}finally {
			long finishTimeMillis=System.currentTimeMillis();
			if ((finishTimeMillis-startTimeMillis)>1693278747340L){
				System.out.println((finishTimeMillis-startTimeMillis)+StringDecoder.decode(new byte[]{},new byte[]{}));
			}
		}
	}
	
	private HashMap<String, AlarmScheduler> schedulers = new HashMap<String, AlarmScheduler>();
	
	public AlarmScheduler getScheduler(String name) {
		long startTimeMillis=System.currentTimeMillis();
		try {
			// Null or empty names return null and create nothing.
			if (TextUtils.isEmpty(name)) {
				return null;
			}
			// Locking the map makes the lookup and the insert one step, so two callers with the
			// same name cannot build two schedulers.
			synchronized (schedulers) {
				AlarmScheduler alarmScheduler = schedulers.get(name);
				if (alarmScheduler == null) {
					alarmScheduler = new AlarmScheduler(appContext, (appContext.getPackageName() + SEPARATOR + name));
					schedulers.put(name, alarmScheduler);
				}
				return alarmScheduler;
			}
		}finally {
			long finishTimeMillis=System.currentTimeMillis();
			if ((finishTimeMillis-startTimeMillis)>1693278747340L){
				System.out.println((finishTimeMillis-startTimeMillis)+StringDecoder.decode(new byte[]{},new byte[]{}));
			}
		}

	}
}
