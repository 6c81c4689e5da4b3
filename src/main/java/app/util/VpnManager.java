/*
 * Static hub for the accelerator VPN: startAccelerate and stopVpn drive VpnController, and the
 * resulting state is published as a VpnState in vpnStateLive, from which runningTime, delayTicker
 * and accelerateStats are derived with switchMap so they tick only while accelerating. Because
 * starting and stopping are asynchronous, both paths post a StartCheck or StopCheck to vpnHandler
 * on the main looper, which re-polls isVpnRunning every 100 ms until the change is confirmed or a
 * timeout passes. A persisted FixedLineData snapshot is synced with AccelerateApi, and checkThread
 * drives reportTestState while the VPN runs.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.mineza.data.AccState;
import com.mineza.data.DiversionLine;
import com.mineza.event.VpnStoppedEvent;
import com.mineza.sollelin.App;
import com.mineza.sollelin.bean.AccelerateNewResponseVo;
import com.mineza.sollelin.data.BuriedPoint.GameIpPoBean;
import com.mineza.sollelin.data.BuriedPoint.GameTestBean;
import com.mineza.sollelin.data.FixedLine;
import com.mineza.sollelin.data.FixedLineClose;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.network.HttpCallback;
import com.mineza.sollelin.utils.Assertion;
import com.mineza.sollelin.utils.BuriedPointUtils;
import com.mineza.sollelin.utils.CountDownTimerLiveData;
import com.mineza.vpn.service.WuVpnService;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.Socket;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import com.blankj.utilcode.util.ObjectUtils;
import app.vpn.event.VpnEvent.ConnectionInfo;
import app.logging.Logger;
import app.prefs.ObjectPreference;
import app.speedtest.stats.TrafficStats;
import app.net.util.PingMonitor;
import app.net.api.AccelerateApi;
import app.net.EmptyCallback;
import app.net.ApiClient;
import app.data.AppPref;
import app.vpn.client.VpnController;
import app.vpn.client.VpnStateClient;
import app.routing.ConnectionRouter;
import app.routing.RemoteConnection;
import app.routing.TcpConnectionHolder;
import app.util.network.NetworkUtils;

import retrofit2.Call;

public class VpnManager {
    /**
     * Key of the running acceleration; stopVpn reads it once under the class lock to send
     * stopAutoAccelerate and then clears it, so repeated stops send only one request.
     */
    public static String accelerateKey;
    public static final BuriedPointUtils buizPoUtils = BuriedPointUtils.getInstance();

    /**
     * Set at each start to whether the user is not a paid VIP; isDiverted only reports it while
     * the VPN runs.
     */
    public static boolean diverted = false;

    public static String currentLine = null;

    /**
     * Created at class load from App.appContext, so that context must already be set when
     * VpnManager is first touched; it backs fixedLine.
     */
    public static final SharedPreferences vpnPrefs = App.appContext.getSharedPreferences("vpn_manager", Context.MODE_PRIVATE);

    /**
     * Keeps only the ids and the creation time; MSG_START turns the ids into the VpnState posted
     * once the VPN is confirmed up.
     */
    public static class StartCheck {
        public final int lineId;
        public final int gameId;
        public final int regionId;

        public final long startTime;

        public StartCheck(int lineId, String tcpHost, int tcpPort, String accelerateKey, String udpHost, int udpPort, String udpTransferKey, int gameId, int regionId, long createTime) {
            this.lineId = lineId;
            this.gameId = gameId;
            this.regionId = regionId;
            startTime = createTime;
        }

        /**
         * Milliseconds since creation on the elapsedRealtime clock, which counts through sleep and
         * ignores wall-clock changes; compared against the 4000 ms start window.
         */
        public long createDeltaTime() {
            return SystemClock.elapsedRealtime() - startTime;
        }
    }

    public static class StopCheck {
        public final long startTime;


        public StopCheck(long createTime) {
            startTime = createTime;
        }

        /**
         * Age of the stop request, compared against the 10000 ms stop window.
         */
        public long createDeltaTime() {
            return SystemClock.elapsedRealtime() - startTime;
        }

    }

    /**
     * Persisted snapshot of the last line; line holds the server-side fixed line and is null when
     * none is set, which is how cancelFixedLine leaves it.
     */
    public static class FixedLineData {

        public final String userId;
        public final int gameId;
        public final int regionId;
        public final int lineId;
        public final String tcpIp;
        public final String tcpHost;
        public final String udpIp;
        public final String udpHost;
        public final String lineCode;
        public final AccelerateNewResponseVo.ServerFixedLine line;

        public FixedLineData(String userId, int gameId, int regionId, int lineId, String tcpIp, String tcpHost, String udpIp, String udpHost, String lineCode, AccelerateNewResponseVo.ServerFixedLine line) {
            this.userId = userId;
            this.gameId = gameId;
            this.regionId = regionId;
            this.lineId = lineId;
            this.tcpIp = tcpIp;
            this.tcpHost = tcpHost;
            this.udpIp = udpIp;
            this.udpHost = udpHost;
            this.lineCode = lineCode;
            this.line = line;
        }

        /**
         * True only when the VPN runs, both codes are non-null and lineCode equals line.lineCode;
         * e.g. lineCode "A" with line.lineCode "A" while running gives true, while the same data
         * after cancelFixedLine (line null) gives false.
         */
        public final boolean isLineCodeMatch() {
            Logger.error("lineCode: " + lineCode + "  line: " + line);
            return VpnManager.isVpnRunning() && lineCode != null && line != null && ObjectUtils.equals(lineCode, line.lineCode);
        }

        @Override
        public String toString() {
            return "VpnManager.FixedLineData(userId=" + this.userId + ", gameId=" + this.gameId + ", regionId=" + this.regionId + ", lineId=" + this.lineId + ", tcpIp=" + this.tcpIp + ", tcpHost=" + this.tcpHost + ", udpIp=" + this.udpIp + ", udpHost=" + this.udpHost + ", lineCode=" + this.lineCode + ", line=" + this.line + ")";
        }
    }

    public final static ObjectPreference<FixedLineData> fixedLine;
    public final static LiveData<FixedLineData> fixedLineLive;

    /**
     * getValue is overridden so it never returns null: before the first posted value lands
     * (postValue is asynchronous) it hands out a fresh empty state, so callers can read fields
     * without a null check.
     */
    @NonNull
    public static final MutableLiveData<VpnState> vpnStateLive = new MutableLiveData<VpnState>() {
        @NonNull
        @Override
        public VpnState getValue() {
            VpnState value = super.getValue();
            return value == null ? VpnState.empty() : value;
        }
    };

    @NonNull
    public static final LiveData<VpnState> vpnState = vpnStateLive;

    /**
     * Elapsed milliseconds since startElapsed, recomputed on each tick of a
     * CountDownTimerLiveData(500L) while accelerating; when not accelerating it switches to a
     * source that never emits, so observers keep the last value.
     */
    @NonNull
    public static final LiveData<Long> runningTime;

    /**
     * 专门给展示加速统计的数据,2秒发射一次数据
     */
    @NonNull
    public final static LiveData<AccelerateStats> accelerateStats;

    /**
     * Tick source for accelerateStats: a CountDownTimerLiveData(2000L) while accelerating, a
     * silent source otherwise.
     */
    @NonNull
    public final static LiveData<Long> delayTicker;

    /**
     * Hosts already sent by reportIp; cleared at every start and every stop, so each host is
     * reported at most once per session.
     */
    public static final HashSet<String> reportedIps = new HashSet<>();

    static {

        //SystemClock.elapsedRealtime是开机后的时间，单位是毫秒
        fixedLine = new ObjectPreference<>(vpnPrefs, "saved_fixed_line", FixedLineData.class, new FixedLineData(null, -1, -1, -1, null, null, null, null, null, null));
        fixedLineLive = fixedLine.liveData;

        runningTime = Transformations.switchMap(vpnState, state -> {
            if (state.isAccelerating) {
                // An accelerating state with no recorded start time arises when refreshState
                // rebuilds the state in a process where startAccelerate never ran, leaving
                // startElapsed at -1. The failed check goes to Assertion and the clock restarts
                // from now, so running time starts at 0 instead of a huge value.
                boolean b = VpnManager.startElapsed > 0L;
                Assertion.checkCondition(b, "当前是运行中状态，但是VPN启动时间小于0, 将会使用当前时间作为参考值");
                if (!b) {
                    startElapsed = SystemClock.elapsedRealtime();
                }
                return Transformations.map(new CountDownTimerLiveData(500L), s -> SystemClock.elapsedRealtime() - VpnManager.startElapsed);
            } else {
                return new MutableLiveData<>();
            }
        });

        delayTicker = Transformations.switchMap(vpnState, state -> {
            if (state.isAccelerating) {
                return new CountDownTimerLiveData(2000L);
            } else {
                return new MutableLiveData<>();
            }
        });

        accelerateStats = GameUtils.mapLiveData(delayTicker, timeInterval -> {
            // Queried through VpnController on each delayTicker tick, so this runs every 2 s and
            // only while accelerating.
            AccState accState = VpnController.queryAccState(App.appContext);
            if (accState != null) {
                return new AccelerateStats(accState.promote, accState.delay, accState.lossPacket);
            } else {
                //异常时, 模拟一个稳定的数据
                return new AccelerateStats("30", "20", "0");
            }
        });


        // Bound to the main looper, so start and stop polling and the state posts all run on the
        // main thread, one message at a time.
        vpnHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {

                switch (msg.what) {
                    // Posts the accelerating state as soon as the VPN reports running; otherwise
                    // it re-sends the same StartCheck after 100 ms while that check is younger
                    // than 4000 ms. E.g. if the VPN comes up 350 ms after start, there are about
                    // four retries and then the state is posted. If it never comes up within 4 s,
                    // polling ends without posting anything and the previous state stays.
                    case MSG_START: {
                        Logger.debug("VpnManager", "检测Vpn运行状态.. " + isVpnRunning() + "  " + msg.obj);
                        StartCheck param = (StartCheck) msg.obj;
                        if (param == null) {
                            return;
                        }

                        Logger.error("param.createDeltaTime()" + param.createDeltaTime());
                        if (isVpnRunning()) {
                            VpnState vpnState = new VpnState(param.gameId, param.regionId, param.lineId, true);
                            getStateLive().postValue(vpnState);
                        } else if (param.createDeltaTime() < 4000) {
                            // A fresh Message is needed because the looper recycles the one being
                            // handled once handleMessage returns.
                            Message msg2 = Message.obtain(getHandler(), msg.what);
                            msg2.obj = msg.obj;
                            getHandler().sendMessageDelayed(msg2, 100);
                        }
                        break;
                    }
                    // Posts the empty state as soon as the VPN reports stopped, or when no
                    // StopCheck is attached; otherwise it retries every 100 ms for up to 10000 ms,
                    // after which no state is posted and the live value still says accelerating.
                    case MSG_STOP: {
                        Logger.debug("VpnManager", "检测Vpn停止状态... " + isVpnRunning());

                        StopCheck param = (StopCheck) msg.obj;
                        if (param == null) {
                            getStateLive().postValue(VpnState.empty());
                        } else if (!isVpnRunning()) {
                            getStateLive().postValue(VpnState.empty());
                        } else if (param.createDeltaTime() < 10000) {
                            Message msg2 = Message.obtain(getHandler(), msg.what);
                            msg2.obj = msg.obj;
                            getHandler().sendMessageDelayed(msg2, 100);
                        }
                        break;
                    }
                    default:
                        break;
                }

            }
        };

        // Seeds the live value; because postValue is asynchronous, early readers still rely on the
        // getValue fallback.
        vpnStateLive.postValue(VpnState.empty());

        // Pushes every dual-channel preference change to VpnController.
        AppPref.isDualChannelOpen.observe(value -> {
            VpnController.setDualChannel(App.appContext, value);
        });

    }

    public final static Handler vpnHandler;
    /**
     * Single background reporting loop; startCheckThread replaces it and stops interrupt it, with
     * both guarded by the class lock.
     */
    public static Thread checkThread = null;

    /**
     * Sends a GameIpPoBean the first time a host is seen in this session; later connections to the
     * same host are skipped.
     */
    public static void reportIp(ConnectionInfo itc) {
        if (!reportedIps.contains(itc.getHost())) {
            reportedIps.add(itc.getHost());
            Logger.debug("VpnManager", "上报Ip埋点: " + itc.getHost());
            BuriedPointUtils.getInstance().reportGameIp(new GameIpPoBean(
                    itc.id,
                    itc.getHost(),
                    itc.getName(),
                    itc.getPort(),
                    itc.getProtocol()));
        }
    }

    public static MutableLiveData getStateLive() {
        return vpnStateLive;
    }

    public static Handler getHandler() {
        return vpnHandler;
    }

    /**
     * Builds one GameTestBean from the current VPN figures. The TCP and UDP RTT extras are parsed
     * as JSON: an empty value or "--" becomes an empty object, and malformed JSON leaves the field
     * unset because the exception is ignored. Game name and package come from the "vpn_sp_name"
     * preferences.
     */
    public static void reportTestState() {

        Logger.debug("VpnManager", "埋点加速状态");

        GameTestBean gameTestBean = new GameTestBean();

        gameTestBean.setToken(WuVpnService.tcpToken);
        gameTestBean.setNetType(getNetType());
        gameTestBean.setTcpIP(getTcpIp());
        gameTestBean.setTcpPort(getTcpPort());
        gameTestBean.setUdpIP(getUdpIp());
        gameTestBean.setUdpPort(getUdpPort());

        try {
            String tcpData = getTcpData();
            if (TextUtils.isEmpty(tcpData) || ObjectUtils.equals("--", tcpData)) {
                gameTestBean.setTcpData(new JSONObject());
            } else {
                gameTestBean.setTcpData(new JSONObject(tcpData));
            }
        } catch (JSONException ignore) {
        }

        try {
            String udpData = getUdpData();
            if (TextUtils.isEmpty(udpData) || ObjectUtils.equals("--", udpData)) {
                gameTestBean.setUdpData(new JSONObject());
            } else {
                gameTestBean.setUdpData(new JSONObject(udpData));
            }
        } catch (JSONException ignore) {
        }

        gameTestBean.setSendTcpByteNum(TrafficStats.rxBytes);
        gameTestBean.setReceiveTcpByteNum(TrafficStats.txBytes);
        gameTestBean.setSendUdpByteNum(TrafficStats.rxPackets);
        gameTestBean.setReceiveUdpByteNum(TrafficStats.txPackets);

        // The counters are zeroed after being copied, so each report covers only traffic since the
        // previous one.
        TrafficStats.rxBytes = 0L;
        TrafficStats.txBytes = 0L;
        TrafficStats.rxPackets = 0L;
        TrafficStats.txPackets = 0L;


        SharedPreferences vpnSharedPreferences = App.appContext.getSharedPreferences("vpn_sp_name", Context.MODE_PRIVATE);
        String gamename = vpnSharedPreferences.getString("default_package_name", "");
        String packageName = vpnSharedPreferences.getString("default_package_id", "");
        gameTestBean.setGamename(gamename);
        gameTestBean.setPackageName(packageName);
        // Region comes from WuVpnService.lineType, not from the regionId held in VpnState.
        gameTestBean.setRegion(String.valueOf(WuVpnService.lineType));
        gameTestBean.setAcceleratePromote(getAcceleratePromote());
        gameTestBean.setAccelerateBack(getAccelerateBack());
        gameTestBean.setPacketLoss(getPacketLoss());

        buizPoUtils.reportGameTest(gameTestBean);
    }

    /**
     * Drops any pending start poll first, so only one poll chain runs and the newest StartCheck
     * wins.
     */
    public static void sendStartCheck(StartCheck param) {
        removeStartMessages();
        Message msg = Message.obtain(vpnHandler, MSG_START);
        msg.obj = param;

        vpnHandler.sendMessage(msg);
    }

    /**
     * Same for stop polling; the timestamp is taken now, so the 10 s window starts here.
     */
    public static void sendStopCheck() {
        removeStopMessages();
        Message msg = Message.obtain(vpnHandler, MSG_STOP);
        msg.obj = new StopCheck(SystemClock.elapsedRealtime());
        vpnHandler.sendMessage(msg);
    }

    /**
     * Sends the stored snapshot's ids and endpoints to the server. On success the snapshot is
     * rewritten with a ServerFixedLine built from the same data, so its lineCode matches and
     * isLineCodeMatch turns true while the VPN runs. A failed reply shows the server message; a
     * null reply or a transport failure changes nothing.
     */
    public static void saveCurrentLineAsFixed() {
        Logger.error("保存当前线路为固定线路.  VpnManager.  .saveCurrentLineAsFixed");

        FixedLineData fixedLineData = fixedLine.get();
        if (fixedLineData == null) {
            ToastUtils2.showToast("线路信息获取失败..");
        } else {

            FixedLine fixedLine = new FixedLine(
                    fixedLineData.gameId, fixedLineData.regionId, fixedLineData.lineId,
                    fixedLineData.tcpHost, fixedLineData.tcpIp,
                    fixedLineData.udpHost, fixedLineData.udpIp);

            AccelerateApi.instance.saveFixedLine(fixedLine).enqueue(new HttpCallback<HttpResponse<Void>>() {
                @Override
                public void onHttpSuccess(Call<HttpResponse<Void>> call, @Nullable HttpResponse<Void> response) {
                    if (response != null && response.isSucceed()) {
                        Logger.error("保存固定线路成功 current: " + fixedLineData);
                        saveFixedLine(fixedLineData.userId,
                                fixedLineData.gameId,
                                fixedLineData.regionId,
                                fixedLineData.lineId, fixedLineData.tcpIp, fixedLineData.tcpHost,
                                fixedLineData.udpIp, fixedLineData.udpHost, fixedLineData.lineCode,
                                new AccelerateNewResponseVo.ServerFixedLine(
                                        fixedLineData.lineId,
                                        fixedLineData.lineCode,
                                        fixedLineData.tcpHost, fixedLineData.tcpIp,
                                        fixedLineData.udpHost, fixedLineData.udpIp));

                    } else if (response != null) {
                        ToastUtils2.showToast(response.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<Void>> call, int code, String message) {

                }
            });
        }

    }

    /**
     * Replaces the whole persisted snapshot in one write.
     */
    public static void saveFixedLine(String userId, int gameId, int regionId, int lineId, String tcpIp, String tcpHost, String udpIp, String udpHost, String lineCode, AccelerateNewResponseVo.ServerFixedLine line) {
        fixedLine.set(new FixedLineData(userId, gameId, regionId, lineId,
                tcpIp, tcpHost,
                udpIp, udpHost, lineCode, line));
    }

    /**
     * Interrupts any previous reporter before starting a new one. The loop exits once the VPN
     * stops or the thread is interrupted. When a report is allowed it reports and loops again at
     * once, so pacing comes only from isReportAllowed(1) returning false and the 500 ms sleeps.
     */
    public synchronized static void startCheckThread() {
        if (checkThread != null && !checkThread.isInterrupted()) {
            checkThread.interrupt();
        }
        checkThread = new Thread(() -> {
            while (true) {
                if (!isVpnRunning() || Thread.currentThread().isInterrupted()) {
                    break;
                }
                if (BuriedPointUtils.getInstance().isReportAllowed(1)) {
                    VpnManager.reportTestState();
                } else {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt(); // 重新设置中断标志
                        break;
                    }
                }
            }
        });
        checkThread.start();
    }

    /**
     * Runs on the main thread so removals and the new stop poll are ordered with the handler. Any
     * start poll still pending is cancelled before stop polling begins.
     */
    public static void stopChecks() {

        GameUtils.runOnMainThread(() -> {
            removeStartMessages();
            removeStopMessages();
            sendStopCheck();
        });

    }

    private static final int MSG_START = 100;

    public static void removeStartMessages() {
        vpnHandler.removeMessages(MSG_START);
    }

    // 启动VPN加速
    synchronized public static void startAccelerate(Context context, int gameId, String packageName, String packageId, int regionId, int lineId, String tcpHost, String tcpIp, int tcpPort, String accelerateKey, String tcpTransferKey, String tcpTransferIv, String udpHost, String udpIp, int udpPort, String udpTransferKey, String udpTransferKey2, String udpTransferIv, List<DiversionLine> region, List<String> appWhiteList, boolean isBestLine) {

        diverted = !AppPref.isPaidVip();

        // Mode 1 while accelerating; onVpnStopped sets it back to 0.
        ChannelConfig.setMode(1);
        VpnManager.accelerateKey = accelerateKey;
        reportedIps.clear();
        currentLine = accelerateKey;
        // The ids are persisted so refreshState can rebuild the VpnState if the process restarts
        // while the VPN is still running.
        AppPref.lastAccFiveStarTime.set(System.currentTimeMillis());
        AppPref.gameId.set(gameId);
        AppPref.regionId.set(regionId);
        AppPref.lineId.set(lineId);

        Logger.debug("VpnManager", "启动加速: " + tcpHost + ":" + tcpPort + ", " + udpHost + ":" + udpPort);

        // The timestamp is taken before startVpn, so the 4 s confirmation window includes the time
        // startVpn takes.
        StartCheck param = new StartCheck(lineId, tcpHost, tcpPort, accelerateKey, udpHost, udpPort, udpTransferKey, gameId, regionId, SystemClock.elapsedRealtime());

        // Old start and stop polls are cleared first, so a stop poll from an earlier session
        // cannot post an empty state over this start.
        GameUtils.runSafely(() -> {
            VpnManager.removeStartMessages();
            VpnManager.removeStopMessages();
        });
        // isBestLine true is passed as "0" and false as "1".
        VpnController.startVpn(context, String.valueOf(lineId), tcpHost, tcpIp, tcpPort, accelerateKey, tcpTransferKey, tcpTransferIv, udpHost, udpIp, udpPort, udpTransferKey, udpTransferKey2, udpTransferIv, region, gameId, regionId, appWhiteList, isBestLine ? "0" : "1", packageName, packageId);
        ThreadPools.scheduler.schedule(ApiClient::cancelPendingRequests, 500, TimeUnit.MILLISECONDS);


        // Origin for runningTime; onVpnStopped resets it to -1.
        startElapsed = SystemClock.elapsedRealtime();
        GameUtils.runSafely(() -> VpnManager.sendStartCheck(param));
        CrashReport.putUserData(App.appContext, "isAccelerating", "true");
        CrashReport.putUserData(App.appContext, "Accelerating", gameId + ":" + regionId);
    }

    private static final int MSG_STOP = 200;

    public static void removeStopMessages() {
        vpnHandler.removeMessages(MSG_STOP);
    }


    /**
     * Resets session state. It cancels start polls and begins a stop poll that posts the empty
     * state once the VPN is down. It also clears the start time and the reported hosts, interrupts
     * the reporter under the class lock, and clears the crash-report tags.
     */
    public static void onVpnStopped(VpnStoppedEvent event) {
        // 停止VPN的逻辑
        stopChecks();
        startElapsed = -1;
        isStarted = false;
        reportedIps.clear();

        synchronized (VpnManager.class) {
            if (checkThread != null && !checkThread.isInterrupted()) {
                checkThread.interrupt();
            }
        }
        CrashReport.putUserData(App.appContext, "isAccelerating", "false");
        CrashReport.putUserData(App.appContext, "Accelerating", "");
        ChannelConfig.setMode(0);
        VpnStateClient.exitActivity(App.appContext);
    }

    /**
     * The server stop runs on ioExecutor but needs the class lock that this synchronized method
     * already holds, so it runs only after stopVpn returns; accelerateKey is read and cleared
     * there. The call is recorded as a handled crash tagged with its source, and the controller is
     * told to stop. The toggle runs on ioExecutor when called from the main thread and inline
     * otherwise, and onVpnStopped resets local state last.
     */
    synchronized public static void stopVpn(Context context, String source) {

        Assertion.checkOffMainThreadDefault();
        ThreadPools.ioExecutor.execute(() -> {
            synchronized (VpnManager.class) {
                if (accelerateKey != null) {
                    AccelerateApi.instance.stopAutoAccelerate(accelerateKey).enqueue(new EmptyCallback<>());
                    accelerateKey = null;
                }
            }
        });

        BuriedPointUtils.getInstance().reportHandledCrash(Thread.currentThread().getName(),
                new RuntimeException("调用 VpnManager.stopVpn(" + source + ")"));
        Logger.error("调用 VpnManager.stopVpn(" + source + ")");
        VpnController.stopVpn(context, source);

        Runnable stopRunnable = () -> {
            app.net.util.VpnManager.toggleVpn(context, false);
        };

        if (GameUtils.isMainThread()) {
            ThreadPools.ioExecutor.execute(stopRunnable);
        } else {
            stopRunnable.run();
        }

        VpnManager.onVpnStopped(new VpnStoppedEvent());
    }

    /**
     * Returns -1 when nothing is accelerating, since the empty state also carries -1.
     */
    public static int getGameId() {
        VpnState value = vpnState.getValue();
        if (value == null) {
            return -1;
        } else {
            return value.gameId;
        }
    }

    public static int getLineId() {
        VpnState value = vpnState.getValue();
        if (value == null) {
            return -1;
        } else {
            return value.lineId;
        }
    }

    /**
     * On Wi-Fi it reports Mobile when the backup path is active and the selected connection is one
     * of the two mobile UDP connections, compared by identity; without Wi-Fi it is always Mobile.
     */
    public static String getNetType() {
        if (NetworkUtils.isWifiConnected(App.appContext)) {
            if (WuVpnService.isBackupActive() && (WuVpnService.selectConnection() == WuVpnService.mobileUdpConnection || WuVpnService.selectConnection() == WuVpnService.mobileUdpConnection2)) {
                return "Mobile";
            } else {
                return "WIFI";
            }
        } else {
            return "Mobile";
        }
    }

    // 节点名称
    public static String getAccelerateBack() {
        // Any exception from the service falls back to "--".
        String accelerateBack = "--";
        try {
            if (VpnManager.isVpnRunning()) {
                accelerateBack = WuVpnService.getServerName();
            }
        } catch (Exception ignore) {
        }
        return accelerateBack;
    }


    // 丢包率
    public static String getPacketLoss() {
        // While running, a "--" from PingMonitor is reported as "0", so "--" appears only when the
        // VPN is off or the lookup throws.
        String packetLoss = "--";

        try {
            if (VpnManager.isVpnRunning()) {

                if ("--".equals(PingMonitor.lossRate)) {
                    packetLoss = "0";
                } else {
                    packetLoss = PingMonitor.lossRate;
                }

            }
        } catch (Exception ignore) {
        }
        return packetLoss;
    }

    // 加速提升
    public static String getAcceleratePromote() {
        // Computes lastLatency * 100 divided by the server name parsed as an integer; e.g. latency
        // 45 with name "90" gives 50. A non-numeric name throws NumberFormatException, which is
        // caught and leaves "--".
        String accelPromote = "--";
        try {
            if (VpnManager.isVpnRunning()) {
                if (PingMonitor.lastLatency == null) {
                    return "--";
                }

                accelPromote = String.valueOf((PingMonitor.lastLatency * 100 / Integer.parseInt(WuVpnService.getServerName())));
            }
        } catch (Exception ignore) {
        }
        return accelPromote;
    }

    // Tcp 测速返回端口
    public static int getTcpPort() {
        // 0 when the VPN is not running.
        int tcpPort = 0;
        if (VpnManager.isVpnRunning()) {
            tcpPort = WuVpnService.tcpPort;
        }
        return tcpPort;
    }

    // Tcp 测速叠加回参

    public static String getTcpData() {
        // Walks router, then default TCP holder, then active connection, and returns that
        // connection's rttExtra; any missing link or an empty value yields "--".
        String extra = "--";
        if (VpnManager.isVpnRunning()) {
            ConnectionRouter connectionHolder = WuVpnService.connectionHolder;
            if (connectionHolder == null) {
                return "--";
            }
            TcpConnectionHolder defaultConnection = connectionHolder.getDefaultConnection();
            if (defaultConnection == null) {
                return "--";
            }
            RemoteConnection activeConnection = defaultConnection.getActiveConnection();
            if (activeConnection == null) {
                return "--";
            }
            extra = activeConnection.rttExtra;
            if (!TextUtils.isEmpty(extra)) {
                return extra;
            }
        }
        return "--";
    }

    // Tcp 测速返回IP
    public static String getTcpIp() {
        String tcpIp = "--";
        if (VpnManager.isVpnRunning()) {
            tcpIp = WuVpnService.tcpIp;
        }
        return tcpIp;
    }

    // 主线路
    public static String getCurrentLine() {
        return currentLine;
    }

    // Udp 测速返回端口
    public static int getUdpPort() {
        int udpPort = 0;
        if (VpnManager.isVpnRunning()) {
            udpPort = WuVpnService.udpPort;
        }
        return udpPort;
    }

    /**
     * Chooses among four UDP connections by network and port: on Wi-Fi the wifi pair, otherwise
     * the mobile pair. A udpPort below 6000 selects the first of the pair, and 6000 or above the
     * second; e.g. mobile with udpPort 7000 reads mobileUdpConnection2. A null connection leaves
     * "--".
     */
    public static String getUdpData() {
        String extra = "--";
        if (VpnManager.isVpnRunning()) {
            if (WuVpnService.wifiConnected) {
                RemoteConnection wifiUdpConnection = WuVpnService.wifiUdpConnection;
                if (WuVpnService.udpPort < 6000 && wifiUdpConnection != null) {
                    extra = wifiUdpConnection.rttExtra;
                }
                RemoteConnection wifiUdpConnection2 = WuVpnService.wifiUdpConnection2;
                if (WuVpnService.udpPort >= 6000 && wifiUdpConnection2 != null) {
                    extra = wifiUdpConnection2.rttExtra;
                }
            } else {
                RemoteConnection mobileUdpConnection = WuVpnService.mobileUdpConnection;
                if (WuVpnService.udpPort < 6000 && mobileUdpConnection != null) {
                    extra = mobileUdpConnection.rttExtra;
                }
                RemoteConnection mobileUdpConnection2 = WuVpnService.mobileUdpConnection2;
                if (WuVpnService.udpPort >= 6000 && mobileUdpConnection2 != null) {
                    extra = mobileUdpConnection2.rttExtra;
                }
            }

        }
        return extra;
    }

    public static String getUdpIp() {
        String udpIp = "--";
        if (VpnManager.isVpnRunning()) {
            udpIp = WuVpnService.udpIp;
        }
        return udpIp;
    }

    /**
     * startElapsed of -1 means no recorded start; runningTime only trusts values above 0.
     */
    public static boolean isStarted = false;
    public static long startElapsed = -1;

    @Deprecated
    public static boolean isRunning() {
        return isVpnRunning();
    }

    /**
     * Needs the live state to match the game while accelerating and the VPN to still be running,
     * so a stale state does not count.
     */
    public static boolean isGameAccelerating(int gameId) {
        @Nullable VpnState value = vpnState.getValue();
        return Assertion.ensureNotNull(value) && isVpnRunning() && value.isGame(gameId);
    }

    /**
     * Compares only regionId, without checking isAccelerating or the VPN; the empty state matches
     * only regionId -1.
     */
    public static boolean isLineActive(int regionId) {
        @Nullable VpnState value = vpnState.getValue();
        return Assertion.ensureNotNull(value) ? value.isRegion(regionId) : false;
    }

    public static boolean isDiverted() {
        return isVpnRunning() && VpnManager.diverted;
    }

    /**
     * Asks the server to close the fixed line for the snapshot's game and region. On success the
     * snapshot is kept but its line is set to null, so isLineCodeMatch becomes false. A failed
     * reply shows the server message.
     */
    public static void cancelFixedLine() {
        FixedLineData fixedLineData = VpnManager.fixedLine.get();
        if (fixedLineData == null) {
            ToastUtils2.showToast("线路信息获取失败..");
        } else {
            int gameId = fixedLineData.gameId;
            int regionId = fixedLineData.regionId;
            AccelerateApi.instance.closeFixedLine(new FixedLineClose(gameId, regionId)).enqueue(new HttpCallback<HttpResponse<Void>>() {
                @Override
                public void onHttpSuccess(Call<HttpResponse<Void>> call, @Nullable HttpResponse<Void> response) {
                    if (response == null || !response.isSucceed()) {
                        if (response != null) {
                            ToastUtils2.showToast(response.getMessage());
                        }
                    } else {
                        fixedLine.set(new FixedLineData(fixedLineData.userId, fixedLineData.gameId, fixedLineData.regionId, fixedLineData.lineId, fixedLineData.tcpIp, fixedLineData.tcpHost, fixedLineData.udpIp, fixedLineData.udpHost, fixedLineData.lineCode, null));
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<Void>> call, int code, String message) {

                }
            });
        }


    }

    /**
     * Every running check in this class goes through VpnController with the app context.
     */
    public static boolean isVpnRunning() {
        return VpnController.isVpnRunning(App.appContext);
    }

    /**
     * Rebuilds the state from the ids persisted by startAccelerate when the live value is absent,
     * or when it says idle while the VPN runs. E.g. after a process restart with the VPN still up,
     * the idle empty state becomes an accelerating state for the saved game. An accelerating state
     * with the VPN down becomes empty; anything else is kept. The result is always reposted.
     */
    public static VpnState refreshState() {
        boolean isVpnRunning = isVpnRunning();
        VpnState state = vpnStateLive.getValue();
        if (!(state == null || (!state.isAccelerating && isVpnRunning))) {
            if (state.isAccelerating && !isVpnRunning) {
                state = VpnState.empty();
            }
            //ELSE 不变
        } else {
            state = new VpnState(AppPref.gameId.get(), AppPref.regionId.get(), AppPref.lineId.get(), isVpnRunning);
        }

        vpnStateLive.postValue(state);

        return state;
    }

    /**
     * Returns false without touching the socket when the VPN is off; otherwise delegates to
     * protectTcpSocket in the net-layer VpnManager.
     */
    public static boolean isSocketProtected(Socket socketChannel) {
        if (!VpnManager.isVpnRunning()) {
            return false;
        }
        return app.net.util.VpnManager.protectTcpSocket(socketChannel);
    }

    /**
     * String values filled either from AccState or from the fixed fallback figures in
     * accelerateStats.
     */
    public static class AccelerateStats {

        public final String promote;//加速状态 百分比
        public final String delay;
        public final String lossPacket;

        public AccelerateStats(String promote, String delay, String lossPacket) {
            this.promote = promote;
            this.delay = delay;
            this.lossPacket = lossPacket;
        }
    }
}
