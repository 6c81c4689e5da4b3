/*
 * Shows why starting acceleration failed, with a title, message, retry button, feedback and
 * support links, a device info line and the current game with its region switcher. onCreateView
 * inflates the binding and fetches AcceleratorViewModel before onViewCreated wires the texts and
 * observers. vpnStatus drives renderState, which fills the texts and points the retry button at
 * the status's onRetry. For a missing VPN permission it also keeps that callback in
 * pendingVpnAction, which runs once permission is granted, either at once or through
 * onActivityResult. A region change is saved on the IO pool and then applied through the view
 * model on the main thread.
 */
package com.mineza.sollelin.ui.fragment.accelerator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.mineza.sollelin.App;
import com.mineza.sollelin.data.my.SelfInfo;
import com.mineza.sollelin.data.regions.RegionsBean;
import com.mineza.sollelin.databinding.FragmentAcceleratorErrorBinding;
import com.mineza.sollelin.storage.GameDb;
import com.mineza.sollelin.storage.entities.GameEntity;
import com.mineza.sollelin.ui.BaseFragment;
import com.mineza.sollelin.ui.activity.accelerate.AcceleratorViewModel;
import com.mineza.sollelin.ui.activity.my.qa.FeedbackActivity;

import app.acc.client.accelerate.ui.state.VpnStartStatus;
import app.ui.dialog.AccelerateDialogHelper;
import app.util.ChannelConfig;
import app.util.ThreadPools;
import app.util.ToastUtils2;
import app.util.GameUtils;
import app.ui.span.ClickableSegment;
import app.util.QqShareHelper;
import app.data.AppPref;

/**
 * 页面无法加速时显示的视图
 */
public class AcceleratorErrorFragment extends BaseFragment {
    public FragmentAcceleratorErrorBinding binding;

    public AcceleratorViewModel viewModel;

