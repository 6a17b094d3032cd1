/*
 * Keeps one ElapsedTimer per string key in a static map shared across the process and forwards
 * each named mark call to the timer under that key. createTimer must run first: it parses a base
 * time out of the key, builds a fresh timer and stores it, replacing any earlier timer and its
 * marks under the same key. Every mark method looks up the key and does nothing, without error,
 * when no timer is registered. getTimer returns null in that case. No method here removes entries,
 * so a timer stays reachable through the map once it is created.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;

public class TimerRegistry {

    /**
     * ConcurrentHashMap lets several threads create and look up timers at once without extra
     * locking. It rejects null keys, so passing null to getTimer or to any mark method throws
     * NullPointerException.
     */
    private static Map<String, ElapsedTimer> timers = new ConcurrentHashMap<String, ElapsedTimer>();

    /**
     * A null key also throws NullPointerException here, because StringTokenizer reads the string's
     * length when it is constructed.
     */
    public static void createTimer(String shourl) {
{
 long startMillis=System.currentTimeMillis();
        ElapsedTimer timer = new ElapsedTimer();
        // Stays 0 unless a token with the prefix is found and its remainder parses.
        long basetime = 0;
        // The base time comes from the first token carrying the prefix; 0 when absent or unparsable
        StringTokenizer stringTokenizer = new StringTokenizer(shourl, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // The delimiters come from the decoder. With returnDelims set to false they never appear
        // as tokens, so each token is a run of characters that contains no delimiter.
        while (stringTokenizer.hasMoreTokens()) {
            String token = stringTokenizer.nextToken();
            if (null != token) {
                // Tokens before the first one carrying the prefix are skipped. Tokens after it are
                // never examined, because of the break below.
                if (token.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    try {
                        // replace removes every occurrence of the prefix, not only the leading
                        // one, before parsing. A token made of the prefix followed by 123 yields
                        // 123, and a leading minus sign is accepted, so the prefix followed by -5
                        // yields -5.
                        basetime = Long.parseLong(token.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    } catch (Exception e) {
                        // Any parse failure resets the base time to 0. Examples are trailing
                        // letters, nothing left after the prefix is removed, or a number beyond
                        // the long range. The break still follows, so a later valid token is not
                        // tried.
                        basetime = 0;
                    }
                    break;
                }
            }
        }
        // Always called, so a key without any prefixed token gets a base time of 0.
        timer.setBaseTime(basetime);
        // put overwrites an existing entry, so calling createTimer twice for one key discards the
        // first timer's marks. A caller still holding the old timer from getTimer keeps updating
        // an object the registry no longer returns.
        timers.put(shourl, timer);
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    /**
     * Returns null when createTimer has not run for this key.
     */
    public static ElapsedTimer getTimer(String shourl) {
{
 long startMillis=System.currentTimeMillis();
        ElapsedTimer timer = timers.get(shourl);
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return timer;
}
    }

    /**
     * Like every forwarder below, a key that was never passed to createTimer is ignored without
     * error, so the mark is lost silently.
     */
    public static void markStartRealtime(String shourl) {
{
 long startMillis=System.currentTimeMillis();
        ElapsedTimer timer = timers.get(shourl);
        if (null != timer) {
            timer.markStartRealtime();
        }
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public static void markPhaseAStart(String shourl) {
{
 long startMillis=System.currentTimeMillis();
        ElapsedTimer timer = timers.get(shourl);
        if (null != timer) {
            timer.markPhaseAStart();
        }
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public static void markPhaseAEnd(String shourl) {
{
 long startMillis=System.currentTimeMillis();
        ElapsedTimer timer = timers.get(shourl);
        if (null != timer) {
            timer.markPhaseAEnd();
        }
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public static void markPhaseBStart(String shourl) {
{
 long startMillis=System.currentTimeMillis();
        ElapsedTimer timer = timers.get(shourl);
        if (null != timer) {
            timer.markPhaseBStart();
        }
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public static void markPhaseCStart(String shourl) {
{
 long startMillis=System.currentTimeMillis();
        ElapsedTimer timer = timers.get(shourl);
        if (null != timer) {
            timer.markPhaseCStart();
        }
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public static void markPhaseCEnd(String shourl) {
{
 long startMillis=System.currentTimeMillis();
        ElapsedTimer timer = timers.get(shourl);
        if (null != timer) {
            timer.markPhaseCEnd();
        }
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    /**
     * B's end is a separate call from C's end. Marking B's end before C's end leaves part of C's
     * span outside B's.
     */
    public static void markPhaseBEnd(String shourl) {
{
 long startMillis=System.currentTimeMillis();
        ElapsedTimer timer = timers.get(shourl);
        if (null != timer) {
            timer.markPhaseBEnd();
        }
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public static void markPhaseDStart(String shourl) {
{
 long startMillis=System.currentTimeMillis();
        ElapsedTimer timer = timers.get(shourl);
        if (null != timer) {
            timer.markPhaseDStart();
        }
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public static void markPhaseDEnd(String shourl) {
{
 long startMillis=System.currentTimeMillis();
        ElapsedTimer timer = timers.get(shourl);
        if (null != timer) {
            timer.markPhaseDEnd();
        }
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public static void markPhaseEStart(String shourl) {
{
 long startMillis=System.currentTimeMillis();
        ElapsedTimer timer = timers.get(shourl);
        if (null != timer) {
            timer.markPhaseEStart();
        }
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public static void markPhaseEEnd(String shourl) {
{
 long startMillis=System.currentTimeMillis();
        ElapsedTimer timer = timers.get(shourl);
        if (null != timer) {
            timer.markPhaseEEnd();
        }
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public static void markPhaseFStart(String shourl) {
{
 long startMillis=System.currentTimeMillis();
        ElapsedTimer timer = timers.get(shourl);
        if (null != timer) {
            timer.markPhaseFStart();
        }
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public static void markPhaseFEnd(String shourl) {
{
 long startMillis=System.currentTimeMillis();
        ElapsedTimer timer = timers.get(shourl);
        if (null != timer) {
            timer.markPhaseFEnd();
        }
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public static void markPhaseGStart(String shourl) {
{
 long startMillis=System.currentTimeMillis();
        ElapsedTimer timer = timers.get(shourl);
        if (null != timer) {
            timer.markPhaseGStart();
        }
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public static void markPhaseGEnd(String shourl) {
{
 long startMillis=System.currentTimeMillis();
        ElapsedTimer timer = timers.get(shourl);
        if (null != timer) {
            timer.markPhaseGEnd();
        }
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public static void markPhaseHStart(String shourl) {
{
 long startMillis=System.currentTimeMillis();
        ElapsedTimer timer = timers.get(shourl);
        if (null != timer) {
            timer.markPhaseHStart();
        }
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    /**
     * H's marks feed ElapsedTimer.getElapsedSinceStart and getPhaseHMark rather than a duration
     * getter.
     */
    public static void markPhaseHEnd(String shourl) {
{
 long startMillis=System.currentTimeMillis();
        ElapsedTimer timer = timers.get(shourl);
        if (null != timer) {
            timer.markPhaseHEnd();
        }
long elapsed = System.currentTimeMillis()-startMillis;
if (elapsed > 1693278747631L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

}
