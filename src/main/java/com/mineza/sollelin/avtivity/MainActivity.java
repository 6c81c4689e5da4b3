/*
 * Hosts the main screen: a four-page ViewPager driven by a RadioGroup of tabs, where each tab
 * switch restyles all four tab icons and text colors, moves the pager, and may send a page-view
 * report to the server. initData registers package-change and connectivity receivers on the
 * application context, subscribes to EventBus and starts the push, analytics and share SDKs, then
 * calls initView and scans launchable packages; onDestroy undoes those registrations. initView
 * shows the privacy dialog until it is accepted, builds the pages with the accelerate page
 * selected, and starts a thread that fills ServerIpPool. Other screens switch tabs or open login
 * by posting String messages that getEvent handles.
 */
package com.mineza.sollelin.avtivity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.app.EnvUtils;
import com.mineza.sollelin.R;
import com.mineza.sollelin.adapter.FragmentAdapter;
import com.mineza.sollelin.avtivity.accelerate.AccelerateActivity;
import com.mineza.sollelin.avtivity.login.PreLoginActivity;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.data.BuriedPoint.BuriedPointBean;
import com.mineza.sollelin.bean.HomeTagSwitchBean;
import com.mineza.vpn.net.NetWorkStateBroadcastReceiver;
import com.mineza.sollelin.databinding.HomeBinding;
import com.mineza.sollelin.fragment.AccelerateFragment;
import com.mineza.sollelin.fragment.ActionFragment;
import com.mineza.sollelin.fragment.GameFragment;
import com.mineza.sollelin.ui.fragment.my.MyFragment;
import com.mineza.sollelin.broadcast.BootReceiver;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.MainViewModel;
import com.mineza.vpn.service.WuVpnService;

import app.data.AppPref;
import com.mineza.sollelin.config.AppConfig;
import com.mineza.sollelin.network.utils.ApiHeaders;
import app.ui.dialog2.PrivacyDialog;
import app.ui.dialog3.ConfirmDialog;
import com.mineza.sollelin.utils.ActivityStack;
import app.util.WechatHelper;
import com.mineza.sollelin.utils.http.HttpRequest;
import app.util.GsonHelper;
import app.util.network.NetworkUtils;
import app.util.VpnManager;
import app.util.CryptoUtils;
import com.mineza.sollelin.manager.ServerIpPool;
import com.blankj.utilcode.util.SPStaticUtils;
import com.tencent.tauth.Tencent;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.permissionx.guolindev.PermissionX;

/**
 * Shared static state (screen size, package scan results, the live instance) is written here and
 * read by other code, so its values reflect the most recent initView, getEvent, tab change or
 * package scan.
 */
public class MainActivity extends BaseActivity {
    public HomeBinding binding;
    public MainViewModel viewModel;
    public BootReceiver bootReceiver;
    /**
     * Keyed by package name; the value is only a presence marker, so callers test containsKey
     * rather than read the value.
     */
    public static HashMap<String, String> packageNames = new HashMap<>();
    /**
     * Filled beside packageNames by collectInstalledPackages; a package whose info lookup fails is
     * stored with 0.
     */
    public static HashMap<String, Integer> versionCodes = new HashMap<>();
    /**
     * Set by collectInstalledPackages and read by getVersionCode, so getVersionCode must not run
     * before the first scan or it dereferences null.
     */
    public static PackageManager packageManager;
    /**
     * Both sizes are set in initView; screenWidth is refreshed on every tab change and getEvent,
     * and setDialogSize reads both. Before initView they are 0.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Set at the start of initData and not cleared in onDestroy, so it keeps pointing at the last
     * created instance.
     */
    public static MainActivity instance;
    public NetWorkStateBroadcastReceiver netWorkStateReceiver;
    /**
     * One bean is reused for every report: recordPage overwrites its tag and serializes it each
     * time.
     */
    public HomeTagSwitchBean homeTagSwitchBean = new HomeTagSwitchBean();

