/*
 * Sets up each process of the app and reacts to app-wide events. onCreate registers this object on
 * the EventBus, then wires lock-screen handling, foreground and background callbacks, download and
 * network components, and crash reporting, which starts only once the user agreement is accepted.
 * The foreground and background callbacks refresh data, send reports, show a splash ad after a
 * long enough pause, and start or stop the download service based on how many downloads are
 * active. VPN events on the bus first copy the VPN process's public headers into the API headers,
 * guarded by the shared headersInitialized flag, and then send reports. Blocking network and
 * database work runs on ThreadPools.ioExecutor, and service starts and stops are posted back
 * through mainHandler.
 */
package com.mineza.sollelin;

import retrofit2.Callback;
import retrofit2.Call;
import org.greenrobot.eventbus.Subscribe;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.MutableContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;

import com.mineza.event.TokenExpireEvent;
import com.mineza.event.VpnStoppedEvent;
import com.mineza.sollelin.broadcast.BootReceiver;
import com.mineza.sollelin.broadcast.LockScreenReceiver;
import com.mineza.sollelin.data.BuriedPoint.Buried19Po;
import com.mineza.sollelin.data.BuriedPoint.DeviceBean;
import com.mineza.sollelin.data.BuriedPoint.SwitchBean;
import com.mineza.sollelin.data.BuriedPoint.UserPoBean;
import com.mineza.sollelin.data.GameIpFlowReq;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.SupportDownloadBean;
import com.mineza.sollelin.data.TaskCommitRequest;
import com.mineza.sollelin.data.game.GameExtraBean;
import com.mineza.sollelin.data.my.SelfInfo;
import com.mineza.sollelin.network.utils.ApiHeaders;
import com.mineza.sollelin.repo.AccelerateListRepo;
import com.mineza.sollelin.service.DownloadService;
import com.mineza.sollelin.storage.DownloadDb;
import com.mineza.sollelin.storage.GameDb;
import com.mineza.sollelin.storage.GameDownloadableDb;
import com.mineza.sollelin.storage.entities.GameEntity;
import com.mineza.sollelin.avtivity.self.SplashADActivity;
import com.mineza.sollelin.ui.activity.splash.SplashActivity;
import com.mineza.sollelin.utils.Assertion;
import com.mineza.sollelin.utils.BuriedPointUtils;
import com.mineza.sollelin.utils.SdkConstant;
import com.bumptech.glide.Glide;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.RomUtils;
import app.net.util.LogUtils;
import app.download.cache.DownloadV2Callback;
import app.download.cache.GameDownloadCache;
import q.accel.core.download.conn.okhttp.ConnectionBuilder;
import app.game.core.event.RefreshEvent;
import app.model.ModelIota;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.api.GameApi;
import app.net.api.LogApi;
import app.net.api.ToolsApi;
import app.network.interceptor.ErrorCodeInterceptor;
import app.data.AppPref;
import app.screen.lock.LockScreenMonitor;
import app.download.db.DownloadableEntity;
import app.util.ChannelConfig;
import app.util.GameUtils;
import app.util.GsonHelper;
import app.util.PackageUtils;
import app.util.ThreadPools;
import app.util.ToastUtils2;
import app.util.VpnManager;
import app.device.DeviceInfo;
import app.logging.Logger;
import app.vpn.event.BooleanHolder;
import app.vpn.event.VpnEvent;
import app.vpn.client.VpnStateClient;
import q.u.nz.download.NzDownloader;
import q.sdk.consent.SdkConsent;
import app.aux.AuxContext;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

