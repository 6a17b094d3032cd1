/*
 * Runs a periodic report on a named alarm scheduler. start clears any earlier alarm with id 4 and
 * schedules a repeating wake-up alarm that first fires 5 minutes later, with a 25-minute interval.
 * On each firing, if an Application is available, it reports all trackers through TrackerRegistry,
 * saves a statistics record with an empty JSON object, and calls prepare. Every firing logs the
 * time. The scheduler is fetched once and kept in a static field, so later start calls reuse it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.syvetor.vipgift.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

public class ReportTimer {

	/**
	 * 5 * 60 * 1000 = 300,000 ms before the first report, and INTERVAL_LONG = 25 * 60 * 1000 =
	 * 1,500,000 ms between later ones.
	 */
	private static final int INTERVAL_SHORT = 5 * 60 * 1000;
	private static final int INTERVAL_LONG = 25 * 60 * 1000;

	private static Timer timer;
	private static AlarmScheduler alarmScheduler;
	private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static void start() {
		long startTimeMillis=System.currentTimeMillis();
		try {

			// Cancelling id 4 on a repeat call restarts the schedule from now instead of keeping
			// the old trigger time.
			if (alarmScheduler != null) {
				alarmScheduler.cancel(4);
			} else {
				// The first call needs AdCoreConfig to already hold an Application, because
				// AlarmCenter reads its application context.
				alarmScheduler = AlarmCenter.getInstance(AdCoreConfig.getApplication()).getScheduler(StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			log(currentTimeString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
			alarmScheduler.scheduleRepeating(4, INTERVAL_SHORT, INTERVAL_LONG, true, new AlarmScheduler.AlarmCallback() {
				@Override
				public void onAlarm(int alarmId) {
					long startTimeMillis=System.currentTimeMillis();
					try {
						Application app = AdCoreConfig.getApplication();
						// While no Application is set, the firing skips reporting but is still
						// logged.
						if (app != null) {
							TrackerRegistry.getInstance().reportAll();


							//上报统计数据
							JSONObject addObject = new JSONObject();
							StatisticsReporter.saveStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), addObject);
							prepare(app);
						}

						log(currentTimeString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}finally {
						long finishTimeMillis=System.currentTimeMillis();
						if ((finishTimeMillis-startTimeMillis)>1693278747341L){
							System.out.println((finishTimeMillis-startTimeMillis)+StringDecoder.decode(new byte[]{},new byte[]{}));
						}
					}
				}
			});
		}finally {
			long finishTimeMillis=System.currentTimeMillis();
			if ((finishTimeMillis-startTimeMillis)>1693278747341L){
				System.out.println((finishTimeMillis-startTimeMillis)+StringDecoder.decode(new byte[]{},new byte[]{}));
			}
		}
	}

	private static void log(String msg) {
		long startTimeMillis=System.currentTimeMillis();
		try {
			// There are two independent switches: debug mode writes to logcat, and the params' log
			// flag writes a line through LogUtils2's logger for TAG. Either, both or neither may
			// apply.
			if (AdCoreConfig.isDebug()) {
				Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
			}

			// getParams is checked for null before isLogEnabled is read, so missing params mean no
			// logger output.
			boolean isDebug = AdCoreConfig.getParams() != null && AdCoreConfig.getParams().isLogEnabled();
			if (isDebug) {
				LogUtils2.createLogger(TAG).writeLine(msg);
			}
		}finally {
			long finishTimeMillis=System.currentTimeMillis();
			if ((finishTimeMillis-startTimeMillis)>1693278747341L){
				System.out.println((finishTimeMillis-startTimeMillis)+StringDecoder.decode(new byte[]{},new byte[]{}));
			}
		}
	}

	private static void prepare(Context context) {
		long startTimeMillis=System.currentTimeMillis();
		try {
		}finally {
			long finishTimeMillis=System.currentTimeMillis();
			if ((finishTimeMillis-startTimeMillis)>1693278747341L){
				System.out.println((finishTimeMillis-startTimeMillis)+StringDecoder.decode(new byte[]{},new byte[]{}));
			}
		}
	}

	public static String currentTimeString() {
		long startTimeMillis=System.currentTimeMillis();
		try {
			Date date = new Date();
			// A new SimpleDateFormat is built on each call, so no formatter instance is shared
			// between threads.
			SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
			return sdf.format(date);
		}finally {
			long finishTimeMillis=System.currentTimeMillis();
			if ((finishTimeMillis-startTimeMillis)>1693278747341L){
				System.out.println((finishTimeMillis-startTimeMillis)+StringDecoder.decode(new byte[]{},new byte[]{}));
			}
		}
	}
}
