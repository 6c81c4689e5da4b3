/*
 * Runs the home screen: a four-page ViewPager2 that is switched by a bottom RadioGroup, by
 * EventBus messages from other screens, and by a long press sequence on the accelerate tab that
 * opens a debug line dialog. onCreate must run first because every other method reads binding. It
 * registers for EventBus and a connectivity receiver, builds the tabs, may request a home ad,
 * starts the five-star prompt observer, cleans stale upgrade downloads and checks for an app
 * update once per process. Each ad load creates a fresh adRequestId, and every tracking event from
 * that load's callbacks carries it through getAdRequestId. onDestroy undoes the EventBus and
 * receiver registrations and releases any interstitial ad.
 */
package com.mineza.sollelin.ui.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.mineza.sollelin.App;
import com.mineza.vpn.net.NetWorkStateBroadcastReceiver;
import com.mineza.sollelin.data.BuriedPoint.AdBean;
import com.mineza.sollelin.data.BuriedPoint.HomeTagSwitchBean;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.my.VersionCheck;
import com.mineza.sollelin.databinding.ActivityMainBinding;
import com.mineza.sollelin.viewModel.MainViewModel;
import com.mineza.sollelin.storage.DownloadDb;
import com.mineza.sollelin.ui.BaseActivity;
import com.mineza.sollelin.avtivity.login.PreLoginActivity;
import com.mineza.sollelin.ui.adapter.FragmentAdapter;
import com.mineza.sollelin.fragment.AccelerateFragment;
import com.mineza.sollelin.ui.fragment.action.ActionFragment;
import com.mineza.sollelin.ui.fragment.game.GameFragment;
import com.mineza.sollelin.ui.fragment.my.MyFragment;
import com.mineza.sollelin.ui.view.alter.FiveStarDialog;
import com.mineza.sollelin.utils.Assertion;
import com.mineza.sollelin.utils.BuriedPointUtils;
import com.mineza.sollelin.utils.SdkConstant;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.gyf.immersionbar.ImmersionBar;
import app.ui.dialog2.UpdateDialog;
import app.ui.dialog2.DebugDialog;
import app.util.WechatHelper;
import app.util.ThreadPools;
import app.util.VpnManager;
import app.util.ClickCounter;
import app.util.GameUtils;
import app.util.ToastUtils2;
import app.download.db.DownloadEntity;
import app.download.task.DownloadTaskHelper;
import app.logging.Logger;
import app.common.base.info.ClientInfo;
import app.speedtest.stats.TrafficStats;
import app.accelerate.feedback.FiveStarHelper;
import app.data.AppPref;
import app.net.api.ToolsApi;
import app.net.ApiCallback;
import retrofit2.Call;
import app.model.NamedValue;
import app.model.IntPair;
import app.model.ModelDelta;
import com.tencent.tauth.Tencent;

/**
 * Tab pages are addressed by index everywhere: 0 game, 1 action, 2 accelerate, 3 my, matching the
 * fragment order built in setupTabs.
 */
public class MainActivity extends BaseActivity {

    /**
     * Assigned in onCreate before any setup call, so every UI method and event handler assumes
     * onCreate has already run.
     */
    public ActivityMainBinding binding;

    /**
     * Static, so it lives as long as the process and survives the activity being recreated. It is
     * set right after checkForUpdate is enqueued, not when the reply arrives, so a failed request
     * is not retried until the process restarts.
     */
    public static boolean versionChecked;//防止 用户切出去再进来的时候 又去检查版本更新

    /**
     * Registered on the Application context, so onDestroy must unregister it on that same context.
     */
    public NetWorkStateBroadcastReceiver networkReceiver;

    /**
     * At most one interstitial is kept: loadInterstitialAd closes and destroys the previous one
     * before creating a new one, and onDestroy does the same.
     */
    public UnifiedInterstitialAD interstitialAd;
    public UnifiedInterstitialADListener interstitialAdListener;
    /**
     * Written by both the load and the cached callbacks of the full-screen listener;
     * showFullScreenAd reads it and does nothing while it is still null.
     */
    public TTFullScreenVideoAd fullScreenAd;
    /**
     * Rebuilt on every full-screen load by initFullScreenAdListeners and passed to the ad request.
     */
    public TTAdNative.FullScreenVideoAdListener fullScreenAdListener;
    /**
     * Attached to the ad in showFullScreenAd just before it is shown, so show, click, close,
     * complete and skip steps are all reported.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenAdInteractionListener;

    // 广告埋点上报用的请求 id
    public String adRequestId;

    /**
     * Pixel width of the default display, refreshed on each tab change and each jump event; it
     * scales every tab icon against a base width of 950.
     */
    public static int screenWidth;

