/*
 * Records timestamps for one tracked item: a caller-supplied base time, a start mark, and start
 * and end marks for eight phases lettered A to H. Each mark method overwrites one field with the
 * current SystemClock.elapsedRealtime() reading, so calling it again replaces the earlier value.
 * The getters subtract pairs of these readings and clamp negative results to 0. They read only
 * fields and never touch the clock. All marks stay 0 until set, and nothing enforces the order of
 * calls, so an end must be marked after its start for its duration to mean anything.
 */
package unnamed;

import android.os.SystemClock;
import com.syvetor.vipgift.StringDecoder;

public class ElapsedTimer {

    /**
     * Unlike every other field, this is not a clock reading: it holds whatever value setBaseTime
     * received, and getBaseTime returns it unchanged.
     */
    private long baseTime;
    /**
     * Reference point for getElapsedSinceStart. It stays 0 until markStartRealtime runs, and in
     * that case the getter measures from the clock's own origin and returns the raw H reading.
     */
    private long startRealtime;
    private long phaseAStart, phaseAEnd;
    private long phaseBStart;
    private long phaseCStart, phaseCEnd, phaseBEnd;
    private long spareMark;
    private long phaseDStart, phaseDEnd;
    private long phaseEStart, phaseEEnd;
    private long phaseFStart, phaseFEnd, phaseGStart, phaseGEnd, phaseHStart, phaseHEnd;

