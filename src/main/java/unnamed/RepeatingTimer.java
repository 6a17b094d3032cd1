/*
 * Runs a task periodically on an Android Handler through message codes, and persists in
 * preferences whether the first initial-delay run has happened. schedule stores the task and
 * delays, then calls start. start sends MSG_START (first run after initialDelay) when that flag is
 * unsaved, or MSG_CONTINUE (first run after interval) otherwise, and does so only while ready is
 * true. Each MSG_TASK runs the task and queues the next one; fire cancels queued runs, runs the
 * task immediately and saves the flag. The no-argument Handler binds to the Looper of the
 * constructing thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

class RepeatingTimer {

    private static final int MSG_RESET = 0;
    private static final int MSG_START = 1;
    private static final int MSG_CONTINUE = 2;
    private static final int MSG_TASK = 3;

    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            final long startTime = System.currentTimeMillis();
            switch (msg.what) {
                case MSG_RESET:
                    removeMessages(MSG_TASK);
                    sendEmptyMessageDelayed(MSG_TASK, interval);
                    break;

                case MSG_START:
                    Message newMsg = Message.obtain();
                    newMsg.what = MSG_TASK;
                    // initialDelay is stored in arg1 (60000 fits an int) so the MSG_TASK branch
                    // can tell this first run from interval runs, whose arg1 is 0.
                    newMsg.arg1 = (int) initialDelay;
                    sendMessageDelayed(newMsg, initialDelay);
                    break;

                case MSG_CONTINUE:
                    sendEmptyMessageDelayed(MSG_TASK, interval);
                    break;

                case MSG_TASK:
                    task.run();
                    // only the first run after the initial delay carries arg1
                    if (msg.arg1 == initialDelay) {
                        markFlagSaved();
                    }
                    // Every run queues the next one, so the cycle continues until reset removes
                    // pending MSG_TASK messages.
                    sendEmptyMessageDelayed(MSG_TASK, interval);
                    break;
            }
            final long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1693278747078L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }

    private Handler handler;
    private PrefsHelper prefs;

    private long initialDelay;
    private long interval;
    private Runnable task;
    private boolean ready;
    /**
     * Loaded from preferences with default false; once true, later timers, even in a new process,
     * skip initialDelay and wait a full interval first.
     */
    private boolean flagSaved;

    public RepeatingTimer() {
        handler = new MessageHandler();
        prefs = new PrefsHelper(AdCoreConfig.getContext(), StringDecoder.decode(new byte[] {},
                new byte[] {}));
        flagSaved = prefs.getBooleanOrDefault(StringDecoder.decode(new byte[] {},
                new byte[] {}), false);
        // True so the start call inside schedule sends the first message.
        ready = true;
    }

    /**
     * Drops queued runs and re-arms start, so the next start call schedules again.
     */
    void reset() {
        final long startTime = System.currentTimeMillis();
        handler.removeMessages(MSG_TASK);
        LogUtils2.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        ready = true;
        final long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747078L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    void start() {
        final long startTime = System.currentTimeMillis();
        if (ready) {
            if (!flagSaved) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_CONTINUE);
            }
        }
        LogUtils2.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Cleared whether or not a message was sent, so repeated start calls before reset queue
        // nothing extra.
        ready = false;
        final long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747078L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * Must be called before fire, which runs the stored task.
     */
    void schedule(Runnable task, long initialDelay, long interval) {
        final long startTime = System.currentTimeMillis();
        this.task = task;
        this.initialDelay = initialDelay;
        this.interval = interval;
        start();
        final long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747078L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * Runs the task on the calling thread, not through the handler, so its effects are complete
     * when fire returns.
     */
    void fire() {
        final long startTime = System.currentTimeMillis();
        reset();
        task.run();
        if (!flagSaved) {
            markFlagSaved();
        }
        final long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747078L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * Sets the in-memory flag and its stored copy together, so start and future instances choose
     * MSG_CONTINUE.
     */
    private void markFlagSaved() {
        final long startTime = System.currentTimeMillis();
        flagSaved = true;

        prefs.putBoolean(StringDecoder.decode(new byte[] {},
                new byte[] {}), true);
        LogUtils2.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        final long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1693278747078L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }
}
