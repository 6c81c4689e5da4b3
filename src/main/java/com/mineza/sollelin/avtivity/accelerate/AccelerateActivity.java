/*
 * Runs one game's acceleration session, from the launching intent to a running VPN. parseIntent
 * either shows the result view for a game AccelerateState still accelerates, or starts a delayed
 * speed-test request handled by VelocityCallback or ReaccelerationVelocityCallback while a worker
 * thread feeds percentages to ProgressHandler. requestNewAccelerate and requestReacceleration turn
 * a speed-test result into the acceleration request. Once a callback sets accelerateSuccess,
 * ProgressHandler shows the result view and hands the static accelerateResponse to startVpn, which
 * starts the service through AccelerateState. Static currentGameId, regionId and executorService
 * outlive an instance, and UserInfo counts re-accelerations to gate a reward-ad dialog for non-VIP
 * users.
 */
package com.mineza.sollelin.avtivity.accelerate;

import com.bumptech.glide.Glide;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.App;
import com.mineza.sollelin.R;
import com.mineza.sollelin.adapter.ChooseLocalGameRegionAdapter;
import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.sollelin.ui.activity.webView.WebViewActivity;
import com.mineza.sollelin.avtivity.self.RewardAdActivity;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.bean.AccelerateErrorBean;
import com.mineza.sollelin.bean.AccelerateNewResponseVo;
import com.mineza.sollelin.bean.AccelerateReqVo;
import com.mineza.sollelin.bean.AccelerateResponseVo;
import com.mineza.sollelin.data.BuriedPoint.GameIpPoBean;
import com.mineza.sollelin.data.BuriedPoint.BuriedPointBean;
import com.mineza.sollelin.bean.ClickGameItemBean;
import com.mineza.sollelin.data.ConfigsBean;
import com.mineza.sollelin.data.ItemsBean;
import com.mineza.sollelin.bean.LineDeployReqVo;
import com.mineza.sollelin.bean.MobileApiAccelerateStart;
import com.mineza.sollelin.bean.ObtainClientIPBean;
import com.mineza.sollelin.data.regions.RegionsBean;
import com.mineza.sollelin.databinding.ActivityAccelerateBinding;
import com.mineza.sollelin.fragment.AccelerateFragment;
import com.mineza.sollelin.ui.fragment.my.MyFragment;
import com.mineza.sollelin.broadcast.LockScreenReceiver;
import com.mineza.sollelin.broadcast.ScreenStateReceiver;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.AccelerateViewModel;
import com.mineza.vpn.service.WuVpnService;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import app.data.AppPref;
import com.mineza.sollelin.network.utils.ApiHeaders;
import app.ui.dialog3.ConfirmDialog;
import com.mineza.sollelin.dialog.RegionDialog;
import com.mineza.sollelin.dialog.RewardAdDialog;
import com.mineza.sollelin.event.GameEvents.DualChannelEvent;
import com.mineza.sollelin.config.AppConfig;
import com.mineza.sollelin.utils.AccelerateState;
import com.mineza.sollelin.utils.ActivityStack;
import com.mineza.sollelin.utils.ContactUtil;
import app.util.PackageUtils;
import app.util.GsonHelper;
import com.mineza.sollelin.utils.PackageUtil;
import com.mineza.sollelin.utils.UserInfo;
import app.util.CryptoUtils;
import com.mineza.sollelin.utils.http.HttpRequest;
import app.util.network.NetworkUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import app.vpn.client.VpnController;

/**
 * Acceleration progress lives in plain fields that several threads share: accelerateSuccess,
 * accelerateStatus and progressHandler are written on the main thread and read by executor loops.
 * Instances add themselves to ActivityStack.activities and remove themselves through the two
 * overrides below.
 */
public class AccelerateActivity extends BaseActivity {
    /** Opens acceleration for a game on the device. */
    public static void start(Context context, int gameId, String packageName) {
        // Only gameId and packageName are put here. gameId goes in as a string because parseIntent
        // reads it with getStringExtra. With no gameName, applyType, gameData or regions extra,
        // parseIntent shows no region suffix, keeps itemsBean null and loads the icon from a null
        // URL.
        Intent intent = new Intent(context, AccelerateActivity.class);
        intent.putExtra("gameId", String.valueOf(gameId));
        intent.putExtra("packageName", packageName);
        // A non-Activity context, such as the application or a service, has no task to join, and
        // Android refuses startActivity from it without FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Must exist before initData runs, because initData and parseIntent write to its views.
     */
    public ActivityAccelerateBinding binding;
    /**
     * Obtained in initData and bound to the layout so data-binding expressions can read it.
     */
    public AccelerateViewModel viewModel;

    /**
     * String form of the numeric game id from the intent. parseIntent compares it with the static
     * currentGameId to tell a running session from a new one, and onMessageEvent parses it for IP
     * reports.
     */
    public String gameId;
    public String gameName;
    public String packageName;
    /**
     * Sent as the last argument of every AccelerateReqVo. The reward dialogs set it true when the
     * watch button is used with three or more rewards in UserInfo.rewardCount, and false when
     * RewardAdActivity is opened or the user leaves for another page.
     */
    public boolean adWait;
    /**
     * The value "2" means packageName holds a web address. The start button then opens it in
     * WebViewActivity, and startVpn removes default_package_name instead of storing the package
     * and name.
     */
    public String applyType;
    /**
     * Empty means no session. stopVpn clears it; parseIntent and the region switch set it. When it
     * is non-empty, every request builder parses it and regionId as integers, so both must then
     * hold digits.
     */
    public static String currentGameId = "";//当前正在加速的游戏id
    /**
     * JSON text of an ItemsBean from the gameData extra; parseIntent turns it into itemsBean when
     * it is non-empty.
     */
    public String gameData;
    /**
     * Source of the region list and the package name for the region picker. It is null when no
     * gameData was passed; the picker then only logs, and the switch-region button stays hidden.
     */
    public ItemsBean itemsBean;
    /**
     * Holds the region name passed as the regions extra. parseIntent shows it in brackets after
     * the game name and stores it as oldRegionName for the region picker's same-region check.
     */
    public String regionsJson;
    public Gson gson = new Gson();
    /**
     * The stop paths call stopService with it when it is non-null.
     */
    public static Intent vpnIntent;
    /**
     * False while ProgressHandler shows simulated progress, and true once the result or error view
     * appears. While it is false, the back icon shows a toast instead of finishing and onKeyDown
     * returns early.
     */
    public boolean canExit = true;
    public ScreenStateReceiver screenStateReceiver;
    public LockScreenReceiver lockScreenReceiver;
    /**
     * Keeps the startStatusRefresh loop alive. parseIntent sets it; onDestroy clears it so the
     * two-second loop ends.
     */
    public boolean running = false;

    /**
     * Comes from the isUseReAccelerationRequest extra. When true, parseIntent starts with
     * showAccelerating (the re-acceleration path) and keeps the re-acceleration count, and a 2506
     * failure can retry directly instead of always showing the reward dialog.
     */
    public boolean useReAccelerationRequest;

    private static final String TAG = "###";
    public List<String> installedPackages = new ArrayList<>();
    /**
     * One static pool runs the progress loops, the status refresh loop, the speed-test posting and
     * the open-game wait. showErrorState, onDestroy and the teardown blocks stop it with
     * shutdownNow, which interrupts those loops, and then set it to null. The starters create a
     * new pool when it is null.
     */
    public static ExecutorService executorService;
    /**
     * Set by the acceleration and re-acceleration success callbacks. Once it is true, the progress
     * loop stops holding at 99% and ProgressHandler starts the VPN. showAccelerating and
     * showLoadingState reset it.
     */
    public boolean accelerateSuccess = false;
    /**
     * The value "-1" makes every progress loop break. startVpn sets it when the response carries
     * an empty line list.
     */
    public String accelerateStatus = "0";//0：正在加速 1：加速成功 -1：加速异常
    public int routeTestErrorNum = 0;
    /**
     * Set by showErrorState: 0 when the acceleration request gave up, 1 when the re-acceleration
     * request did. In the error view the stop button is hidden, so the re-accelerate button uses
     * this value to restart through showLoadingState or showAccelerating.
     */
    public int errorType;
    /**
     * Retry count, sent in request bodies as httpErrorNum + 1. The failure handlers of the two
     * acceleration requests retry while it is below 2, so a run makes at most three attempts: a
     * failure at 0 becomes 1 and retries, a failure at 1 becomes 2 and retries, and a failure at 2
     * shows the error view. A success or a new run resets it to 0.
     */
    public int httpErrorNum = 0;
    public static Bitmap bitmap;
    /**
     * Static tokens copied from the TCP and UDP lines in startVpn. tcpToken is passed to
     * startVpnService again when VPN permission is granted in onActivityResult.
     */
    public static String tcpToken = "";
    public static String udpToken = "";
    /**
     * The timer runs timerTask once a second. timerTask formats the elapsed time and hands it to
     * uiHandler, which writes it on the thread that called startTimer.
     */
    public Timer timer;
    public TimerTask timerTask;
    public Handler uiHandler;
    /**
     * SystemClock.elapsedRealtime() at the last startVpn. Because it is static, a new instance
     * opened for the game still being accelerated shows the time since the original start, since
     * showAccelerateResult starts the timer from it.
     */
    public static long accelerateStartTime;
    public ObjectAnimator rotateAnimator, reverseRotateAnimator, slowRotateAnimator;
    public LinearInterpolator interpolator;
    /**
     * Region id as a string. It comes from the intent, the saved GameRegionManager entry or "0",
     * and the region picker changes it. It is parsed as an int whenever currentGameId is non-empty
     * and is passed to startVpnService.
     */
    public static String regionId = "";

    /**
     * Cleared in onStop and set again in onRestart. While it is false, the elapsed-time handler
     * and the status refresh skip view updates, but their loops keep running.
     */
    public boolean foreground;
    /**
     * A new value for each attempt. It is sent in every request body and as accToken in error
     * reports, so all reports of one attempt share it.
     */
    public String sessionId;
    /**
     * Non-null while a progress loop should run. The loops check it on each step, so setting it to
     * null ends them after at most one more step.
     */
    public ProgressHandler progressHandler;
    /**
     * The "GameRegionManager" preferences, keyed by package name plus "GameRegionId". initData
     * must set it before parseIntent reads it for the region fallback.
     */
    public SharedPreferences regionPrefs;

    public AccelerateNoticeDialog noticeDialog;
    /**
     * Written by both success callbacks and read by ProgressHandler when it calls startVpn.
     */
    public static AccelerateNewResponseVo accelerateResponse; // 用于保存加速响应
    /**
     * TCP line id from the last startVpn, or 0 before any; every request body carries it.
     */
    public int lineId;

    /**
     * Last time isClickAllowed ran. ProgressHandler also stamps it when the result view appears,
     * so a re-accelerate click within REFRESH_INTERVAL (1000 ms) of that is rejected.
     */
    public static long lastRefreshTime;
    private static final long REFRESH_INTERVAL = 1000;

    /**
     * Sent in every request body. parseIntent takes it from the accType extra. It becomes true
     * after a reward ad reports success, or when a 2506 failure finds the isReAccelerationNum flag
     * set.
     */
    public boolean accType;
    public String traceId;//响应头

    // 客户端IP及其网络类型
    public String clientIp = "";
    /**
     * Filled by obtainClientIp only when the dual channel is on and a cellular network answers;
     * otherwise both stay empty.
     */
    public String ipNetworkType = "";


    @Override
    public void addToActivityStack() {
        ActivityStack.activities.add(this);
    }

    @Override
    public void removeFromActivityStack() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public View getLayoutView(Bundle savedInstanceState) {
        // The inflated binding is kept in a field because every later method reaches the views
        // through it.
        binding = ActivityAccelerateBinding.inflate(getLayoutInflater());
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.setLifecycleOwner(this);
        return binding.getRoot();


    }

    @Override
    public void initData() {
        Log.e(TAG, "AccelerateActivity  initData ");
        viewModel = new ViewModelProvider(this).get(AccelerateViewModel.class);
        binding.setViewModel(viewModel);
        // regionPrefs has to be ready before parseIntent, which falls back to the saved region id
        // when the intent carries none.
        regionPrefs = getSharedPreferences("GameRegionManager", MODE_PRIVATE);
        //注册EventBus
        EventBus.getDefault().register(this);
        //双通道
        boolean isDualChannelOpen = SPStaticUtils.getBoolean("isDualChannelOpen", false);
        // The switch is set from the stored flag, and VpnController is told the same value. The
        // switch listener writes the preference only when it differs, so this setChecked changes
        // nothing stored and posts no DualChannelEvent.
        if (isDualChannelOpen) {
            VpnController.setDualChannel(App.appContext, true);
            binding.switchDualChannel.setChecked(true);
        } else {
            VpnController.setDualChannel(App.appContext, false);
            binding.switchDualChannel.setChecked(false);
        }
        // parseIntent needs the binding, regionPrefs and the EventBus registration above, and it
        // may start requests whose callbacks post events.
        parseIntent();

        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF); // 监听屏幕关闭事件
        intentFilter.addAction(Intent.ACTION_USER_PRESENT); // 监听解锁事件
        // Both receivers listen for screen-off and unlock with the same filter; onDestroy
        // unregisters each.
        screenStateReceiver = new ScreenStateReceiver();
        registerReceiver(screenStateReceiver, intentFilter);

        lockScreenReceiver = new LockScreenReceiver();
        registerReceiver(lockScreenReceiver, intentFilter);

    }

