/*
 * Wraps android.util.Log for one fixed tag; both factories build a new instance each call.
 */
package unnamed;

import android.util.Log;

/**
 * A logger for one tag.
 */
public class Logger {

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger forTag(String tag) {
        return new Logger(tag);
    }

    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    public void d(String msg) {
        // String.valueOf turns a null message into the text "null" before it is logged.
        Log.d(tag, String.valueOf(msg));
    }
}
