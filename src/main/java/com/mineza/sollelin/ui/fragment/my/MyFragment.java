/*
 * Drives the personal-center screen. It watches the shared self-info LiveData in AppPref and
 * redraws the header for three states (logged out, logged in without VIP, VIP), then loads the VIP
 * price strip and the unread-message badge. setupMenu fills the function list, whose rows act by
 * position. setupClickListeners wires header and card views, most behind a login check and one of
 * two static debounce guards. EventBus delivers an IntPair that can replay a tap on view1, and
 * strings that re-request self info. binding and the view lifecycle owner exist only after
 * onCreateView, so initData and onViewCreated depend on it having run first.
 */
package com.mineza.sollelin.ui.fragment.my;

import com.mineza.sollelin.data.DownloadBean;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollelin.auxiliarytools.AuxTestActivity;
import com.mineza.sollelin.App;
import com.mineza.sollelin.R;
import com.mineza.vpn.net.NetWorkStateBroadcastReceiver;
import com.mineza.sollelin.data.BuriedPoint.ShareBean;
import com.mineza.sollelin.data.BuriedPoint.ToVipDetailBean;
import com.mineza.sollelin.data.BuriedPoint.VipPrivilegeBean;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.my.MessageHasBean;
import com.mineza.sollelin.data.my.SelfInfo;
import com.mineza.sollelin.data.pay.VipPriceItem;
import com.mineza.sollelin.databinding.FragmentMyBinding;
import com.mineza.sollelin.installation2.InstallActivity;
import com.mineza.sollelin.ui.BaseFragment;
import com.mineza.sollelin.avtivity.RedeemMembersActivity;
import com.mineza.sollelin.avtivity.login.PreLoginActivity;
import com.mineza.sollelin.avtivity.InviteCodeActivity;
import com.mineza.sollelin.avtivity.MyAttentionActivity;
import com.mineza.sollelin.ui.activity.my.SettingsActivity;
import com.mineza.sollelin.ui.activity.my.UserInfoActivity;
import com.mineza.sollelin.ui.activity.my.UserVerificationActivity;
import com.mineza.sollelin.ui.activity.my.message.MessageListActivity;
import com.mineza.sollelin.ui.activity.my.qa.QuestionAndAnswerActivity;
import com.mineza.sollelin.ui.activity.pay.VipComboActivity;
import com.mineza.sollelin.ui.activity.webView.WebViewActivity;
import com.mineza.sollelin.ui.adapter.my.VipComboAdapter;
import com.mineza.sollelin.ui.rewardAd.RewardAdActivity;
import com.mineza.sollelin.ui.rewardAd.RewardAdType;
import com.mineza.sollelin.utils.BuriedPointUtils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import app.ui.my.redeem.RedeemCodeCallback;
import app.ui.my.redeem.DismissDialogListener;
import app.ui.my.redeem.DismissDialogAltListener;
import app.ui.dialog2.ConfirmDialog;
import app.ui.dialog2.RedeemCodeDialog;
import app.ui.dialog2.GetVipDialog;
import app.util.IntervalTimer;
import app.util.ToastUtils2;
import app.util.QqShareHelper;
import app.logging.Logger;
import app.net.ApiCallback;
import app.net.api.AdApi;
import app.net.api.MessageApi;
import app.net.api.VipApi;
import app.data.AppPref;
import app.attention.AttentionMenuAdapter;
import app.model.IntPair;

