/*
 * Polls every interval and drives a per-second countdown from a stored count of seconds. On each
 * run, a count of zero or less shows the policy callback's anti dialog and keeps a reference to
 * it. A positive count instead dismisses any showing dialog, stops the polling, and starts a
 * CountDownTimer. The timer writes the remaining seconds back to AppPrefs on some ticks, resets
 * the count, and shows the anti dialog again when it finishes. remainingSeconds links the live
 * timer to the next check, which can reuse it instead of the stored value. The helpers compute
 * time until 20:00, reschedule with a delay, and log a duration as hours, minutes and seconds.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * 晚上定时器任务类
 */
public class EveningTimerTask extends RepeatingTask {
    /**
     * At most one timer is live, because startCountdown cancels the previous one before replacing
     * it.
     */
    private CountDownTimer timer;
    /**
     * Holds the last non-null dialog returned by showAntiDialog; runCheck dismisses it when a
     * positive count arrives.
     */
    private BaseAntiDialog dialog;
    /**
     * Set when a countdown starts and on every tick. runCheck compares it with the stored count.
     */
    private int remainingSeconds;

    // 晚上时间（小时）
    public static final int EVENING_HOUR = 20;
    public static final int NIGHT_HOUR = 21;

    /**
     * An interval of 300000 ms gives one poll every five minutes.
     */
    public EveningTimerTask() {
        // 轮询时间间隔
        setInterval(300000);
    }

    @Override
    public void run() {
long startTime = System.currentTimeMillis(); DebugLog.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{})); runCheck();
long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1693278747878L){System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} } 

    private void runCheck() {
// The hour and weekday are read, but their values are discarded.
long startTime = System.currentTimeMillis(); Calendar calendar = Calendar.getInstance(); calendar.get(Calendar.HOUR_OF_DAY); calendar.get(Calendar.DAY_OF_WEEK); AdController callback = PolicyManager.getInstance().getCallback(); int storedCount = AppPrefs.getInstance().getStoredCount(); if (storedCount <= 0) { DebugLog.warn(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{})); cacheDialog(callback); } else { if (this.dialog != null && this.dialog.isShowing()) { this.dialog.dismiss(); }
 // stop halts the polling before the countdown takes over. If the stored count is 600 and the live
 // timer shows 595, the difference is 5, so the countdown restarts from 595. With no earlier
 // timer, remainingSeconds is 0, the difference is 600, and 600 is kept.
 stop(); int abs = Math.abs(storedCount - this.remainingSeconds);
 // 与当前计时相差不超过10秒时沿用当前计时
 if (abs > 0 && abs <= 10) { DebugLog.warn(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + abs + StringDecoder.decode(new byte[]{},new byte[]{})); storedCount = this.remainingSeconds; }
 startCountdown(storedCount); }
long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1693278747878L){System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} } 

    private long millisUntilEvening() {
// Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND, and 6 is DAY_OF_YEAR. At
// 18:30:00 this returns 5400000 ms. At 22:00:00 it rolls to the next day and returns 79200000 ms.
// Milliseconds are left unchanged on both calendars, so the difference is whole seconds.
long startTime = System.currentTimeMillis(); int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY); if (hour == 20) { long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1693278747878L){System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} return 0L;        } else if (hour < 20) { Calendar calendar = Calendar.getInstance(); long timeInMillis = calendar.getTimeInMillis(); calendar.set(11, 20); calendar.set(12, 0); calendar.set(13, 0);
long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1693278747878L){System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} return calendar.getTimeInMillis() - timeInMillis; } else { Calendar nextDay = Calendar.getInstance(); long nowMillis = nextDay.getTimeInMillis(); nextDay.add(6, 1); nextDay.set(11, 20); nextDay.set(12, 0); nextDay.set(13, 0);
long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1693278747878L){System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} return nextDay.getTimeInMillis() - nowMillis; } } 

    private void cacheDialog(AdController controller) {
// A null result leaves the earlier dialog reference in place.
long startTime = System.currentTimeMillis(); BaseAntiDialog antiDialog = controller.showAntiDialog(); if (antiDialog != null) { this.dialog = antiDialog; }
long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1693278747878L){System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} } 

    private void startCountdown(int adjustedTime) {
long startTime = System.currentTimeMillis(); if (this.timer != null) this.timer.cancel(); // 启动倒计时
        // Multiplying by 1000L in long avoids int overflow for large second counts.
        long millisInFuture = adjustedTime * 1000L;
        // Set before the timer starts, so a check that runs right away already sees the new value.
        remainingSeconds = adjustedTime;
        timer = new CountDownTimer(millisInFuture, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
// Integer division drops partial seconds, so 59999 ms left reads as 59 seconds.
long tickStart = System.currentTimeMillis(); int seconds = (int) (millisUntilFinished / 1000); remainingSeconds = seconds;
                // Logs and persists the seconds only when the computed remainder is a multiple of
                // 10. The stored count therefore moves in steps rather than every second.
                int minutes = seconds == 0 ? 0 : seconds / 60; int remainder = minutes == 0 ? seconds : seconds % minutes; if (remainder % 10 == 0) { String format = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{},new byte[]{}), Integer.valueOf(minutes), Integer.valueOf(remainder)); DebugLog.info(StringDecoder.decode(new byte[]{},new byte[]{}), format); AppPrefs.getInstance().setCount(seconds); }
 
