package unnamed;

/**
 * Reports an error that the app caught and went on from (in debug builds): to the log.
 */
public class ErrorReporter {

    public static void report(String tag, String message) {
        LogUtils2.error(tag, message);
    }
}
