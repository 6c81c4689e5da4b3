/*
 * Bridges this process to a VPN controller reached through a content provider URI. Each request is
 * a ContentResolver.call with a method name and a Bundle, and each call sits in a try that
 * discards exceptions, so failures show up only as false, null or no effect. Query results are
 * decoded from the returned Bundle into a running flag, debug status, acceleration state or server
 * config. A static StatsCollector is replaced or stopped through runnables posted to the main
 * thread. Log and state messages go out as events on the default EventBus.
 */
package app.vpn.client;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.vpn.event.VpnEvent.ErrorEvent;
import app.vpn.event.VpnEvent.IdleEvent;
import app.vpn.event.VpnEvent.ReadyEvent;
import app.vpn.event.VpnEvent.TokenEvent;
import app.vpn.ServerConfig;
import app.vpn.StatsCollector;

import com.mineza.data.AccState;
import com.mineza.data.AccStatusDebug;
import com.mineza.data.DiversionLine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class VpnController {

    public static final Uri controllerUri = Uri.parse("content://com.mineza.acc.VpnControllerProvider");
    /**
     * Collector changes are posted here, so they run one after another on the main looper.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Assigned by restartCollector's posted runnable; public, so it is readable from any thread
     * via getCollector.
     */
    public static StatsCollector collector = null;

    @Nullable
    public static StatsCollector getCollector() {
        return collector;
    }

    public static void restartCollector() {
        // Runs later on the main thread, so the caller returns before the swap happens. The
        // previous instance is stopped before its replacement starts.
        mainHandler.post(() -> {
            if (collector != null) {
                collector.stop();
            }
            collector = new StatsCollector();
            collector.start();
            Log.e("AccProcess", "new collector");
        });
    }

    public static void stopCollector() {
        // Only stops the collector and keeps the reference. getCollector still returns the stopped
        // instance, and a later restart calls stop on it again.
        mainHandler.post(() -> {
            if (collector != null) {
                collector.stop();
            }
        });
    }

    public static boolean isVpnRunning(@NonNull Context ctx) {
        ContentResolver resolver = ctx.getContentResolver();
        try {
            // A null Bundle and any exception both count as not running.
            Bundle result = resolver.call(controllerUri, "IsRunning", null, new Bundle());
            if (result == null) {
                return false;
            }
            return result.getBoolean("isRunning", false);
        } catch (Exception ignore) {
        }
        return false;
    }

    @Nullable
    public static AccStatusDebug getDebugStatus(@NonNull Context ctx) {
        ContentResolver resolver = ctx.getContentResolver();
        try {
            Bundle result = resolver.call(controllerUri, "debugStatus", null, new Bundle());
            if (result == null) {
                return null;
            }
            // A missing key yields null. A value of another type fails the cast, and the catch
            // turns that failure into null.
            return (AccStatusDebug) result.getSerializable("accStatusDebug");
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Returns null for an element that is not a JSON object or that AccState cannot parse, so the
     * caller can skip one bad entry without aborting the array.
     */
    public static AccState parseAccState(JSONArray array, int index) {
        try {
            return AccState.fromJsonObject(array.getJSONObject(index));
        } catch (Throwable e) {
        }
        return null;
    }

    @Nullable
    public static AccState queryAccState(@NonNull Context context) {
        // On the main thread this only logs a warning; the provider call still proceeds
        // synchronously.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.e("Process", "推荐不要在主线程调用这个方法, 非常耗时");
        }
        // The null check comes after the looper check, so a null context still logs the thread
        // warning first.
        if (context == null) {
            Log.e("Process", "请传递非空的 Context 对象");
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        try {
            Bundle result = resolver.call(controllerUri, "QueryAccState", null, new Bundle());
            if (result == null) {
                return null;
            }
            String jsonArray = result.getString("accState");
            if (jsonArray == null) {
                return null;
            }
            ArrayList<AccState> accStateList = new ArrayList<>(20);
            JSONArray array = new JSONArray(jsonArray);
            int len = array.length();
            // Unparseable entries are dropped, but only the first valid state is returned. For
            // example, entries [bad, A, B] yield A. An empty or all-bad array yields null.
            for (int i = 0; i < len; ++i) {
                AccState s = parseAccState(array, i);
                if (s != null) {
                    accStateList.add(s);
                }
            }
            if (accStateList.size() > 0) {
                return accStateList.get(0);
            }
        } catch (Throwable e) {
        }
        return null;
    }

    // 设置双通道开关
    public static void setDualChannel(@NonNull Context context, boolean b) {
        ContentResolver resolver = context.getContentResolver();
        try {
            Bundle params = new Bundle();
            // The flag travels under the key setDualChannel, while the provider method is named
            // dualChannel.
            params.putBoolean("setDualChannel", b);
            resolver.call(controllerUri, "dualChannel", null, params);
        } catch (Exception ignore) {
        }
    }

    public static void startVpn(@NonNull Context context, String lineId, String tcpIp,
                                String tcpHost, int tcpPort, String tcpToken, String tcpKey, String tcpIv,
                                String udpIp, String udpHost, int udpPort, String udpToken, String udpKey,
                                String udpIv, List<DiversionLine> diversionLine,
                                int gameId, int regionId,
                                List<String> packages, String connType,
                                String targetPackage, String targetName) {
        // The Bundle is filled outside the try. A null diversionLine or packages list therefore
        // makes its ArrayList copy throw to the caller instead of being swallowed.
        Bundle params = new Bundle();
        params.putString("lineId", lineId);
        params.putString("tcpIp", tcpIp);
        params.putString("tcpHost", tcpHost);
        params.putInt("tcpPort", tcpPort);
        params.putString("tcpToken", tcpToken);
        params.putString("tcpKey", tcpKey);
        params.putString("tcpIv", tcpIv);
        params.putString("udpIp", udpIp);
        params.putString("udpHost", udpHost);
        params.putInt("udpPort", udpPort);
        params.putString("udpToken", udpToken);
        params.putString("udpKey", udpKey);
        params.putString("udpIv", udpIv);
        // Lists are copied into ArrayList because putSerializable needs a Serializable and
        // putStringArrayList needs an ArrayList, whatever List type the caller passed.
        params.putSerializable("diversionLine", new ArrayList<DiversionLine>(diversionLine));
        params.putStringArrayList("packages", new ArrayList<String>(packages));
        params.putString("connType", connType);
        params.putString("targetPackage", targetPackage);
        params.putString("targetName", targetName);
        params.putInt("gameId", gameId);
        params.putInt("regionId", regionId);
        ContentResolver resolver = context.getContentResolver();
        try {
            // The info event is posted before the provider call, so subscribers see the request
            // even if the call then fails.
            postInfoLog("主进程请求启动VPN. [" + tcpIp + ":" + tcpPort + "]. [" + udpIp + ":" + udpPort + "]. " + lineId);
            Log.e("Controller", "请求启动VPN " + targetPackage + ", [" + tcpIp + ":" + tcpPort + "]");
            resolver.call(controllerUri, "StartVpn", null, params);
        } catch (Exception ignore) {
        }
    }

    public static void stopVpn(@NonNull Context context, String reason) {
        ContentResolver resolver = context.getContentResolver();
        try {
            Log.e("Controller", "请求结束VPN " + reason);
            // The reason is only logged; it is not sent to the provider.
            resolver.call(controllerUri, "StopVpn", null, new Bundle());
        } catch (Exception ignore) {
        }
    }

    @Nullable
    public static ServerConfig getCurrentLine(Context context) {
        ContentResolver resolver = context.getContentResolver();
        try {
            Bundle result = resolver.call(controllerUri, "getCurrentLine", null, new Bundle());
            if (result == null) {
                return null;
            }
            // Missing keys fall back to -1 for numbers and empty strings for host fields. All nine
            // values come from the single returned Bundle.
            return new ServerConfig(
                    result.getInt("gameId", -1),
                    result.getInt("regionId", -1),
                    result.getInt("lineId", -1),
                    result.getString("tcpIp", ""),
                    result.getString("tcpHost", ""),
                    result.getInt("tcpPort", -1),
                    result.getString("udpIp", ""),
                    result.getString("udpHost", ""),
                    result.getInt("udpPort", -1)
            );
        } catch (Exception ignore) {
        }
        return null;
    }

    public static void stopMobileConnection(@NonNull Context context) {
        ContentResolver resolver = context.getContentResolver();
        try {
            Bundle params = new Bundle();
            resolver.call(controllerUri, "stopMobileConnection", null, params);
        } catch (Exception ignore) {
        }
    }

    public static void stopWifiConnection(@NonNull Context context) {
        ContentResolver resolver = context.getContentResolver();
        try {
            Bundle params = new Bundle();
            resolver.call(controllerUri, "stopWifiConnection", null, params);
        } catch (Exception ignore) {
        }
    }

    public static void postInfoLog(String log) {
        // Wraps the text in a TokenEvent on the default EventBus.
        EventBus.getDefault().post(new TokenEvent(log));
    }

    public static void postErrorLog(String msg, Throwable e) {
        EventBus.getDefault().post(new ErrorEvent(msg, e));
    }

    public static void postError(Throwable e) {
        // Uses the current thread's name as the message, so the event records which thread
        // reported the failure.
        postErrorLog(Thread.currentThread().getName(), e);
    }

    public static void postStopEvent() {
        // The stop signal is carried by a ReadyEvent.
        EventBus.getDefault().post(new ReadyEvent());
    }

    public static void postResetEvent() {
        // The reset signal is carried by an IdleEvent.
        EventBus.getDefault().post(new IdleEvent());
    }
}