long tickElapsed = System.currentTimeMillis() - tickStart; if(tickElapsed > 1693278747878L){System.out.println(tickElapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} }
 @Override
        public void onFinish() {
// When the countdown finishes, the stored count is reset and the anti dialog is shown again.
long finishStart = System.currentTimeMillis(); DebugLog.warn(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{})); resetCounters();
long finishElapsed = System.currentTimeMillis() - finishStart; if(finishElapsed > 1693278747878L){System.out.println(finishElapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} } 
        }; timer.start(); DebugLog.warn(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + adjustedTime + StringDecoder.decode(new byte[]{},new byte[]{}));
long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1693278747878L){System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} } 

    private void resetCounters() {
// This showAntiDialog result is not stored in dialog, unlike in cacheDialog.
long startTime = System.currentTimeMillis(); AppPrefs.getInstance().resetCount(); PolicyManager.getInstance().getCallback().showAntiDialog();
long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1693278747878L){System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} } 

    private void scheduleTimers(long delay) {
// Stops the polling, sets the new delay, restarts, then logs the delay as a duration.
long startTime = System.currentTimeMillis(); stop(); setDelay(delay); start(); logTimeLeft(delay);
long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1693278747878L){System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} } 

    private void logTimeLeft(long millis) {
// For 3725000 ms the total is 3725 s, giving 1 hour, 5 seconds and (3725 − 3600 − 5) / 60 = 2
// minutes.
long startTime = System.currentTimeMillis(); int totalSeconds = (int) (millis / 1000); int hours = totalSeconds == 0 ? 0 : (totalSeconds / 60) / 60; int seconds = totalSeconds == 0 ? 0 : totalSeconds % 60; int minutes = ((totalSeconds - (hours * 3600)) - seconds) / 60; DebugLog.warn(StringDecoder.decode(new byte[]{},new byte[]{}), String.format(Locale.CHINA, StringDecoder.decode(new byte[]{},new byte[]{}), Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)));
long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1693278747878L){System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} } 

    public static boolean isEveningHour(int hour) {
// Only hour 20 counts; 21 returns false.
long startTime = System.currentTimeMillis(); boolean isEvening = hour == 20;
long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1693278747878L){System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} return isEvening; } 

    // 周五、周六、周日
    private boolean isSpecialDay(int dayOfWeek) {
// Uses Calendar weekday numbering, where Sunday is 1 and Saturday is 7.
long startTime = System.currentTimeMillis(); boolean special = true; if (dayOfWeek != 6 && dayOfWeek != 7 && dayOfWeek != 1) { special = false;
}
long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1693278747878L){System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} return special; } 

    @Override
    public void cancel() {
// Adds nothing beyond the superclass cancel.
long startTime = System.currentTimeMillis(); super.cancel();
long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1693278747878L){System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} } 

    @Override
    public void scheduleNext() {
// Delegates scheduling of the next run to RepeatingTask unchanged.
long startTime = System.currentTimeMillis(); super.scheduleNext();
long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1693278747878L){System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} } 
}