    @Override
    public void initListener() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // canExit is false while progress is being simulated, so leaving is blocked with a
                // toast until the result or error view appears.
                if (!canExit) {
                    Toast.makeText(AccelerateActivity.this, "正在加速中......", Toast.LENGTH_LONG).show();
                } else {
                    finish();
                }
            }
        });
        //点击停止加速
        binding.btnStopAccelerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 点击停止加速弹框
                ConfirmDialog confirmDialog = new ConfirmDialog(AccelerateActivity.this);
                confirmDialog.setTitle("是否停止加速");
                confirmDialog.setMessage("停止加速可能会导致游戏断线，是否继续");
                confirmDialog.setDividerVisible(true);
                confirmDialog.show();
                // Confirming calls stopVpn, which clears currentGameId, stops the state and the
                // service, and finishes this activity before the extra stop event is posted.
                confirmDialog.setListener(new ConfirmDialog.ButtonClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        stopVpn();
                        confirmDialog.dismiss();
                        //隐藏activity上的停止加速按钮 隐藏加速图标
                        EventBus.getDefault().post("accelerating:stop");

                    }

                    @Override
                    public void onCancel(View view) {
                        confirmDialog.dismiss();
                    }
                });
            }
        });
        //点击启动按钮
        binding.btnStartGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With applyType "2", packageName is a web address, so no package is launched and
                // no click is reported.
                if ("2".equals(applyType)) {
                    Intent intent = new Intent(AccelerateActivity.this, WebViewActivity.class);
                    intent.putExtra("url", packageName);
                    startActivity(intent);
                } else {
                    //启动应用
                    if (getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                        // A null launch intent means the package has no launcher entry; only a
                        // toast is shown, but the click is still reported below.
                        startActivity(getPackageManager().getLaunchIntentForPackage(packageName));
                    } else {
                        Toast.makeText(AccelerateActivity.this, "错误:未找到游戏启动界面,您可在桌面自行启动游戏", Toast.LENGTH_SHORT).show();
                    }
                    // currentGameId is empty after stopVpn, and the id is then reported as 0. A
                    // non-empty value must be digits, or parseInt throws.
                    int gameIdInt = 0;
                    if (!TextUtils.isEmpty(currentGameId)) {
                        gameIdInt = Integer.parseInt(currentGameId);
                    }
                    // reportGameClick commits the removal of the per-package incentive flag before
                    // it returns. reportGameClickJson, called next, therefore finds the flag
                    // false, and the incentive status is posted once. Each call still sends its
                    // own buried-point record when switch 10 is on.
                    reportGameClick(AccelerateActivity.this, "button",
                            gameIdInt, gameName, "打开",
                            PackageUtil.getSign(AccelerateActivity.this, packageName),packageName);
                    reportGameClickJson(AccelerateActivity.this, "button", gameIdInt, gameName, "打开",
                            PackageUtil.getSign(AccelerateActivity.this, packageName),packageName);
                }
            }
        });

        //重新加速按钮
        binding.btnAfreshAccelerate.setOnClickListener(view -> {
            // The stop button is visible only in the result view, so this branch re-accelerates a
            // running session. In the error view the button is hidden, and the else branch
            // restarts the failed run.
            if (binding.btnStopAccelerate.getVisibility() == View.VISIBLE) {
                // A click that fails isClickAllowed is ignored without any message.
                if (isClickAllowed()) {
                    int gameIdInt = 0;
                    if (!TextUtils.isEmpty(currentGameId)) {
                        gameIdInt = Integer.parseInt(currentGameId);
                    }
                    reportGameClickJson(AccelerateActivity.this, "button", gameIdInt, gameName, "重新加速",
                            PackageUtil.getSign(AccelerateActivity.this, packageName),packageName);
                    Log.e(TAG, "btnAfreshAccelerate initListener ");
                    // The new session id is used by the requests of this re-acceleration and by
                    // its error reports.
                    sessionId = PackageUtil.newSessionId();
                    long currentTime = new Date().getTime();
                    // Counts whole minutes since UserInfo.reAccelerationTime, so 9 min 59 s counts
                    // as 9. Example: the page is entered at minute 0 with count 0. Successes raise
                    // the count to 1–4, and those clicks get the plain confirm. At 5, a non-VIP
                    // user gets the reward dialog. From minute ten on, the window restarts with
                    // count 5, which for a non-VIP user also leads to the reward dialog on this
                    // click.
                    if (Math.abs((currentTime - UserInfo.reAccelerationTime) / (1000 * 60)) >= 10) {
                        UserInfo.reAccelerationTime = new Date().getTime();
                        UserInfo.reAccelerationNum = 5;
                    }
                    Log.e(TAG, "UserInfo.reAccelerationNum % 5 : " + UserInfo.reAccelerationNum % 5);
                    ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    confirmDialog.setTitle("温馨提示");

                    // The message is set for any count not divisible by five, or for VIP users.
                    // The dialog itself is shown only in the else branch further down.
                    if (UserInfo.reAccelerationNum % 5 != 0 || SPStaticUtils.getBoolean("isVIP", false)) {
                        Log.e(TAG, "btnAfreshAccelerate accType: " + accType);
                        Log.e(TAG, "btnAfreshAccelerate UserInfo.VIP: " + UserInfo.vip);
                        // isReAccelerationNum is read by the 2506 handler of
                        // requestReacceleration. Clearing it here keeps that handler out of its
                        // direct-retry branch unless the flag is set again.
                        SPStaticUtils.put("isReAccelerationNum", false);
                        confirmDialog.setMessage("是否重新加速?");
                    }
                    SPStaticUtils.put("isReAccelerationNum", false);
                    confirmDialog.setDividerVisible(true);
                    // The negation of the test above: non-VIP users at a multiple of five get the
                    // reward dialog instead of the confirm dialog.
                    if (UserInfo.reAccelerationNum % 5 == 0 && !SPStaticUtils.getBoolean("isVIP", false)) {
                        Log.e(TAG, "已经加速到5的倍数了");
                        accelerateSuccess = false;
                        // With three or more rewards in UserInfo.rewardCount, the watch button
                        // restarts immediately with adWait true. With fewer, it opens
                        // RewardAdActivity and waits for its result.
                        int num = UserInfo.rewardCount;
                        RewardAdDialog dialog2 = new RewardAdDialog(AccelerateActivity.this, num);
                        // Each reward button first ends the running session completely: EventBus
                        // unregistration, AccelerateState and service stop, animations, pool,
                        // handlers and timer. Nothing in this class registers with EventBus again,
                        // so this instance receives no stopVpn or ServerEvent posts afterwards.
                        dialog2.setOnWatchClickListener(view1 -> {
                            //EventBus发送停止加速信号
                            EventBus.getDefault().unregister(this);
                            EventBus.getDefault().post("accelerating:");
                            AccelerateState.stop(this);
                            AccelerateState.stop(this);
                            //关闭vpn服务
                            if (vpnIntent != null) {
                                stopService(vpnIntent);
                            }
                            //隐藏activity上的停止加速按钮，隐藏加速图标
                            EventBus.getDefault().post("accelerating:stop");

                            // 停止动画循环，防止内存泄漏
                            releaseAnimators();

                            // shutdownNow interrupts the status loop, which returns on
                            // interruption, and the progress loop, which stops once
                            // progressHandler is cleared just below.
                            if (executorService != null) {
                                executorService.shutdownNow();
                                executorService = null;
                            }

                            if (progressHandler != null) {
                                progressHandler.removeCallbacksAndMessages(null);
                                progressHandler = null;
                            }

                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (uiHandler != null) {
                                uiHandler.removeCallbacksAndMessages(null);
                                uiHandler = null;
                            }
                            if (timerTask != null) {
                                timerTask.cancel();
                                timerTask = null;
                            }
                            if (num >= 3) {
                                // This restart sends adWait true and accType false.
                                // showLoadingState builds a fresh pool and progress handler, since
                                // both were cleared above.
                                adWait = true;
                                accType = false;
                                //执行加速
                                showLoadingState();
                                dialog2.dismiss();
                            } else {
                                Log.e(TAG, "弹出看广告加速的弹窗 ");
                                //跳转到广告页面
                                adWait = false;
                                // rewardState is set to "wait" before RewardAdActivity starts, so
                                // the polling thread below waits until that activity changes it.
                                RewardAdActivity.rewardState = "wait";
                                Intent intent_press = new Intent();
                                intent_press.putExtra("type", "2");
                                intent_press.setClass(this, RewardAdActivity.class);
                                //跳转广告页面
                                startActivity(intent_press);
                                dialog2.dismiss();
                                // 创建一个新的线程来处理广告状态监听
                                new Thread(() -> {
                                    // 等待广告状态变化
                                    while ("wait".equals(RewardAdActivity.rewardState)) {
                                        // The thread checks once a second. "success" restarts on
                                        // the UI thread with accType true, "error" finishes this
                                        // activity, and any other value ends the thread with no
                                        // action.
                                        try {
                                            // 休眠一段时间，避免过度循环
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // 根据广告状态进行相应的处理
                                    if ("success".equals(RewardAdActivity.rewardState)) {
                                        // showLoadingState touches views, so it is moved to the UI
                                        // thread.
                                        runOnUiThread(() -> {
                                            accType = true;
                                            showLoadingState();
                                        });
                                    } else if ("error".equals(RewardAdActivity.rewardState)) {
                                        finish();
                                    }
                                }).start();
                            }
                        });

                        // The My button ends the session the same way, then goes to MainActivity
                        // and asks it, through the posted string, to show its My page.
                        dialog2.setOnMyClickListener(view1 -> {
                            //EventBus发送停止加速信号
                            EventBus.getDefault().unregister(this);
                            EventBus.getDefault().post("accelerating:");
                            AccelerateState.stop(this);
                            AccelerateState.stop(this);
                            //关闭vpn服务
                            if (vpnIntent != null) {
                                stopService(vpnIntent);
                            }

                            //隐藏activity上的停止加速按钮，隐藏加速图标
                            EventBus.getDefault().post("accelerating:stop");

                            // 停止动画循环，防止内存泄漏
                            releaseAnimators();

                            if (executorService != null) {
                                executorService.shutdownNow();
                                executorService = null;
                            }

                            if (progressHandler != null) {
                                progressHandler.removeCallbacksAndMessages(null);
                                progressHandler = null;
                            }

                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (uiHandler != null) {
                                uiHandler.removeCallbacksAndMessages(null);
                                uiHandler = null;
                            }
                            if (timerTask != null) {
                                timerTask.cancel();
                                timerTask = null;
                            }
                            adWait = false;
                            accType = false;
                            //跳转到主页面的我的位置
                            EventBus.getDefault().post("jumpToMyFragment");
                            dialog2.dismiss();
                            // This activity's class name does not contain "MainActivity", so the
                            // test is true and MainActivity is started every time this button is
                            // used.
                            if (!AccelerateActivity.class.getName().contains("MainActivity")) {
                                Intent intent1 = new Intent(this, MainActivity.class);
                                startActivity(intent1);
                            }

                        });

                        // With three or more rewards, the action button opens the ad page. With
                        // fewer, it sends the user to the action page in MainActivity.
                        dialog2.setOnActionClickListener(view1 -> {
                            //EventBus发送停止加速信号
                            EventBus.getDefault().unregister(this);
                            EventBus.getDefault().post("accelerating:");
                            AccelerateState.stop(this);
                            AccelerateState.stop(this);
                            //关闭vpn服务
                            if (vpnIntent != null) {
                                stopService(vpnIntent);
                            }
                            //隐藏activity上的停止加速按钮，隐藏加速图标
                            EventBus.getDefault().post("accelerating:stop");

                            // 停止动画循环，防止内存泄漏
                            releaseAnimators();

                            if (executorService != null) {
                                executorService.shutdownNow();
                                executorService = null;
                            }

                            if (progressHandler != null) {
                                progressHandler.removeCallbacksAndMessages(null);
                                progressHandler = null;
                            }

                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (uiHandler != null) {
                                uiHandler.removeCallbacksAndMessages(null);
                                uiHandler = null;
                            }
                            if (timerTask != null) {
                                timerTask.cancel();
                                timerTask = null;
                            }
                            if (num >= 3) {
                                Log.e(TAG, "弹出看广告加速的弹窗 ");
                                //跳转到广告页面
                                adWait = false;
                                RewardAdActivity.rewardState = "wait";
                                Intent intent_press = new Intent();
                                intent_press.putExtra("type", "2");
                                intent_press.setClass(this, RewardAdActivity.class);
                                //跳转广告页面
                                startActivity(intent_press);
                                dialog2.dismiss();
                                // 创建一个新的线程来处理广告状态监听
                                new Thread(() -> {
                                    // 等待广告状态变化
                                    while ("wait".equals(RewardAdActivity.rewardState)) {
                                        try {
                                            // 休眠一段时间，避免过度循环
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // 根据广告状态进行相应的处理
                                    if ("success".equals(RewardAdActivity.rewardState)) {
                                        runOnUiThread(() -> {
                                            accType = true;
                                            showLoadingState();
                                        });
                                    } else if ("error".equals(RewardAdActivity.rewardState)) {
                                        finish();
                                    }
                                }).start();
                            } else {
                                // adWait and accType are cleared because no new run starts from
                                // this screen.
                                adWait = false;
                                accType = false;
                                EventBus.getDefault().post("jumpToActionFragment");
                                dialog2.dismiss();
                                if (!AccelerateActivity.class.getName().contains("MainActivity")) {
                                    Intent intent1 = new Intent(this, MainActivity.class);
                                    startActivity(intent1);
                                }
                            }

                        });

                        // Closing only dismisses the dialog and stops nothing, unlike the other
                        // buttons, so the running session continues.
                        dialog2.setOnCloseClickListener(view1 -> {
                            adWait = false;
                            dialog2.dismiss();
                        });
                    } else {
                        // The plain confirm dialog appears only when the reward dialog was not
                        // chosen above.
                        confirmDialog.show();
                    }
                    // The listener is attached after the show decision; when the reward dialog was
                    // used, this dialog was never shown, so the listener has no effect.
                    confirmDialog.setListener(new AcceleratePromptCallback(this, confirmDialog));
                }
            } else {
                // errorType tells which path failed: 0 restarts through the speed test and
                // acceleration request, 1 through the re-acceleration speed test.
                if (errorType == 0) {
                    showLoadingState();
                } else {
                    showAccelerating();
                }
            }
        });

        // The picker enforces its own 500 ms click gap through isClickAllowedNow.
        binding.btnSwitchRegion.setOnClickListener(view -> showRegionPicker());

        // Each branch writes the preference, posts DualChannelEvent and updates VpnController only
        // when the stored flag differs from the new state. Repeating a state, or setting the
        // switch from code to the stored value, therefore has no effect.
        binding.switchDualChannel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Log.d("getUdpChannel", "选中状态 可以做一些操作");
                    boolean isOpen = SPStaticUtils.getBoolean("isDualChannelOpen", false);
                    if (!isOpen) {
                        SPStaticUtils.put("isDualChannelOpen", true);
                        EventBus.getDefault().post(new DualChannelEvent(Boolean.TRUE));
                        VpnController.setDualChannel(App.appContext, true);
                    }
                } else {
                    Log.d("getUdpChannel", "未选中状态 可以做一些操作");
                    boolean isOpen = SPStaticUtils.getBoolean("isDualChannelOpen", false);
                    if (isOpen) {
                        SPStaticUtils.put("isDualChannelOpen", false);
                        EventBus.getDefault().post(new DualChannelEvent(Boolean.FALSE));
                        VpnController.setDualChannel(App.appContext, false);
                    }

                }
            }
        });

        // Opens the acceleration help page in WebViewActivity.
        binding.tvAccelerateHelp.setOnClickListener(view -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", "http://speed.example/acc.html");
            startActivity(intent);
        });

        binding.tvTips.setOnClickListener(view -> {
            // showErrorState sets exactly this text, and showAccelerateResult sets the VIP tip
            // instead. Tapping the tip therefore contacts support only in the error view.
            if (binding.tvTips.getText().toString().equals("遇到问题? 联系客服")) {
                ContactUtil.joinOrganization(this);
            }
        });
    }

    /**
     * 上报加速失败的错误状态码、错误提示、请求失败次数及加速阶段
     *
     * @param code    错误状态码
     * @param msg     错误提示
     * @param accState 加速阶段：2 加速请求，4 重新加速请求，0 获取客户端IP
     */
    public final void recordAccelerateError(String code, String msg, int errorNum, int accState, String accToken) {
        AccelerateErrorBean accelerateErrorBean = new AccelerateErrorBean();
        // currentGameId and regionId are parsed with Integer.valueOf. An empty or non-numeric
        // value throws NumberFormatException before anything is sent, so this must be called while
        // a game is set.
        accelerateErrorBean.setGameId(Integer.valueOf(currentGameId));
        accelerateErrorBean.setRegionId(Integer.valueOf(regionId));
        accelerateErrorBean.setCode(code);
        accelerateErrorBean.setMsg(msg);
        accelerateErrorBean.setErrorNum(errorNum);
        accelerateErrorBean.setAccState(accState);
        accelerateErrorBean.setAccToken(accToken);
        // Reporting stays off unless the buried-point config holds an entry with id 14 whose
        // switch value converts to true. The loop stops at the first matching id.
        boolean valve = false;
        // AppPref.buriedConfigList is filled by fetchConfig; the list returned by get() must be
        // non-null here.
        for (int i = 0; i < AppPref.buriedConfigList.get().size(); i++) {
            int id = AppPref.buriedConfigList.get().get(i).getId();
            if (id == 14) {
                valve = Boolean.valueOf(AppPref.buriedConfigList.get().get(i).getValve());
                break;
            }
        }
        if (valve) {
            // All result handlers are empty, so a failed upload is neither retried nor shown.
            HttpRequest<BuriedPointBean> uploadRecord = new HttpRequest<>(this, UrlName.JsonApiBuriedPoint, new HttpRequestResultHandler<BuriedPointBean>() {
                @Override
                public void onSuccess(String traceId, BuriedPointBean livecertification) {

                }

                @Override
                public void onError(Throwable tr) {

                }

                @Override
                public void onFail(int status, String msg, String data) {

                }

                @Override
                public void onHttpError(int code, String msg) {

                }

                @Override
                public void onNull() {

                }
            }, BuriedPointBean.class, true);
            uploadRecord.addParam("serverID", "14");
            // The bean is serialized by GsonHelper and encrypted by CryptoUtils.aesEncryptEcb,
            // keyed with ApiHeaders.getDeviceId(). serverID carries the same number, 14, as the
            // switch id.
            String eData = CryptoUtils.aesEncryptEcb(GsonHelper.toJson(accelerateErrorBean), ApiHeaders.getDeviceId());
            uploadRecord.addParam("data", eData);
            uploadRecord.execute();
        }
    }

    /**
     * 上报加速时的客户端IP、游戏Id、网络类型、线路ID和失败次数（开关未下发时默认上报）
     */
    public final void recordGameIpEvent(Context context, Integer gameId, String clientIp, String ipNetworkType, Integer lineId, Integer errorNum) {
        boolean valve = true;
        // An entry with id 18 overrides the default, and the first entry with that id decides.
        for (int i = 0; i < AppPref.buriedConfigList.get().size(); i++) {
            int id = AppPref.buriedConfigList.get().get(i).getId();
            if (id == 18) {
                valve = Boolean.valueOf(AppPref.buriedConfigList.get().get(i).getValve());
                break;
            }
        }
        if (valve) {
            // Argument order follows the GameIpPoBean constructor: game id, IP, network type, line
            // id, error count.
            GameIpPoBean userAccelIpBean = new GameIpPoBean(gameId, clientIp, ipNetworkType, lineId, errorNum);
            HttpRequest<BuriedPointBean> uploadRecord = new HttpRequest<>(context, UrlName.JsonApiBuriedPoint, new HttpRequestResultHandler<BuriedPointBean>() {
                @Override
                public void onSuccess(String traceId, BuriedPointBean livecertification) {

                }

                @Override
                public void onError(Throwable tr) {

                }

                @Override
                public void onFail(int status, String msg, String data) {

                }

                @Override
                public void onHttpError(int code, String msg) {

                }

                @Override
                public void onNull() {

                }
            }, BuriedPointBean.class, true);
            // serverID 18 matches the switch id looked up above.
            uploadRecord.addParam("serverID", "18");
            String eData = CryptoUtils.aesEncryptEcb(GsonHelper.toJson(userAccelIpBean), ApiHeaders.getDeviceId());
            uploadRecord.addParam("data", eData);
            uploadRecord.execute();
        }
    }


    /**
     * Sends a game-button click record when buried-point switch 10 is on. When the package carries
     * the one-shot incentive flag, it also reports the incentive status. The click record is the
     * ClickGameItemBean's toString text, encrypted and posted to MobileApiBuriedPoint.
     * reportGameClickJson differs in sending Gson JSON to JsonApiBuriedPoint.
     */
    public static void reportGameClick(Context context, String gameType, int gameId, String gameName, String state, String sign,String packageName) {
        ClickGameItemBean gameItemBean = new ClickGameItemBean();
        gameItemBean.setType(gameType);
        gameItemBean.setGameId(gameId);
        gameItemBean.setGameName(gameName);
        gameItemBean.setState(state);
        gameItemBean.setSign(sign);
        gameItemBean.setGamePackageName(packageName);
        boolean valve = false;
        for (int i = 0; i < AppPref.buriedConfigList.get().size(); i++) {
            int id = AppPref.buriedConfigList.get().get(i).getId();
            if (id == 10) {
                valve = Boolean.valueOf(AppPref.buriedConfigList.get().get(i).getValve());
                break;
            }
        }
        if (valve) {
            HttpRequest<BuriedPointBean> uploadRecord = new HttpRequest<>(context, UrlName.MobileApiBuriedPoint, new HttpRequestResultHandler<BuriedPointBean>() {
                @Override
                public void onSuccess(String traceId, BuriedPointBean livecertification) {

                }

                @Override
                public void onError(Throwable tr) {

                }

                @Override
                public void onFail(int status, String msg, String data) {

                }

                @Override
                public void onHttpError(int code, String msg) {

                }

                @Override
                public void onNull() {

                }
            }, BuriedPointBean.class, true);
            uploadRecord.addParam("serverID", "10");
            String eData = CryptoUtils.aesEncryptEcb(gameItemBean.toString(), ApiHeaders.getDeviceId());
            uploadRecord.addParam("data", eData);
            uploadRecord.execute();
        }
        // The incentive flag lives in the "Download" preferences under packageName + "incentive".
        // When it is absent or false, only the click record above is sent.
        SharedPreferences downloadPref = context.getSharedPreferences("Download", Context.MODE_PRIVATE);
        boolean incentive = downloadPref.getBoolean(packageName + "incentive", false);
        if (incentive) {
            // State labels map to reportingStatus codes: download 1, pause 2, resume 3, download
            // done 4, install 5, accelerate 6, open 7. Any other label keeps 0 and is still
            // posted. Example: the start button passes the open label, so status 7 is sent.
            int status = 0;
            switch (state) {
                case "下载":
                    status = 1;
                    break;
                case "下载完成":
                    status = 4;
                    break;
                case "安装":
                    status = 5;
                    break;
                case "加速":
                    status = 6;
                    break;
                case "暂停":
                    status = 2;
                    break;
                case "继续":
                    status = 3;
                    break;
                case "打开":
                    status = 7;
                    break;
            }
            // put declares JSONException. With fixed keys and int values, any such exception is
            // only logged, and the body may then lack a field.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("gameId", gameId);
                jsonObject.put("reportingStatus", status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new HttpRequest<Void>(context, UrlName.MobileApiIncentiveGameReported
                    , new HttpRequestResultHandler<Void>() {

                @Override
                public void onSuccess(String traceId, Void data) {

                    Log.d("激励成功", "刷新用户信息、激励游戏");
                    Log.e("###", "onSuccess refresh1 ");
                    // A successful incentive report posts "refresh", adds the game id to
                    // AccelerateFragment.localGameIds and posts "localGameList".
                    EventBus.getDefault().post("refresh");
                    AccelerateFragment.localGameIds.add(gameId);
                    EventBus.getDefault().post("localGameList");

                }

                @Override
                public void onError(Throwable tr) {

                }

                @Override
                public void onFail(int status, String msg, String data) {

                }

                @Override
                public void onHttpError(int code, String msg) {

                }

                @Override
                public void onNull() {


                }
            }, Void.class, true).postJson(jsonObject.toString());
            // The flag is removed with commit right after the request is queued, not on success,
            // so each flag leads to one incentive post even if that request fails.
            SharedPreferences.Editor edit = downloadPref.edit();
            edit.remove(packageName + "incentive");
            edit.commit();
        }


    }

    /**
     * Same flow as reportGameClick, but the click record is serialized by GsonHelper and sent to
     * JsonApiBuriedPoint. Callers in this class run it right after reportGameClick, which has
     * already removed the incentive flag.
     */
    public static void reportGameClickJson(Context context, String gameType, int gameId, String gameName, String state, String sign,String packageName) {
        ClickGameItemBean gameItemBean = new ClickGameItemBean();
        gameItemBean.setType(gameType);
        gameItemBean.setGameId(gameId);
        gameItemBean.setGameName(gameName);
        gameItemBean.setState(state);
        gameItemBean.setSign(sign);
        gameItemBean.setGamePackageName(packageName);
        boolean valve = false;
        for (int i = 0; i < AppPref.buriedConfigList.get().size(); i++) {
            int id = AppPref.buriedConfigList.get().get(i).getId();
            if (id == 10) {
                valve = Boolean.valueOf(AppPref.buriedConfigList.get().get(i).getValve());
                break;
            }
        }
        if (valve) {
            HttpRequest<BuriedPointBean> uploadRecord = new HttpRequest<>(context, UrlName.JsonApiBuriedPoint, new HttpRequestResultHandler<BuriedPointBean>() {
                @Override
                public void onSuccess(String traceId, BuriedPointBean livecertification) {

                }

                @Override
                public void onError(Throwable tr) {

                }

                @Override
                public void onFail(int status, String msg, String data) {

                }

                @Override
                public void onHttpError(int code, String msg) {

                }

                @Override
                public void onNull() {

                }
            }, BuriedPointBean.class, true);
            uploadRecord.addParam("serverID", "10");
            String eData = CryptoUtils.aesEncryptEcb(GsonHelper.toJson(gameItemBean), ApiHeaders.getDeviceId());
            uploadRecord.addParam("data", eData);
            uploadRecord.execute();
        }

        SharedPreferences downloadPref = context.getSharedPreferences("Download", Context.MODE_PRIVATE);
        boolean incentive = downloadPref.getBoolean(packageName + "incentive", false);
        if (incentive) {
            int status = 0;
            switch (state) {
                case "下载":
                    status = 1;
                    break;
                case "下载完成":
                    status = 4;
                    break;
                case "安装":
                    status = 5;
                    break;
                case "加速":
                    status = 6;
                    break;
                case "暂停":
                    status = 2;
                    break;
                case "继续":
                    status = 3;
                    break;
                case "打开":
                    status = 7;
                    break;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("gameId", gameId);
                jsonObject.put("reportingStatus", status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new HttpRequest<Void>(context, UrlName.MobileApiIncentiveGameReported
                    , new HttpRequestResultHandler<Void>() {

                @Override
                public void onSuccess(String traceId, Void data) {

                    Log.d("激励成功", "刷新用户信息、激励游戏");
                    Log.e("###", "onSuccess2 refresh ");
                    EventBus.getDefault().post("refresh");
                    AccelerateFragment.localGameIds.add(gameId);
                    EventBus.getDefault().post("localGameList");
                }

                @Override
                public void onError(Throwable tr) {

                }

                @Override
                public void onFail(int status, String msg, String data) {

                }

                @Override
                public void onHttpError(int code, String msg) {

                }

                @Override
                public void onNull() {

                }
            }, Void.class, true).postJson(jsonObject.toString());
            SharedPreferences.Editor edit = downloadPref.edit();
            edit.remove(packageName + "incentive");
            edit.commit();
        }


    }

    // 两次点击间隔不足1秒时返回false，每次调用都会刷新时间戳
    public static Boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        // Example: clicks at 0 ms, 800 ms and 1500 ms. The second fails (800 < 1000). The third
        // also fails, because only 700 ms have passed since the second: a rejected click still
        // moves lastRefreshTime.
        boolean allowed = currentTime - lastRefreshTime >= REFRESH_INTERVAL;
        lastRefreshTime = currentTime;
        return allowed;
    }


    /**
     * The same gate as isClickAllowed, with its own lastClickTime and a 500 ms gap.
     * showRegionPicker uses it, so region taps are not limited by the re-accelerate button's
     * timestamp.
     */
    public boolean isClickAllowedNow() {
        long currentTime = System.currentTimeMillis();
        boolean allowed = currentTime - lastClickTime >= CLICK_INTERVAL;
        lastClickTime = currentTime;
        return allowed;
    }

    public static long lastClickTime; // 上次按钮被点击的时间戳
    private static final long CLICK_INTERVAL = 500; // 两次点击的最小时间间隔

    /**
     * Lets the user pick another region of itemsBean. Choosing a different one and confirming ends
     * the running session and starts a new run for the new region.
     */
    public final void showRegionPicker() {
        if (isClickAllowedNow()) {//判断按钮是否可以点击
            // itemsBean exists only when the intent carried gameData.
            if (itemsBean != null) {
                List<RegionsBean> regions = itemsBean.getRegions();
                Log.e(TAG, "regions.size(): " + regions.size());
                // With a single region there is nothing to switch to, and the tap does nothing.
                if (regions.size() > 1) {
                    RegionDialog regionDialog = new RegionDialog(this, null, regions, Boolean.TRUE);
                    regionDialog.show();
                    regionDialog.setOnItemClickListener(new ChooseLocalGameRegionAdapter.LocalRegionClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // oldRegionName is one global preference, written by parseIntent and
                            // by this picker; it is not kept per game.
                            String oldRegionName = SPStaticUtils.getString("oldRegionName", "");
                            //判断当前点击的区服与上次选择的加速区服是否一致
                            if (oldRegionName.equals(itemsBean.getRegions().get(position).getRegionName())) {
                                regionDialog.dismiss();
                            } else {
                                regionDialog.dismiss();
                                //弹出是否切换区服
                                ConfirmDialog confirmDialog = new ConfirmDialog(AccelerateActivity.this);
                                confirmDialog.setTitle("温馨提示");
                                confirmDialog.setMessage("是否切换区服并重新加速?");
                                confirmDialog.setDividerVisible(true);
                                confirmDialog.show();
                                confirmDialog.setListener(new ConfirmDialog.ButtonClickListener() {
                                    @Override
                                    public void onConfirm(View view) {
                                        sessionId = PackageUtil.newSessionId();
                                        Date date = new Date();
                                        long currentTime = date.getTime();
                                        // Same ten-minute window as the re-accelerate button: once
                                        // it has passed, the count restarts at 5.
                                        if (Math.abs((currentTime - UserInfo.reAccelerationTime) / (1000 * 60)) >= 10) {
                                            UserInfo.reAccelerationTime = new Date().getTime();
                                            UserInfo.reAccelerationNum = 5;
                                        }
                                        //更新当前加速游戏id
                                        currentGameId = String.valueOf(itemsBean.getId());
                                        //更新当前游戏区服id
                                        regionId = String.valueOf(itemsBean.getRegions().get(position).getRegionId());
                                        // 保存当前选择的区服ID
                                        regionPrefs.edit().putString(itemsBean.getPackageName() + "GameRegionId", regionId).apply();
                                        // The title and region label follow the new choice. The
                                        // region name is also stored under the game id as key, and
                                        // as oldRegionName.
                                        binding.tvGameName.setText(gameName + " (" + itemsBean.getRegions().get(position).getRegionName() + ")");
                                        SPStaticUtils.put(String.valueOf(itemsBean.getId()), itemsBean.getRegions().get(position).getRegionName());
                                        binding.tvRegionName.setText(itemsBean.getRegions().get(position).getRegionName());
                                        SPStaticUtils.put("oldRegionName", itemsBean.getRegions().get(position).getRegionName());
                                        // The running session is torn down before the new run:
                                        // EventBus is unregistered, the state and service stop,
                                        // and the pool, handlers and timer are cleared so the new
                                        // run creates fresh ones.
                                        EventBus.getDefault().unregister(AccelerateActivity.this);
                                        EventBus.getDefault().post("accelerating:");
                                        AccelerateState.stop(AccelerateActivity.this);
                                        AccelerateState.stop(AccelerateActivity.this);
                                        //关闭vpn服务
                                        if (vpnIntent != null) {
                                            stopService(vpnIntent);
                                        }
                                        //隐藏activity上的停止加速按钮，隐藏加速图标
                                        EventBus.getDefault().post("accelerating:stop");
                                        // 停止动画循环，防止内存泄漏
                                        releaseAnimators();

                                        if (executorService != null) {
                                            executorService.shutdownNow();
                                            executorService = null;
                                        }

                                        if (progressHandler != null) {
                                            progressHandler.removeCallbacksAndMessages(null);
                                            progressHandler = null;
                                        }

                                        if (timer != null) {
                                            timer.cancel();
                                            timer = null;
                                        }
                                        if (uiHandler != null) {
                                            uiHandler.removeCallbacksAndMessages(null);
                                            uiHandler = null;
                                        }
                                        if (timerTask != null) {
                                            timerTask.cancel();
                                            timerTask = null;
                                        }
                                        // A non-VIP user at a multiple of five goes through the
                                        // reward dialog. Otherwise showAccelerating starts the
                                        // re-acceleration run at once.
                                        if (UserInfo.reAccelerationNum % 5 == 0 && !SPStaticUtils.getBoolean("isVIP", false)) {
                                            Log.e(TAG, "已经加速到5的倍数了");
                                            accelerateSuccess = false;
                                            int num = UserInfo.rewardCount;
                                            RewardAdDialog dialog2 = new RewardAdDialog(AccelerateActivity.this, num);
                                            // Unlike at the re-accelerate button, the session is
                                            // already stopped here, so the dialog buttons only
                                            // start the new run or leave.
                                            dialog2.setOnWatchClickListener(view1 -> {
                                                // Three or more stored rewards restart through
                                                // showLoadingState, the first-acceleration path,
                                                // with adWait true. Fewer open RewardAdActivity and
                                                // poll for its result.
                                                if (num >= 3) {
                                                    adWait = true;
                                                    //执行加速
                                                    showLoadingState();
                                                    dialog2.dismiss();
                                                } else {
                                                    Log.e(TAG, "弹出看广告加速的弹窗 ");
                                                    //跳转到广告页面
                                                    adWait = false;
                                                    RewardAdActivity.rewardState = "wait";
                                                    Intent intent_press = new Intent();
                                                    intent_press.putExtra("type", "2");
                                                    intent_press.setClass(AccelerateActivity.this, RewardAdActivity.class);
                                                    //跳转广告页面
                                                    startActivity(intent_press);
                                                    dialog2.dismiss();
                                                    // 创建一个新的线程来处理广告状态监听
                                                    new Thread(() -> {
                                                        // 等待广告状态变化
                                                        while ("wait".equals(RewardAdActivity.rewardState)) {
                                                            try {
                                                                // 休眠一段时间，避免过度循环
                                                                Thread.sleep(1000);
                                                            } catch (InterruptedException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }

                                                        // 根据广告状态进行相应的处理
                                                        if ("success".equals(RewardAdActivity.rewardState)) {
                                                            runOnUiThread(() -> {
                                                                accType = true;
                                                                showLoadingState();
                                                            });
                                                        } else if ("error".equals(RewardAdActivity.rewardState)) {
                                                            finish();
                                                        }
                                                    }).start();
                                                }

                                            });

                                            dialog2.setOnMyClickListener(view1 -> {
                                                adWait = false;
                                                //跳转到主页面的我的位置
                                                EventBus.getDefault().post("jumpToMyFragment");
                                                dialog2.dismiss();
                                                if (!AccelerateActivity.class.getName().contains("MainActivity")) {
                                                    Intent intent = new Intent(AccelerateActivity.this, MainActivity.class);
                                                    startActivity(intent);
                                                }
                                            });

                                            dialog2.setOnActionClickListener(view1 -> {
                                                if (num >= 3) {
                                                    Log.e(TAG, "弹出看广告加速的弹窗 ");
                                                    //跳转到广告页面
                                                    adWait = false;
                                                    RewardAdActivity.rewardState = "wait";
                                                    Intent intent_press = new Intent();
                                                    intent_press.putExtra("type", "2");
                                                    intent_press.setClass(AccelerateActivity.this, RewardAdActivity.class);
                                                    //跳转广告页面
                                                    startActivity(intent_press);
                                                    dialog2.dismiss();
                                                    // 创建一个新的线程来处理广告状态监听
                                                    new Thread(() -> {
                                                        // 等待广告状态变化
                                                        while ("wait".equals(RewardAdActivity.rewardState)) {
                                                            try {
                                                                // 休眠一段时间，避免过度循环
                                                                Thread.sleep(1000);
                                                            } catch (InterruptedException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                        // 根据广告状态进行相应的处理
                                                        if ("success".equals(RewardAdActivity.rewardState)) {
                                                            runOnUiThread(() -> {
                                                                accType = true;
                                                                showLoadingState();
                                                            });
                                                        } else if ("error".equals(RewardAdActivity.rewardState)) {
                                                            finish();
                                                        }
                                                    }).start();
                                                } else {
                                                    adWait = false;
                                                    EventBus.getDefault().post("jumpToActionFragment");
                                                    dialog2.dismiss();
                                                    if (!AccelerateActivity.class.getName().contains("MainActivity")) {
                                                        Intent intent = new Intent(AccelerateActivity.this, MainActivity.class);
                                                        startActivity(intent);
                                                    }
                                                }

                                            });

                                            // Closing here finishes the activity, because the
                                            // session was stopped before the dialog appeared and
                                            // nothing is left to show.
                                            dialog2.setOnCloseClickListener(view1 -> {
                                                dialog2.dismiss();
                                                finish();
                                            });
                                        } else {
                                            //继续执行加速
                                            showAccelerating();
                                        }
                                        confirmDialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel(View view) {
                                        confirmDialog.dismiss();
                                    }
                                });
                            }
                        }
                    });

                }
            } else {
                Log.e(TAG, "AccelerateActivity  itemsBean == null");
            }
        } else {
            // A second tap within 500 ms of the previous one shows this toast.
            Toast.makeText(this, "您的操作过快，请重试", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * 根据测速结果请求加速接口
     */
    public final void requestNewAccelerate(MobileApiAccelerateStart start, String sign, String type, Integer userGameId, Integer userRegionId) {
        // With a null start, nothing is sent and no error view appears, so the progress loop keeps
        // holding at 99%.
        if (start != null) {
            Log.e(TAG, "AccelerateActivity  newStartAccelerate ");
            //请求加速接口
            HttpRequest<AccelerateNewResponseVo> newHttpRequest = new HttpRequest<>(this, UrlName.AccelerationReality, new HttpRequestResultHandler<AccelerateNewResponseVo>() {
                @Override
                public void onSuccess(String traceId, AccelerateNewResponseVo data) {
                    // Success clears the retry count and raises UserInfo.reAccelerationNum even
                    // when the body is null. That count drives the every-fifth reward dialog.
                    httpErrorNum = 0;
                    AccelerateActivity.this.traceId = traceId;
                    UserInfo.reAccelerationNum++;
                    // A null body shows the error view with type 0 and reports the trace id as the
                    // error code.
                    if (data == null) {
                        Log.e(TAG, "newStartAccelerate onSuccess accelerateNewResponseVo == null");
                        showErrorState(0);
                        recordAccelerateError(traceId, "请求返回为空", httpErrorNum + 1, 2,sessionId);
                    } else {
                        Log.e(TAG, "newStartAccelerate onSuccess accelerateNewResponseVo:  " + data.toString());
                        Log.e(TAG, "newStartAccelerate onSuccess  getConnectType: " + data.getConnectType());
                        EventBus.getDefault().post("refresh:Msg");
                        // 保存响应数据
                        accelerateResponse = data;
                        // 标记加速成功
                        accelerateSuccess = true;
                        // "1" marks success for the progress loop; ProgressHandler acts on
                        // accelerateSuccess at its next message.
                        accelerateStatus = "1";
                    }
                }

                @Override
                public void onError(Throwable tr) {
                    // A retry calls startSpeedTest, so the whole speed test is repeated, not just
                    // this request.
                    recordAccelerateError("9001", tr.getMessage(), httpErrorNum + 1, 2, sessionId);

                    // httpErrorNum + 1 in the report is the attempt number: 1, 2 or 3.
                    if (httpErrorNum < 2) {
                        Log.e(TAG, "newStartAccelerate onError: " + tr.getMessage());
                        Log.e(TAG, "newStartAccelerate httpErrorNum: " + httpErrorNum);
                        httpErrorNum = httpErrorNum + 1;
                        startSpeedTest();
                    } else {
                        Log.e(TAG, "newStartAccelerate onError: " + tr.getMessage());
                        showErrorState(0);
                    }
                }

                @Override
                public void onFail(int status, String msg, String data) {
                    recordAccelerateError(String.valueOf(status), msg, httpErrorNum + 1, 2, sessionId);
                    // Status 7001 is not retried and goes straight to the error view; other
                    // failures retry up to the limit.
                    if (status != 7001) {
                        if (httpErrorNum < 2) {
                            Log.e(TAG, "newStartAccelerate onFail: " + msg);
                            Log.e(TAG, "newStartAccelerate httpErrorNum: " + httpErrorNum);
                            httpErrorNum = httpErrorNum + 1;
                            startSpeedTest();
                        } else {
                            Log.e(TAG, "newStartAccelerate onFail: " + msg);
                            showErrorState(0);
                        }
                    } else {
                        Log.e(TAG, "startAccelerate onFail code: " + status + "  msg: " + msg);
                        showErrorState(0);
                    }
                }

                @Override
                public void onHttpError(int code, String msg) {
                    recordAccelerateError(String.valueOf(code), msg, httpErrorNum + 1, 2, sessionId);

                    if (httpErrorNum < 2) {
                        Log.e(TAG, "newStartAccelerate onHttpError: " + msg);
                        Log.e(TAG, "newStartAccelerate httpStatus: " + code);
                        Log.e(TAG, "newStartAccelerate httpErrorNum: " + httpErrorNum);
                        httpErrorNum = httpErrorNum + 1;
                        startSpeedTest();
                    } else {
                        Log.e(TAG, "newStartAccelerate onHttpError: " + msg);
                        Log.e(TAG, "newStartAccelerate httpStatus: " + code);
                        showErrorState(0);
                    }
                }

                @Override
                public void onNull() {
                    recordAccelerateError("9002", "请求返回为空", httpErrorNum + 1, 2, sessionId);
                    if (httpErrorNum < 2) {
                        Log.e(TAG, "newStartAccelerate onNull: " + httpErrorNum);
                        // 执行重试操作
                        httpErrorNum = httpErrorNum + 1;
                        startSpeedTest();
                    } else {
                        Log.e(TAG, "newAccHttpService onNull ");
                        showErrorState(0);
                    }
                }
            }, AccelerateNewResponseVo.class, true);

            Log.e(TAG, "newStartAccelerate getClientIp: " + start.getClientIp() + "  getIpNetworkType:" + PackageUtils.getIpNetworkType(start.getClientIp()));
            // LineDeployer receives the game, the region and the current retry count when choosing
            // the line selection.
            int lineSelection = LineDeployer.getInstance().selectLine(userGameId, userRegionId, httpErrorNum);
            // The deploy list is built from the speed-test lines, the client IP, the sign, that
            // IP's network type, the type and the test token.
            List<LineDeployReqVo> lineDeployReqVoList = LineDeployer.getInstance().buildDeployList(start.getLinePo(), start.getClientIp(), sign, PackageUtils.getIpNetworkType(start.getClientIp()), type, start.getTestToken());
            int currentGameId_int = 0;
            int regionId_int = 0;
            // regionId is parsed only when a game id is set; with an empty currentGameId, both ids
            // go out as 0.
            if (!TextUtils.isEmpty(currentGameId)) {
                currentGameId_int = Integer.parseInt(currentGameId);
                regionId_int = Integer.parseInt(regionId);
            }

            // The twelfth argument is the phase, matching accState in error reports: 1 speed test,
            // 2 acceleration, 3 re-acceleration speed test, 4 re-acceleration. Here it is 2.
            AccelerateReqVo accelerateReqVo = new AccelerateReqVo(lineSelection, lineDeployReqVoList,
                    start.getTestToken(), 0, "", currentGameId_int, regionId_int,
                    accType, httpErrorNum + 1, sessionId, lineId, 2, adWait);
            Log.e(TAG, "newStartAccelerate accelerateReqVo " + accelerateReqVo);
            newHttpRequest.postJson(accelerateReqVo);
        }
    }

    /**
     * 根据测速结果请求重新加速接口
     */
    public final void requestReacceleration(MobileApiAccelerateStart start, String sign, String type, Integer userGameId, Integer userRegionId) {
        // start must not be null, because its line data and client IP are read below without a
        // check. On success this callback only stores the response. An answer without data goes
        // to onNull.
        HttpRequest<AccelerateNewResponseVo> reaccelerationRequest = new HttpRequest<>(this, UrlName.Reacceleration, new HttpRequestResultHandler<AccelerateNewResponseVo>() {
            @Override
            public void onSuccess(String traceId, AccelerateNewResponseVo data) {
                // Success resets the retry count, and UserInfo.reAccelerationNum rises whether or
                // not data is present.
                httpErrorNum = 0;
                Log.e(TAG, "reacceleration onSuccess traceId: " + traceId);
                UserInfo.reAccelerationNum++;
                Log.e(TAG, "reacceleration onSuccess UserInfo.reAccelerationNum: " + UserInfo.reAccelerationNum);
                if (data != null) {
                    Log.e(TAG, "newStartReacceleration onSuccess accelerateNewResponseVo:  " + data);
                    Log.e(TAG, "newStartReacceleration onSuccess  getConnectType: " + data.getConnectType());
                    EventBus.getDefault().post("refresh:Msg");
                    accelerateResponse = data;
                    accelerateSuccess = true;
                    accelerateStatus = "1";
                    Log.e(TAG, "accType: " + accType);
                }
            }

            @Override
            public void onError(Throwable tr) {
                Log.e(TAG, "加速服务异常 reacceleration onError: " + tr.getMessage());
                // accState 4 marks a re-acceleration error. Retries go back through
                // startReaccelerationSpeedTest.
                recordAccelerateError("9001", tr.getMessage(), httpErrorNum + 1, 4, sessionId);
                if (httpErrorNum < 2) {
                    Log.e(TAG, "newStartReacceleration onError: " + httpErrorNum);
                    httpErrorNum = httpErrorNum + 1;
                    startReaccelerationSpeedTest();
                } else {
                    showErrorState(1);
                }
            }

            @Override
            public void onFail(int status, String msg, String data) {
                Log.e(TAG, "reacceleration onFail msg: " + msg + "  code: " + status);
                recordAccelerateError(String.valueOf(status), msg, httpErrorNum + 1, 4, sessionId);
                // 2506 leads into the reward flow, 2504 and 2511 are retried, and every other
                // failure code shows a toast and finishes.
                if (status == 2506) {
                    Log.e(TAG, "reacceleration onFail msg: " + msg + "  code: " + status);
                    Log.e(TAG, "reacceleration onFail UserInfo.reAccelerationNum1: " + UserInfo.reAccelerationNum);
                    Log.e(TAG, "reacceleration onFail isUseReAccelerationRequest: " + useReAccelerationRequest);
                    Log.e(TAG, "reacceleration onFail isReAccelerationNum: " + SPStaticUtils.getBoolean("isReAccelerationNum", false));
                    // When the activity was entered through the re-acceleration flag, a set
                    // isReAccelerationNum flag retries at once with accType true. A count at a
                    // multiple of five shows the reward dialog, and any other count retries at
                    // once.
                    if (useReAccelerationRequest) {
                        if (SPStaticUtils.getBoolean("isReAccelerationNum", false)) {
                            accType = true;
                            retryAccelerate();
                            SPStaticUtils.put("isReAccelerationNum", false);
                        } else if (UserInfo.reAccelerationNum % 5 == 0) {
                            SPStaticUtils.put("isReAccelerationNum", false);
                            int num = UserInfo.rewardCount;
                            RewardAdDialog rewardDialog = new RewardAdDialog(AccelerateActivity.this, num);
                            rewardDialog.setOnWatchClickListener(view -> {
                                // The same reward choices as at the re-accelerate button, but each
                                // route ends in retryAccelerate, which keeps the current retry
                                // count and success flag.
                                if (num >= 3) {
                                    adWait = true;
                                    SPStaticUtils.put("isReAccelerationNum", false);
                                    retryAccelerate();
                                    rewardDialog.dismiss();
                                } else {
                                    adWait = false;
                                    RewardAdActivity.rewardState = "wait";
                                    Intent intent = new Intent();
                                    intent.putExtra("type", "2");
                                    intent.setClass(AccelerateActivity.this, RewardAdActivity.class);
                                    startActivity(intent);
                                    rewardDialog.dismiss();
                                    // 等待广告结果
                                    new Thread(() -> {
                                        while ("wait".equals(RewardAdActivity.rewardState)) {
                                            try {
                                                Thread.sleep(1000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if ("success".equals(RewardAdActivity.rewardState)) {
                                            runOnUiThread(() -> {
                                                accType = true;
                                                retryAccelerate();
                                            });
                                        } else if ("error".equals(RewardAdActivity.rewardState)) {
                                            finish();
                                        }
                                    }).start();
                                }
                            });
                            rewardDialog.setOnMyClickListener(view -> {
                                adWait = false;
                                EventBus.getDefault().post("jumpToMyFragment");
                                rewardDialog.dismiss();
                                if (!AccelerateActivity.class.getName().contains("MainActivity")) {
                                    startActivity(new Intent(AccelerateActivity.this, MainActivity.class));
                                }
                            });
                            rewardDialog.setOnActionClickListener(view -> {
                                if (num >= 3) {
                                    adWait = false;
                                    RewardAdActivity.rewardState = "wait";
                                    Intent intent = new Intent();
                                    intent.putExtra("type", "2");
                                    intent.setClass(AccelerateActivity.this, RewardAdActivity.class);
                                    startActivity(intent);
                                    rewardDialog.dismiss();
                                    // 等待广告结果
                                    new Thread(() -> {
                                        while ("wait".equals(RewardAdActivity.rewardState)) {
                                            try {
                                                Thread.sleep(1000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if ("success".equals(RewardAdActivity.rewardState)) {
                                            runOnUiThread(() -> {
                                                accType = true;
                                                retryAccelerate();
                                            });
                                        } else if ("error".equals(RewardAdActivity.rewardState)) {
                                            finish();
                                        }
                                    }).start();
                                } else {
                                    adWait = false;
                                    EventBus.getDefault().post("jumpToActionFragment");
                                    rewardDialog.dismiss();
                                    if (!AccelerateActivity.class.getName().contains("MainActivity")) {
                                        startActivity(new Intent(AccelerateActivity.this, MainActivity.class));
                                    }
                                }
                            });
                            // Closing this dialog finishes the activity without starting a new
                            // run.
                            rewardDialog.setOnCloseClickListener(view -> {
                                adWait = false;
                                rewardDialog.dismiss();
                                finish();
                            });
                        } else {
                            SPStaticUtils.put("isReAccelerationNum", false);
                            retryAccelerate();
                        }
                    } else {
                        // The check only logs; the dialog is created even when the activity is
                        // finishing.
                        if (isFinishing() || isDestroyed()) {
                            Log.e(TAG, "isFinishing ");
                        }
                        // Without the re-acceleration entry flag, a 2506 failure always leads to
                        // the reward dialog.
                        int num = UserInfo.rewardCount;
                        RewardAdDialog rewardDialog = new RewardAdDialog(AccelerateActivity.this, num);
                        rewardDialog.setOnWatchClickListener(view -> {
                            if (num >= 3) {
                                adWait = true;
                                retryAccelerate();
                                rewardDialog.dismiss();
                            } else {
                                adWait = false;
                                RewardAdActivity.rewardState = "wait";
                                Intent intent = new Intent();
                                intent.putExtra("type", "2");
                                intent.setClass(AccelerateActivity.this, RewardAdActivity.class);
                                startActivity(intent);
                                rewardDialog.dismiss();
                                // 等待广告结果
                                new Thread(() -> {
                                    while ("wait".equals(RewardAdActivity.rewardState)) {
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if ("success".equals(RewardAdActivity.rewardState)) {
                                        runOnUiThread(() -> {
                                            accType = true;
                                            retryAccelerate();
                                        });
                                    } else if ("error".equals(RewardAdActivity.rewardState)) {
                                        finish();
                                    }
                                }).start();
                            }
                        });
                        rewardDialog.setOnMyClickListener(view -> {
                            adWait = false;
                            EventBus.getDefault().post("jumpToMyFragment");
                            rewardDialog.dismiss();
                            if (!AccelerateActivity.class.getName().contains("MainActivity")) {
                                startActivity(new Intent(AccelerateActivity.this, MainActivity.class));
                            }
                        });
                        rewardDialog.setOnActionClickListener(view -> {
                            if (num >= 3) {
                                adWait = false;
                                RewardAdActivity.rewardState = "wait";
                                Intent intent = new Intent();
                                intent.putExtra("type", "2");
                                intent.setClass(AccelerateActivity.this, RewardAdActivity.class);
                                startActivity(intent);
                                rewardDialog.dismiss();
                                // 等待广告结果
                                new Thread(() -> {
                                    while ("wait".equals(RewardAdActivity.rewardState)) {
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if ("success".equals(RewardAdActivity.rewardState)) {
                                        runOnUiThread(() -> {
                                            accType = true;
                                            retryAccelerate();
                                        });
                                    } else if ("error".equals(RewardAdActivity.rewardState)) {
                                        finish();
                                    }
                                }).start();
                            } else {
                                adWait = false;
                                EventBus.getDefault().post("jumpToActionFragment");
                                rewardDialog.dismiss();
                                if (!AccelerateActivity.class.getName().contains("MainActivity")) {
                                    startActivity(new Intent(AccelerateActivity.this, MainActivity.class));
                                }
                            }
                        });
                        rewardDialog.setOnCloseClickListener(view -> {
                            rewardDialog.dismiss();
                            finish();
                        });
                    }
                    // Raised after any 2506 branch, in addition to the increment a later success
                    // makes.
                    UserInfo.reAccelerationNum++;
                } else if (status != 2511 && status != 2504) {
                    Log.e(TAG, "reacceleration onFail 服务异常，请稍后再试  msg: " + msg + "  code: " + status);
                    Toast.makeText(AccelerateActivity.this, "服务异常，请稍后再试。", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (httpErrorNum < 2) {
                    Log.e(TAG, "newStartReacceleration onFail: " + httpErrorNum);
                    httpErrorNum = httpErrorNum + 1;
                    startReaccelerationSpeedTest();
                } else {
                    showErrorState(1);
                }
            }

            @Override
            public void onHttpError(int code, String msg) {
                Log.e(TAG, "reacceleration onHttpError msg: " + msg);
                recordAccelerateError(String.valueOf(code), msg, httpErrorNum + 1, 4, sessionId);
                if (httpErrorNum < 2) {
                    Log.e(TAG, "newStartReacceleration onHttpError: " + httpErrorNum);
                    httpErrorNum = httpErrorNum + 1;
                    startReaccelerationSpeedTest();
                } else {
                    showErrorState(1);
                }
            }

            @Override
            public void onNull() {
                recordAccelerateError("9002", "请求返回为空", httpErrorNum + 1, 4, sessionId);
                if (httpErrorNum < 2) {
                    Log.e(TAG, "newStartReacceleration onNull: " + httpErrorNum);
                    httpErrorNum = httpErrorNum + 1;
                    startReaccelerationSpeedTest();
                } else {
                    showErrorState(1);
                }
            }
        }, AccelerateNewResponseVo.class, true);
        // Built like the body in requestNewAccelerate, but with phase 4.
        int lineSelection = LineDeployer.getInstance().selectLine(userGameId, userRegionId, httpErrorNum);
        List<LineDeployReqVo> lineDeployReqVoList = LineDeployer.getInstance().buildDeployList(start.getLinePo(), start.getClientIp(), sign, PackageUtils.getIpNetworkType(start.getClientIp()), type, start.getTestToken());
        int currentGameId_int = 0;
        int regionId_int = 0;
        if (!TextUtils.isEmpty(currentGameId)) {
            currentGameId_int = Integer.parseInt(currentGameId);
            regionId_int = Integer.parseInt(regionId);
        }
        reaccelerationRequest.postJson(new AccelerateReqVo(lineSelection, lineDeployReqVoList, start.getTestToken(), 0, "",
                currentGameId_int, regionId_int, accType, httpErrorNum + 1, sessionId, lineId, 4, adWait));
    }

    /**
     * 通过移动网络获取客户端IP及其网络类型
     */
    public final void obtainClientIp() {
        // requestNetwork asks for a cellular network with internet access. onAvailable receives
        // that network even when another network is the default, and the IP request below is made
        // on it through requestOnNetwork.
        Log.e(TAG, "obtainClientIP ");
        ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                .requestNetwork(new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
                new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                super.onAvailable(network);
                // The request goes out only when the dual channel is on and a network is
                // connected; otherwise the callback does nothing.
                if (SPStaticUtils.getBoolean("isDualChannelOpen", false) && NetworkUtils.isNetworkConnected(AccelerateActivity.this)) {
                    Log.e(TAG, "clientIPHttpService 请求获取客户端IP接口 ");
                    new HttpRequest<ObtainClientIPBean>(AccelerateActivity.this, UrlName.GetClientIP,
                            new HttpRequestResultHandler<ObtainClientIPBean>() {
                        @Override
                        public void onSuccess(String traceId, ObtainClientIPBean data) {
                            Log.e(TAG, "clientIPHttpService onSuccess getClientIp: " + data.getClientIp()
                                    + "  getIpNetworkType:" + data.getIpNetworkType());
                            clientIp = data.getClientIp();
                            ipNetworkType = data.getIpNetworkType();
                        }

                        @Override
                        public void onError(Throwable tr) {
                            // Failures are reported with error count 0 and accState 0, the
                            // client-IP stage.
                            recordAccelerateError("9001", tr.getMessage(), 0, 0, sessionId);
                        }

                        @Override
                        public void onFail(int status, String msg, String data) {
                            Log.e(TAG, "clientIPHttpService onFail: " + msg);
                            recordAccelerateError(String.valueOf(status), msg, 0, 0, sessionId);
                        }

                        @Override
                        public void onHttpError(int code, String msg) {
                            Log.e(TAG, "clientIPHttpService onHttpError: " + msg);
                            recordAccelerateError(String.valueOf(code), msg, 0, 0, sessionId);
                        }

                        @Override
                        public void onNull() {
                            recordAccelerateError("9002", "请求返回为空", 0, 0, sessionId);
                        }
                    }, ObtainClientIPBean.class, true).requestOnNetwork(network);
                }
            }

            @Override
            public void onUnavailable() {
                super.onUnavailable();
            }
        });
    }

    /**
     * 请求并缓存应用配置
     */
    public final void fetchConfig() {
        HttpRequest<ConfigsBean> configRequest = new HttpRequest<>(this, UrlName.MobileApiConfig, new HttpRequestResultHandler<ConfigsBean>() {
            @Override
            public void onSuccess(String traceId, ConfigsBean data) {
                // AppConfig.gameVpn set here is what parseIntent checks to skip this request next
                // time.
                AppConfig.gameVpn = data.getGameVpn();
                AppConfig.testLink = data.getTestLink();
                AppConfig.agencyUrl = data.getAgencyUrl();
                SharedPreferences.Editor editor = getSharedPreferences("vpn_keep_alive", MODE_PRIVATE).edit();
                editor.putBoolean("vpnKeepAlive", data.isVpnKeepAlive());
                editor.apply();
                // The buried-point list set here is what every report method's switch lookup
                // reads.
                AppPref.buriedConfigList.setValue(data.getBuriedPointVo());
                ArrayList<ConfigsBean.InitSdkRespVoBean.InitConfigBean> initConfigs = new ArrayList<>();
                // The init configs are copied into a new list before they are handed to
                // AppConfig.initSdkConfig.
                for (int i = 0; i < data.getInitSdkRespVo().getInitConfig().size(); i++) {
                    initConfigs.add(data.getInitSdkRespVo().getInitConfig().get(i));
                }
                AppConfig.initSdkConfig.setInitConfig(initConfigs);
                AppConfig.initSdkConfig.setConfig(data.getInitSdkRespVo().getConfig());
            }

            @Override
            public void onError(Throwable tr) {
                Toast.makeText(AccelerateActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(int status, String msg, String data) {
                Toast.makeText(AccelerateActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onHttpError(int code, String msg) {
                Toast.makeText(AccelerateActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNull() {
                Toast.makeText(AccelerateActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }, ConfigsBean.class, true);
        // Device brand and model are the only body fields.
        Map<String, String> params = new HashMap<>();
        params.put("deviceBrand", Build.BRAND);
        params.put("deviceModel", Build.MODEL);
        configRequest.postJson(params);
    }

    /**
     * 重新加速前的测速：VPN仍在运行时先停止并稍后重试
     */
    public final void startReaccelerationSpeedTest() {
        // Runs 1.5 s later on the main looper. If the VPN is still running, it stops the state and
        // schedules itself again, so the speed test waits until the VPN is down. Example: the VPN
        // stops 2 s after the call. The check at 1.5 s finds it running, and the check at 3 s
        // finds it stopped and sends the request.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (VpnController.isVpnRunning(this)) {
                Log.e(TAG, "isVPNRunning: true");
                AccelerateState.stop(this);
                startReaccelerationSpeedTest();
                return;
            }
            Log.e(TAG, "isVPNRunning: false");
            // The speed-test answer is handled by ReaccelerationVelocityCallback.
            HttpRequest<MobileApiAccelerateStart> httpRequest = new HttpRequest<>(this, UrlName.AccelerationVelocity, new ReaccelerationVelocityCallback(this), MobileApiAccelerateStart.class, true);
            int currentGameId_int = 0;
            int regionId_int = 0;
            if (!TextUtils.isEmpty(currentGameId)) {
                currentGameId_int = Integer.parseInt(currentGameId);
                regionId_int = Integer.parseInt(regionId);
            }
            // The body has an empty line list and token, and phase 3.
            httpRequest.postJson(new AccelerateReqVo(0, new ArrayList<LineDeployReqVo>(), "", 0, "",
                    currentGameId_int, regionId_int, accType, httpErrorNum + 1, sessionId, lineId, 3, adWait));
        }, 1500);
    }

    /**
     * Starts a new attempt with a fresh session id, a speed test and a new progress worker. Unlike
     * showLoadingState, it keeps accelerateSuccess, accelerateStatus and httpErrorNum, and it
     * replaces progressHandler instead of reusing it.
     */
    public final void retryAccelerate() {
        sessionId = PackageUtil.newSessionId();
        startSpeedTest();
        //开启进度控制
        progressHandler = new ProgressHandler(binding.tvProgress);
        // The pool may have been shut down and nulled by an error view or a teardown.
        if (executorService == null) {
            executorService = Executors.newCachedThreadPool();
        }
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                int progress = 0;
                // Trace: messages carry 0 to 99, 50 ms apart, about 5 s in all. At 100 without
                // success, the value drops back to 99 and the loop sleeps 1 s. The text therefore
                // stays at 99% until success, status "-1" or a null handler.
                while (progress <= 100 && progressHandler != null) {
                    Message msg = progressHandler.obtainMessage();
                    msg.obj = progress;
                    //如果线路检测异常，则中断线程
                    if ("-1".equals(accelerateStatus)) {
                        break;
                    }
                    if (!accelerateSuccess && progress == 100) { //若后台没响应并且进度到100%，暂停进度
                        progress--;
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        if ("-1".equals(accelerateStatus)) {
                            break;
                        }
                        continue;
                    }
                    // The message was filled before the increment, so it carries the previous
                    // value.
                    progress++;

                    if (progressHandler != null) {
                        progressHandler.sendMessage(msg);
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        break;
                    }
                }
            }
        });
    }

    public final void parseIntent() {
        // A fresh pool replaces any static one left by another instance.
        executorService = Executors.newCachedThreadPool();
        foreground = true;
        running = true;
        Intent intent = getIntent();
        gameId = intent.getStringExtra("gameId");
        gameName = intent.getStringExtra("gameName");
        packageName = intent.getStringExtra("packageName");
        // start() puts no region: the game's saved region is used, else 0, as AccelerateState reads none.
        regionId = intent.hasExtra("regionId") ? intent.getStringExtra("regionId") : regionPrefs.getString(packageName + "GameRegionId", "0");
        intent.getStringExtra("country");
        String iconUrl = intent.getStringExtra("iconUrl");
        applyType = intent.getStringExtra("applyType");
        // accType, adWait and the re-acceleration flag come from the launching screen and are sent
        // with the first requests.
        accType = intent.getBooleanExtra("accType", false);
        regionsJson = intent.getStringExtra("regions");
        gameData = getIntent().getStringExtra("gameData");
        adWait = intent.getBooleanExtra("adWait", false);
        useReAccelerationRequest = getIntent().getBooleanExtra("isUseReAccelerationRequest", false);
        Log.e("###", "isUseReAccelerationRequest: " + useReAccelerationRequest);
        Log.e("###", "accType: " + accType);
        // 配置未缓存时请求配置
        if (AppConfig.gameVpn == null) {
            fetchConfig();
        }
        // Without a region name, the title is the game name alone and oldRegionName is left as it
        // was.
        if (TextUtils.isEmpty(regionsJson)) {
            binding.tvGameName.setText(gameName);
        } else {
            binding.tvGameName.setText(gameName + " (" + regionsJson + ")");
            binding.tvRegionName.setText(regionsJson);
            SPStaticUtils.put("oldRegionName", regionsJson);
        }

        // itemsBean stays null when no gameData was passed, which keeps region switching hidden.
        if (gameData != null && !TextUtils.isEmpty(gameData)) {
            itemsBean = gson.fromJson(gameData, ItemsBean.class);
        }
        if (itemsBean != null) {
            //获取包名对应的用户手机里的图标
            if (PackageUtils.getAppIcon(itemsBean.getPackageName()) != null) {
                // The installed app's icon is preferred; the server icon URL is used only when
                // none is found.
                Glide.with(AccelerateActivity.this).load(PackageUtils.getAppIcon(itemsBean.getPackageName())).placeholder(R.drawable.icon).into(binding.ivGameIcon);
            } else {
                Glide.with(AccelerateActivity.this).load(itemsBean.getIconUrl()).placeholder(R.drawable.icon).into(binding.ivGameIcon);
            }
        } else {
            Glide.with(AccelerateActivity.this).load(iconUrl).placeholder(R.drawable.icon).into(binding.ivGameIcon);
        }
        binding.layoutTip.setVisibility(View.GONE);
        // The animations start in both branches below.
        startRotateAnimations();
        // Reopening the page for the game still being accelerated shows the result at once, with
        // the timer counting from the static accelerateStartTime. Any other game starts a new run.
        if (currentGameId.equals(gameId) && AccelerateState.isAccelerating()) {
            //直接显示加速成功的UI界面
            showAccelerateResult();
        } else {
            //更新当前加速游戏id
            currentGameId = gameId;
            // The re-acceleration entry keeps UserInfo.reAccelerationNum. A fresh entry resets it
            // to 0, so the reward gate counts from this run.
            if (useReAccelerationRequest) {
                sessionId = PackageUtil.newSessionId();
                showAccelerating();
            } else {
                UserInfo.reAccelerationNum = 0;
                retryAccelerate();
            }
            //记录进入页面的时间
            Date date = new Date();
            // This time starts the ten-minute window used by the re-accelerate button and the
            // region picker.
            UserInfo.reAccelerationTime = date.getTime();
        }
    }


    /**
     * 停止加速并关闭页面
     */
    public final void stopVpn() {
        Log.e(TAG, "AccelerateActivity  stopVpn srart");
        // Unregistering first keeps the string events posted below from reaching this instance's
        // getEvent.
        EventBus.getDefault().unregister(this);
        // currentGameId is cleared before the post, so the event is "accelerating:" with no id,
        // and parseIntent treats the next opening as a new run.
        currentGameId = "";
        EventBus.getDefault().post("accelerating:" + currentGameId);
        AccelerateState.stop(this);
        AccelerateState.stop(this);
        //关闭vpn服务
        if (vpnIntent != null) {
            stopService(vpnIntent);
        }
        // Finishing leads to onDestroy, which releases the pool, timers and receivers.
        finish();
        Log.e(TAG, "AccelerateActivity  stopVpn end");
    }

    public final void startSpeedTest() {
        // startSpeedTest is also called after a teardown or an error view, when the pool may be
        // null.
        if (executorService == null) {
            executorService = Executors.newCachedThreadPool();
        }
        Log.e(TAG, "startAccelerate  开始测速 ");
        // The pool thread only posts a 1.5 s delayed runnable to the main looper; the request
        // itself is built and sent on the main thread.
        executorService.execute(() -> {
            Handler mHandler = new Handler(Looper.getMainLooper());
            // VelocityCallback handles the speed-test answer; the body carries phase 1 and an
            // empty line list.
            mHandler.postDelayed(() -> {
                //请求加速【测速】接口
                HttpRequest<MobileApiAccelerateStart> httpRequest = new HttpRequest<>(this, UrlName.AccelerationVelocity, new VelocityCallback(this), MobileApiAccelerateStart.class, true);
                int currentGameId_int = 0;
                int regionId_int = 0;
                if (!TextUtils.isEmpty(currentGameId)) {
                    currentGameId_int = Integer.parseInt(currentGameId);
                    regionId_int = Integer.parseInt(regionId);
                }
                AccelerateReqVo accelerateReqVo = new AccelerateReqVo(0, new ArrayList<LineDeployReqVo>(),
                        "", 0, "", currentGameId_int, regionId_int, accType, httpErrorNum + 1, sessionId, lineId, 1, adWait);
                Log.e(TAG, "run routeTestErrorNum : " + routeTestErrorNum);
                httpRequest.postJson(accelerateReqVo);
            }, 1500);
        });

    }

    public final void startTimer() {
        // Cancelling the previous timer leaves a single tick source, since both
        // showAccelerateResult and startVpn call this method.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // new Handler() binds to the calling thread's looper, so startTimer has to run on a thread
        // with a looper. The callers in this class run on the main thread.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                if (binding.tvAccelerateTime != null && foreground) {

                    binding.tvAccelerateTime.setText("加速中 " + (String) msg.obj);

                }
            }
        };
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Example: 3725 s elapsed gives 3725 / 3600 = 1 hour, 125 / 60 = 2 minutes and
                // 3725 % 60 = 5 seconds, shown as "01:02:05". More than 99 hours shows three hour
                // digits.
                int seconds = (int) ((SystemClock.elapsedRealtime() - accelerateStartTime) / 1000);
                DecimalFormat df = new DecimalFormat("00");
                String h = df.format(seconds / 3600);
                String m = df.format(seconds % 3600 / 60);
                String s = df.format(seconds % 60);
                String startTime = new String(h + ":" + m + ":" + s);
                Message message = new Message();
                message.obj = startTime;
                if (uiHandler != null) {
                    uiHandler.sendMessage(message);
                }
            }
        };
        // The first tick runs at once, then every 1000 ms on the timer's own thread.
        timer.schedule(timerTask, 0, 1000);
    }

    public final void startStatusRefresh() {
        try {
            // If executorService is null, the NullPointerException is caught below and no refresh
            // runs.
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    // Each pass copies latency, packet loss and speed from AccelerateState into
                    // the views every 2 s while foreground is set. shutdownNow ends the loop
                    // through the interrupted sleep, and onDestroy ends it through running.
                    while (running) {
                        runOnUiThread(() -> {
                            if (foreground) {
                                binding.tvLatency.setText(AccelerateState.getLatency());
                                binding.tvPacketLoss.setText(AccelerateState.getPacketLoss());
                                binding.tvSpeed.setText(AccelerateState.getSpeed());
                            }
                        });
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            Log.e(TAG, "Thread.sleep(2000)出现异常： " + e.getMessage());
                            e.printStackTrace();
                            return;
                        }

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by ProgressHandler once accelerateSuccess is set, with the stored response. It starts
     * the timer, records the launch target and hands the lines to AccelerateState before starting
     * the VPN service.
     */
    public final void startVpn(AccelerateNewResponseVo mobileApiAccelerateStart) {
        Log.e(TAG, "startVpn1 refresh");
        // The refresh event is posted even when the response is null.
        EventBus.getDefault().post("refresh:Msg");
        if (mobileApiAccelerateStart != null) {
            Log.e(TAG, "startVpn mobileApiAccelerateStart: " + mobileApiAccelerateStart);
            //请求加速成功后调用
            String tcpIP = "";
            int tcpPort = 0;
            String tcpKey = "";
            String tcpIv = "";
            String udpIP = "";
            int udpPort = 0;
            String udpKey = "";
            String udpIv = "";
            // A null list takes the last branch, which starts the service with empty addresses and
            // port 0. An empty list shows the service-error dialog instead.
            List<AccelerateResponseVo> listBeans = mobileApiAccelerateStart.getAccelerateLines();
            if (listBeans != null) {
                if (listBeans.size() > 0) {
                    Log.e(TAG, "startVpn  listBeans.size(): " + listBeans.size());
                    for (int i = 0; i < listBeans.size(); i++) {
                        // Line type 1 is TCP and any other value is UDP. A later line of the same
                        // type overwrites an earlier one.
                        int type = listBeans.get(i).getLineType();
                        if (type == 1) {
                            tcpToken = listBeans.get(i).getToken();
                            tcpIP = listBeans.get(i).getFirstIp();
                            tcpPort = listBeans.get(i).getFirstPort();
                            tcpKey = listBeans.get(i).getKey();
                            tcpIv = listBeans.get(i).getIv();
                            // Only the TCP line's id is kept, and it goes into later request
                            // bodies.
                            lineId = listBeans.get(i).getLineId();
                            Log.e(TAG, "TCP线路ID: " + listBeans.get(i).getLineId());
                            Log.e(TAG, "tcpToken: " + tcpToken);
                        } else {
                            udpToken = listBeans.get(i).getToken();
                            udpIP = listBeans.get(i).getFirstIp();
                            udpPort = listBeans.get(i).getFirstPort();
                            udpKey = listBeans.get(i).getKey();
                            udpIv = listBeans.get(i).getIv();
                            Log.e(TAG, "UDP线路ID:  " + listBeans.get(i).getLineId());
                        }
                    }
                    // showAccelerateResult, run just before by ProgressHandler, started the timer
                    // from the old start time. Resetting the time and restarting the timer makes
                    // the display count from now.
                    accelerateStartTime = SystemClock.elapsedRealtime();
                    startTimer();
                    EventBus.getDefault().post("accelerating:" + currentGameId);
                    // The launcher package list is passed to AccelerateState.setAccelerateLines
                    // together with the lines.
                    loadInstalledPackages();
                    SharedPreferences vpnSp = getSharedPreferences("vpn_sp_name", MODE_PRIVATE);
                    // For a web game there is no package, so the stored default package name is
                    // removed from vpn_sp_name. Otherwise the package and display name are stored
                    // there.
                    if ("2".equals(applyType)) {
                        vpnSp.edit().remove("default_package_name").commit();
                    } else {
                        // 开启VPN服务时：
                        SharedPreferences.Editor editor = vpnSp.edit();
                        editor.putString("default_package_id", packageName);
                        editor.putString("default_package_name", gameName); // 单独存储名称
                        editor.commit();
                    }
                    AccelerateState.setAccelerateLines(tcpIP, tcpPort, tcpToken, tcpKey, tcpIv,
                            udpIP, udpPort, udpToken, udpKey, udpIv, installedPackages, String.valueOf(mobileApiAccelerateStart.getConnectType()));
                    AccelerateState.startVpnService(this, gameName, regionId, tcpToken, packageName);
                    // The notice dialog keeps appearing until the user opens the game from it with
                    // dontShowAgain set, which writes AccelerateNotice.
                    if (!vpnSp.getBoolean("AccelerateNotice", false)) {
                        noticeDialog = new AccelerateNoticeDialog(this, vpnSp, packageName);
                        noticeDialog.setOnOpenGameListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                //启动应用
                                if (getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                                    startActivity(getPackageManager().getLaunchIntentForPackage(packageName));
                                } else {
                                    Toast.makeText(AccelerateActivity.this, "错误:未找到游戏启动界面,您可在桌面自行启动游戏", Toast.LENGTH_SHORT).show();
                                }

                                vpnSp.edit().putBoolean("AccelerateNotice", AccelerateNoticeDialog.dontShowAgain).commit();

                                // currentGameId is parsed with Integer.valueOf here, so it must be
                                // numeric when the dialog's button is tapped.
                                reportGameClick(AccelerateActivity.this, "button",
                                        Integer.valueOf(currentGameId), gameName, "打开",
                                        PackageUtil.getSign(AccelerateActivity.this, packageName),packageName);
                                reportGameClickJson(AccelerateActivity.this, "button", Integer.valueOf(currentGameId), gameName, "打开",
                                        PackageUtil.getSign(AccelerateActivity.this, packageName),packageName);
                                noticeDialog.dismiss();
                            }
                        });
                    }

                    // 加速成功且开启了"加速时打开游戏"后启动游戏
                    if (executorService == null) {
                        executorService = Executors.newCachedThreadPool();
                    }
                    // Waits in 1 s steps until AccelerateState reports accelerating and the
                    // open-game-on-start preference is on, then launches the game once. If the
                    // preference stays off, the thread keeps polling until shutdownNow interrupts
                    // it.
                    executorService.execute(new Runnable() {
                        public void run() {
                            try {
                                do {
                                    Thread.sleep(1000);
                                } while (!AccelerateState.isAccelerating() || !((Boolean) SPStaticUtils.getBoolean("OPEN_GAME_WHEN_START_TO_ACCELERATE", Boolean.FALSE)).booleanValue());
                                //startGame
                                if (getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                                    // startActivity is called from the pool thread; only the toast
                                    // is moved to the UI thread.
                                    startActivity(getPackageManager().getLaunchIntentForPackage(packageName));
                                } else {
                                    runOnUiThread(() -> Toast.makeText(AccelerateActivity.this, "错误:未找到游戏启动界面,您可在桌面自行启动游戏", Toast.LENGTH_SHORT).show());
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // 错误弹窗，带有客服群号
                    Log.e(TAG, "加速服务异常 startVpn list.size() <= 0 ");
                    // "-1" also ends any progress loop still running.
                    accelerateStatus = "-1";
                    ConfirmDialog dialog = new ConfirmDialog(this);
                    dialog.setTitle("温馨提示");
                    dialog.setDividerVisible(false);
                    dialog.setMessage("加速服务异常，请重新加速，或在客服群进行反馈，我们能更快解决您的问题。客服群号:" + ContactUtil.qqNumber);
                    dialog.show();
                    dialog.setListener(new ConfirmDialog.ButtonClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            dialog.dismiss();
                            // Confirm finishes the page; cancel leaves it open on the same view.
                            finish();
                        }

                        @Override
                        public void onCancel(View view) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                // The same steps as the branch above, with empty line values. Here the notice
                // dialog is created before startVpnService is called.
                accelerateStartTime = SystemClock.elapsedRealtime();
                startTimer();
                EventBus.getDefault().post("accelerating:" + currentGameId);
                loadInstalledPackages();
                SharedPreferences vpnSp = getSharedPreferences("vpn_sp_name", MODE_PRIVATE);
                // 开启VPN服务时：
                if ("2".equals(applyType)) {
                    vpnSp.edit().remove("default_package_name").commit();
                } else {
                    SharedPreferences.Editor editor = vpnSp.edit();
                    editor.putString("default_package_id", packageName);
                    editor.putString("default_package_name", gameName); // 单独存储名称
                    editor.commit();
                }
                AccelerateState.setAccelerateLines(tcpIP, tcpPort, tcpToken, tcpKey, tcpIv,
                        udpIP, udpPort, udpToken, udpKey, udpIv, installedPackages, String.valueOf(mobileApiAccelerateStart.getConnectType()));

                if (!vpnSp.getBoolean("AccelerateNotice", false)) {
                    noticeDialog = new AccelerateNoticeDialog(this, vpnSp, packageName);
                    noticeDialog.setOnOpenGameListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            //启动应用
                            if (getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                                startActivity(getPackageManager().getLaunchIntentForPackage(packageName));
                            } else {
                                Toast.makeText(AccelerateActivity.this, "错误:未找到游戏启动界面,您可在桌面自行启动游戏", Toast.LENGTH_SHORT).show();
                            }

                            vpnSp.edit().putBoolean("AccelerateNotice", AccelerateNoticeDialog.dontShowAgain).commit();

                            reportGameClick(AccelerateActivity.this, "button",
                                    Integer.valueOf(currentGameId), gameName, "打开",
                                    PackageUtil.getSign(AccelerateActivity.this, packageName),packageName);
                            reportGameClickJson(AccelerateActivity.this, "button", Integer.valueOf(currentGameId), gameName, "打开",
                                    PackageUtil.getSign(AccelerateActivity.this, packageName),packageName);

                            noticeDialog.dismiss();
                        }

                    });
                }
                AccelerateState.startVpnService(this, gameName, regionId, tcpToken, packageName);
                // 加速成功且开启了"加速时打开游戏"后启动游戏
                executorService.execute(new Runnable() {
                    public void run() {
                        try {
                            do {
                                Thread.sleep(1000);
                            } while (!AccelerateState.isAccelerating() || !((Boolean) SPStaticUtils.getBoolean("OPEN_GAME_WHEN_START_TO_ACCELERATE", Boolean.FALSE)).booleanValue());
                            //startGame
                            if (getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                                startActivity(getPackageManager().getLaunchIntentForPackage(packageName));
                            } else {
                                runOnUiThread(() -> Toast.makeText(AccelerateActivity.this, "错误:未找到游戏启动界面,您可在桌面自行启动游戏", Toast.LENGTH_SHORT).show());
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        } else {
            Log.e(TAG, "startVpn:  mobileApiAccelerateStart == null");
        }
    }

    public final void loadInstalledPackages() {
        Log.e(TAG, "AccelerateActivity   avilible");
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final PackageManager packageManager = getPackageManager();
        // Each matching launcher activity adds its package, so an app with two launcher entries
        // appears twice. The list is not cleared between calls.
        List<ResolveInfo> pkgAppsList = packageManager.queryIntentActivities(mainIntent, PackageManager.MATCH_ALL);
        for (int i = 0; i < pkgAppsList.size(); i++) {
            ResolveInfo reInfo = pkgAppsList.get(i);
            String packageName = reInfo.activityInfo.applicationInfo.packageName;
            installedPackages.add(packageName);
        }
    }

    // 模拟加速进度；后端响应成功后刷新页面并启动VPN
    public class ProgressHandler extends Handler {

        public TextView progressView;

        /**
         * Created on the main thread through Handler's default constructor, so handleMessage runs
         * there and may touch views.
         */
        public ProgressHandler(TextView progressView) {
            this.progressView = progressView;
        }

        @Override
        public void handleMessage(Message msg) {
            if (accelerateSuccess) {//若后端也已响应，则可退出
                canExit = true;
                Log.e(TAG, "页面刷新 + setRTT等方法 ");
                // The first message after success switches to the result view and starts the VPN.
                // Clearing progressHandler afterwards stops the loop, so this happens once per
                // run.
                showAccelerateResult();
                // Stamping lastRefreshTime makes isClickAllowed reject a re-accelerate click
                // within 1 s of the result view appearing.
                lastRefreshTime = System.currentTimeMillis();
                // startVpn reads the static accelerateResponse written by the success callback.
                startVpn(accelerateResponse);
                if (progressHandler != null) {
                    progressHandler.removeCallbacksAndMessages(null);
                    progressHandler = null;
                }
            } else {
                //若后端未响应，则模拟进度
                canExit = false;
                // obj is the boxed progress value the worker put in the message.
                int progress = (Integer) msg.obj;
                progressView.setText(progress + "%");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String message) {
        // The activity also receives the strings it posts itself. Only "stopVpn" is acted on, and
        // only when MyFragment.passesClickGuard() allows it.
        if ("stopVpn".equals(message) && MyFragment.passesClickGuard()) {
            Log.e(TAG, "AccelerateActivity  getEvent stopVpn ");
            stopVpn();
        }
    }

    public final void showAccelerateResult() {
        // Result layout: the elapsed time, the start-game, stop and re-accelerate buttons, the
        // dual-channel controls and the help link are shown; the progress and error parts are
        // hidden.
        binding.tvAccelerateTime.setVisibility(View.VISIBLE);
        binding.tvProgress.setVisibility(View.INVISIBLE);
        binding.btnStartGame.setVisibility(View.VISIBLE);
        binding.tvAccelerateStatus.setVisibility(View.INVISIBLE);
        binding.layoutAccelerateInfo.setVisibility(View.VISIBLE);
        binding.btnStopAccelerate.setVisibility(View.VISIBLE);
        binding.btnAfreshAccelerate.setVisibility(View.VISIBLE);
        binding.tvDualChannelTitle.setVisibility(View.VISIBLE);
        binding.tvDualChannelDesc.setVisibility(View.VISIBLE);
        binding.ivDualChannelTip.setVisibility(View.VISIBLE);
        binding.switchDualChannel.setVisibility(View.VISIBLE);
        binding.tvAccelerateHelp.setVisibility(View.VISIBLE);
        binding.ivError.setVisibility(View.INVISIBLE);
        binding.layoutError.setVisibility(View.INVISIBLE);
        binding.ivRotateSlow.setVisibility(View.VISIBLE);
        binding.ivRotateForward.setVisibility(View.VISIBLE);
        binding.ivRotateReverse.setVisibility(View.VISIBLE);
        binding.ivStars.setVisibility(View.VISIBLE);
        //判断区服数量是否大于1 大于1 显示
        if (itemsBean != null && itemsBean.getRegions().size() > 1) {
            // The switch-region button is only shown here, never hidden. showAccelerating and
            // showErrorState hide it.
            binding.btnSwitchRegion.setVisibility(View.VISIBLE);
        }
        //判断是否是vip，vip不显示底部温馨提示
        if (!SPStaticUtils.getBoolean("isVIP", false)) {
            // Non-VIP users see the free re-acceleration tip. Because the tip text differs from
            // the support text, tapping it does nothing.
            binding.tvTips.setVisibility(View.VISIBLE);
            binding.tvTips.setText("温馨提示: 非VIP用户可在10分钟内免费(免广告)重新加速四次");
        } else {
            binding.tvTips.setVisibility(View.INVISIBLE);
        }
        // 启动计时器 显示加速时间
        startTimer();
        //开始实时加速反馈时间
        startStatusRefresh();
    }

    @Override
    @RequiresApi(api = 23)
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2015 with RESULT_OK starts the service. Any other result, including other
        // request codes reaching this method, shows the missing-permission dialog.
        if (2015 == requestCode && resultCode == RESULT_OK) {
            // 用户授权成功，启动VPN服务
            Log.d("VPNSERVICE已申请", "启动VPN");
            // The service is started with the static tcpToken and regionId from the last startVpn.
            AccelerateState.startVpnService(this, gameName, regionId, tcpToken, packageName);
        } else {
            // 用户拒绝授权，或者在设置界面返回但未授权成功
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle("温馨提示");
            dialog.setMessage("您未开通vpn权限");
            dialog.setDividerVisible(false);
            dialog.show();
            dialog.setListener(new ConfirmDialog.ButtonClickListener() {
                @Override
                public void onConfirm(View view) {
                    // Confirming stops everything and finishes; cancel leaves the page open
                    // without a VPN.
                    stopVpn();
                    dialog.dismiss();
                    //隐藏activity上的停止加速按钮 隐藏加速图标
                    EventBus.getDefault().post("accelerating:stop");
                }

                @Override
                public void onCancel(View view) {
                    dialog.dismiss();
                }
            });

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "AccelerateActivity    onDestroy ");
        // stopVpn may already have unregistered this instance; greenrobot EventBus only logs an
        // unregister of an unknown subscriber.
        EventBus.getDefault().unregister(this);
        // Ends the status refresh loop.
        running = false;
        // 停止动画循环，防止内存泄漏
        releaseAnimators();
        // A single exception, for example from unregisterReceiver on a receiver that was never
        // registered, skips the remaining steps of this block.
        try {
            if (executorService != null) {
                executorService.shutdownNow();
                executorService = null;
            }

            if (progressHandler != null) {
                progressHandler.removeCallbacksAndMessages(null);
                progressHandler = null;
            }

            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (uiHandler != null) {
                uiHandler.removeCallbacksAndMessages(null);
                uiHandler = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }

            // bitmap is static, so clearing it here also clears it for other instances.
            if (bitmap != null) {
                bitmap = null;
            }

            // The receivers registered in initData have to be unregistered before the activity
            // goes, or Android reports a leaked receiver.
            if (screenStateReceiver != null) {
                unregisterReceiver(screenStateReceiver);
            }

            if (lockScreenReceiver != null) {
                unregisterReceiver(lockScreenReceiver);
            }
            if (noticeDialog != null && noticeDialog.isShowing()) {
                noticeDialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startRotateAnimations() {
        // The forward image turns from 360° to 0° (counter-clockwise) and the reverse image from
        // 0° to 360°. Each takes 5 s per turn and repeats forever.
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivRotateForward, "rotation", 360f, 0f);
        rotateAnimator.setDuration(5000);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
        reverseRotateAnimator = ObjectAnimator.ofFloat(binding.ivRotateReverse, "rotation", 0f, 360f);
        reverseRotateAnimator.setDuration(5000);
        reverseRotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        reverseRotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        reverseRotateAnimator.setInterpolator(new LinearInterpolator());
        reverseRotateAnimator.start();
        // 3600° over 60 s is ten turns a minute, one turn every 6 s, a little slower than the
        // other two.
        slowRotateAnimator = ObjectAnimator.ofFloat(binding.ivRotateSlow, "rotation", 0f, 3600f);
        slowRotateAnimator.setDuration(60000);
        slowRotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        slowRotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        slowRotateAnimator.setInterpolator(new LinearInterpolator());
        slowRotateAnimator.start();
    }

    public final void releaseAnimators() {
        // Cancelling stops the infinite repeats; a running infinite animator keeps its view, and
        // with it this activity, referenced.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        if (reverseRotateAnimator != null) {
            reverseRotateAnimator.cancel();
            reverseRotateAnimator = null;
        }
        if (slowRotateAnimator != null) {
            // slowRotateAnimator is cancelled but kept. A later startRotateAnimations replaces it
            // with a new animator.
            slowRotateAnimator.cancel();
        }
        if (interpolator != null) {
            interpolator = null;
        }
    }

    public final void showAccelerating() {
        // In-progress layout shared with showLoadingState; the two methods differ only in which
        // speed test they start.
        binding.tvAccelerateTime.setVisibility(View.INVISIBLE);
        binding.tvProgress.setVisibility(View.VISIBLE);
        binding.btnStartGame.setVisibility(View.INVISIBLE);
        binding.tvAccelerateStatus.setVisibility(View.VISIBLE);
        binding.layoutAccelerateInfo.setVisibility(View.INVISIBLE);
        binding.btnStopAccelerate.setVisibility(View.INVISIBLE);
        binding.btnAfreshAccelerate.setVisibility(View.INVISIBLE);
        binding.tvTips.setVisibility(View.INVISIBLE);
        binding.btnSwitchRegion.setVisibility(View.INVISIBLE);
        binding.tvDualChannelTitle.setVisibility(View.INVISIBLE);
        binding.tvDualChannelDesc.setVisibility(View.INVISIBLE);
        binding.ivDualChannelTip.setVisibility(View.INVISIBLE);
        binding.switchDualChannel.setVisibility(View.INVISIBLE);
        binding.tvAccelerateHelp.setVisibility(View.INVISIBLE);
        binding.ivError.setVisibility(View.INVISIBLE);
        binding.layoutError.setVisibility(View.INVISIBLE);

        binding.tvAccelerateStatus.setText("正在加速中......");
        // 启动动画循环
        binding.ivRotateSlow.setVisibility(View.VISIBLE);
        binding.ivRotateForward.setVisibility(View.VISIBLE);
        binding.ivRotateReverse.setVisibility(View.VISIBLE);
        binding.ivStars.setVisibility(View.VISIBLE);
        // Resetting these values starts the run from scratch: no success, status "0", a fresh
        // session id and a zero retry count.
        accelerateSuccess = false;
        accelerateStatus = "0";
        sessionId = PackageUtil.newSessionId();
        httpErrorNum = 0;
        startRotateAnimations();
        // Re-acceleration path: the speed test is posted with phase 3 once any running VPN has
        // stopped.
        startReaccelerationSpeedTest();
        //开启进度控制
        if (progressHandler == null) {
            // An existing progressHandler is reused; a new one is created only after a teardown or
            // error view cleared it.
            progressHandler = new ProgressHandler(binding.tvProgress);
        }
        if (executorService == null) {
            executorService = Executors.newCachedThreadPool();
        }
        // The same 0–99% loop with a hold at 99 as in retryAccelerate.
        executorService.execute(() -> {
            int progress = 0;
            while (progress <= 100 && progressHandler != null) {
                Message msg = progressHandler.obtainMessage();
                msg.obj = progress;
                if ("-1".equals(accelerateStatus)) {
                    //如果线路检测异常
                    break;
                }
                if (!accelerateSuccess && progress == 100) { //若后台没响应并且进度到100%，暂停进度
                    progress--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if ("-1".equals(accelerateStatus)) {
                        break;
                    }
                    continue;
                }
                progress++;

                if (progressHandler != null) {
                    progressHandler.sendMessage(msg);
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    break;
                }

            }
        });
    }

    public final void showErrorState(int type) {
        // Error layout: the re-accelerate button and the support tip are visible, the result and
        // progress parts are hidden, and the animations are hidden and stopped.
        binding.tvAccelerateTime.setVisibility(View.INVISIBLE);
        binding.tvProgress.setVisibility(View.INVISIBLE);
        binding.btnStartGame.setVisibility(View.INVISIBLE);
        binding.tvAccelerateStatus.setVisibility(View.VISIBLE);
        binding.layoutAccelerateInfo.setVisibility(View.INVISIBLE);
        binding.btnStopAccelerate.setVisibility(View.INVISIBLE);
        binding.btnAfreshAccelerate.setVisibility(View.VISIBLE);
        binding.tvTips.setVisibility(View.VISIBLE);
        binding.btnSwitchRegion.setVisibility(View.INVISIBLE);
        binding.tvDualChannelTitle.setVisibility(View.INVISIBLE);
        binding.tvDualChannelDesc.setVisibility(View.INVISIBLE);
        binding.ivDualChannelTip.setVisibility(View.INVISIBLE);
        binding.switchDualChannel.setVisibility(View.INVISIBLE);
        binding.tvAccelerateHelp.setVisibility(View.INVISIBLE);
        binding.ivError.setVisibility(View.VISIBLE);
        binding.layoutError.setVisibility(View.VISIBLE);
        // 隐藏动画视图
        binding.ivRotateSlow.setVisibility(View.INVISIBLE);
        binding.ivRotateForward.setVisibility(View.INVISIBLE);
        binding.ivRotateReverse.setVisibility(View.INVISIBLE);
        binding.ivStars.setVisibility(View.INVISIBLE);
        binding.tvAccelerateStatus.setText("加速结果异常!");
        binding.tvTips.setText("遇到问题? 联系客服");
        // errorType tells the re-accelerate button which path to restart: 0 for acceleration, 1
        // for re-acceleration.
        this.errorType = type;
        // Without any network the title says so; with one, the request itself failed.
        if (!(NetworkUtils.isNetworkConnected(this) || NetworkUtils.isAnyNetworkConnected(this))) {
            binding.tvErrorTitle.setText("网络连接不可用");
            binding.tvErrorDesc.setText("请检查网络连接状态并重试");
        } else {
            binding.tvErrorTitle.setText("请求加速失败");
            binding.tvErrorDesc.setText("本次加速异常，请您重试");
        }
        // 停止动画循环，防止内存泄漏
        releaseAnimators();

        // Shutting down the pool and clearing progressHandler freezes the simulated progress at
        // its last value.
        if (executorService != null) {
            executorService.shutdownNow();
            executorService = null;
        }

        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
            progressHandler = null;
        }
        Log.e(TAG, "AccelerateActivity keyDown = true ");
        // The user may leave again now that progress has stopped.
        canExit = true;
    }

    public final void showLoadingState() {
        // Same layout and resets as showAccelerating, but it restarts through startSpeedTest, the
        // first-acceleration path.
        binding.tvAccelerateTime.setVisibility(View.INVISIBLE);
        binding.tvProgress.setVisibility(View.VISIBLE);
        binding.btnStartGame.setVisibility(View.INVISIBLE);
        binding.tvAccelerateStatus.setVisibility(View.VISIBLE);
        binding.layoutAccelerateInfo.setVisibility(View.INVISIBLE);
        binding.btnStopAccelerate.setVisibility(View.INVISIBLE);
        binding.btnAfreshAccelerate.setVisibility(View.INVISIBLE);
        binding.tvTips.setVisibility(View.INVISIBLE);
        binding.btnSwitchRegion.setVisibility(View.INVISIBLE);
        binding.tvDualChannelTitle.setVisibility(View.INVISIBLE);
        binding.tvDualChannelDesc.setVisibility(View.INVISIBLE);
        binding.ivDualChannelTip.setVisibility(View.INVISIBLE);
        binding.switchDualChannel.setVisibility(View.INVISIBLE);
        binding.tvAccelerateHelp.setVisibility(View.INVISIBLE);
        binding.ivError.setVisibility(View.INVISIBLE);
        binding.layoutError.setVisibility(View.INVISIBLE);

        binding.tvAccelerateStatus.setText("正在加速中......");
        // 启动动画循环
        binding.ivRotateSlow.setVisibility(View.VISIBLE);
        binding.ivRotateForward.setVisibility(View.VISIBLE);
        binding.ivRotateReverse.setVisibility(View.VISIBLE);
        binding.ivStars.setVisibility(View.VISIBLE);
        accelerateSuccess = false;
        accelerateStatus = "0";
        sessionId = PackageUtil.newSessionId();
        httpErrorNum = 0;
        startRotateAnimations();
        // The speed test is posted 1.5 s later from the main thread.
        startSpeedTest();
        //开启进度控制
        if (progressHandler == null) {
            progressHandler = new ProgressHandler(binding.tvProgress);
        }
        if (executorService == null) {
            executorService = Executors.newCachedThreadPool();
        }
        executorService.execute(() -> {
            int progress = 0;
            while (progress <= 100 && progressHandler != null) {
                Message msg = progressHandler.obtainMessage();
                msg.obj = progress;
                if ("-1".equals(accelerateStatus)) {
                    //如果线路检测异常
                    break;
                }
                if (!accelerateSuccess && progress == 100) { //若后台没响应并且进度到100%，暂停进度
                    progress--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if ("-1".equals(accelerateStatus)) {
                        break;
                    }
                    continue;
                }
                progress++;

                if (progressHandler != null) {
                    progressHandler.sendMessage(msg);
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    break;
                }

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While canExit is false, every key returns here without finishing, and returning false
        // reports the key as not handled.
        if (!canExit)
            return canExit;
        // Once exit is allowed, any key code, not only back, finishes the activity before super
        // handles the key.
        finish();
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServerEvent event) {
        // ServerEvent carries the client IP, its network type, the line id and the error count.
        // The game id comes from this activity's intent, or 0 when missing.
        recordGameIpEvent(this, !TextUtils.isEmpty(gameId) ? Integer.parseInt(gameId) : 0,
                event.getClientIp(), event.getIpNetworkType(), event.getLineId(), event.getErrorNum());
    }

    @Override
    public void onStop() {
        super.onStop();
        // The timer and status refresh keep running while the activity is stopped; they only skip
        // writing views.
        foreground = false;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // This sleep blocks the main thread for one second before view updates resume.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        foreground = true;
    }

}