    public static AcceleratorErrorFragment newInstance() {
        Bundle args = new Bundle();
        AcceleratorErrorFragment fragment = new AcceleratorErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the retry callback of the last NoVpnPermission status. It runs after permission is
     * obtained, and onVpnPermissionGranted is called instead when it is null.
     */
    public Runnable pendingVpnAction;

    /**
     * Status types other than NoVpnPermission and Error leave the view unchanged.
     */
    public final void renderState(VpnStartStatus status) {
        if (status instanceof VpnStartStatus.NoVpnPermission) {
            VpnStartStatus.NoVpnPermission noVpnPermission = (VpnStartStatus.NoVpnPermission) status;
            pendingVpnAction = noVpnPermission.onRetry;
            binding.tvErrorTitle.setText("未开通VPN权限");
            binding.tvErrorMessage.setText(GameUtils.concatSpannable("您尚未设置VPN连接 ", new ClickableSegment("去设置>", v -> {
                requestVpnPermission();
            })));
            // Without LinkMovementMethod the clickable segment would not receive taps. The
            // transparent highlight avoids a tinted box while it is pressed.
            binding.tvErrorMessage.setMovementMethod(LinkMovementMethod.getInstance());
            binding.tvErrorMessage.setHighlightColor(Color.TRANSPARENT);
            binding.tvFeedback.setVisibility(View.VISIBLE);
            binding.btnRetry.setOnClickListener(v -> {
                //重试一次加速
                noVpnPermission.onRetry.run();
            });
        } else if (status instanceof VpnStartStatus.Error) {
            VpnStartStatus.Error error = (VpnStartStatus.Error) status;
            binding.tvErrorTitle.setText(error.title);
            binding.tvErrorMessage.setText(error.message);
            binding.tvFeedback.setVisibility(View.VISIBLE);

            binding.btnRetry.setOnClickListener(v -> {
                //重试一次加速
                error.onRetry.run();
            });
        }
    }

    public final void openFeedback() {
        final FragmentActivity activity = getHostActivity();
        if (activity == null) return;

        FeedbackActivity.start(activity, viewModel.feedbackType);
    }

    public final void requestVpnPermission() {
        // VpnService.prepare returns null when the app already holds VPN consent, so the pending
        // action runs directly. Otherwise the returned intent opens the system consent dialog, and
        // its result arrives with request code 21.
        Intent intent = VpnService.prepare(getHostActivity());
        if (intent != null) {
            startActivityForResult(intent, 21);
        } else if (pendingVpnAction != null) {
            pendingVpnAction.run();
        } else {
            onVpnPermissionGranted();
        }
    }

    public final AccelerateDialogHelper regionSwitcher = new AccelerateDialogHelper();

    /**
     * Only the region id reaches the view model; info and currentGame's stored region are not read
     * here.
     */
    public final void applyRegion(@NonNull SelfInfo info, @NonNull GameEntity currentGame, @NonNull RegionsBean selectedRegion) {
        viewModel.switchRegion(currentGame, selectedRegion.getRegionId());
    }

    /**
     * 监听viewModel的变化，获取对应的游戏加速数据
     */
    public final void observeData() {

        //监听加速启动状态
        viewModel.vpnStatus.observe(getViewLifecycleOwner(), this::renderState);

        //监听当前游戏是否改变
        viewModel.selectedGame.observe(getViewLifecycleOwner(), game -> {
            binding.gameView.setGame(game);
            bindGame(game);
        });
    }

    public final void setupRegionSwitch() {
        binding.layoutRegionSwitch.setOnClickListener(v -> {
            //用户信息，游戏信息 安全取值
            final SelfInfo info = AppPref.selfInfo.get();
            final GameEntity currentGame = viewModel.selectedGame.getValue();

            if (info == null) {
                ToastUtils2.showToast("无法切换服务，用户未登录");
                return;
            }

            if (currentGame == null) {
                ToastUtils2.showToast("无法切换区服，游戏为空");
                return;
            }

            //选取服务的dialog,提示你要切换到哪个区服
            regionSwitcher.showRegionPickerDialog(getHostActivity(), currentGame, region -> regionSwitcher.showSwitchRegionDialog(getHostActivity(), () -> {
                // The database write runs on the IO pool to keep disk work off the main thread.
                // applyRegion is then posted back to the main thread, so the view model only gets
                // the region after it has been stored.
                ThreadPools.ioExecutor.execute(() -> {
                    currentGame.setCurrentRegion(region);
                    GameDb.instance.gameDao().saveGame(currentGame);

                    runOnMainThread(() -> {
                        applyRegion(info, currentGame, region);
                    });
                });
            }), () -> {
            });
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 21 matches the one used in requestVpnPermission. A refusal only shows a
        // toast and leaves pendingVpnAction in place for a later attempt.
        if (requestCode == 21) {
            if (resultCode == Activity.RESULT_OK) {
                if (pendingVpnAction != null) {
                    pendingVpnAction.run();
                } else {
                    onVpnPermissionGranted();
                }
            } else {
                ToastUtils2.showToast("请同意蓝鲸助手使用VPN权限");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAcceleratorErrorBinding.inflate(inflater, container, false);
        viewModel = getViewModel(AcceleratorViewModel.class);
        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SelfInfo selfInfo = AppPref.selfInfo.get();
        // Without a login the user id is shown as -1.
        int userId = selfInfo != null ? selfInfo.getId() : -1;

        // Produces text such as "<version tag> | 1024 | <brand><model> | 33"; brand and model are
        // joined without a separator.
        binding.tvDeviceInfo.setText(ChannelConfig.buildVersionTag(App.appContext) + " | " + userId + " | " + Build.BRAND + Build.MODEL + " | " + Build.VERSION.SDK_INT);

        binding.tvFeedback.setText(GameUtils.concatSpannable("多次加速失败？请 ", new ClickableSegment("提交意见反馈>", v -> openFeedback()), " 或 ", new ClickableSegment("联系客服>", v -> {
            final FragmentActivity activity = getHostActivity();
            if (activity != null) QqShareHelper.openQqLink(activity);
        })));
        binding.tvFeedback.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvFeedback.setHighlightColor(Color.TRANSPARENT);

        // observeData needs the binding and view model from onCreateView. Its observers use the
        // view lifecycle owner, which exists from this point on and detaches them when the view is
        // destroyed.
        observeData();
        setupRegionSwitch();
    }

    /**
     * 展示游戏数据
     **/
    public final void bindGame(GameEntity game) {
        // A null game leaves the previous display untouched.
        if (game == null) return;

        binding.gameView.setGame(game);

        /* 区服切换 */
        boolean hasRegion = game.getRegions() != null && game.getRegions().size() > 1;
        // The switcher appears only with two or more regions. A game with one region, or with a
        // null region list, hides it.
        binding.layoutRegionSwitch.setVisibility(hasRegion ? View.VISIBLE : View.GONE);
        RegionsBean region = game.getCurrentRegion();
        // When no region is chosen, the label prompts the user to pick one.
        if (region == null) {
            binding.tvRegionName.setText("请选择");
        } else {
            binding.tvRegionName.setText(region.getRegionName());
        }
    }
}