    /**
     * Stores the value as given, with no check. TimerRegistry passes either a number parsed from
     * its key or 0.
     */
    public void setBaseTime(long time) {
{
 long startMillis=System.currentTimeMillis();
    this.baseTime = time;
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public void markStartRealtime() {
{
 long startMillis=System.currentTimeMillis();
    // elapsedRealtime is monotonic and keeps counting through deep sleep, so differences between
    // marks are not shifted when the user or network changes the wall clock.
    this.startRealtime = SystemClock.elapsedRealtime();
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public void markPhaseAStart() {
{
 long startMillis=System.currentTimeMillis();
    this.phaseAStart = SystemClock.elapsedRealtime();
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public void markPhaseAEnd() {
{
 long startMillis=System.currentTimeMillis();
    this.phaseAEnd = SystemClock.elapsedRealtime();
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    /**
     * B's fields are independent of C's. B's duration includes C's time only if callers mark C's
     * start and end between B's start and end.
     */
    public void markPhaseBStart() {
{
 long startMillis=System.currentTimeMillis();
    this.phaseBStart = SystemClock.elapsedRealtime();
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public void markPhaseCStart() {
{
 long startMillis=System.currentTimeMillis();
    this.phaseCStart = SystemClock.elapsedRealtime();
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public void markPhaseCEnd() {
{
 long startMillis=System.currentTimeMillis();
    this.phaseCEnd = SystemClock.elapsedRealtime();
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public void markPhaseBEnd() {
{
 long startMillis=System.currentTimeMillis();
    this.phaseBEnd = SystemClock.elapsedRealtime();
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public void markPhaseDStart() {
{
 long startMillis=System.currentTimeMillis();
        this.phaseDStart = SystemClock.elapsedRealtime();
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public void markPhaseDEnd() {
{
 long startMillis=System.currentTimeMillis();
        this.phaseDEnd = SystemClock.elapsedRealtime();
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public void markPhaseEStart() {
{
 long startMillis=System.currentTimeMillis();
        this.phaseEStart = SystemClock.elapsedRealtime();
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public void markPhaseEEnd() {
{
 long startMillis=System.currentTimeMillis();
        this.phaseEEnd = SystemClock.elapsedRealtime();
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public void markPhaseFStart() {
{
 long startMillis=System.currentTimeMillis();
        this.phaseFStart = SystemClock.elapsedRealtime();
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public void markPhaseFEnd() {
{
 long startMillis=System.currentTimeMillis();
        this.phaseFEnd = SystemClock.elapsedRealtime();
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public void markPhaseGStart() {
{
 long startMillis=System.currentTimeMillis();
        this.phaseGStart = SystemClock.elapsedRealtime();
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public void markPhaseGEnd() {
{
 long startMillis=System.currentTimeMillis();
        this.phaseGEnd = SystemClock.elapsedRealtime();
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public void markPhaseHStart() {
{
 long startMillis=System.currentTimeMillis();
        this.phaseHStart = SystemClock.elapsedRealtime();
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    /**
     * Phase H has no duration getter. Its two marks are read only by getElapsedSinceStart and
     * getPhaseHMark.
     */
    public void markPhaseHEnd() {
{
 long startMillis=System.currentTimeMillis();
        this.phaseHEnd = SystemClock.elapsedRealtime();
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    // Elapsed durations if both start and end were recorded
    public long getPhaseADuration() {
{
 long startMillis=System.currentTimeMillis();
        // Math.max turns an end earlier than its start into 0. If only the end was marked, the
        // start is still 0 and the result is the raw end reading, so an end of 5000 with an unset
        // start gives 5000. With neither marked the result is 0.
        long duration = Math.max(0, phaseAEnd - phaseAStart);
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return duration;
}
    }

    public long getPhaseBDuration() {
{
 long startMillis=System.currentTimeMillis();
        // Computed from B's own two fields only. Time spent in C counts only when C's marks fall
        // inside B's span.
        long duration = Math.max(0, phaseBEnd - phaseBStart);
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return duration;
}
    }

    public long getPhaseCDuration() {
{
 long startMillis=System.currentTimeMillis();
        long duration = Math.max(0, phaseCEnd - phaseCStart);
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return duration;
}
    }

    public long getPhaseDDuration() {
{
 long startMillis=System.currentTimeMillis();
        long duration = Math.max(0, phaseDEnd - phaseDStart);
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return duration;
}
    }

    public long getPhaseEDuration() {
{
 long startMillis=System.currentTimeMillis();
        long duration = Math.max(0, phaseEEnd - phaseEStart);
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return duration;
}
    }

    public long getPhaseFDuration() {
{
 long startMillis=System.currentTimeMillis();
        long duration = Math.max(0, phaseFEnd - phaseFStart);
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return duration;
}
    }

    public long getPhaseGDuration() {
{
 long startMillis=System.currentTimeMillis();
        // Uses the same clamp as the other phase getters: a start of 3200 and an end of 3150 give
        // max(0, -50) = 0.
        long duration = Math.max(0, phaseGEnd - phaseGStart);
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return duration;
}
    }

    // Time from the start mark to the H start mark, or to the H end mark when H start is not later
    public long getElapsedSinceStart() {
{
 long startMillis=System.currentTimeMillis();
        // Example: a start mark of 1000 and an H start of 1500 give 500.
        long delta = phaseHStart - startRealtime;
        // A value of 0 or less means H start was never marked (still 0) or was marked no later
        // than the start mark, so the H end reading is tried instead. For example, start 1000, H
        // start 0 and H end 1800 give 800.
        if (delta <= 0) {
            delta = phaseHEnd - startRealtime;
        }
        // If the fallback is not positive either, for example when neither H mark was set (0 -
        // 1000 = -1000), the method returns 0.
        long result = Math.max(0, delta);
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
}
    }

    /**
     * Returns the raw elapsedRealtime reading taken by markStartRealtime, or 0 if it was never
     * called.
     */
    public long getStartRealtime() {
{
 long startMillis=System.currentTimeMillis();
        long value = startRealtime;
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
}
    }

    public long getPhaseHMark() {
{
 long startMillis=System.currentTimeMillis();
        long hStart = phaseHStart;
        // 0 is the field's default and is treated as not marked, so H start is returned whenever
        // it has been set.
        if (hStart != 0) {
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return hStart;
        }
        // Falls back to H end, which is itself 0 when neither H mark exists. Unlike
        // getElapsedSinceStart, this returns an absolute clock reading, not a span.
        long hEnd = phaseHEnd;
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return hEnd;
}
    }

    /**
     * Returns 0 when setBaseTime was never called or when the registry found no parsable value in
     * the key.
     */
    public long getBaseTime() {
{
 long startMillis=System.currentTimeMillis();
        long value = baseTime;
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
}
    }

}
