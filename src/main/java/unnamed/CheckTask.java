/*
 * Runs a repeating check while the login session reports status 1. Each run advances a stored
 * counter and reads a visit count. Once either one reaches its threshold, the task fires the
 * policy callback's limit handler and stops itself. With any other login status it stops at once.
 * run only logs and hands off to dispatchCheck, which picks between the threshold check and
 * stopping.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.api.LoginSessionManager;

class CheckTask extends RepeatingTask {
    // 一小时的毫秒数
    private static final int ONE_HOUR_MILLIS = 3600000;
    // 计数阈值
    private static final int MIN_COUNT = 15;

    @Override
    public void run() {
long startTime = System.currentTimeMillis(); DebugLog.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{})); dispatchCheck();
long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1693278747878L){System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} } 

    private void dispatchCheck() {
// Only status 1 keeps checking. Any other value calls stop, so this task runs no further checks
// until it is started again.
long startTime = System.currentTimeMillis(); if (LoginSessionManager.getInstance().getLoginStatus() == 1) { checkThresholds();
} else { DebugLog.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{})); stop(); }
long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1693278747878L){System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} } 

    private void checkThresholds() {
// Either limit alone triggers. A visit count of 15 with a counter of 20000 fires, and so does a
// counter of 3600000 or more with any visit count. The counter value compared is the one returned
// after passing 10000 to addToCounter.
long startTime = System.currentTimeMillis(); long addToCounter = AppPrefs.getInstance().addToCounter(10000); int visitCount = AppPrefs.getInstance().getVisitCount(); DebugLog.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + addToCounter + StringDecoder.decode(new byte[]{},new byte[]{}) + visitCount); if (visitCount >= MIN_COUNT || addToCounter >= ONE_HOUR_MILLIS) { PolicyManager.getInstance().getCallback().onLimitReached(); DebugLog.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{})); stop(); }
long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1693278747878L){System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} } 
}
