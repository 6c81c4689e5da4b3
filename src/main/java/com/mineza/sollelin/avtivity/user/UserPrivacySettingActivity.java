/*
 * Shows the account and privacy settings: the real-name verification state read from
 * UserInfo.realNameStatus, and an entry for cancelling the account. initData styles both cards and
 * sets the status label. getEvent repeats that status logic whenever a refresh string arrives on
 * the EventBus, so the label follows changes made elsewhere. Account cancellation needs a
 * confirmation first while acceleration is running, and otherwise opens showCancelAccountDialog
 * directly. Once confirmed, every request outcome logs out locally, posts refresh and returns to
 * MainActivity.
 */
package com.mineza.sollelin.avtivity.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.R;
import com.mineza.sollelin.avtivity.MainActivity;
import com.mineza.sollelin.avtivity.accelerate.AccelerateActivity;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.databinding.ActivityUserPrivacySettingBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.UserPrivacySettingViewModel;

import com.mineza.sollelin.config.AppConfig;
import app.game.common.dialog.CancelAccountDialog;
import app.ui.dialog3.ConfirmDialog;
import app.ui.dialog.StopAccelerateListener;
import com.mineza.sollelin.utils.AccelerateState;
import com.mineza.sollelin.utils.ActivityStack;
import app.game.common.util.LoadingHelper;
import com.mineza.sollelin.utils.UserInfo;
import com.mineza.sollelin.utils.http.HttpRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserPrivacySettingActivity extends BaseActivity {

    public ActivityUserPrivacySettingBinding binding;
    public UserPrivacySettingViewModel viewModel;

    @Override
    public void registerActivity() {
        // Adds this screen to the shared ActivityStack list; unregisterActivity removes it, so the
        // two must stay paired.
        ActivityStack.activities.add(this);
    }

    @Override
    public void unregisterActivity() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        binding = ActivityUserPrivacySettingBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Scoped to this activity, so the same UserPrivacySettingViewModel survives configuration
        // changes; it is bound to the layout as vm.
        viewModel = new ViewModelProvider(this).get(UserPrivacySettingViewModel.class);
        binding.setVm(viewModel);
        // Paired with the unregister in onDestroy; until then getEvent receives every String
        // posted to the default bus.
        EventBus.getDefault().register(this);
        // Both cards share one drawable state, so the color set here applies to both.
        GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(UserPrivacySettingActivity.this, R.drawable.introduction_bg).mutate();
        int color = ContextCompat.getColor(UserPrivacySettingActivity.this, R.color.answer_list_cr);
        gradientDrawable.setColor(color);
        binding.verificationCard.setBackground(gradientDrawable);
        binding.cancelAccountCard.setBackground(gradientDrawable.getConstantState().newDrawable());
        // Only status 1 gets the certified label and a hidden arrow. Any other value, including 0,
        // gets the uncertified label with the arrow shown.
        if (UserInfo.realNameStatus == 1) {
            binding.verificationStatusText.setText("已认证");
            binding.verificationArrow.setVisibility(View.GONE);
        } else {
            binding.verificationStatusText.setText("未认证");
            binding.verificationArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindListeners() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });//返回

        binding.verificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing once status is 1, which matches the hidden arrow.
                if (UserInfo.realNameStatus != 1) {
                    Intent intent = new Intent(UserPrivacySettingActivity.this, UserVerificationActivity.class);
                    startActivity(intent);
                }
            }
        });//未认证

        //注销
        binding.cancelAccountLayout.setOnClickListener(v -> {
            // While accelerating, the confirmation's buttons are handled by StopAccelerateListener
            // and this lambda does not open the cancellation dialog itself; otherwise that dialog
            // opens at once.
            if (AccelerateState.isAccelerating()) {
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitle("是否停止加速");
                dialog.setMessage("注销账号会停止加速可能会导致游戏断线，是否继续");
                dialog.setDividerVisible(true);
                dialog.show();
                dialog.setListener(new StopAccelerateListener(this, dialog));
            } else {
                showCancelAccountDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String event) {
        // Same rule as initData, applied again on each refresh event, including the one this class
        // posts after a cancellation request.
        if ("refresh".equals(event)) {
            if (UserInfo.realNameStatus == 1) {
                binding.verificationStatusText.setText("已认证");
                binding.verificationArrow.setVisibility(View.GONE);
            } else {
                binding.verificationStatusText.setText("未认证");
                binding.verificationArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The cancel button only closes the dialog. Confirm clears AppConfig.loggedIn before sending
     * the logoff request. All five callbacks run the same steps, so the local session is cleared
     * and MainActivity opens whether the server accepts, rejects or never answers.
     */
    public final void showCancelAccountDialog() {
        CancelAccountDialog cancelDialog = new CancelAccountDialog(this);
        cancelDialog.setTitle("是否确认注销账号");
        cancelDialog.setConsequenceTitle("账号注销后果：");
        cancelDialog.setConsequence1("1.账号一旦被注销将不可恢复，账号相关的私有数据将被永久删除。");
        cancelDialog.setConsequence2("2.您将无法登录，使用本账号，个人资料和历史信息（包括但不限于用户名、头像等）都将无法找回。");
        cancelDialog.setConsequence3("3.此账号的VIP时长无法转移，且注销后不可退款。如您想再次注册请联系加速器客服。");
        cancelDialog.setCancelText("不注销了");
        cancelDialog.setConfirmText("注销账号");
        cancelDialog.show();
        cancelDialog.setListener(new CancelAccountDialog.Listener() {
            @Override
            public void onCancel(View view) {
                cancelDialog.dismiss();
            }

            @Override
            public void onConfirm(View v) {
                AppConfig.loggedIn = false;
                Dialog loadDialog = LoadingHelper.show(UserPrivacySettingActivity.this, "加载中");
                new HttpRequest<Void>(UserPrivacySettingActivity.this,
                        UrlName.MobileApiAccountLogoff,
                        new HttpRequestResultHandler<Void>() {
                            @Override
                            public void onSuccess(String responseBody, Void data) {
                                loadDialog.dismiss();
                                HttpRequest.logout(UserPrivacySettingActivity.this);
                                // Posted before finish, so subscribers, this activity included,
                                // receive it before this screen is destroyed and unregisters.
                                EventBus.getDefault().post("refresh");
                                // MainActivity is started before finish, so the user lands there
                                // rather than on whatever screen lies below in the stack.
                                Intent intent = new Intent(UserPrivacySettingActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                loadDialog.dismiss();
                                HttpRequest.logout(UserPrivacySettingActivity.this);
                                EventBus.getDefault().post("refresh");
                                Intent intent = new Intent(UserPrivacySettingActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onFail(int code, String message, String responseBody) {
                                loadDialog.dismiss();
                                HttpRequest.logout(UserPrivacySettingActivity.this);
                                EventBus.getDefault().post("refresh");
                                Intent intent = new Intent(UserPrivacySettingActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onHttpError(int code, String responseBody) {
                                loadDialog.dismiss();
                                HttpRequest.logout(UserPrivacySettingActivity.this);
                                EventBus.getDefault().post("refresh");
                                Intent intent = new Intent(UserPrivacySettingActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onNull() {
                                loadDialog.dismiss();
                                HttpRequest.logout(UserPrivacySettingActivity.this);
                                EventBus.getDefault().post("refresh");
                                Intent intent = new Intent(UserPrivacySettingActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        },
                        Void.class,
                        true
                ).execute();
            }
        });
    }

    /**
     * Resets the current game id and stops acceleration. The VPN service is stopped only when
     * AccelerateActivity.vpnIntent has been set.
     */
    public final void clearLoginState(Context context) {
        AccelerateActivity.currentGameId = "";
        AccelerateState.stop(context);
        AccelerateState.stop(context);
        Intent intent = AccelerateActivity.vpnIntent;
        if (intent != null) {
            context.stopService(intent);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters after super.onDestroy, ending the EventBus subscription made in initData.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
