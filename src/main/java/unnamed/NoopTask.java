/*
 * A strategy that does nothing: start, run, scheduleNext and cancel are all empty, so this task
 * never posts a message to its handler. stop is not overridden, so the inherited version still
 * clears any pending runs. PolicyManager picks it when neither of the other policies applies.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class NoopTask extends RepeatingTask {
    @Override
    public void run() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747877L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));
    }

    @Override
    public void start() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747877L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));
    }

    @Override
    public void scheduleNext() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747877L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));
    }

    @Override
    public void cancel() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747877L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));
    }
}