import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyFragment extends BaseFragment {
    /** The download that the older game screens read. */
    public static DownloadBean downloadBean;
    /**
     * A single event object reused by reportVipPrivilege; each report overwrites its description
     * before sending it.
     */
    public VipPrivilegeBean vipPrivilege;
    /**
     * Failure count for loadVipPrices, shared by every pending price request; it is reset to 0 on
     * success or after the third failure.
     */
    public int retryCount;
    public int networkRetryCount;
    /**
     * Last non-null value seen by observeSelfInfo. A logged-out emission leaves it in place, so
     * the callers of openUserInfo check AppPref.isLoggedIn first.
     */
    public SelfInfo selfInfo;

    public MyFragment() {
        new ShareBean();
        new ToVipDetailBean();
        // Created once here so reportVipPrivilege can refill and resend the same bean.
        vipPrivilege = new VipPrivilegeBean();
        retryCount = 0;
    }

    /**
     * Sends a buried-point report with the given description; the delCash handler calls it each
     * time the rights dialog opens.
     */
    public final void reportVipPrivilege(String desc){
        vipPrivilege.setVipPrivilege(desc);
        BuriedPointUtils.getInstance().reportVipPrivilege(vipPrivilege);
    }
    /**
     * Assigned in onCreateView and read by the view methods below, so none of them may run before
     * the view is inflated.
     */
    public FragmentMyBinding binding;
    /**
     * imageView5 is the unread-message dot; loadMessageStatus chooses between this and showBadge.
     */
    public final void hideBadge(){
        binding.imageView5.setVisibility(View.GONE);
    }
    public final void showBadge(){
        binding.imageView5.setVisibility(View.VISIBLE);
    }

    /**
     * observeSelfInfo is registered before setupMenu calls AppPref.refreshSelfInfo, and all three
     * calls need binding and the view lifecycle owner.
     */
    @Override
    public void initData() {
        super.initData();

        observeSelfInfo();
        setupMenu();
        setupClickListeners();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First registration. onDestroyView unregisters, so onCreateView registers again when the
        // view is rebuilt.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMyBinding.inflate(inflater);
        // EventBus throws if the same subscriber registers twice, so this check skips the first
        // pass, where onCreate has already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes along with the view, so onHomePage, which touches binding, does not run
        // while no view exists.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onHomePage(IntPair event){
        // Only the pair (3, 1) acts. It replays a tap on view1, which still goes through
        // passesClickGuard and the login check before the VIP dialog opens.
        if (event.first == 3) {
            if (event.second == 1) {
                binding.view1.callOnClick();
            }
        }
    }

    /** The older screens post "refresh:Msg" / "refresh" after an exchange or a used invitation code. */
    @Subscribe
    public void getEvent(String event) {
        if ("refresh:Msg".equals(event) || "refresh".equals(event)) {
            // The event string itself is passed along as the refresh reason.
            AppPref.refreshSelfInfo(event);
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets ImmersionBar treat view7 as the title bar so it is offset below the status bar.
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(binding.view7);
        mImmersionBar.init();

        // Started here because it needs getViewLifecycleOwner, which is available only once the
        // view exists.
        observeNetworkState();
    }

    public final void observeNetworkState(){
        // LiveData hands a new observer its current value, so a true value already held runs
        // setupMenu at once, on top of the call from initData. Each later reconnection rebuilds
        // the menu and reloads its data.
        NetWorkStateBroadcastReceiver.networkConnected.observe(getViewLifecycleOwner(), isConnected -> {

            if (isConnected) {
                // 网络好时刷新数据
                setupMenu();
            }

        });
    }

    public final void loadMessageStatus() {
        // The callback only toggles the badge; a failed request leaves the badge as it was.
        MessageApi.instance.hasMessages().enqueue(new ApiCallback<MessageHasBean>(false) {
            @Override
            public void onSuccess(Call<HttpResponse<MessageHasBean>> call, @NonNull MessageHasBean data) {
                // Any positive count shows the dot, and zero or less hides it: 3 shows it, 0 hides
                // it.
                if (data.getData() > 0) {
                    showBadge();
                    return;
                }
                hideBadge();
            }
        });
    }

    public final void observeSelfInfo() {
        // Bound to the view lifecycle owner, so updates stop when the view is destroyed and a new
        // view is redrawn from the latest value.
        AppPref.selfInfo.liveData.observe(this.getViewLifecycleOwner(), auth -> {
            Logger.error("MyFragment selfInfo 回调 :" + auth);
            if (auth != null) {
                Logger.error("MyFragment  回调 获取到用户状态");
                // Cached for openUserInfo, which reads the nickname, mobile, end date and avatar
                // from it.
                selfInfo = auth;

                String nickname = auth.getNickname();
                binding.view4.setText(nickname);
                // The default avatar is set first, so an earlier picture does not stay when the
                // new info has no avatar URL.
                binding.avatar.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.my_headimgdefault, null));

                Logger.error("MyFragment 判断是否是VIP " + auth.getIsVip());
                // Only getIsVip() == 1 counts as VIP here. Any other value takes the non-VIP
                // branch, which hides the expiry line view5.
                if (auth.getIsVip() == 1) {
                    binding.clickSetting.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.my_defaultvipbg, null));
                    binding.view5.setVisibility(View.VISIBLE);
                    binding.UserNumbers.setVisibility(View.VISIBLE);
                    binding.ImageView.setVisibility(View.VISIBLE);
                    binding.view4.setVisibility(View.VISIBLE);
                    binding.clickSetting.setVisibility(View.VISIBLE);
                    binding.viewGroup.setVisibility(View.VISIBLE);

                    String formatUid = "ID: " + auth.getId();
                    binding.UserNumbers.setText(formatUid);

                    // Each '-' in the end date becomes '.', so a value shaped YYYY-MM-DD shows as
                    // YYYY.MM.DD between the two label parts.
                    String vip = "会员：" + auth.getVipEndDate().replace("-", ".") + "到期";
                    binding.view5.setText(vip);
                } else {
                    binding.clickSetting.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.my_novipbg, null));
                    binding.view5.setVisibility(View.GONE);

                    String formatUid = "ID: " + auth.getId();
                    binding.UserNumbers.setText(formatUid);

                    binding.UserNumbers.setVisibility(View.VISIBLE);
                    binding.ImageView.setVisibility(View.VISIBLE);
                    binding.view4.setVisibility(View.VISIBLE);
                    binding.clickSetting.setVisibility(View.VISIBLE);
                    binding.viewGroup.setVisibility(View.VISIBLE);
                }

                // The crown or the other icon is chosen by isPaidVip, independently of the
                // getIsVip branch above.
                if (auth.isPaidVip()) {
                    binding.viewGroup.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.my_huangguan, null));
                } else {
                    binding.viewGroup.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.my_iconyouxingshoucehng, null));
                }

                // The URL is also published to AppPref.avatarImageUrl, and Glide shows the default
                // image as a placeholder while the picture loads.
                if (!TextUtils.isEmpty(auth.getAvatarImageUrl())) {
                    AppPref.avatarImageUrl.setValue(auth.getAvatarImageUrl());
                    Glide.with(requireContext())
                            .load(auth.getAvatarImageUrl())
                            .placeholder(ResourcesCompat.getDrawable(getResources(), R.mipmap.my_headimgdefault, null))
                            .into(binding.avatar);
                }

                // Every non-null emission reloads prices and the badge, so each self-info refresh
                // refreshes them too.
                loadVipPrices();

                loadMessageStatus();
            } else {
                // In the logged-out state ImageView, the copy button, becomes INVISIBLE rather
                // than GONE and keeps its space, while the other header parts are removed.
                binding.view4.setText("未登录");
                binding.clickSetting.setVisibility(View.GONE);
                binding.view5.setVisibility(View.GONE);
                binding.UserNumbers.setVisibility(View.GONE);
                binding.viewGroup.setVisibility(View.GONE);
                binding.ImageView.setVisibility(View.INVISIBLE);

                // Clearing first cancels any pending Glide load, which could otherwise finish
                // later and put the old avatar back over the login icon.
                Glide.with(binding.avatar).clear(binding.avatar);
                binding.avatar.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.iconlogin, null));
            }
        });
    }

    public final void loadVipPrices() {
        VipApi.service.getVipPriceList().enqueue(new ApiCallback<Map<String, List<VipPriceItem>>>(false) {
            @Override
            public void onServerError(Call<HttpResponse<Map<String, List<VipPriceItem>>>> call, int code, String msg) {
                // Trace with a server that keeps failing: the first and second failures set
                // retryCount to 1 and 2 and send the request again. The third sets it to 3, stops,
                // and resets it to 0, so three requests are made in all.
                retryCount++;
                if (retryCount < 3) {
                    loadVipPrices();
                } else {
                    retryCount = 0;
                }
            }

            @Override
            public void onSuccess(Call<HttpResponse<Map<String, List<VipPriceItem>>>> call, @NonNull Map<String, List<VipPriceItem>> data) {
                // Reset so that a later failure gets its full three tries.
                retryCount = 0;
                // A selected item is only logged; this strip does not act on it.
                VipComboAdapter.OnItemSelectedListener vipComboListener = vipPriceItem -> {
                    Logger.error("vipPriceItem2: " + vipPriceItem);
                };
                // Every successful load installs a fresh horizontal layout manager and adapter,
                // replacing the previous ones.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                binding.recyclerView.setLayoutManager(linearLayoutManager);

                // Only the entry under the key "list" is shown; other keys in the response map are
                // ignored.
                VipComboAdapter vipComboAdapter = new VipComboAdapter(getActivity(), data.get("list"), vipComboListener);
                binding.recyclerView.setAdapter(vipComboAdapter);
            }
        });
    }

    public final void startLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PreLoginActivity.class);
        // Every login-gated action in this screen calls this when AppPref.isLoggedIn() is false.
        getActivity().startActivity(intent);
    }

    public final void openUserInfo() {

        // Does nothing until self info has arrived. The end-date and avatar extras are added only
        // when non-empty, so the receiver may find them absent.
        if (selfInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("userName", selfInfo.getNickname());
            intent.putExtra("userMobile", selfInfo.getMobile());
            if (!TextUtils.isEmpty(selfInfo.getVipEndDate())) {
                intent.putExtra("userVipEndDate", selfInfo.getVipEndDate().replace("-", "."));
            }
            if (!TextUtils.isEmpty(selfInfo.getAvatarImageUrl())) {
                intent.putExtra("userHeader", selfInfo.getAvatarImageUrl());
            }
            intent.setClass(requireContext(), UserInfoActivity.class);
            requireContext().startActivity(intent);
        }
    }

    /**
     * Static, so the one-second window is shared by every instance and by both the avatar and
     * view4 taps.
     */
    public static long lastHeavyClickTime;

    /**
     * 判断是否在 1 秒内重复点击
     */
    public static boolean passesHeavyClickGuard() {
        long currentTime = System.currentTimeMillis();
        // The timestamp is written even for a rejected tap, so after a pass at 0 ms, taps at 700
        // and 1400 ms are both rejected because each gap is only 700 ms.
        boolean canClick = (currentTime - lastHeavyClickTime) >= 1000;
        lastHeavyClickTime = currentTime;
        return canClick;
    }

    /**
     * A separate static timestamp for the 0.5 s guard. Settings, messages, VIP, redeem, rights and
     * Button2 taps share it, so tapping two of them within 500 ms drops the second.
     */
    public static long lastClickTime;

    /**
     * 防止重复点击
     */
    public static boolean passesClickGuard() {
        long currentTime = System.currentTimeMillis();
        boolean canClick = (currentTime - lastClickTime) >= 500; // 0.5s防抖
        // Written even when the tap is rejected, so a finger tapping every 400 ms passes only on
        // its first tap. The starting value 0 always lets the very first tap through.
        lastClickTime = currentTime;
        return canClick;
    }


    public void setupMenu() {

        // A new adapter is built on each call, so a reconnection rebuilds the list from scratch.
        AttentionMenuAdapter myLeftMenuAdapter = new AttentionMenuAdapter(getActivity(), false);
        binding.functionList.setAdapter(myLeftMenuAdapter);
        binding.functionList.deferNotifyDataSetChanged();

        // Actions are chosen by row position, so reordering the adapter's items changes what each
        // row does. Positions above 5 do nothing.
        binding.functionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ImageView redDot = view.findViewById(R.id.imageView1);
                // Row 1 hides its red dot at once, before the login check, so the dot clears even
                // when the user is sent to log in.
                if (position == 1 && redDot.getVisibility() == View.VISIBLE) {
                    redDot.setVisibility(View.INVISIBLE);
                }

                if (position == 0) {
                    // A logged-in user with no cached self info gets no response from row 0.
                    if (AppPref.isLoggedIn()) {
                        if (AppPref.selfInfo.getValue() != null) {
                            if (AppPref.selfInfo.getValue().getIsVerify() == 1) {
                                // A non-empty agencyUrl from AppPref wins; the fixed preview link
                                // below is used only when it is empty.
                                String oldUrl = AppPref.agencyUrl.getValue();
                                if (!TextUtils.isEmpty(oldUrl)) {
                                    Intent intent = new Intent(requireContext(), WebViewActivity.class);
                                    intent.putExtra("url", oldUrl);
                                    requireContext().startActivity(intent);
                                    return;
                                }

                                Intent intent = new Intent(requireContext(), WebViewActivity.class);
                                intent.putExtra("url", "https://m.gamestore.example/preview?inviteCode=INVITE_CODE");
                                requireContext().startActivity(intent);
                            } else {
                                // Unverified users get a dialog. Its confirm action opens
                                // UserVerificationActivity and its cancel action just closes it.
                                ConfirmDialog confirmDialog = new ConfirmDialog(requireContext());
                                confirmDialog.setTitle("温馨提示");
                                confirmDialog.setBody("亲爱的玩家，您的账号状态未实名验证，为了拥有完整快速体验，请尽快登记实名信息");
                                confirmDialog.setCancelText("实名登记");
                                confirmDialog.setButtonsVisible(true);
                                confirmDialog.show();
                                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(View v) {
                                        confirmDialog.dismiss();
                                        requireContext().startActivity(new Intent(requireContext(), UserVerificationActivity.class));
                                    }

                                    @Override
                                    public void onCancel(View v) {
                                        confirmDialog.dismiss();
                                    }
                                });
                            }
                        }
                    } else {
                        startLoginActivity();
                    }
                }
                if (position == 1) {
                    // 我的关注
                    if (AppPref.isLoggedIn()) {
                        Intent intent = new Intent();
                        intent.setClass(requireContext(), MyAttentionActivity.class);
                        requireContext().startActivity(intent);
                    } else {
                        startLoginActivity();
                    }
                }

                if (position == 2) {
                    Log.e("###", "MyFragment  joinOrganization ");
                    // Row 2 has no login check.
                    QqShareHelper.openQqLink(getActivity());
                }

                if (position == 3) {
                    if (AppPref.isLoggedIn()) {
                        requireContext().startActivity(new Intent(getActivity(), InviteCodeActivity.class));
                    } else {
                        startLoginActivity();
                    }
                }

                if (position == 4) {// 兑换码
                    if (AppPref.isLoggedIn()) {
                        // The close listener is empty, so closing does nothing beyond what the
                        // dialog itself does.
                        final RedeemCodeDialog redeemDialog = new RedeemCodeDialog(requireContext(), R.style.DialogTheme);
                        redeemDialog.setCloseListener(dialogView -> {
                        });
                        redeemDialog.setSubmitListener(
                                (dialogView, codes) -> {
                                    if (!TextUtils.isEmpty(codes)) {
                                        // All spaces are removed before sending, so "AB 12 CD"
                                        // becomes "AB12CD". The dialog closes as soon as the
                                        // request is queued, and RedeemCodeCallback receives this
                                        // fragment to handle the result.
                                        codes = codes.replace(" ", "");
                                        Logger.error("onItemClick codes: " + codes);
                                        AdApi.instance
                                                .redeemCodes(codes)
                                                .enqueue(new RedeemCodeCallback(MyFragment.this));

                                        redeemDialog.dismiss();
                                    } else {
                                        // Empty input keeps the dialog open and only shows a
                                        // toast.
                                        ToastUtils2.showToast("请输入兑换码");
                                    }
                                }
                        );
                        redeemDialog.show();
                    } else {
                        startLoginActivity();
                    }
                }


                if (position == 5) {// 帮助与反馈
                    if (AppPref.isLoggedIn()) {
                        Log.i(getClass().getName(), "准备进入帮助与反馈页面");
                        Intent intent = new Intent();
                        intent.setClass(requireContext(), QuestionAndAnswerActivity.class);
                        requireContext().startActivity(intent);
                    } else {
                        startLoginActivity();
                    }
                }
            }
        });

        // The argument is the refresh reason text, just as getEvent passes its event string.
        AppPref.refreshSelfInfo("进入 [我的] 页面后刷新一次用户信息");


        // Prices load whether or not the user is logged in, and the observer may request them as
        // well, so two requests can share retryCount. The badge query is sent only for logged-in
        // users.
        loadVipPrices();

        if (AppPref.isLoggedIn()) {
            loadMessageStatus();
        }
    }

    public void setupClickListeners() {

        // view2 and view3 are hidden but keep their listeners, so they act only if made visible
        // elsewhere or clicked from code.
        binding.view2.setVisibility(View.GONE);
        binding.view2.setOnClickListener(v -> {
            AuxTestActivity.launch(getContext());
        });


        binding.view3.setVisibility(View.GONE);
        binding.view3.setOnClickListener(v -> {
            // 测试安装 /storage/emulated/0/Android/data/com.mineza.sollelin/files/Download

            File xapkFile = new File(App.appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "test_install.xapk");
            // Looks for test_install.xapk in the app's external Downloads directory and passes its
            // absolute path to InstallActivity. A missing file shows a toast and stops there.
            if (!xapkFile.exists()) {
                ToastUtils2.showToast("文件不存在");
                return;
            }
            InstallActivity.start(requireActivity(), xapkFile.getAbsolutePath());
        });


        // 设置点击事件
        binding.view6.setOnClickListener(v -> {
            if (passesClickGuard()) {
                if (AppPref.isLoggedIn()) {

                    Log.i(MyFragment.class.getName(), "准备进入配置页面");
                    Intent intent = new Intent();
                    intent.setClass(requireContext(), SettingsActivity.class);
                    requireContext().startActivity(intent);
                } else {
                    startLoginActivity();
                }
            }
        });


        binding.imageView.setOnClickListener(v -> {
            if (passesClickGuard()) {
                if (AppPref.isLoggedIn()) {
                    Log.i(MyFragment.class.getName(), "准备进入我的消息");
                    Intent intent = new Intent();
                    intent.setClass(requireContext(), MessageListActivity.class);
                    requireContext().startActivity(intent);
                } else {
                    startLoginActivity();
                }
            }
        });


        binding.avatar.setOnClickListener(v -> {
            if (passesHeavyClickGuard()) {
                if (AppPref.isLoggedIn()) {
                    openUserInfo();
                } else {
                    startLoginActivity();
                }
            }
        });


        binding.view4.setOnClickListener(v -> {
            if (passesHeavyClickGuard()) {
                if (AppPref.isLoggedIn()) {
                    openUserInfo();
                } else {
                    startLoginActivity();
                }
            }
        });


        binding.view1.setOnClickListener(v -> {
            if (passesClickGuard()) {
                if (AppPref.isLoggedIn()) {
                    // With no host context the tap is ignored without feedback.
                    if (getHostContext() != null) {

                        GetVipDialog getVipDialog = new GetVipDialog(getHostContext(), R.style.DialogTheme);
                        // When isExcess is true the ad limit toast is shown. Otherwise the
                        // IntervalTimer for PersonalCenter decides: if it has expired a rewarded
                        // ad starts, and if not a toast shows the remaining seconds.
                        getVipDialog.setVipActionListener((dialog1, isExcess) -> {
                            Log.e("###", "isExcess: " + isExcess);
                            if (isExcess) {
                                ToastUtils2.showToast("已超出看广告上限");
                            } else {
                                IntervalTimer timer = AppPref.getRewardAdTimer(RewardAdType.PersonalCenter);
                                // 检查是否过期
                                if (timer.isExpired()) {
                                    // 已超过间隔
                                    RewardAdActivity.start(requireContext(), RewardAdType.PersonalCenter);
                                } else {
                                    // 未超过间隔，提示剩余秒数
                                    ToastUtils2.showResToast(
                                            R.string.click_too_fast_tip_text,
                                            timer.remainingTime(TimeUnit.SECONDS)
                                    );
                                }
                            }
                        });
                        getVipDialog.setDismissListener(v1 -> {
                        });
                        getVipDialog.show();
                    }
                } else {
                    startLoginActivity();
                }
            }
        });


        binding.Card_Over_Line.setOnClickListener(v -> {
            if (passesClickGuard()) {
                if (AppPref.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), RedeemMembersActivity.class));
                } else {
                    startLoginActivity();
                }
            }
        });


        binding.constraintLayout.setOnClickListener(v -> {
            if (passesClickGuard()) {
                if (AppPref.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), VipComboActivity.class));
                } else {
                    startLoginActivity();
                }
            }
        });


        binding.Button3.setOnClickListener(v -> {
            if (passesClickGuard()) {
                if (AppPref.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), VipComboActivity.class));
                } else {
                    startLoginActivity();
                }
            }
        });


        binding.delCash.setOnClickListener(v -> {
            if (passesClickGuard()) {
                // Opens without a login check. The image inside my_vip_rights closes the dialog,
                // and a report is sent each time the dialog opens.
                final Dialog dialog = new Dialog(requireContext(), R.style.DialogDim_My);
                LayoutInflater factory = LayoutInflater.from(getActivity());
                final View textEntryView = factory.inflate(R.layout.my_vip_rights, null);

                ImageView imageView = textEntryView.findViewById(R.id.imageView);
                imageView.setOnClickListener(v2 -> dialog.dismiss());

                dialog.setContentView(textEntryView);
                dialog.show();
                reportVipPrivilege("查看vip特权");
            }
        });

        binding.Button2.setOnClickListener(v -> {
            if (passesClickGuard()) {
                if (isNetworkConnected(getActivity())) {
                    int currentRetryCount = networkRetryCount;
                }
                else {
                    // Offline case: a dialog without buttons, whose DismissDialogListener receives
                    // this fragment and the dialog.
                    ConfirmDialog dialog = new ConfirmDialog(getActivity());
                    dialog.setTitle("温馨提示");
                    dialog.setBody("当前无网络，请连接网络后重试");
                    dialog.setButtonsVisible(false);
                    dialog.show();

                    dialog.setListener(new DismissDialogListener(this, dialog));
                }
            } else {
                // Unlike the other guarded handlers, a tap that fails the guard here shows a toast
                // instead of being ignored.
                ToastUtils2.showToast("您的操作过快，请重试");
            }
        });

        binding.arrow.setOnClickListener(v -> {
            ConfirmDialog confirmDialog = new ConfirmDialog(requireContext());
            confirmDialog.setTitle("温馨提示");
            confirmDialog.setBody("请您确定要删除该游戏");
            confirmDialog.setButtonsVisible(true);
            confirmDialog.setCancelText("删除");
            confirmDialog.show();
            // DismissDialogAltListener receives this fragment and the confirmation dialog, which
            // shows both buttons.
            confirmDialog.setListener(new DismissDialogAltListener(this, confirmDialog));
        });



        binding.ImageView.setOnClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the visible text of UserNumbers with its prefix, for example "ID: 42".
            cmb.setPrimaryClip(ClipData.newPlainText("text", binding.UserNumbers.getText()));
            ToastUtils2.showToast("已复制");

        });
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (mConnectivityManager == null)
            return false;

        // Returns true at the first entry that is CONNECTED and of type WIFI or MOBILE. A null
        // array, or connected networks of any other type, give false.
        NetworkInfo[] mNetworkInfos = mConnectivityManager.getAllNetworkInfo();
        if (mNetworkInfos != null) {
            for (int i = 0; i < mNetworkInfos.length; i++) {
                if (mNetworkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                    // WiFi 或移动数据已连接
                    if (mNetworkInfos[i].getType() == ConnectivityManager.TYPE_WIFI) {
                        return true;
                    } else if (mNetworkInfos[i].getType() == ConnectivityManager.TYPE_MOBILE) {
                        return true;
                    }

                }
            }
        }
        return false;
    }
}