    /**
     * Adds this activity to the shared ActivityStack list; paired with removeFromActivityStack so
     * the list does not keep a destroyed activity.
     */
    @Override
    public void addToActivityStack() {
        ActivityStack.activities.add(this);
    }

    @Override
    public void removeFromActivityStack() {
        ActivityStack.activities.remove(this);
    }

    /**
     * Inflates the data-binding layout; setting the lifecycle owner lets LiveData bound in the
     * layout update views while the activity is active.
     */
    @Override
    public View createContentView(Bundle savedInstanceState) {
        binding = HomeBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * Step order matters: the binding and view model must exist before initView touches views, and
     * EventBus is registered before initView so the "agreement" message posted from the privacy
     * dialog reaches getEvent.
     */
    @Override
    public void initData() {
        instance = this;
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        binding.setViewModel(viewModel);
        Log.e("###", "MainActivity  initData ");
        // The "package" data scheme is required because package added/removed broadcasts carry a
        // package: URI; without it the filter matches nothing. Registered on the application
        // context, so onDestroy unregisters it there too.
        bootReceiver = new BootReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        filter.addDataScheme("package");
        getApplication().registerReceiver(bootReceiver, filter);
        EventBus.getDefault().register(this);
        // Points the Alipay SDK at its production environment before any payment call is made.
        EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        JAnalyticsInterface.init(this); // 初始化 sdk
        JAnalyticsInterface.setDebugMode(true); // 设置调试模式
        JAnalyticsInterface.onPageStart(this, "test"); // 统计页面
        JShareInterface.init(this);
        // The registration ID may be empty right after init, since registration with the push
        // service completes later; it is only logged here.
        String s = JPushInterface.getRegistrationID(this);
        Log.i(MainActivity.class.getName(), s + ":+极光ID");
        initView();
        collectInstalledPackages(this);
        // Only records a missing connection at startup; nothing here sets the flag back to false
        // when a network appears.
        if (!NetworkUtils.isNetworkConnected(this)) {
            SPStaticUtils.put("isNoNetwork", true);
        }

        // CONNECTIVITY_ACTION is delivered only to runtime-registered receivers on newer Android
        // versions, hence registration in code; onDestroy unregisters it inside a try because a
        // second unregister throws IllegalArgumentException.
        netWorkStateReceiver = new NetWorkStateBroadcastReceiver();
        IntentFilter netWorkStateIntentFilter = new IntentFilter();
        netWorkStateIntentFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        getApplication().registerReceiver(netWorkStateReceiver, netWorkStateIntentFilter);
    }

    /**
     * Tapping the accelerate tab while a VPN line is active opens a confirm dialog; both buttons
     * only dismiss it. The tab selection itself is handled by checkedChangeListener.
     */
    @Override
    public void initListener() {
        binding.accelerateTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three checks must pass: the service flag, the manager's running state and a
                // non-null current line; otherwise the tap only switches the tab.
                if (WuVpnService.running && VpnManager.isVpnRunning() && VpnManager.getCurrentLine() != null) {
                    ConfirmDialog dialog = new ConfirmDialog(MainActivity.this);
                    dialog.setTitle("当前线路");
                    dialog.setDividerVisible(false);
                    dialog.show();
                    // The listener is attached after show(); the dialog's buttons are not clicked
                    // before the user acts, so the order is harmless.
                    dialog.setListener(new ConfirmDialog.ButtonClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(View view) {
                            dialog.dismiss();
                        }
                    });
                }

            }
        });
    }

    /**
     * Receives every String posted on the default EventBus, on the main thread. Known messages
     * select a tab and page or open login; anything else, such as "agreement", only refreshes
     * screenWidth.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String msg) {
        // Width is re-read so the icon bounds below track the current display width, for example
        // after rotation.
        screenWidth = MainActivity.this.getWindowManager().getDefaultDisplay().getWidth();
        if ("jumpToHomeFragment".equals(msg)) {
            // Each branch highlights one tab and greys the other three, then moves the pager; page
            // indexes follow the tab order game 0, action 1, accelerate 2, my 3.
            binding.gameTab.setChecked(true);
            binding.gameTab.setTextColor(Color.parseColor("#00D5FF"));
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.game, null);
            // Icon bounds scale from a 750-unit-wide design: with screenWidth 1080, top =
            // 1080*30/750 = 43, right = 86, bottom = 129, an 86 by 86 icon. Multiplying before
            // dividing keeps integer truncation to a single step.
            drawable.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
            binding.gameTab.setCompoundDrawables(null, drawable, null, null);
            binding.accelerateTab.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawable2 = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_accelerate, null);
            // The accelerate icon uses 25..90 vertically and 65 wide, so at width 1080 it is 93 by
            // 93 with its top at 36, a little larger than the other tabs' icons.
            drawable2.setBounds(0, screenWidth * 25 / 750, screenWidth * 65 / 750, screenWidth * 90 / 750);
            binding.accelerateTab.setCompoundDrawables(null, drawable2, null, null);
            binding.myTab.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawable3 = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_my, null);
            drawable3.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
            binding.myTab.setCompoundDrawables(null, drawable3, null, null);
            binding.rbAction.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawable4 = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_action, null);
            drawable4.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
            binding.rbAction.setCompoundDrawables(null, drawable4, null, null);
            // Without a second argument the pager animates to the page, unlike
            // checkedChangeListener which jumps without animation.
            binding.viewPageMain.setCurrentItem(0);
        } else if ("jumpToActionFragment".equals(msg)) {
            binding.rbAction.setChecked(true);
            binding.gameTab.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_game, null);
            drawable.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
            binding.gameTab.setCompoundDrawables(null, drawable, null, null);
            binding.accelerateTab.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawable2 = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_accelerate, null);
            drawable2.setBounds(0, screenWidth * 25 / 750, screenWidth * 65 / 750, screenWidth * 90 / 750);
            binding.accelerateTab.setCompoundDrawables(null, drawable2, null, null);
            binding.myTab.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawable3 = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_my, null);
            drawable3.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
            binding.myTab.setCompoundDrawables(null, drawable3, null, null);
            binding.rbAction.setTextColor(Color.parseColor("#00D5FF"));
            Drawable drawable4 = ResourcesCompat.getDrawable(getResources(), R.mipmap.action, null);
            drawable4.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
            binding.rbAction.setCompoundDrawables(null, drawable4, null, null);
            // Moves to the action page, the second of the four built in initView.
            binding.viewPageMain.setCurrentItem(1);
        } else if ("jumpToAccelerateFragment".equals(msg)) {
            binding.accelerateTab.setChecked(true);
            binding.gameTab.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_game, null);
            drawable.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
            binding.gameTab.setCompoundDrawables(null, drawable, null, null);
            binding.accelerateTab.setTextColor(Color.parseColor("#00D5FF"));
            Drawable drawable2 = ResourcesCompat.getDrawable(getResources(), R.mipmap.accelerate, null);
            drawable2.setBounds(0, screenWidth * 25 / 750, screenWidth * 65 / 750, screenWidth * 90 / 750);
            binding.accelerateTab.setCompoundDrawables(null, drawable2, null, null);
            binding.myTab.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawable3 = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_my, null);
            drawable3.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
            binding.myTab.setCompoundDrawables(null, drawable3, null, null);
            binding.rbAction.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawable4 = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_action, null);
            drawable4.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
            binding.rbAction.setCompoundDrawables(null, drawable4, null, null);
            // Moves to the accelerate page, the default page shown at start.
            binding.viewPageMain.setCurrentItem(2);
        } else if ("jumpToMyFragment".equals(msg)) {
            binding.myTab.setChecked(true);
            binding.gameTab.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_game, null);
            drawable.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
            binding.gameTab.setCompoundDrawables(null, drawable, null, null);
            binding.accelerateTab.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawable2 = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_accelerate, null);
            drawable2.setBounds(0, screenWidth * 25 / 750, screenWidth * 65 / 750, screenWidth * 90 / 750);
            binding.accelerateTab.setCompoundDrawables(null, drawable2, null, null);
            binding.myTab.setTextColor(Color.parseColor("#00D5FF"));
            Drawable drawable3 = ResourcesCompat.getDrawable(getResources(), R.mipmap.my, null);
            drawable3.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
            binding.myTab.setCompoundDrawables(null, drawable3, null, null);
            binding.rbAction.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawable4 = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_action, null);
            drawable4.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
            binding.rbAction.setCompoundDrawables(null, drawable4, null, null);
            // Moves to the last page, index 3, the MyFragment page.
            binding.viewPageMain.setCurrentItem(3);
            binding.viewPageMain.setCurrentItem(3);
        }else if ("jumpToLogin".equals(msg)) {
            // Opens the login flow on top of this activity; the current tab is left unchanged.
            Intent intent = new Intent();
            intent.setClass(this, PreLoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Builds the screen after the binding exists; initData calls it once. Requests permissions for
     * one channel, shows the privacy dialog until accepted, measures the display, styles the tabs
     * with accelerate selected, builds the pages and starts the IP prefetch.
     */
    public final void initView() {
        // The permission request runs only for the "11" channel build, and its result callback is
        // empty, so denial changes nothing here.
        if ("11".equals(AppConfig.channel)) {
            PermissionX.init(this).permissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}).request((allGranted, granted, denied) -> {
            });
        }

        // Acceptance lives in its own preferences file; until "agreement" is true the dialog shows
        // on every launch.
        SharedPreferences sp = getSharedPreferences("agreement", Context.MODE_PRIVATE);
        boolean isAgreementUser = sp.getBoolean("agreement", false);
        if (!isAgreementUser) {//是第一次进入
            PrivacyDialog agreementDialog = new PrivacyDialog(this);
            agreementDialog.show();
            agreementDialog.setDisagreeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining ends the whole process at once, so no later startup work in this
                    // activity matters.
                    System.exit(0);
                }
            });
            agreementDialog.setAgreeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreementDialog.dismiss();
                    // apply() writes asynchronously; the flag is already set in memory, so an
                    // immediate relaunch still reads true.
                    sp.edit().putBoolean("agreement", true).apply();
                    EventBus.getDefault().post("agreement");
                }
            });
        }

        // getWidth and getHeight of the default display report the usable app area; dialogs sized
        // by setDialogSize use these values.
        Display displaya = getWindowManager().getDefaultDisplay();
        screenWidth = displaya.getWidth();
        screenHeight = displaya.getHeight();

        int h = binding.tabsRg.getHeight();
        // The listener is attached before the pager is built, so later checks of the tab buttons
        // run the full restyle and report path.
        binding.tabsRg.setOnCheckedChangeListener(checkedChangeListener);

        binding.gameTab.setTextColor(Color.parseColor("#FFFFFF"));
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_game, null);
        drawable.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
        binding.gameTab.setCompoundDrawables(null, drawable, null, null);

        binding.rbAction.setTextColor(Color.parseColor("#FFFFFF"));
        Drawable drawable4 = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_action, null);
        drawable4.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
        binding.rbAction.setCompoundDrawables(null, drawable4, null, null);

        // Accelerate is styled as selected here to match the pager's starting page, index 2, set
        // below.
        binding.accelerateTab.setTextColor(Color.parseColor("#00D5FF"));
        Drawable drawable2 = ResourcesCompat.getDrawable(getResources(), R.mipmap.accelerate, null);
        drawable2.setBounds(0, screenWidth * 25 / 750, screenWidth * 65 / 750, screenWidth * 90 / 750);
        binding.accelerateTab.setCompoundDrawables(null, drawable2, null, null);

        binding.myTab.setTextColor(Color.parseColor("#FFFFFF"));
        Drawable drawable3 = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_my, null);
        drawable3.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
        binding.myTab.setCompoundDrawables(null, drawable3, null, null);


        // Page order must match the tab order that checkedChangeListener and getEvent assume:
        // game, action, accelerate, my.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new GameFragment());
        fragments.add(new ActionFragment());
        fragments.add(new AccelerateFragment());
        fragments.add(new MyFragment());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        // A limit of 4 with four pages keeps every page alive, so switching tabs never recreates a
        // fragment or loses its state.
        binding.viewPageMain.setOffscreenPageLimit(4);
        binding.viewPageMain.setAdapter(adapter);
        // Starts on the accelerate page without animation; the radio group is not checked here,
        // only the tab styling above marks it.
        binding.viewPageMain.setCurrentItem(2, false);
        Log.e("####", "initView: 加速页面1");


        // The initial page is reported directly because no checked-change event fires for the
        // default page.
        recordPage("加速页面");

        prefetchServerIps("gateway.example");
    }

    /**
     * Fills ServerIpPool on a background thread because InetAddress.getByName blocks on a DNS
     * lookup, which Android forbids on the main thread.
     */
    public final void prefetchServerIps(String domain) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The fixed addresses are added first, so the pool is usable even when resolution
                // fails; each call to this method appends them again.
                ServerIpPool.ips.add("192.168.50.9");
                ServerIpPool.ips.add("0.0.0.0");
                ServerIpPool.ips.add("8.8.8.8");
                ServerIpPool.ips.add("8.8.4.4");
                ServerIpPool.ips.add("114.114.114.114");
                ServerIpPool.ips.add("114.114.114.115");
                // 放入常用服务器ip
                ServerIpPool.ips.add("203.0.113.1");
                // These entries are added unconditionally and before the resolved address.
                ServerIpPool.ips.add("203.0.113.2");
                ServerIpPool.ips.add("203.0.113.3");
                ServerIpPool.ips.add("203.0.113.4");
                ServerIpPool.ips.add("203.0.113.5");
                ServerIpPool.ips.add("203.0.113.6");
                ServerIpPool.ips.add("203.0.113.7");
                ServerIpPool.ips.add("203.0.113.8");
                ServerIpPool.ips.add("203.0.113.9");
                ServerIpPool.ips.add("203.0.113.10");
                ServerIpPool.ips.add("203.0.113.11");
                ServerIpPool.ips.add("203.0.113.12");
                ServerIpPool.ips.add("203.0.113.13");
                ServerIpPool.ips.add("203.0.113.14");
                ServerIpPool.ips.add("203.0.113.15");

                // On UnknownHostException only the stack trace is printed and the pool keeps just
                // the fixed entries; the resolved address, when found, is the last one added.
                try {
                    String realIp = InetAddress.getByName(domain).getHostAddress();
                    ServerIpPool.ips.add(realIp);
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 上报进入不同标签下的页面埋点
     *
     * @param homeName 标签下页名
     */
    public final void recordPage(String homeName) {
        // 开关 3 决定是否上报埋点
        Boolean isShowGameBtn = false;
        // Reporting is gated by the config entry with id 3: its valve string goes through
        // Boolean.valueOf, so "true" in any case enables it and any other value, or a missing
        // entry, leaves it off. An empty config list also leaves it off.
        for (int i = 0; i < AppPref.buriedConfigList.get().size(); i++) {
            if (AppPref.buriedConfigList.get().get(i).getId() == 3) {
                isShowGameBtn = Boolean.valueOf(AppPref.buriedConfigList.get().get(i).getValve());
                break;
            }
        }
        // The request callbacks are all empty, so a failed report is neither retried nor shown to
        // the user.
        if (isShowGameBtn) {
            homeTagSwitchBean.setHomeTag(homeName);
            HttpRequest httpRequest = new HttpRequest(this, UrlName.JsonApiBuriedPoint,
                    new HttpRequestResultHandler<BuriedPointBean>() {

                        @Override
                        public void onSuccess(String requestTag, BuriedPointBean result) {
                        }

                        @Override
                        public void onFail(int code, String requestTag, String message) {
                        }

                        @Override
                        public void onNull() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onHttpError(int code, String message) {
                        }

                    }, BuriedPointBean.class, true);
            // The page tag is sent as JSON encrypted with AES in ECB mode, keyed by the device id;
            // the receiving side must use the same device id to decrypt it.
            httpRequest.addParam("serverID", "3");
            String reportData = CryptoUtils.aesEncryptEcb(GsonHelper.toJson(homeTagSwitchBean), ApiHeaders.getDeviceId());
            httpRequest.addParam("data", reportData);
            httpRequest.execute();
        }
    }

    /**
     * Returns the installed version code, or 0 when the package is not found. Depends on the
     * static packageManager set by collectInstalledPackages.
     */
    public static int getVersionCode(String packageName) {
        int versionCode = 0;
        try {
            versionCode = packageManager.getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = 0;
        }
        return versionCode;
    }

    /**
     * Only the manufacturer string is checked: "huawei" matches in any case, while the two
     * contains checks are case-sensitive, so "Harmony" in another case is not matched by them.
     */
    public static boolean isHarmony() {
        String manufacturer = Build.MANUFACTURER;

        if ("huawei".equalsIgnoreCase(manufacturer)) {
            return true;
        } else if (manufacturer.contains("harmony")) {
            return true;
        } else if (manufacturer.contains("HarmonyOS")) {
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the package list from every activity that answers MAIN plus LAUNCHER, so only apps
     * with a launcher entry are recorded. An app with two launcher activities is visited twice,
     * but the maps keep one entry per package.
     */
    public static void collectInstalledPackages(Context context) {
        Log.e("###", "isHarmony: " + isHarmony());
        // packageNames is cleared first so uninstalled apps drop out; versionCodes is only
        // overwritten per package.
        packageNames.clear();
        packageManager = context.getPackageManager();
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        // MATCH_ALL asks the system to include activities from all packages rather than only
        // default matches.
        int flags = PackageManager.MATCH_ALL;
        final List<ResolveInfo> apps = packageManager.queryIntentActivities(i, flags);
        final int appsSize = apps.size();
        for (int index = 0; index < appsSize; ++index) {
            String packageName = apps.get(index).activityInfo.applicationInfo.packageName;
            packageNames.put(packageName, "1");
            int versionCode = getVersionCode(packageName);
            versionCodes.put(packageName, versionCode);
        }
    }

    /**
     * Handles every tab change in tabsRg: it matches checkedId against the group's children by
     * position, so child order in the layout must stay game, action, accelerate, my to line up
     * with the pager pages.
     */
    public RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Width is re-read on each change so icon bounds follow the current display size; see
            // the worked numbers in getEvent.
            screenWidth = MainActivity.this.getWindowManager().getDefaultDisplay().getWidth();
            if (group.getChildAt(0).getId() == checkedId) {
                // Each branch resets the same background image, then highlights its own tab and
                // greys the others.
                Drawable bgDrawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.overall_bg_image, null);
                binding.rootLayout.setBackground(bgDrawable);

                binding.gameTab.setTextColor(Color.parseColor("#00D5FF"));
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.game, null);
                drawable.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
                binding.gameTab.setCompoundDrawables(null, drawable, null, null);

                binding.accelerateTab.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawable2 = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_accelerate, null);
                drawable2.setBounds(0, screenWidth * 25 / 750, screenWidth * 65 / 750, screenWidth * 90 / 750);
                binding.accelerateTab.setCompoundDrawables(null, drawable2, null, null);

                binding.myTab.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawable3 = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_my, null);
                drawable3.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
                binding.myTab.setCompoundDrawables(null, drawable3, null, null);

                binding.rbAction.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawable4 = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_action, null);
                drawable4.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
                binding.rbAction.setCompoundDrawables(null, drawable4, null, null);

                // Switching without animation keeps the pager from scrolling through the pages
                // between the old and new tab.
                binding.viewPageMain.setCurrentItem(0, false);
                // Each branch reports its page through recordPage, which sends only when config
                // entry 3 allows it.
                recordPage("游戏页面");
            } else if (group.getChildAt(1).getId() == checkedId) {
                Drawable bgDrawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.overall_bg_image, null);
                binding.rootLayout.setBackground(bgDrawable);

                binding.gameTab.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_game, null);
                drawable.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
                binding.gameTab.setCompoundDrawables(null, drawable, null, null);

                binding.accelerateTab.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawable2 = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_accelerate, null);
                drawable2.setBounds(0, screenWidth * 25 / 750, screenWidth * 65 / 750, screenWidth * 90 / 750);
                binding.accelerateTab.setCompoundDrawables(null, drawable2, null, null);

                binding.myTab.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawable3 = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_my, null);
                drawable3.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
                binding.myTab.setCompoundDrawables(null, drawable3, null, null);

                binding.rbAction.setTextColor(Color.parseColor("#00D5FF"));
                Drawable drawable4 = ResourcesCompat.getDrawable(getResources(), R.mipmap.action, null);
                drawable4.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
                binding.rbAction.setCompoundDrawables(null, drawable4, null, null);

                // Action page is index 1, matching the second child of the group.
                binding.viewPageMain.setCurrentItem(1, false);
                recordPage("活动页面");
            } else if (group.getChildAt(2).getId() == checkedId) {
                Drawable bgDrawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.overall_bg_image, null);
                binding.rootLayout.setBackground(bgDrawable);

                binding.gameTab.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_game, null);
                drawable.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
                binding.gameTab.setCompoundDrawables(null, drawable, null, null);

                binding.accelerateTab.setTextColor(Color.parseColor("#00D5FF"));
                Drawable drawable2 = ResourcesCompat.getDrawable(getResources(), R.mipmap.accelerate, null);
                drawable2.setBounds(0, screenWidth * 25 / 750, screenWidth * 65 / 750, screenWidth * 90 / 750);
                binding.accelerateTab.setCompoundDrawables(null, drawable2, null, null);

                binding.myTab.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawable3 = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_my, null);
                drawable3.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
                binding.myTab.setCompoundDrawables(null, drawable3, null, null);

                binding.rbAction.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawable4 = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_action, null);
                drawable4.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
                binding.rbAction.setCompoundDrawables(null, drawable4, null, null);

                // Accelerate page is index 2, matching the third child and the page chosen at
                // start.
                binding.viewPageMain.setCurrentItem(2, false);
                recordPage("加速页面");
                Log.e("####", "initView: 加速页面2");
            } else if (group.getChildAt(3).getId() == checkedId) {
                Drawable bgDrawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.overall_bg_image, null);
                binding.rootLayout.setBackground(bgDrawable);

                binding.gameTab.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_game, null);
                drawable.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
                binding.gameTab.setCompoundDrawables(null, drawable, null, null);

                binding.accelerateTab.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawable2 = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_accelerate, null);
                drawable2.setBounds(0, screenWidth * 25 / 750, screenWidth * 65 / 750, screenWidth * 90 / 750);
                binding.accelerateTab.setCompoundDrawables(null, drawable2, null, null);

                binding.myTab.setTextColor(Color.parseColor("#00D5FF"));
                Drawable drawable3 = ResourcesCompat.getDrawable(getResources(), R.mipmap.my, null);
                drawable3.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
                binding.myTab.setCompoundDrawables(null, drawable3, null, null);

                binding.rbAction.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawable4 = ResourcesCompat.getDrawable(getResources(), R.mipmap.un_action, null);
                drawable4.setBounds(0, screenWidth * 30 / 750, screenWidth * 60 / 750, screenWidth * 90 / 750);
                binding.rbAction.setCompoundDrawables(null, drawable4, null, null);

                // My page is index 3, the last child and the last fragment.
                binding.viewPageMain.setCurrentItem(3, false);
                recordPage("我的页面");
            }
        }
    };

    /**
     * Maps a selected pager page back to a checked radio button, by taking the pager child at the
     * selected index.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            RadioButton radioButton = (RadioButton) binding.viewPageMain.getChildAt(i);
            radioButton.setChecked(true);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    /**
     * Centres the dialog and sizes it as fractions of the stored screen size: with width 1080,
     * height 1920 and scales 0.8 and 0.5 it becomes 864 by 960. Until initView runs the stored
     * sizes are 0, giving a zero-size dialog.
     */
    public static void setDialogSize(Dialog dialog, float widthScale, float heightScale) {
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        int screenWidth = MainActivity.screenWidth;
        int screenHeight = MainActivity.screenHeight;
        params.width = (int) (screenWidth * widthScale);
        params.height = (int) (screenHeight * heightScale);
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Request code 110 is the install-permission return; every other result is forwarded to the
     * Tencent SDK so QQ share callbacks reach the shared listener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("###", "MainActivity onActivityResult ");
        if (requestCode == 110) {
            // canRequestPackageInstalls exists from Android O, and this check runs only above Q;
            // the result is only logged.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                boolean haveInstallPermission;
                haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                if (haveInstallPermission) {
                    Log.e("###", "MainActivity  haveInstallPermission:  " + haveInstallPermission);
                }
            }
            return;
        } else {
            Log.e("###", "MainActivity  onActivityResult: ");
            Tencent.onActivityResultData(requestCode, resultCode, data, WechatHelper.getInstance().qqShareListener);
        }
    }

    /**
     * Back needs two presses within 2000 ms: with lastBackPressTime at 0 the first press shows a
     * toast and stores the time; a second press 1500 ms later moves the task to the background,
     * while one 2500 ms later shows the toast again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                long currentTime = System.currentTimeMillis();
                if ((currentTime - lastBackPressTime) > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = currentTime;
                } else {
                    // The task goes to the background instead of finishing, so the activity and
                    // its running state stay alive.
                    moveTaskToBack(true); // 两次按键间隔不超过2秒，退到后台
                }
                // Back key-down is consumed here, so super never handles it and the activity is
                // not finished by the default back behaviour.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and shows the
     * toast.
     */
    public long lastBackPressTime = 0; // 记录上次按下的时间

    /**
     * Stops the VPN service if a start intent was stored, then undoes the registrations made in
     * initData; receivers are unregistered from the application context they were registered on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("###", "MainActivity  onDestroy ");
        if (AccelerateActivity.vpnIntent != null) {
            stopService(AccelerateActivity.vpnIntent);
        }
        if (bootReceiver != null) {
            getApplication().unregisterReceiver(bootReceiver);
        }
        EventBus.getDefault().unregister(this);
        // Removes the page listener if it was attached; removing a listener that was never added
        // has no effect.
        binding.viewPageMain.removeOnPageChangeListener(pageChangeListener);

        // The try guards against IllegalArgumentException, which unregisterReceiver throws when
        // the receiver is not currently registered.
        try {
            getApplication().unregisterReceiver(netWorkStateReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    /**
     * Only the persistable variant is overridden; it is called only when the activity is set to
     * persist across reboots, so it runs neither for ordinary state saves nor here.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }


}