@SuppressLint("StaticFieldLeak")
public class App extends Application {
    /**
     * Created with a null base and filled in by attachBaseContext, so static code can hold
     * appContext early, but a call through it before the framework attaches the base context has
     * no context to delegate to.
     */
    public static final MutableContextWrapper appContextWrapper = new MutableContextWrapper(null);
    /**
     * The same object as appContextWrapper, typed as a plain Context for callers.
     */
    public static final Context appContext = appContextWrapper;
    /**
     * Bound to the main looper, so checkDownloading can move service starts and stops off the io
     * thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read and written only under the App.class lock. It is set when a header copy begins, cleared
     * again if that copy fails, and cleared on each VPN ReadyEvent so the next call fetches again.
     */
    public static boolean headersInitialized = false;
    public LockScreenReceiver lockScreenReceiver;
    /**
     * Set when the app goes to the background. Zero means no background switch has happened since
     * launch, or since the splash ad last reset both timestamps.
     */
    public long pauseTimeMillis;
    public long resumeTimeMillis;

    // Copies the public headers of the VPN process into the API headers of this process
    public static void initApiHeaders() {
        // In the main process the assertion reports the misuse and the method then does nothing
        // else.
        boolean notMainProcess = !ProcessUtils.isMainProcess();
        Assertion.checkCondition(notMainProcess, "这段方法没必要在主进程调用");
        if (notMainProcess) {
            // The flag is claimed under the lock before the fetch starts. A concurrent caller
            // therefore returns at once instead of fetching a second time, even though the first
            // caller's headers may not be in place yet.
            synchronized (App.class) {
                if (headersInitialized) {
                    return;
                }
                headersInitialized = true;
            }
            try {
                // Each parsed value is turned into a string with toString. A null value throws
                // here, which falls into the catch and clears the flag like any other failure.
                Map<String, Object> headers = GsonHelper.fromJsonMap(VpnStateClient.fetchPublicHeader(appContext));
                HashMap<String, String> headerSnapshot = new HashMap<>();
                for (Map.Entry<String, Object> entry : headers.entrySet()) {
                    headerSnapshot.put(entry.getKey(), entry.getValue().toString());
                }
                ApiHeaders.replaceExtraHeaders(headerSnapshot);
            } catch (Exception e) {
                // Clearing the flag lets a later call, such as the next VPN event, retry the
                // fetch.
                synchronized (App.class) {
                    headersInitialized = false;
                }
            }
        }
    }

    public final void reportCrash(final String threadName, final Throwable throwable) {
        // Runs on the io pool because both the header fetch and the report can block the caller.
        ThreadPools.ioExecutor.execute(() -> {
            // The headers are loaded on the io thread before the report goes out, and only when
            // ProcessUtils.isMainProcess() is false.
            if (!ProcessUtils.isMainProcess()) {
                initApiHeaders();
            }
            BuriedPointUtils.getInstance().reportHandledCrash(threadName, throwable);
        });
    }

    /**
     * Works like reportCrash but sends a log entry for the given text instead of a crash.
     */
    public final void reportEvent(final String event) {
        ThreadPools.ioExecutor.execute(() -> {
            if (!ProcessUtils.isMainProcess()) {
                initApiHeaders();
            }
            BuriedPointUtils.getInstance().reportLog(event);
        });
    }

    public final void refreshDownloadList() {
        Logger.debug("App", "刷新可下载游戏列表");
        // On success the server's list replaces the local downloadable table wholesale. For
        // example, if the server returns 3 entries, the table ends with exactly those 3 rows.
        GameApi.instance.getDownloadList().enqueue(new ApiCallback<SupportDownloadBean>(false) {
            @Override
            public void onSuccess(Call<HttpResponse<SupportDownloadBean>> call, @NonNull SupportDownloadBean supportDownloadBean) {
                ThreadPools.ioExecutor.execute(() -> {
                    List<SupportDownloadBean.UpdateBean> serverList = supportDownloadBean.getList();
                    // A missing list is treated as empty, so deleteAll still runs and the table is
                    // left empty.
                    if (serverList == null) {
                        serverList = new ArrayList<>();
                    }
                    List<DownloadableEntity> dbList = new ArrayList<>(serverList.size());
                    for (SupportDownloadBean.UpdateBean updateBean : serverList) {
                        dbList.add(new DownloadableEntity(updateBean));
                    }
                    GameDownloadableDb.instance.downloadableDao().deleteAll();
                    GameDownloadableDb.instance.downloadableDao().insertAll(dbList);
                });
            }
        });
    }

