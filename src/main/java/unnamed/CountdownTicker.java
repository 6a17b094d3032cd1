/*
 * Runs a five-second Android CountDownTimer that calls an IntCallback with 0 on each 500 ms tick.
 * The private constructor both builds and starts the timer, so start() returns a ticker that is
 * already running. Callers keep the returned object only to stop it early with cancel().
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

/**
 * 5 秒内每 500 毫秒回调一次的倒计时器
 */
public class CountdownTicker {

    /**
     * Five seconds in milliseconds, 5000. With the 500 ms interval passed below, ticks come about
     * every half second until the timer finishes.
     */
    private static final long totalDuration = TimeUnit.SECONDS.toMillis(5L); // 总时长

    /**
     * Assigned in the constructor just before timer.start(), and read afterwards only by cancel().
     */
    private CountDownTimer timer;


    /**
     * Static factory and the only public way to get a ticker; the timer is ticking before this
     * method returns.
     */
    public static CountdownTicker start(IntCallback callback) {
        long startRuntime = System.currentTimeMillis();
        CountdownTicker timer = new CountdownTicker(callback);
        long endRuntime = System.currentTimeMillis();
        long runTime = endRuntime - startRuntime;
        if (runTime > 1693278747284L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timer;
    }

    private CountdownTicker(IntCallback callback) {
        timer = new CountDownTimer(totalDuration, 500L) {
            @Override
            public void onTick(long millisUntilFinished) {
                long startRuntime = System.currentTimeMillis();
                // Always passes the constant 0 and never millisUntilFinished, so the callback can
                // count ticks but cannot read how much time is left.
                callback.accept(0);
                long endRuntime = System.currentTimeMillis();
                long runTime = endRuntime - startRuntime;
                if (runTime > 1693278747284L) {
                    System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Calls no callback, so the last thing a caller ever hears is the final tick.
            @Override
            public void onFinish() {
                long startRuntime = System.currentTimeMillis();
                long endRuntime = System.currentTimeMillis();
                long runTime = endRuntime - startRuntime;
                if (runTime > 1693278747284L) {
                    System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Starting from inside the constructor means no ticker exists in a stopped state that
        // still needs a start call.
        timer.start();
    }

    /**
     * Stops the CountDownTimer so no further onTick or onFinish calls reach the callback.
     */
    public void cancel() {
        long startRuntime = System.currentTimeMillis();
        if (timer == null) {
            long endRuntime = System.currentTimeMillis();
            long runTime = endRuntime - startRuntime;
            if (runTime > 1693278747284L) {
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        timer.cancel();
        long endRuntime = System.currentTimeMillis();
        long runTime = endRuntime - startRuntime;
        if (runTime > 1693278747284L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
