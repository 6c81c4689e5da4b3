/*
 * Keeps process-wide static references to the VPN service and an application context, and routes
 * start, stop and socket-protection requests through them. Starting waits on VpnService.prepare
 * consent and is posted to the UI thread with up to three attempts. Stopping uses the stored
 * service when one is set, otherwise stopService. The protect methods return false while no
 * service is set.
 */
package app.net.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;

import com.blankj.utilcode.util.ThreadUtils;
import com.mineza.vpn.service.WuVpnService;

import java.net.DatagramSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class VpnManager {
    // 静态变量保存当前VPN服务引用
    public static WuVpnService vpnService;
    public static Context appContext;
    public static ExecutorService executor;

    public static ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1, r -> new Thread(r, "scheduler"));

    /**
     * 统一调用 VPN
     */
    public static void toggleVpn(Context context, boolean isQuick) {
        // When isQuick is true, a null prepare result means consent is already granted, so the
        // service starts. Otherwise only an Activity context can show the consent screen, and
        // other contexts do nothing.
        if (context == null) {
            return;
        }
        if (isQuick) {
            Intent vpnPrepareIntent = VpnService.prepare(context.getApplicationContext());
            if (vpnPrepareIntent == null) {
                startVpnServiceAsync(context.getApplicationContext());
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(vpnPrepareIntent, 2015);
            }
        } else {
            if (vpnService != null) {
                vpnService.setRunning(false);
                vpnService.onDestroy();
            } else {
                Intent intent = new Intent(context.getApplicationContext(), WuVpnService.class);
                context.getApplicationContext().stopService(intent);
            }
        }
    }

    /**
     * 初始化或更新VPN服务实例
     */
    public static void setVpnService(WuVpnService service) {
        vpnService = service;
        if (appContext == null) {
            // appContext is taken only from the first service set after a clear, and later
            // services keep it.
            appContext = service.getApplicationContext();
        }
    }

    /**
     * 清除引用
     */
    public static void clearVpnService() {
        vpnService = null;
        appContext = null;
    }

    /**
     * 保护Socket（通过静态引用调用）
     */
    public static boolean protectUdpSocket(DatagramSocket socket) {
        WuVpnService service = vpnService;
        if (service != null) {
            return service.protect(socket);
        }
        return false;
    }

    /**
     * Context
     */
    public static Context getContext() {
        return appContext;
    }


    public static boolean protectTcpSocket(Socket socket) {
        WuVpnService service = vpnService;
        if (service != null) {
            return service.protect(socket);
        }
        return false;
    }

    /**
     * 异步线程启动 (带重试机制)
     */
    public static void startVpnServiceAsync(Context context) {
        ThreadUtils.runOnUiThreadDelayed(() -> {
            startServiceWithRetry(context, 1);
        }, 0L);
    }

    /**
     * 启动服务带重试机制
     */
    public static void startServiceWithRetry(Context context, int attempt) {
        // Attempts run from 1 to 3: a failed attempt schedules the next one 800 ms later on the UI
        // thread, and a failure on attempt 3 is rethrown.
        if (context == null || attempt > 3) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.getApplicationContext().startForegroundService(new Intent(context, WuVpnService.class));
            } else {
                context.getApplicationContext().startService(new Intent(context, WuVpnService.class));
            }
        } catch (Exception e) {
            if (attempt < 3) {
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    startServiceWithRetry(context, attempt + 1);
                }, 800);
            } else {
                throw e;
            }
        }
    }
}
