/*
 * Wraps Android's Log so that every message is dropped while the static enabled flag is false, and
 * adds helpers for a class's log tag and a printable channel address. init sets the flag, so
 * calling it with false silences all four log levels from then on.
 */
package app.net.util;

import android.content.Context;
import android.util.Log;

import java.nio.channels.SocketChannel;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LogUtils {
    /**
     * Public and written by init; each log method reads it before calling Log.
     */
    public static boolean enabled = true;

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);

        new ThreadPoolExecutor(
                0, 1, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                r -> new Thread(r, "log-thread")
        );
    }


    public static String describeChannelAddress(SocketChannel channel) {
        // Prints the bytes of the socket's remote address and its remote port, for example
        // 10,0,0,2:443. Only the first four address bytes are used, so the output assumes IPv4.
        return  (channel == null)? "getChannelLocalAddress:channel is closed!":
                (channel.socket().getInetAddress().getAddress()[0] & 0xff) + "," +
                (channel.socket().getInetAddress().getAddress()[1] & 0xff) + "," +
                (channel.socket().getInetAddress().getAddress()[2] & 0xff) + "," +
                (channel.socket().getInetAddress().getAddress()[3] & 0xff) + ":" +
                channel.socket().getPort();

    }



    /**
     * The tag a class logs under: its simple name.
     */
    public static String tag(Class<?> c) {
        return c.getSimpleName();
    }

    public static void debug(String tag, String msg) {
        if (!enabled) {
            return;
        }
        Log.d(tag, msg);
    }


    public static void info(String tag, String msg) {
        if (!enabled) {
            return;
        }
        Log.i(tag, msg);
    }


    public static void warn(String tag, String msg) {
        if (!enabled) {
            return;
        }
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (!enabled) {
            return;
        }
        Log.e(tag, msg);
    }

    public static void init(Context context, boolean enabled, boolean save) {
        if (context != null) {
            context.getApplicationContext();
        }

        // The new value takes effect for every later call of the log methods, from any caller.
        LogUtils.enabled = enabled;
    }


}
