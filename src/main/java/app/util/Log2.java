package app.util;

/**
 * Short-hand logging used by the ad helpers and the update dialog; everything goes through
 * app.logging.Logger, so it is written only while logging is enabled.
 */
public class Log2 {
    public static class Logger extends app.logging.Logger {
    }

    public static void logMessage(String msg) {
        Logger.debug(msg);
    }

    public static void logWithTag(String tag, String msg) {
        Logger.debug(tag, msg);
    }
}