    /**
     * One instance is reused: reportHomeTag overwrites its tag and reports it again on each
     * switch.
     */
    public HomeTagSwitchBean homeTagBean = new HomeTagSwitchBean();

    /**
     * 更新弹窗是否正在展示
     */
    public final MutableLiveData<Boolean> adShownLiveData = new MutableLiveData<>(Boolean.FALSE);

    /**
     * A non-Activity context has no task to start into, so NEW_TASK is added in that case; an
     * Activity context starts the screen in its own task.
     */
    public static void start(Context context) {
        Logger.debug("首页启动速度", "请求 MainActivity Start");
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and before any setup below, since each of
        // them reads views from it.
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        Logger.debug("首页启动速度","MainActivity#onCreate");

        // Colors the status bar from a resource and keeps light status bar icons.
        ImmersionBar.with(this).statusBarColor(2131100028).statusBarDarkFont(false).init();

        MainViewModel viewModel = new ViewModelProvider(this).get(MainViewModel.class);

        // Needed for the getEvent and onHomePage subscribers; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        networkReceiver = new NetWorkStateBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Connectivity changes are delivered to the receiver for the whole registration, which
        // ends in onDestroy.
        this.getApplication().registerReceiver(networkReceiver, filter);

        // Sets screenWidth and the initial accelerate page before the other setup steps run.
        setupTabs();

        // May start an ad load at once, depending on the user's ad config.
        observeFiveStarDialog();

        setupLineSelector();

        checkUpgradePackage();

        // Guards the update check so recreating this activity in the same process does not show
        // the update dialog again.
        if (!versionChecked) {
            checkForUpdate();
            versionChecked = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("首页启动速度","MainActivity#onResume");


    }



    @Override
    public void onDestroy() {
        // super.onDestroy runs first; the cleanup below does not depend on the activity still
        // being usable.
        super.onDestroy();
        Logger.error("MainActivity  onDestroy ");

        EventBus.getDefault().unregister(this);
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // that case is caught and only logged.
        try {
            this.getApplication().unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // Closing and destroying the interstitial here stops its callbacks from reaching this
        // finished activity.
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    /**
     * Asynchronous: the reply arrives later, possibly after the user has left, so the dialog is
     * shown only if a new version exists, the activity is still active and its fragment manager is
     * not destroyed. The hasSelfUpdate preference is written from every successful reply, whether
     * or not the dialog can be shown.
     */
    public final void checkForUpdate() {
        ToolsApi.service.getVersionCheck().enqueue(new ApiCallback<VersionCheck>(false) {
            @Override
            public void onSuccess(Call<HttpResponse<VersionCheck>> call, @NonNull VersionCheck versionCheck) {
                AppPref.hasSelfUpdate.set(versionCheck.hasNewVersion());
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (versionCheck.hasNewVersion() && isActive() && !fragmentManager.isDestroyed()) {
                    try {
                        Dialog updateDialog = new UpdateDialog(MainActivity.this, 2131886368, versionCheck);
                        // Marks the dialog as showing before show, and the dismiss listener clears
                        // the mark, so adShownLiveData stays true for as long as the dialog is up.
                        setAdShown();
                        updateDialog.setOnDismissListener(dialog -> clearAdShown());
                        // Any exception while building or showing the dialog is swallowed; the
                        // preference written above stays set.
                        updateDialog.show();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Set by loadInterstitialAd and loadFullScreenAd before their listeners are built, so tracking
     * from ad callbacks always finds an id; calling a track method before any load hits the
     * assertion.
     */
    public final String getAdRequestId() {
        Assertion.ensureNotNull(adRequestId);
        return adRequestId;
    }

    /**
     * postValue can be called from any thread, but observers get the value later on the main
     * thread, so a read right after this call may still see false.
     */
    public final void setAdShown() {
        adShownLiveData.postValue(true);
    }

    /**
     * Builds fresh listeners for each full-screen load. As the code maps them: error reports step
     * 2 with the message, load 1, show 3, bar click 5, close 6, video complete 7, skip 0.
     */
    public final void initFullScreenAdListeners() {

        GameUtils.isDev();
        // 详见回调内对应方法的注释
        fullScreenAdListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                trackFullScreenEvent(2, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The ad is shown as soon as it loads, without waiting for the video to be cached.
                fullScreenAd = ad;
                trackFullScreenStep(1);
                showFullScreenAd();
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // The cached callback stores the same ad again, so fullScreenAd is set even when
                // only this overload is called.
                fullScreenAd = ad;
            }
        };

        fullScreenAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                trackFullScreenStep(3);
            }

            @Override
            public void onAdVideoBarClick() {
                trackFullScreenStep(5);
            }

            @Override
            public void onAdClose() {
                trackFullScreenStep(6);
            }

            @Override
            public void onVideoComplete() {
                trackFullScreenStep(7);
            }

            @Override
            public void onSkippedVideo() {
                trackFullScreenStep(0);
            }
        };
    }

    /**
     * 按配置请求首页广告，并在满足条件时弹出五星好评弹窗
     */
    public final void observeFiveStarDialog() {

        // Only requests an ad when the user's ad config allows the home full-screen video;
        // requestAd then chooses which kind.
        if (AppPref.getUserAdConfig().isShowHomeFullscreenVideo()) {
            requestAd();
        }

        // Observed with this activity as lifecycle owner, so delivery stops when it is destroyed.
        // LiveData hands the latest value to a newly active observer, so a true value seen here is
        // reset to false at once to keep the prompt from firing again on the next resume.
        AppPref.foregroundLive.observe(MainActivity.this, shown -> {
            Logger.debug("MainActivity", "showFiveStarDialog: " + shown);
            // Null and false are both ignored.
            if (shown != null && shown) {
                AppPref.postForegroundChanged(false);
                // The prompt check runs on a background executor and the dialog is posted back to
                // the main thread; showFiveStarDialog checks again that the activity is still
                // alive.
                ThreadPools.buriedExecutor.execute(() -> {
                    if (FiveStarHelper.shouldShowFiveStarPrompt()) {
                        GameUtils.runOnMainThread(this::showFiveStarDialog);
                    }
                });
            }
        });
    }

    /**
     * 点击加速 tab 时，满足条件则弹出当前线路弹窗
     */
    public final void setupLineSelector() {

        // A RadioButton runs its toggle before the click listener, so the tab switch to accelerate
        // still happens. The dialog opens only if all three guards pass in order: the VPN is
        // running, the click counts as rapid, and the required tap count is reached.
        binding.radioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isVpnRunning = VpnManager.isVpnRunning();
                if (!isVpnRunning) {
                    return;
                }
                if (!ClickCounter.isRapidClick()) {
                    return;
                }
                if (!ClickCounter.isSecretTapReached()) {
                    return;
                }
                //弹出debug config弹窗
                DebugDialog debugDialog = new DebugDialog(MainActivity.this);
                debugDialog.setHeader("当前线路");
                debugDialog.setButtonsVisible(false);
                // The dialog is shown before its listener is set; both buttons only dismiss it,
                // and they are hidden anyway.
                debugDialog.show();
                debugDialog.setButtonListener(new DebugDialog.ButtonListener() {
                    @Override
                    public void onFirstClick(View v) {
                        debugDialog.dismiss();
                    }

                    @Override
                    public void onSecondClick(View v) {
                        debugDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 下方的tab
     */
    public final void setupTabs() {

        // getWidth and getHeight give the display size in pixels; only the width is used to scale
        // the icons below.
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        int radio_height = binding.radioGroup.getHeight();

        // The listener is attached, but the initial styling below is set by hand because no check
        // event fires for the default page.
        binding.radioGroup.setOnCheckedChangeListener(tabCheckedListener);
        binding.radioButton2.setTextColor(Color.parseColor("#FFFFFF"));
        Drawable drawable2 = ResourcesCompat.getDrawable(getResources(), 2131624125, null);
        // Worked example for a 1080 px screen: top 1080*30/950 = 34, right 1080*60/950 = 68,
        // bottom 1080*90/950 = 102, so a 68 by 68 icon pushed 34 px down. The product is taken
        // before dividing, so no precision is lost early.
        drawable2.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
        binding.radioButton2.setCompoundDrawables(null, drawable2, null, null);

        binding.radioButton4.setTextColor(Color.parseColor("#FFFFFF"));
        Drawable drawable4 = ResourcesCompat.getDrawable(getResources(), 2131624124, null);
        drawable4.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
        binding.radioButton4.setCompoundDrawables(null, drawable4, null, null);

        // The accelerate tab starts highlighted to match the default page 2.
        binding.radioButton1.setTextColor(Color.parseColor("#00D5FF"));
        Drawable drawable3 = ResourcesCompat.getDrawable(getResources(), 2131623939, null);
        // The accelerate icon uses wider bounds: at 1080 px it spans 0..73 horizontally and
        // 28..102 vertically, so it is larger than the other three.
        drawable3.setBounds(0, screenWidth * 25 / 950, screenWidth * 65 / 950, screenWidth * 90 / 950);
        binding.radioButton1.setCompoundDrawables(null, drawable3, null, null);

        binding.radioButton3.setTextColor(Color.parseColor("#FFFFFF"));
        Drawable drawable5 = ResourcesCompat.getDrawable(getResources(), 2131624127, null);
        drawable5.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
        binding.radioButton3.setCompoundDrawables(null, drawable5, null, null);

        // The order of this list fixes the page indices that the tab listener and the jump events
        // rely on.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new GameFragment());
        fragments.add(new ActionFragment());
        fragments.add(new AccelerateFragment());
        fragments.add(new MyFragment());

        //禁止左右滑动切换Fragment
        binding.viewPager.setUserInputEnabled(false);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(this, fragments);
        // With four pages and a limit of 4, every page stays alive once created, so switching tabs
        // does not rebuild fragments.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.viewPager.setAdapter(fragmentAdapter);
        // Jumps straight to the accelerate page without scrolling through pages 0 and 1.
        binding.viewPager.setCurrentItem(2, false);//默认到加速页面

        // Reported by hand because the default page is set without a check event.
        reportHomeTag("加速页面");

        preResolveHosts("game-service.example");

    }

    /**
     * A field initializer runs before onCreate, so this listener already exists when setupTabs
     * attaches it.
     */
    public RadioGroup.OnCheckedChangeListener tabCheckedListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkId) {

            // Refreshed on every switch so the icon bounds follow the current display width, for
            // example after rotation.
            screenWidth = getWindowManager().getDefaultDisplay().getWidth();

            // The checked id is matched against the group's children by position; an id that
            // matches none of them, such as -1 after clearCheck, changes nothing. Each branch
            // highlights one button in #00D5FF with its active icon, resets the other three to
            // white with their idle icons, switches the page and reports the tab name.
            if (group.getChildAt(0).getId() == checkId) {
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), 2131624093, null);
                binding.secondRootLayout.setBackground(drawable);

                binding.radioButton2.setTextColor(Color.parseColor("#00D5FF"));
                Drawable drawableDati = ResourcesCompat.getDrawable(getResources(), 2131624021, null);
                drawableDati.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
                binding.radioButton2.setCompoundDrawables(null, drawableDati, null, null);

                binding.radioButton1.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawableAcc = ResourcesCompat.getDrawable(getResources(), 2131624123, null);
                drawableAcc.setBounds(0, screenWidth * 25 / 950, screenWidth * 65 / 950, screenWidth * 90 / 950);
                binding.radioButton1.setCompoundDrawables(null, drawableAcc, null, null);

                binding.radioButton3.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawabledMy = ResourcesCompat.getDrawable(getResources(), 2131624127, null);
                drawabledMy.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
                binding.radioButton3.setCompoundDrawables(null, drawabledMy, null, null);

                binding.radioButton4.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawabledGame = ResourcesCompat.getDrawable(getResources(), 2131624124, null);
                drawabledGame.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
                binding.radioButton4.setCompoundDrawables(null, drawabledGame, null, null);

                // Page 0 is the game page; the reported name must match the page selected here.
                binding.viewPager.setCurrentItem(0, false);//到游戏页面
                reportHomeTag("游戏页面");

            } else if (group.getChildAt(1).getId() == checkId) {

                Drawable drawable = ResourcesCompat.getDrawable(getResources(), 2131624093, null);
                binding.secondRootLayout.setBackground(drawable);

                binding.radioButton2.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawableDati = ResourcesCompat.getDrawable(getResources(), 2131624125, null);
                drawableDati.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
                binding.radioButton2.setCompoundDrawables(null, drawableDati, null, null);

                binding.radioButton1.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawableAcc = ResourcesCompat.getDrawable(getResources(), 2131624123, null);
                drawableAcc.setBounds(0, screenWidth * 25 / 950, screenWidth * 65 / 950, screenWidth * 90 / 950);
                binding.radioButton1.setCompoundDrawables(null, drawableAcc, null, null);

                binding.radioButton3.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawabledMy = ResourcesCompat.getDrawable(getResources(), 2131624127, null);
                drawabledMy.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
                binding.radioButton3.setCompoundDrawables(null, drawabledMy, null, null);

                binding.radioButton4.setTextColor(Color.parseColor("#00D5FF"));
                Drawable drawabledGame = ResourcesCompat.getDrawable(getResources(), 2131623940, null);
                drawabledGame.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
                binding.radioButton4.setCompoundDrawables(null, drawabledGame, null, null);

                // Child 1 selects the action page, index 1.
                binding.viewPager.setCurrentItem(1, false);
                reportHomeTag("活动页面");

            } else if (group.getChildAt(2).getId() == checkId) {

                Drawable drawable = ResourcesCompat.getDrawable(getResources(), 2131624093, null);
                binding.secondRootLayout.setBackground(drawable);

                binding.radioButton2.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawableDati = ResourcesCompat.getDrawable(getResources(), 2131624125, null);
                drawableDati.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
                binding.radioButton2.setCompoundDrawables(null, drawableDati, null, null);

                binding.radioButton1.setTextColor(Color.parseColor("#00D5FF"));
                Drawable drawableAcc = ResourcesCompat.getDrawable(getResources(), 2131623939, null);
                drawableAcc.setBounds(0, screenWidth * 25 / 950, screenWidth * 65 / 950, screenWidth * 90 / 950);
                binding.radioButton1.setCompoundDrawables(null, drawableAcc, null, null);

                binding.radioButton3.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawabledMy = ResourcesCompat.getDrawable(getResources(), 2131624127, null);
                drawabledMy.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
                binding.radioButton3.setCompoundDrawables(null, drawabledMy, null, null);

                binding.radioButton4.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawabledGame = ResourcesCompat.getDrawable(getResources(), 2131624124, null);
                drawabledGame.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
                binding.radioButton4.setCompoundDrawables(null, drawabledGame, null, null);
                // Child 2 selects the accelerate page, index 2.
                binding.viewPager.setCurrentItem(2, false);
                reportHomeTag("加速页面");

            } else if (group.getChildAt(3).getId() == checkId) {

                Drawable drawable = ResourcesCompat.getDrawable(getResources(), 2131624093, null);
                binding.secondRootLayout.setBackground(drawable);

                binding.radioButton2.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawableDati = ResourcesCompat.getDrawable(getResources(), 2131624125, null);
                drawableDati.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
                binding.radioButton2.setCompoundDrawables(null, drawableDati, null, null);

                binding.radioButton1.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawableAcc = ResourcesCompat.getDrawable(getResources(), 2131624123, null);
                drawableAcc.setBounds(0, screenWidth * 25 / 950, screenWidth * 65 / 950, screenWidth * 90 / 950);
                binding.radioButton1.setCompoundDrawables(null, drawableAcc, null, null);

                binding.radioButton3.setTextColor(Color.parseColor("#00D5FF"));
                Drawable drawabledMy = ResourcesCompat.getDrawable(getResources(), 2131624081, null);
                drawabledMy.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
                binding.radioButton3.setCompoundDrawables(null, drawabledMy, null, null);

                binding.radioButton4.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawabledGame = ResourcesCompat.getDrawable(getResources(), 2131624124, null);
                drawabledGame.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
                binding.radioButton4.setCompoundDrawables(null, drawabledGame, null, null);
                // Child 3 selects the "my" page, index 3.
                binding.viewPager.setCurrentItem(3, false);
                reportHomeTag("我的页面");

            }
        }
    };

    /** The older screens post the same names as plain Strings. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String event) {
        // Wrapped in NamedValue so both event forms take the same path; both subscribers run on
        // the main thread.
        getEvent(new NamedValue(event));
    }

    /**
     * setChecked fires tabCheckedListener, and with it the tab report, only when the selection
     * actually changes. The styling here is repeated by hand so the icons are right even when the
     * button was already checked. The setCurrentItem calls here use the default smooth scroll,
     * unlike the tab listener. Names not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(NamedValue event) {

        // Re-read here because this handler can be the first code to run after the display width
        // changes.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        if ("jumpToHomeFragment".equals(event.getName())) {

            binding.radioButton2.setChecked(true);

            binding.radioButton2.setTextColor(Color.parseColor("#00D5FF"));
            Drawable drawableDati = ResourcesCompat.getDrawable(getResources(), 2131624021, null);
            drawableDati.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
            binding.radioButton2.setCompoundDrawables(null, drawableDati, null, null);

            binding.radioButton1.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawableAcc = ResourcesCompat.getDrawable(getResources(), 2131624123, null);
            drawableAcc.setBounds(0, screenWidth * 25 / 950, screenWidth * 65 / 950, screenWidth * 90 / 950);
            binding.radioButton1.setCompoundDrawables(null, drawableAcc, null, null);

            binding.radioButton3.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawabledMy = ResourcesCompat.getDrawable(getResources(), 2131624127, null);
            drawabledMy.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
            binding.radioButton3.setCompoundDrawables(null, drawabledMy, null, null);

            binding.radioButton4.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawabledGame = ResourcesCompat.getDrawable(getResources(), 2131624124, null);
            drawabledGame.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
            binding.radioButton4.setCompoundDrawables(null, drawabledGame, null, null);

            binding.viewPager.setCurrentItem(0);
        } else if ("jumpToActionFragment".equals(event.getName())) {
            binding.radioButton4.setChecked(true);

            binding.radioButton2.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawableDati = ResourcesCompat.getDrawable(getResources(), 2131624125, null);
            drawableDati.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
            binding.radioButton2.setCompoundDrawables(null, drawableDati, null, null);

            binding.radioButton1.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawableAcc = ResourcesCompat.getDrawable(getResources(), 2131624123, null);
            drawableAcc.setBounds(0, screenWidth * 25 / 950, screenWidth * 65 / 950, screenWidth * 90 / 950);
            binding.radioButton1.setCompoundDrawables(null, drawableAcc, null, null);

            binding.radioButton3.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawabledMy = ResourcesCompat.getDrawable(getResources(), 2131624127, null);
            drawabledMy.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
            binding.radioButton3.setCompoundDrawables(null, drawabledMy, null, null);

            binding.radioButton4.setTextColor(Color.parseColor("#00D5FF"));
            Drawable drawabledGame = ResourcesCompat.getDrawable(getResources(), 2131623940, null);
            drawabledGame.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
            binding.radioButton4.setCompoundDrawables(null, drawabledGame, null, null);

            binding.viewPager.setCurrentItem(1);
        } else if ("jumpToAccelerateFragment".equals(event.getName())) {

            binding.radioButton1.setChecked(true);

            binding.radioButton2.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawableDati = ResourcesCompat.getDrawable(getResources(), 2131624125, null);
            drawableDati.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
            binding.radioButton2.setCompoundDrawables(null, drawableDati, null, null);

            binding.radioButton1.setTextColor(Color.parseColor("#00D5FF"));
            Drawable drawableAcc = ResourcesCompat.getDrawable(getResources(), 2131623939, null);
            drawableAcc.setBounds(0, screenWidth * 25 / 950, screenWidth * 65 / 950, screenWidth * 90 / 950);
            binding.radioButton1.setCompoundDrawables(null, drawableAcc, null, null);

            binding.radioButton3.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawabledMy = ResourcesCompat.getDrawable(getResources(), 2131624127, null);
            drawabledMy.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
            binding.radioButton3.setCompoundDrawables(null, drawabledMy, null, null);

            binding.radioButton4.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawabledGame = ResourcesCompat.getDrawable(getResources(), 2131624124, null);
            drawabledGame.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
            binding.radioButton4.setCompoundDrawables(null, drawabledGame, null, null);

            binding.viewPager.setCurrentItem(2);
        } else if ("jumpToMyFragment".equals(event.getName())) {

            binding.radioButton3.setChecked(true);

            binding.radioButton2.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawableDati = ResourcesCompat.getDrawable(getResources(), 2131624125, null);
            drawableDati.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
            binding.radioButton2.setCompoundDrawables(null, drawableDati, null, null);

            binding.radioButton1.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawableAcc = ResourcesCompat.getDrawable(getResources(), 2131624123, null);
            drawableAcc.setBounds(0, screenWidth * 25 / 950, screenWidth * 65 / 950, screenWidth * 90 / 950);
            binding.radioButton1.setCompoundDrawables(null, drawableAcc, null, null);

            binding.radioButton3.setTextColor(Color.parseColor("#00D5FF"));
            Drawable drawabledMy = ResourcesCompat.getDrawable(getResources(), 2131624081, null);
            drawabledMy.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
            binding.radioButton3.setCompoundDrawables(null, drawabledMy, null, null);

            binding.radioButton4.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawabledGame = ResourcesCompat.getDrawable(getResources(), 2131624124, null);
            drawabledGame.setBounds(0, screenWidth * 30 / 950, screenWidth * 60 / 950, screenWidth * 90 / 950);
            binding.radioButton4.setCompoundDrawables(null, drawabledGame, null, null);

            binding.viewPager.setCurrentItem(3);

            binding.viewPager.setCurrentItem(3);
        } else if ("jumpToLogin".equals(event.getName())) {
            Intent intent = new Intent();
            intent.setClass(this, PreLoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Does nothing while the ad switch is off, and in that case adRequestId keeps its previous
     * value. The ad loads asynchronously and is shown later from onRenderSuccess, not here.
     */
    public final void loadInterstitialAd() {

        if (!SdkConstant.adSwitchEnabled) {
            return;
        }

        // A new id per load lets the tracking events of this load be grouped apart from earlier
        // ones.
        adRequestId = UUID.randomUUID().toString();

        Logger.debug("MainActivity", "[插屏广告] YLH 开始执行插屏逻辑");
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
            Logger.debug("MainActivity", "[插屏广告] YLH 去掉之前的广告");
        }

        // The listener must exist before the ad is constructed, because the constructor receives
        // it.
        initInterstitialListener();

        interstitialAd = new UnifiedInterstitialAD(this, SdkConstant.sdkTag, interstitialAdListener);
        interstitialAd.loadAD();

        Logger.debug("MainActivity", "[插屏广告] YLH 开始加载插屏广告");
    }

    /**
     * As the code maps them: receive reports step 1, no ad 2 with the formatted error, exposure 3,
     * click 5, close 6, render success 7, render failure 8.
     */
    public final void initInterstitialListener() {
        interstitialAdListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                trackInterstitialStep(1);
                // 加载广告成功
                Logger.debug("MainActivity", "[插屏广告] 接收到插屏广告");
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                trackInterstitialEvent(2, formatAdError(adError));
                // 加载广告失败

                Logger.debug("MainActivity", "[插屏广告] YLH 加载失败");
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                trackInterstitialStep(3);
                // 广告曝光成功

                Logger.debug("MainActivity", "[插屏广告] YLH 曝光成功");
            }

            @Override
            public void onADClicked() {
                trackInterstitialStep(5);
                Logger.debug("MainActivity", "[插屏广告] YLH 点击");
            }

            @Override
            public void onADLeftApplication() {
                // 广告点击离开应用回调
            }

            @Override
            public void onADClosed() {
                trackInterstitialStep(6);
                // 广告被关闭

                Logger.debug("MainActivity", "[插屏广告] YLH 关闭");
            }

            @Override
            public void onRenderFail() {
                trackInterstitialStep(8);
                Logger.debug("MainActivity", "[插屏广告] YLH 渲染失败");
            }

            @Override
            public void onRenderSuccess() {
                trackInterstitialStep(7);

                Logger.debug("MainActivity", "[插屏广告] YLH 渲染成功");
                // 广告渲染成功后尝试展示
                if (interstitialAd != null && interstitialAd.isValid()) {
                    interstitialAd.show();
                    Logger.debug("MainActivity", "[插屏广告] YLH 尝试展示广告");
                }
            }
        };
    }

    /**
     * 加载全屏广告
     */
    public final void loadFullScreenAd() {
        GameUtils.isDev();

        if (!SdkConstant.splashEnabled) {
            return;
        }

        adRequestId = UUID.randomUUID().toString();

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder().setCodeId(SdkConstant.sdkName).setOrientation(TTAdConstant.VERTICAL).build();

        //创建TTAdNative对象
        TTAdNative tTAdNative = TTAdSdk.getAdManager().createAdNative(this);

        // Listeners are rebuilt before the request so the callbacks of this load use the request
        // id set just above.
        initFullScreenAdListeners();

        tTAdNative.loadFullScreenVideoAd(adSlot, fullScreenAdListener);
    }

    public final void requestAd() {

        // 按条件选择穿山甲全屏广告或 YLH 插屏广告
        if (GameUtils.isAndroidNOrLater()) {
            // Each branch has its own enable flag, so this call may load nothing at all.
            loadFullScreenAd();
        } else {
            loadInterstitialAd();
        }
    }

    /**
     * 将固定地址和域名的解析结果加入列表
     */
    public final void preResolveHosts(String name) {

        new Thread(() -> {
            TrafficStats.names.add("192.168.50.9");
            TrafficStats.names.add("0.0.0.0");
            TrafficStats.names.add("8.8.8.8");
            TrafficStats.names.add("8.8.4.4");
            TrafficStats.names.add("114.114.114.114");
            TrafficStats.names.add("114.114.114.115");

            TrafficStats.names.add("203.0.113.1");
            TrafficStats.names.add("203.0.113.2");
            TrafficStats.names.add("203.0.113.3");
            TrafficStats.names.add("203.0.113.4");
            TrafficStats.names.add("203.0.113.5");
            TrafficStats.names.add("203.0.113.6");

            TrafficStats.names.add("203.0.113.7");
            TrafficStats.names.add("203.0.113.8");
            TrafficStats.names.add("203.0.113.9");
            TrafficStats.names.add("203.0.113.10");
            TrafficStats.names.add("203.0.113.11");
            TrafficStats.names.add("203.0.113.12");

            TrafficStats.names.add("203.0.113.13");
            TrafficStats.names.add("203.0.113.14");
            TrafficStats.names.add("203.0.113.15");
            try {
                // getByName yields a single address, so only one resolved entry is added; if
                // resolution fails, only the fixed entries remain.
                InetAddress address = InetAddress.getByName(name);
                String hostAddress = address.getHostAddress();
                TrafficStats.names.add(hostAddress);
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * 若升级包版本不高于已安装版本，删除下载任务
     */
    public final void checkUpgradePackage() {
        ThreadPools.buriedExecutor.execute(() -> {
            String packageName = App.appContext.getPackageName();
            final DownloadEntity downloadTask = DownloadDb.instance.downloadDao().findByPackage(packageName);
            if (downloadTask != null) {
                int downloadVersionCode = downloadTask.getVersionCode();
                int installedVersionCode = ClientInfo.getAppVersionCode();
                if (downloadVersionCode <= installedVersionCode) {
                    String reason = "升级包下载的版本低于已安装版本."
                            + " 下载版本: " + downloadVersionCode
                            + ", 已安装版本: " + installedVersionCode;
                    DownloadTaskHelper.deleteTask(downloadTask, reason);
                }
            }
        });
    }

    /**
     * Request code 110 only checks, on API levels above Q, whether package installs may be
     * requested, and logs when they may. Every other request code goes to
     * Tencent.onActivityResultData with the share listener from WechatHelper. Any exception is
     * printed and not rethrown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("###", "MainActivity onActivityResult ");
        try {

            if (requestCode == 110) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                    if (haveInstallPermission) {
                        Logger.error("MainActivity  haveInstallPermission:  " + haveInstallPermission);
                        return;
                    }
                }

            } else {
                Logger.error("MainActivity  onActivityResult: ");
                Tencent.onActivityResultData(requestCode, resultCode, data, WechatHelper.getInstance().qqShareListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the tag on the shared bean, then reports that same bean.
     */
    public final void reportHomeTag(String homeTag) {
        homeTagBean.setHomeTag(homeTag);
        BuriedPointUtils.getInstance().reportHomeTagSwitch(homeTagBean);
    }

    public final void trackFullScreenStep(int step) {
        trackFullScreenEvent(step, null);
    }

    /**
     * The first AdBean argument is 1 here and 2 in the interstitial version, and the second is 3
     * in both. The ecpm comes from whatever fullScreenAd holds at call time, which during onError
     * is the ad left by an earlier load, or null.
     */
    public final void trackFullScreenEvent(int action, @Nullable String advtReason) {
        AdBean adTrack = new AdBean(1, 3, SdkConstant.sdkName, action, advtReason, GameUtils.getFullScreenEcpm(fullScreenAd), getAdRequestId());
        BuriedPointUtils.getInstance().reportAd(adTrack);
    }

    public final void trackInterstitialStep(int step) {
        trackInterstitialEvent(step, null);
    }

    /**
     * Interstitial events pass an empty string where the full-screen events pass the ecpm.
     */
    public final void trackInterstitialEvent(int action, @Nullable String advtReason) {
        AdBean adTrack = new AdBean(2, 3, SdkConstant.sdkTag, action, advtReason, "", getAdRequestId());
        BuriedPointUtils.getInstance().reportAd(adTrack);
    }

    /**
     * A null error becomes "Null"; otherwise code and message are joined by a colon, for example
     * code 7 and message "x" give "7:x".
     */
    public final String formatAdError(AdError adError) {
        if (adError == null) {
            return "Null";
        }
        return adError.getErrorCode() + ":" + adError.getErrorMsg();
    }

    /**
     * With no thread mode this runs on the thread that posted the event. Only first == 3 is
     * handled; checking radioButton3 runs tabCheckedListener, which switches to page 3.
     */
    @Subscribe
    public void onHomePage(IntPair event) {
        if (event.first == 3) {
            binding.radioButton3.setChecked(true);
        }
    }

    /**
     * Starts at 0, so the first back press is always more than 1000 ms after it and shows the
     * toast.
     */
    public long lastBackPressTime = 0L;

    /**
     * A ModelDelta is posted on every back press. Two presses within 1000 ms send the task to the
     * background instead of finishing, so the activity and its static state survive. Example:
     * presses at t and t+800 move the task back; a press at t+1500 shows the toast again and
     * restarts the window. Returning true stops the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            EventBus.getDefault().post(new ModelDelta());
            long now = System.currentTimeMillis();
            if (now - lastBackPressTime > 1000) {
                ToastUtils2.showToast("再按一次退出程序");
                lastBackPressTime = now;
            } else {
                moveTaskToBack(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 展示已加载的穿山甲全屏广告
     */
    public final void showFullScreenAd() {
        // Called from the load callback, so null here means no ad has loaded yet; it is logged and
        // skipped.
        if (null == fullScreenAd) {
            Log.e("###", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // The interaction listener must be attached before showing so the show event is reported.
        fullScreenAd.setFullScreenVideoAdInteractionListener(fullScreenAdInteractionListener);
        fullScreenAd.showFullScreenVideoAd(this);
    }

    public final void clearAdShown() {
        // postValue, so the false value reaches observers later on the main thread.
        adShownLiveData.postValue(false);
    }

    public final void showFiveStarDialog() {
        Logger.debug("MainActivity", "showFiveStarDialog");
        // It is reached through a background check and a post to the main thread, so the activity
        // may be finishing or destroyed by then; in that case no dialog is shown.
        if (!isFinishing() && !isDestroyed()) {
            Logger.debug("MainActivity", "正式弹出五星好评弹窗");
            FiveStarDialog.showDialog(getSupportFragmentManager());
        }
    }

}
