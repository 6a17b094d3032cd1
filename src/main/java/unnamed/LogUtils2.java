/*
 * Static logging facade over android.util.Log. Every level method first asks isLoggable, which
 * needs the global enabled switch and a tag not filtered by DefaultLogger, then normalizes the tag
 * through formatTag before writing. A null message is then dropped without output. info, debug and
 * verbose split messages longer than maxChunkLength into several calls, the error and info
 * variants can also add a line to LogConfig.LOG_FILE_PATH, and createLogger hands out FileLogger
 * instances for separate files. Each method times itself and prints to standard output only when
 * elapsed milliseconds exceed a fixed constant.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.config.LogConfig;
import com.telmeno.core.base.log.DefaultLogger;
import com.telmeno.core.base.utils.FileUtils;

public class LogUtils2 {

    /**
     * formatTag returns tags that already start with this value unchanged.
     */
    private static final String tagPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Shared by all callers and false by default, so nothing is logged or written to file until
     * setEnabled(true) is called.
     */
    private static boolean enabled = false;
    // 超过这个长度，会用分片进行打印
    public static final int maxChunkLength = 4000;
    // 分片打印的最大轮次，超出部分在最后一次整体打印
    public static final int maxChunkCount = 4;

    public static void setEnabled(boolean enabled) {
        long start = System.currentTimeMillis();
        LogUtils2.enabled = enabled;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747650L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isEnabled() {
        long start = System.currentTimeMillis();
        boolean b = enabled;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747650L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    private static boolean isLoggable(String tag) {
        long start = System.currentTimeMillis();
        // Both conditions must hold; turning the global switch off silences every tag, whatever
        // DefaultLogger allows.
        if (enabled && !DefaultLogger.getInstance().isFiltered(tag)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693278747650L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747650L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public static void logError(String tag, Throwable e) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            // Only the message text goes through error, not the stack trace; a throwable without a
            // message has its trace printed to standard error instead, ignoring the tag.
            String defaultMessage = e.getMessage();
            if (defaultMessage == null) {
                e.printStackTrace();
            } else {
                error(tag, defaultMessage);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747650L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void errorWithFile(String tag, String msg, boolean writeToFile) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            // The tag is formatted before the null check, but a null msg still returns without
            // writing to logcat or the file.
            tag = formatTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747650L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.e(tag, msg);
            if (writeToFile) {
                // The file line is a decoded prefix, the formatted tag, a decoded separator and
                // the message, ended with CRLF; no chunking happens here, so the whole message
                // reaches the file.
                FileUtils.writeFile(LogConfig.LOG_FILE_PATH, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747650L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void error(String tag, String msg) {
        long start = System.currentTimeMillis();
        // Same as errorWithFile without the file write.
        errorWithFile(tag, msg, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747651L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void infoWithFile(String tag, String msg, boolean writeToFile) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747651L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Trace: a 10,000-character message logs 4000, then 4000, and the loop stops with 2000
            // left for the final Log.i. The loop runs while chunkCount is 0 through 4, so at most
            // five 4000-character slices are cut; a 25,000-character message ends with one
            // 5000-character call.
            if (msg.length() > maxChunkLength) {
                int chunkCount = 0;
                while (msg.length() > maxChunkLength && chunkCount <= maxChunkCount) {
                    Log.i(tag, msg.substring(0, maxChunkLength));
                    msg = msg.substring(maxChunkLength);
                    chunkCount++;
                }
            }

            Log.i(tag, msg);
            if (writeToFile) {
                // msg has been shortened by the loop above, so the file receives only the part
                // left after chunking, not the full original text.
                FileUtils.writeFile(LogConfig.LOG_FILE_PATH, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747651L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void info(String tag, String msg) {
        long start = System.currentTimeMillis();
        // Delegates with writeToFile false, so info never touches the log file.
        infoWithFile(tag, msg, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747651L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void infoBlock(String tag, String msg) {
        long start = System.currentTimeMillis();
        // Emits five separate info lines: two decoded lines, the message after a decoded prefix,
        // then two more decoded lines. Each call rechecks isLoggable, and a null msg is still
        // logged because concatenation turns it into the text "null".
        infoWithFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747651L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void debug(String tag, String msg) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747651L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Same chunking rule as infoWithFile, written with Log.d and with no file output.
            if (msg.length() > maxChunkLength) {
                int chunkCount = 0;
                while (msg.length() > maxChunkLength && chunkCount <= maxChunkCount) {
                    Log.d(tag, msg.substring(0, maxChunkLength));
                    msg = msg.substring(maxChunkLength);
                    chunkCount++;
                }
            }
            Log.d(tag, msg);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747651L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void debugWithThrowable(String tag, String msg, Throwable e) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747651L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // No chunking; the throwable goes to Log.d so its stack trace is included, yet a null
            // msg drops the call even when e is set.
            Log.d(tag, msg, e);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747651L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void warn(String tag, String msg) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747651L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Sent as one call whatever its length; warn has no chunking and no file output.
            Log.w(tag, msg);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747651L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void verbose(String tag, String msg) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747651L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Same chunking rule as infoWithFile, written with Log.v.
            if (msg.length() > maxChunkLength) {
                int chunkCount = 0;
                while (msg.length() > maxChunkLength && chunkCount <= maxChunkCount) {
                    Log.v(tag, msg.substring(0, maxChunkLength));
                    msg = msg.substring(maxChunkLength);
                    chunkCount++;
                }
            }
            Log.v(tag, msg);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747651L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static String formatTag(String tag) {
        long start = System.currentTimeMillis();
        // A null or empty tag is replaced by a decoded default tag instead of being prefixed.
        if (TextUtils.isEmpty(tag)) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693278747651L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (tag.startsWith(tagPrefix)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693278747651L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tag;
        }
        // Any other tag gets a decoded prefix put in front.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747651L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static FileLogger createLogger(String logFileName) {
        long start = System.currentTimeMillis();
        // A new FileLogger is built on each call with no caching, so two loggers given the same
        // name both append to the same path.
        FileLogger fileLogger = new FileLogger(logFileName);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693278747651L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fileLogger;
    }
}