    /**
     * Runs one blocking request per stored game, in order. An IOException for one game is printed
     * and the loop moves on, and ModelIota is posted after the loop even if every request failed.
     */
    public final void syncGameExtras() {
        ThreadPools.ioExecutor.execute(() -> {
            List<GameEntity> list = GameDb.instance.gameDao().getAll();
            for (GameEntity gameEntity : list) {
                try {
                    Response<HttpResponse<GameExtraBean>> execute = GameApi.instance.getExpand(gameEntity.getGameId()).execute();
                    // If the body or its data is missing, the extra already stored for that game
                    // is left as it was.
                    if (execute.body() != null) {
                        GameExtraBean data = execute.body().data;
                        if (data != null) {
                            AccelerateListRepo.putGameExtra(gameEntity.getGameId(), data);
                        }
                    }
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
            EventBus.getDefault().post(new ModelIota());
        });
    }

    public final void registerActivityLifecycle() {
        // The listener reads and writes this instance's pauseTimeMillis and resumeTimeMillis, so
        // the background time is measured across the two callbacks.
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            // The app moved to the foreground
            @Override
            public void onForeground(Activity activity) {
                Logger.error("切换至前台 ");
                AppPref.isForeground.set(Boolean.TRUE);
                // MainActivity checks the five-star prompt's rule on each return to the foreground.
                AppPref.postForegroundChanged(true);
                AppPref.refreshSelfInfo("每次切换到前台都刷新一次用户信息");
                refreshDownloadList();
                // Sync of installed games and the device and user reports are sent only after the
                // agreement is accepted.
                if (AppPref.agreement.get()) {
                    Logger.error("切换到前台，同步应用安装状态");
                    AccelerateListRepo.scheduleSyncLocalGames();
                    reportDeviceInfo(DeviceInfo.brand + DeviceInfo.model + "切换至前台");
                    reportUserInfo();
                }
                EventBus.getDefault().post(new BooleanHolder(Boolean.FALSE));
                // A zero pause time means there is no earlier background switch to measure, so no
                // ad is shown and syncGameExtras does not run.
                if (pauseTimeMillis == 0L) {
                    Logger.error("onActivityStarted isFirstLaunch: ");
                } else {
                    resumeTimeMillis = System.currentTimeMillis();
                    long timeDifference = resumeTimeMillis - pauseTimeMillis;
                    Logger.error("Background time: " + timeDifference + "ms");
                    SelfInfo selfInfo = AppPref.selfInfo.get();
                    // For example, a pause at 1,000,000 ms and a return at 1,090,000 ms give
                    // 90,000 ms, which is at least 60,000 ms. The ad then starts if selfInfo is
                    // missing or the user is not a paid VIP.
                    if (timeDifference >= 60000L && (selfInfo == null || !selfInfo.isPaidVip())) {
                        Intent intentSplashActivity = new Intent(appContext, SplashADActivity.class);
                        // NEW_TASK is needed because the activity is started from the application
                        // context, not from an activity.
                        intentSplashActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            appContext.startActivity(intentSplashActivity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Zeroing both timestamps means a second foreground callback without a
                        // background switch in between shows no second ad.
                        resumeTimeMillis = 0L;
                        pauseTimeMillis = 0L;
                    } else {
                        Log.e("###", "AcceleratorApplicaiton   时间未超过2个小时 或用户是付费VIP " + timeDifference);
                    }
                    // Runs after any measured background period, whether or not the ad was shown.
                    if (AppPref.agreement.get()) {
                        syncGameExtras();
                    }
                }
                // The service is stopped while the app is in the foreground. onBackground starts
                // it again through checkDownloading only when downloads are active.
                DownloadService.stopService();
                // Called on every foreground. commitAppraise itself decides from the pending
                // timestamp whether anything is sent.
                commitAppraise();
            }

            // The app moved to the background
            @Override
            public void onBackground(Activity activity) {
                Logger.error("切换至后台 ");
                AppPref.isForeground.set(Boolean.FALSE);
                // Recorded on every background switch, and measured against on the next
                // foreground.
                pauseTimeMillis = System.currentTimeMillis();
                if (AppPref.agreement.get()) {
                    reportDeviceInfo(DeviceInfo.brand + DeviceInfo.model + "切换至后台");
                }
                checkDownloading();
            }
        });
    }

    public final void reportIpFlow(VpnEvent.ServerEvent serverEvent) {
        // Built from the event's id, address and port.
        GameIpFlowReq gameIpFlowReq = new GameIpFlowReq(serverEvent.id, serverEvent.address, 0, serverEvent.portNumber);
        Log.e("@@@", "reportDownload GameIpFlowReq: " + gameIpFlowReq);
        // The request is not retried. Its outcome is only logged.
        LogApi.instance.reportIpFlow(gameIpFlowReq).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.e("@@@", "客户端ip流量上报 发送失败 :" + t.getMessage());
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Log.e("@@@", "客户端ip流量上报 发送成功 :" + response);
            }
        });
    }

    /**
     * operate labels the report; the foreground and background callbacks pass brand, model and the
     * direction of the switch.
     */
    public final void reportDeviceInfo(String operate) {
        DeviceBean deviceBean = new DeviceBean(
                DeviceInfo.brand,
                DeviceInfo.model,
                DeviceInfo.release,
                operate
        );
        BuriedPointUtils.getInstance().reportDevice(deviceBean);
    }

    public final void reportTokenExpire(String operate) {
        Buried19Po buried19Po = new Buried19Po(operate);
        BuriedPointUtils.getInstance().reportBuried19Point(buried19Po);
    }

    public final void reportUserInfo() {
        // The channel type is 2 for the official channel and 1 for any other.
        int qdType = ChannelConfig.isOfficial ? 2 : 1;
        UserPoBean userPoBean = new UserPoBean(qdType, DeviceInfo.release, DeviceInfo.brand, DeviceInfo.model);
        BuriedPointUtils.getInstance().reportUserPoint(userPoBean);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // From here on appContext and appContextWrapper delegate to this process's base context.
        appContextWrapper.setBaseContext(base);
    }

    /**
     * Counts active downloads on the io pool, then starts the download service on the main thread
     * if the count is above zero and stops it otherwise.
     */
    public final void checkDownloading() {
        ThreadPools.ioExecutor.execute(() -> {
            int count = DownloadDb.instance.downloadDao().countActive();
            Logger.debug("DownloadNotification", "检查下载中任务个数: " + count);
            if (count > 0) {
                mainHandler.post(() -> DownloadService.startService(appContext));
            } else {
                mainHandler.post(DownloadService::stopService);
            }
        });
    }

    public final void commitAppraise() {
        // Submits only when pendingTimestamp is positive and at most 600,000 ms (10 minutes) old.
        // For example, it was set 300,000 ms ago, submits; 700,000 ms ago, does not.
        if (System.currentTimeMillis() - AppPref.pendingTimestamp <= TimeUnit.MINUTES.toMillis(10) && AppPref.pendingTimestamp > 0) {
            ToolsApi.service.submitIntegralGift(new TaskCommitRequest("good_appraise")).enqueue(new ApiCallback<String>(false) {
                @Override
                public void onSuccess(Call<HttpResponse<String>> call, @NonNull String s) {
                    // Setting -1 stops later foregrounds from submitting again. A failed request
                    // leaves the timestamp alone, so a foreground still inside the window retries.
                    AppPref.pendingTimestamp = -1;
                    ToastUtils2.showToast(s);
                    AppPref.refreshSelfInfo("用户完成了任务,可能赠送奖励");
                    AppPref.refreshIntegral("用户完成了任务,可能赠送奖励");
                    EventBus.getDefault().post(new RefreshEvent());
                }
            });
        }
    }

    public final void installPendingApk() {
        ThreadPools.ioExecutor.execute(() -> {
            String packagePath = AppPref.getInstallPacket();
            Logger.debug("Install", "检查是否有安装包需要安装: " + packagePath);
            // If a path is stored but the file no longer exists, nothing is installed and the
            // stored path is not cleared.
            if (packagePath != null && FileUtils.isFileExists(packagePath)) {
                // Wait until an activity other than the splash screen is on top
                do {
                    // Polls every 500 ms with no time limit until ActivityUtils.getTopActivity() returns a non-null value
                    // that is not a SplashActivity.
                    SystemClock.sleep(500);
                } while (ActivityUtils.getTopActivity() == null || ActivityUtils.getTopActivity() instanceof SplashActivity);
                Logger.debug("Install", "开始安装安装包: " + packagePath);
                // The stored path is cleared before the install starts, so the next launch does
                // not offer the same package again. The top activity is read again here because it
                // may have changed since the loop ended.
                GameUtils.runOnMainThread(() -> {
                    AppPref.saveInstallPacket(null);
                    Activity currentActivity = ActivityUtils.getTopActivity();
                    Logger.debug("Install", "开始安装安装包: " + packagePath + " " + currentActivity);
                    PackageUtils.installPackage(currentActivity, new File(packagePath));
                });
            } else {
                Logger.debug("Install", "没有安装包需要安装");
            }
        });
    }

    /**
     * Fills the static ad identifiers in SdkConstant; onCreate calls this before its other setup
     * steps.
     */
    public final void initAdConfig() {
        Logger.error("AppConstant.onLine: true");
        SdkConstant.adSourceCode = "YOUR_AD_SOURCE_CODE";
        SdkConstant.adSlotFour = "YOUR_AD_SLOT_FOUR";
        SdkConstant.adSlotOne = "YOUR_AD_SLOT_ONE";
        SdkConstant.adSlotTwo = "YOUR_AD_SLOT_TWO";
        SdkConstant.adSlotThree = "YOUR_AD_SLOT_THREE";
        SdkConstant.csjAccRunningId = "YOUR_CSJ_ACC_RUNNING_ID";
        SdkConstant.csjAccListId = "YOUR_CSJ_ACC_LIST_ID";
        SdkConstant.sdkName = "YOUR_SDK_NAME";
        SdkConstant.sdkKey = "YOUR_SDK_KEY";
        SdkConstant.adSlotEight = "YOUR_AD_SLOT_EIGHT";
        SdkConstant.adSlotSix = "YOUR_AD_SLOT_SIX";
        SdkConstant.adSlotFive = "YOUR_AD_SLOT_FIVE";
        SdkConstant.adSlotSeven = "YOUR_AD_SLOT_SEVEN";
        SdkConstant.defaultAdKey = "YOUR_DEFAULT_AD_KEY";
        Logger.error("新版广告位");
    }

    public final void initThirdParty() {
        // The download preference listener is registered before the downloader is set up, and each
        // step reconciles download state.
        registerPreferenceListener();
        initNetworkClient();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.error("Application 启动" + this.hashCode() + "  获取当前进程名称" + ProcessUtils.getCurrentProcessName());
        // Registered first, in every process that runs onCreate, so the @Subscribe methods below
        // get events from the start.
        EventBus.getDefault().register(this);
        initAdConfig();
        LogUtils.init(this, true, true);
        registerActivityLifecycle();
        BootReceiver.register(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        lockScreenReceiver = new LockScreenReceiver();
        // On the ROM that RomUtils checks for, LockScreenMonitor reports lock changes through
        // ScreenLockEvent instead, and onScreenLockEvent forwards them. Elsewhere the receiver
        // gets the screen-off and user-present broadcasts.
        if (RomUtils.isXiaomi()) {
            LockScreenMonitor.startMonitoring();
        } else {
            registerReceiver(lockScreenReceiver, filter);
        }
        Logger.debug("App", "注册锁屏回调.");
        Logger.setEnabled(true);

        initThirdParty();
        // The agreement callback does nothing until agreed is true, so consent, the push,
        // analytics and share SDKs, and crash reporting all wait for the user's agreement.
        AppPref.agreement.observe(agreed -> {
            if (!agreed) {
                return;
            }
            SdkConsent.setAgreed(true);
            // The push, analytics and share SDKs are started 3000 ms after agreement, on the main
            // thread.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                JPushInterface.setDebugMode(false);
                JPushInterface.init(this);
                JAnalyticsInterface.init(this);
                JAnalyticsInterface.setDebugMode(true);
                JAnalyticsInterface.onPageStart(this, "test");
                JShareInterface.init(this);
                String id = JPushInterface.getRegistrationID(this);
                Logger.error("MainActivity  JPushInterface: " + App.class.getName() + " " + id + ":+极光ID");
                Logger.info(App.class.getName(), id + ":+极光ID");
            }, 3000);
            CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(appContext);
            userStrategy.setAppChannel(ChannelConfig.channelLabel + ":" + ChannelConfig.sdkVersion)
                    .setDeviceModel(DeviceUtils.getModel())
                    .setAppVersion(AppUtils.getAppVersionName())
                    .setDeviceID(ApiHeaders.getOrCreateUuid());
            CrashReport.initCrashReport(appContext, "YOUR_BUGLY_APP_ID", false, userStrategy);
            CrashReport.setUserId(AppPref.uid.get());
            // The previous default handler is captured before it is replaced, so crashes can still
            // be passed on to it.
            final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
                Log.e("Crash", Logger.stackTraceToString(e));
                // Only crashes on the main looper's thread are reported. With a previous handler
                // the crash is reported and passed on; without one a handled crash is reported and
                // the process exits with status 0.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    if (defaultUncaughtExceptionHandler != null) {
                        BuriedPointUtils.getInstance().reportCrash(t.getName(), e);
                        defaultUncaughtExceptionHandler.uncaughtException(t, e);
                    } else {
                        BuriedPointUtils.getInstance().reportHandledCrash(t.getName(), e);
                        System.exit(0);
                    }
                }
            });
        });
        // Any code passed to the interceptor's listener logs the user out.
        ErrorCodeInterceptor.setListener(code -> AppPref.logout());
        if (ProcessUtils.isMainProcess()) {
            // Attaches the first signature SHA-1 to crash reports as "sign", using "NULL" when
            // there is no signature and "Exception" when the lookup throws.
            new Thread(() -> {
                try {
                    List<String> caches = AppUtils.getAppSignaturesSHA1();
                    if (caches.isEmpty()) {
                        CrashReport.putUserData(getApplicationContext(), "sign", "NULL");
                    } else {
                        String capInfo = caches.get(0);
                        CrashReport.putUserData(getApplicationContext(), "sign", capInfo);
                    }
                } catch (Exception e) {
                    CrashReport.putUserData(getApplicationContext(), "sign", "Exception");
                }
            }).start();
        }
        if (ProcessUtils.isMainProcess()) { // 只有主进程才注册
            // VpnManager sets up its LiveData on the main thread; loaded here first, the sockets of
            // this first request (ProtectingSocketFactory) do not wait for main while main waits for them.
            VpnManager.isRunning();
            // The app-start report, the pending install check and the cache check run only in the
            // main process.
            BuriedPointUtils.getInstance().reportSwitch(new SwitchBean("启动应用"));
            installPendingApk();
            ThreadPools.ioExecutor.execute(() -> {
                // Holds the version code seen when the image cache was last cleared.
                int oldVersion = AppPref.lastAppGlideVersion.get().intValue();
                int newVersion = AppUtils.getAppVersionCode();
                // When the stored value differs from AppUtils.getAppVersionCode(), it is updated and the cache is
                // cleared. The clear therefore happens once per change, not on every start.
                if (oldVersion != newVersion) {
                    AppPref.lastAppGlideVersion.set(newVersion);
                    Glide.get(appContext).clearDiskCache();
                    Logger.debug("GlideCache", "清除所有Glide缓存 " + AppPref.lastAppGlideVersion.get());
                }
            });
        }
        // Runs in every process, as the last step of onCreate.
        AuxContext.init(appContext);
    }


    /**
     * Delivered on the main thread. The token report is sent from here, and stopping the VPN is
     * handed to the io pool.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TokenExpireEvent tokenExpireEvent) {
        Log.e("###", "发送token过期埋点");
        reportTokenExpire(tokenExpireEvent.getToken());
        // 把vpn 销毁
        ThreadPools.ioExecutor.execute(() -> VpnManager.stopVpn(appContext, "Token 过期"));
    }

    /**
     * A lock calls onScreenOff with this application, and an unlock calls onScreenOn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenLockEvent(LockScreenMonitor.ScreenLockEvent event) {
        Logger.debug("LockScreen", "onScreenLockEvent: " + event.locked);
        if (event.locked) {
            lockScreenReceiver.onScreenOff(this);
        } else {
            lockScreenReceiver.onScreenOn();
        }
    }

    /**
     * With the default thread mode this runs on the posting thread. "stopVpn" stops the VPN on the
     * io pool, "exitAccActivity" stops the checks, and any other string is ignored.
     */
    @Subscribe
    public void onStringEvent(String event) {
        if ("stopVpn".equals(event)) {
            ThreadPools.ioExecutor.execute(() -> VpnManager.stopVpn(this, "stopVpn 事件"));
        } else if ("exitAccActivity".equals(event)) {
            VpnManager.stopChecks();
        }
    }

    /**
     * BACKGROUND mode keeps this handler off the main thread when events are posted from it, so
     * the blocking header fetch in initApiHeaders does not hold up the UI.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onVpnEvent(VpnEvent vpnEvent) {
        if (vpnEvent instanceof VpnEvent.ReadyEvent) {
            // A ready VPN forces a fresh header copy before the check thread starts.
            synchronized (App.class) {
                headersInitialized = false;
            }
            initApiHeaders();
            VpnManager.startCheckThread();
        } else if (vpnEvent instanceof VpnEvent.IdleEvent) {
            // idle events need no handling
        } else if (vpnEvent instanceof VpnEvent.ConnectionInfo) {
            // Headers are loaded before the IP report so the request carries them.
            initApiHeaders();
            VpnManager.reportIp((VpnEvent.ConnectionInfo) vpnEvent);
        } else if (vpnEvent instanceof VpnEvent.ServerEvent) {
            initApiHeaders();
            reportIpFlow((VpnEvent.ServerEvent) vpnEvent);
        } else if (vpnEvent instanceof VpnEvent.TokenEvent) {
            // Token and error events go through reportEvent and reportCrash, which load the
            // headers themselves on the io pool.
            reportEvent(((VpnEvent.TokenEvent) vpnEvent).token);
        } else if (vpnEvent instanceof VpnEvent.ErrorEvent) {
            reportCrash(((VpnEvent.ErrorEvent) vpnEvent).message, ((VpnEvent.ErrorEvent) vpnEvent).cause);
        }
    }

    @Subscribe
    public void onVpnStopped(VpnStoppedEvent event) {
        VpnManager.onVpnStopped(event);
    }

    public final void registerPreferenceListener() {
        // GameDownloadCache is registered on the "Download" preferences before the reconcile runs,
        // so changes written from then on reach the cache.
        getSharedPreferences("Download", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(GameDownloadCache.instance);
        GameDownloadCache.reconcileStatusAsync();
    }

    public final void initNetworkClient() {
        ConnectionBuilder connectionBuilder = new ConnectionBuilder();
        // The downloader shares ApiClient's socket factory and the channel's connection pool.
        connectionBuilder.builder()
                .connectionPool(ChannelConfig.connectionPool)
                .socketFactory(ApiClient.socketFactory);
        NzDownloader.init(this, 5, connectionBuilder);
        // The callback is added before syncDownloadStatus runs.
        NzDownloader.addListener(DownloadV2Callback.instance);
        DownloadV2Callback.syncDownloadStatus();
    }
}
