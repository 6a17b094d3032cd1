/*
 * Base class for tasks that repeat on the main thread through an Android Handler. start posts the
 * first message, either at once or after the optional delay. Each handled message resets the
 * delay, calls the subclass's run(), and posts the next message after the interval, so runs repeat
 * until messages are removed. stop and cancel remove all pending run messages; scheduleNext posts
 * one delayed message.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.syvetor.vipgift.StringDecoder;

public abstract class RepeatingTask implements TaskScheduler, Runnable
{

    /**
     * handleMessage reposts with the literal 1, which equals this code, so removeMessages(MSG_RUN)
     * also catches the reposted messages.
     */
    private static final int MSG_RUN = 1;

    protected static final int DEFAULT_INTERVAL = 10 * 1000;

    private int interval = DEFAULT_INTERVAL;

    private boolean paused;

    /**
     * Applies only to the next start: handleMessage sets it back to 0, so a later start posts at
     * once unless setDelay is called again.
     */
    private long delay = 0;

    protected void setDelay(long millis) {
        long startTime = System.currentTimeMillis();

        delay = millis;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747877L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));
    }

    /**
     * The interval is read at each repost, so a change takes effect from the next scheduled run.
     */
    protected void setInterval(int millis) {
        long startTime = System.currentTimeMillis();

        interval = millis;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747877L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));
    }

    /**
     * An inner, non-static class, so it reads and writes this task's delay and interval and calls
     * its run().
     */
    protected final class TaskHandler extends Handler {

        private TaskHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            long startTime = System.currentTimeMillis();

            delay = 0; //Reset the delay to normal
            run();
            // Posted after run() returns, so the next run is one interval after this one finishes,
            // even when run() called stop() or cancel().
            sendEmptyMessageDelayed(1, interval);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747877L)
                System.out.println(elapsed + StringDecoder.decode(new byte[] {

                    }, new byte[] {

                    }));
        }
    }

    /**
     * Bound to the main looper, so run() executes on the main thread whichever thread calls start.
     */
    protected Handler handler = new TaskHandler(Looper.getMainLooper());

    @Override
    public void start() {
        long startTime = System.currentTimeMillis();

        // With setDelay(5000) and then start, the first run comes after 5 s and the rest every 10
        // s by default.
        if (delay > 0) {
            handler.sendEmptyMessageDelayed(1, delay);

            DebugLog.info(StringDecoder.decode(new byte[] {

                }, new byte[] {

                }), StringDecoder.decode(new byte[] {

                }, new byte[] {

                }) + delay);
        } else {
            // Queued without delay; run() happens on a later pass of the main loop, not inside
            // start.
            handler.sendEmptyMessage(MSG_RUN);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747877L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));
    }

    @Override
    public void stop() {
        long startTime = System.currentTimeMillis();

        paused = true;

        // Removes every pending run message of this handler but does not interrupt a run already
        // in progress.
        handler.removeMessages(MSG_RUN);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747877L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));
    }

    @Override
    public void scheduleNext() {
        long startTime = System.currentTimeMillis();

        // Each call adds one message; if one is already pending, two repeating chains run until
        // stop or cancel removes both.
        handler.sendEmptyMessageDelayed(MSG_RUN, interval);
        DebugLog.info(StringDecoder.decode(new byte[] {

            }, new byte[] {

            }), StringDecoder.decode(new byte[] {

            }, new byte[] {

            }));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747877L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));
    }

    @Override
    public void cancel() {
        long startTime = System.currentTimeMillis();

        // Removes pending runs the same way stop does but leaves paused unchanged.
        handler.removeMessages(MSG_RUN);
        DebugLog.info(StringDecoder.decode(new byte[] {

            }, new byte[] {

            }), StringDecoder.decode(new byte[] {

            }, new byte[] {

            }));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747877L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));
    }
}
