/*
 * Runs the launch screen: it asks for privacy consent when it has not been given, starts the
 * home-list load into listLoadFuture, refreshes the ad configuration, and then either shows a
 * splash ad or heads for MainActivity. goToMain and the lifecycle callbacks share
 * canJumpImmediately as a handshake, so the main screen opens only while the activity is in the
 * foreground. Each opening attempt waits up to 8 seconds on a background thread for the list load,
 * and posts a delayed toast asking the user to wait that is cancelled once the wait ends. A sticky
 * EventBus Timestamped event, subscribed to from onCreate, ends the ad flow: value 0 opens the
 * main screen and 1 just closes this screen.
 */
package com.mineza.sollelin.ui.activity.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.data.BuriedPoint.SwitchBean;
import com.mineza.sollelin.databinding.ActivitySplashBinding;
import com.mineza.sollelin.repo.AccelerateListRepo;
import com.mineza.sollelin.ui.BaseActivity;
import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.sollelin.utils.Assertion;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.data.AppPref;
import app.model.Timestamped;
import app.game.core.timing.ElapsedTimer;
import app.ui.dialog2.PrivacyDialog;
import app.util.ThreadPools;
import app.util.ToastUtils2;
import app.ad.report.AdSdkInitializer;
import app.ad.report.SplashAdHelper;
import app.logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SplashActivity extends BaseActivity {
    @Nullable
    public ActivitySplashBinding binding;
    @Nullable
    public Future<Object> listLoadFuture;

    {
        // Runs each time an instance is created and the object is thrown away, so only what the
        // bean's constructor does has any effect.
        new SwitchBean();
    }

    /**
     * Handshake flag: onResume sets it, onPause clears it, and goToMain proceeds only when it is
     * true; otherwise goToMain just sets it so the next onResume retries. Example: the ad ends
     * while paused, goToMain sets it true, and the following onResume calls goToMain again, which
     * now opens the main screen.
     */
    public boolean canJumpImmediately = false;
    /**
     * Keeps the waiting toast to at most one showing per activity, even if goToMain posts the task
     * again.
     */
    public boolean hasShownPreparingTip = false;
    public final Runnable preparingTipTask = () -> {
        if (hasShownPreparingTip) return;
        hasShownPreparingTip = true;
        ToastUtils2.showToast("正在准备应用数据，请稍后...");
    };
    /**
     * The same handler must post and remove preparingTipTask, or a removal would not cancel the
     * pending toast.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("首页启动速度","SplashActivity onCreate");
        // 任务被带到前台时直接关闭开屏页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Closes with no transition animation; the early return leaves binding null and skips
            // both the consent flow and EventBus registration.
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SplashViewModel model = new ViewModelProvider(this).get(SplashViewModel.class);

        Logger.error("SplashActivity onCreate:"+this.hashCode());
        // 隐私协议
        checkPrivacyConsent();
        // Because the subscriber is sticky, a Timestamped event posted before this registration is
        // still delivered here. The guard matters because EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(sticky = true)
    public void onFinish(@NonNull Timestamped event) {
        Logger.debug("SplashActivity", "接受到广告回调 " + event.timestamp);
        // Dropping the sticky copy stops the same result from being delivered again to a later
        // SplashActivity.
        EventBus.getDefault().removeStickyEvent(event);
        // 0 goes to the main screen through the handshake, 1 only closes this screen, and any
        // other value is reported and then handled like 0.
        if (event.timestamp == 0) {
            goToMain();
        } else if (event.timestamp == 1) {
            finishSplash();
        } else {
            Assertion.reportException(new IllegalArgumentException("不支持的 finishEvent"));
            goToMain();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.error("SplashActivity BeiZis onPause canJumpImmediately==  "+ canJumpImmediately);
        canJumpImmediately = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.error("SplashActivity BeiZis onResume canJumpImmediately==  "+ canJumpImmediately);
        // Runs a goToMain that was deferred while the activity was in the background; the flag is
        // then set so later calls go straight through.
        if (canJumpImmediately) {
            goToMain();
        }
        canJumpImmediately = true;
    }

    /**
     * When called before the activity has resumed, or while it is paused (flag false), this only
     * arms the flag, and onResume repeats the call.
     */
    public final void goToMain() {
        Logger.debug("AccRepo", "goToMain");
        Logger.error("SplashActivity BeiZis goToMain canJumpImmediately==  "+ canJumpImmediately);
        if (canJumpImmediately) {
            runOnUiThread(() -> {
                // Removing before reposting keeps a single pending tip, so the toast fires 2500 ms
                // after the latest call, and only if the wait lasts that long.
                mainHandler.removeCallbacks(preparingTipTask);
                mainHandler.postDelayed(preparingTipTask, 2500);
            });
            // The blocking wait runs on the IO pool, so the main thread is never held for up to 8
            // seconds.
            ThreadPools.ioExecutor.execute(() -> {
                ElapsedTimer timer = new ElapsedTimer();
                Logger.debug("AccRepo", "请求打开首页, 进入等待状态...");
                try {
                    // 需要等待列表加载完成后才下一步
                    listLoadFuture.get(8, TimeUnit.SECONDS);
                } catch (TimeoutException ignored) {
                    // On timeout the main screen still opens; the toast helper only receives a
                    // timeout message.
                    ToastUtils2.clearToast("首页数据加载等待超时。");
                } catch (Exception e) {
                    // Any other failure of the load is reported, and the flow still goes on to
                    // open the main screen.
                    Assertion.reportException(e);
                }

                // Cancels the tip whether the wait ended normally, by timeout or by error, so a
                // wait shorter than 2500 ms never shows it.
                runOnUiThread(() -> mainHandler.removeCallbacks(preparingTipTask));
                Logger.debug("AccRepo", "等待结束，直接打开首页 等待时长: " + timer.elapsedMillis() + "ms");
                runOnUiThread(() -> {
                    MainActivity.start(SplashActivity.this);
                    finish();
                });
            });
        } else {
            canJumpImmediately = true;
        }
    }

    public final void finishSplash() {
        finish();
    }

    public final void openSplashAd() {
        // Shows the ad in binding.adContainer 2 seconds after this call, using a new main-looper
        // handler rather than mainHandler.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Logger.error("openScreenAd2  Config.sdkType: "+ AppPref.sdkType.get());
            // 播放开屏广告
            SplashAdHelper.getInstance().showSplashAd(SplashActivity.this, binding.adContainer, 0);
        }, 2000);
    }

    /**
     * 拉取广告配置
     * 并初始化广告相关sdk
     *
     * @param isInit 为 true 时展示开屏广告，否则直接进入首页
     */
    public final void loadSplashAd(boolean isInit) {
        // When splash ads are off for this user, the configs are still refreshed, but goToMain
        // runs without waiting for the refresh.
        if (AppPref.getUserAdConfig().isShowSplashAd()) {
            // The first callback receives the refreshed configs. The second takes no argument and
            // first stores a freshly built SDK config in initSdkBean. Both then initialize the ad
            // SDK and branch on isInit in the same way.
            AppPref.refreshAdConfigsWithCallback(configsBean -> {
                AdSdkInitializer.getInstance().init(SplashActivity.this);
                if (isInit) {
                    // 广告开屏流程
                    openSplashAd();
                } else {
                    // 跳过开屏流程
                    goToMain();
                }
            }, () -> {
                AppPref.initSdkBean.set(AdSdkInitializer.getInstance().buildInitSdkConfig());
                handleAdResult(isInit);
            });
        } else {
            // 不展示开屏广告
            AppPref.refreshAdConfigs();
            goToMain();
        }
    }

    /**
     * Initializes the ad SDK, then shows the ad when isInit is true and otherwise goes to the main
     * screen, as the first refresh callback does.
     */
    public final void handleAdResult(boolean isInit) {
        AdSdkInitializer.getInstance().init(this);
        if (isInit) {
            openSplashAd();
        } else {
            goToMain();
        }
    }

    /**
     * Both branches assign listLoadFuture before calling loadSplashAd, because goToMain waits on
     * it.
     */
    public final void checkPrivacyConsent() {
        if (!AppPref.agreement.get()) {
            // 展示隐私政策提示框
            PrivacyDialog privacyDialog = new PrivacyDialog(this);
            privacyDialog.show();
            privacyDialog.setDisagreeListener(v -> {
                // Declining ends the whole process at once instead of just finishing the activity.
                System.exit(0); // 用户不同意，退出应用
            });
            // Hands the dialog's dismiss to runOnDestroy, so the dialog is closed along with the
            // activity.
            runOnDestroy(privacyDialog::dismiss);
            privacyDialog.setAgreeListener(v -> {
                // The home-list load starts only once consent is given.
                listLoadFuture = AccelerateListRepo.loadHomeData();
                //1、在同意隐私政策后，执行初始化 (without its open-main event: loadSplashAd(false) opens the main screen once)
                AdSdkInitializer.getInstance().startInit(this, false);
                // 关闭弹窗
                privacyDialog.dismiss();
                // 记录已同意
                AppPref.agreement.set(true);
                loadSplashAd(false);
            });
        } else {
            // 已同意隐私协议
            listLoadFuture = AccelerateListRepo.loadHomeData();
            // Consent was given earlier, so this launch may show the splash ad.
            loadSplashAd(true);
        }
    }
}
