/*
 * Static log front end: the short aliases (d, e, log, exception) and the tagless overloads all
 * pass to debug, info, warn or error with a tag. Only those four read the shared enabled flag
 * before calling android.util.Log, and tagless calls use TAG.
 */
package app.logging;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

/**
 * The app's log: every method writes to logcat under a tag while logging is enabled.
 */
public class Logger {
    private static final String TAG = "Sollelin";
    /**
     * Starts false, so nothing reaches logcat until setEnabled(true); volatile, so a change made
     * on one thread is seen by calls on others.
     */
    private static volatile boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null to Log.
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String msg) {
        debug(TAG, msg);
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        if (enabled) Log.w(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void error(Throwable t) {
        // The stack trace is formatted before error(tag, msg) checks the flag, so this work is
        // done even while logging is off.
        error(TAG, stackTraceToString(t));
    }

    public static void error(String tag, Throwable t) {
        error(tag, stackTraceToString(t));
    }

    public static void exception(Throwable t) {
        error(t);
    }

    public static String stackTraceToString(Throwable t) {
        StringWriter out = new StringWriter();
        // printStackTrace writes the trace with its cause chain into the StringWriter through the
        // PrintWriter.
        t.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    public static String listToString(List<?> list) {
        return String.valueOf(list);
    }
}
