/*
 * Collects a real name and an ID-card number and submits them for real-name verification. It
 * overrides BaseActivity hooks: createView inflates the data-binding layout, initData attaches the
 * view model and sets the content background, and initListeners wires the back and submit buttons.
 * Submit checks that both fields are non-empty, locks the button, encrypts both values and sends
 * them through HttpRequest to UrlName.MobileApiRealName. An accepted result sets the shared
 * UserInfo status, posts a "refresh" event and closes the screen. Every other outcome re-enables
 * the button, and a rejected result also shows the server's description in a dialog.
 */
package com.mineza.sollelin.avtivity.user;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.R;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.data.my.Verify;
import com.mineza.sollelin.databinding.ActivityUserVerificationBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.UserVerificationViewModel;

import com.mineza.sollelin.network.utils.ApiHeaders;
import app.ui.dialog3.ConfirmDialog;
import com.mineza.sollelin.utils.ActivityStack;
import com.mineza.sollelin.utils.UserInfo;
import app.util.ClickThrottle;
import app.util.CryptoUtils;
import com.mineza.sollelin.utils.http.HttpRequest;

import org.greenrobot.eventbus.EventBus;

public class UserVerificationActivity extends BaseActivity {
    public ActivityUserVerificationBinding binding;
    public UserVerificationViewModel viewModel;

    @Override
    public void registerActivity() {
        // Adds this instance to the shared ActivityStack list; unregisterActivity removes the same
        // instance, so the two calls must stay paired.
        ActivityStack.activities.add(this);
    }

    @Override
    public void unregisterActivity() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public View createView(Bundle savedInstanceState) {
        binding = ActivityUserVerificationBinding.inflate(getLayoutInflater());
        // Without a lifecycle owner, LiveData bound in the layout would not push updates to the
        // views.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {

        // Using ViewModelProvider scoped to this activity returns the same
        // UserVerificationViewModel across configuration changes instead of a fresh one.
        viewModel = new ViewModelProvider(this).get(UserVerificationViewModel.class);
        // Relies on binding already set in createView; calling initData first would hit a null
        // binding.
        binding.setViewModel(viewModel);
        // mutate() gives this screen its own drawable state, so recolouring it does not change
        // other views sharing the introduction_bg resource; the cast requires that resource to be
        // a GradientDrawable.
        GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.introduction_bg).mutate();
        myGrad.setColor(ContextCompat.getColor(this,R.color.colorWhite));
        binding.contentLayout.setBackground(myGrad);

    }

    @Override
    public void initListeners() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole submit path runs only when ClickThrottle.isFastClick() returns true;
                // otherwise the tap does nothing.
                if (ClickThrottle.isFastClick()){
                    // An empty name shows a toast and returns before the button is locked, so
                    // validation failures leave the button usable.
                    if (TextUtils.isEmpty(binding.realNameInput.getText().toString())) {
                        Toast.makeText(UserVerificationActivity.this, "姓名不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.isEmpty(binding.idCardInput.getText().toString())) {
                        Toast.makeText(UserVerificationActivity.this, "身份证号不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Locks the button while the request is in flight to block repeat submissions;
                    // each failure callback below unlocks it again.
                    binding.submit.setEnabled(false);
                    binding.submit.setText("信息上传中，请稍后");
                    HttpRequest<Verify> request = new HttpRequest<Verify>(UserVerificationActivity.this, UrlName.MobileApiRealName, new HttpRequestResultHandler<Verify>() {
                        @Override
                        public void onSuccess(String tag, Verify bean1) {
                            // 0 and 2117 both count as a successful verification
                            if (bean1.getResult() == 0 || bean1.getResult() == 2117) {
                                // Shared static state read elsewhere; 1 marks the user as
                                // verified.
                                UserInfo.realNameStatus = 1;
                                // Subscribers receive a plain String event, so they must match on
                                // the "refresh" value.
                                EventBus.getDefault().post("refresh");
                                Toast.makeText(UserVerificationActivity.this, "认证成功", Toast.LENGTH_LONG).show();
                                binding.submit.setEnabled(false);
                                binding.submit.setText("信息上传成功");
                                finish();
                            } else {
                                // A response with any other result code is a rejection, not a
                                // transport failure, so the button is re-enabled for a retry.
                                binding.submit.setEnabled(true);
                                binding.submit.setText("信息上传失败，请重试");
                                ConfirmDialog dialog = new ConfirmDialog(UserVerificationActivity.this);
                                dialog.setTitle("温馨提示");
                                // The message comes straight from the server's desc field; both
                                // dialog buttons only dismiss it.
                                dialog.setMessage(bean1.getDesc());
                                dialog.setDividerVisible(false);
                                dialog.show();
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

                        // onFail, onHttpError, onError and onNull all restore the button and the
                        // retry text without any other feedback.
                        @Override
                        public void onFail(int requestState, String tag, String resultCode) {
                            binding.submit.setEnabled(true);
                            binding.submit.setText("信息上传失败，请重试");
                        }

                        @Override
                        public void onHttpError(int code, String error) {
                            binding.submit.setEnabled(true);
                            binding.submit.setText("信息上传失败，请重试");
                        }

                        @Override
                        public void onError(Throwable e) {
                            binding.submit.setEnabled(true);
                            binding.submit.setText("信息上传失败，请重试");
                        }

                        @Override
                        public void onNull() {
                            binding.submit.setEnabled(true);
                            binding.submit.setText("信息上传失败，请重试");
                        }
                    }, Verify.class, true);
                    // Both values are encrypted with CryptoUtils.aesEncryptEcb, using the device
                    // id as the second argument. Parameters must be added before execute sends the
                    // request.
                    request.addParam("realName",CryptoUtils.aesEncryptEcb(binding.realNameInput.getText().toString(), ApiHeaders.getDeviceId()));
                    request.addParam("userIDCard", CryptoUtils.aesEncryptEcb(binding.idCardInput.getText().toString(), ApiHeaders.getDeviceId()));
                    request.execute();

                }
            }
        });
    }

}
