/*
 * Lets the user change their nickname. The confirm button strips spaces from the input and rejects
 * it when empty or shorter than three characters. Otherwise it sends the result as "nickname" to
 * the update-self-info endpoint. On success it stores the sent form in the static newNickname,
 * broadcasts "refresh" over EventBus and closes the screen; every failure callback shows the same
 * "修改失败" toast. The view model is created in initData and bound to the layout, but the submit path
 * reads the input view directly.
 */
package com.mineza.sollelin.avtivity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.databinding.ActivityUpdateUserNameBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.UpdateUserNameViewModel;

import com.mineza.sollelin.utils.ActivityStack;
import com.mineza.sollelin.utils.http.HttpRequest;

import org.greenrobot.eventbus.EventBus;

public class UpdateUserNameActivity extends BaseActivity {
    @Override
    public void registerActivity() {
        ActivityStack.activities.add(this);
    }

    public ActivityUpdateUserNameBinding binding;
    public UpdateUserNameViewModel viewModel;
    /**
     * Static, so it is shared by every instance; it stays empty until a nickname change succeeds.
     */
    public static String newNickname = "";


    @Override
    public void unregisterActivity() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        binding = ActivityUpdateUserNameBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Scoped to this activity through ViewModelProvider, so the same instance is returned
        // after a configuration change.
        viewModel = new ViewModelProvider(this).get(UpdateUserNameViewModel.class);
        binding.setViewModel(viewModel);
    }

    @Override
    public void initListener() {
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //confirm按钮
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //判断标准
                //昵称不能为空
                //昵称长度不能小于3位
                if (TextUtils.isEmpty(binding.nicknameInput.getText().toString().replaceAll(" ", ""))) {
                    Toast.makeText(UpdateUserNameActivity.this, "昵称不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                // Counts the text with spaces removed, matching what is sent.
                if (binding.nicknameInput.getText().toString().replaceAll(" ", "").length() < 3) {
                    Toast.makeText(UpdateUserNameActivity.this, "昵称不能小于3位", Toast.LENGTH_LONG).show();
                    return;
                }

                //发送确认修改的请求
                HttpRequest httpHelper = new HttpRequest<>(UpdateUserNameActivity.this, UrlName.MobileApiAccountUpdateSelfInfo, new HttpRequestResultHandler<Void>() {
                    @Override
                    public void onSuccess(String msg, Void data) {
                        // The input is read again when the response arrives instead of reusing the
                        // value captured at send time.
                        newNickname = binding.nicknameInput.getText().toString().replaceAll(" ", "");
                        // Posted before finish so listeners can reload the profile while this
                        // screen closes.
                        EventBus.getDefault().post("refresh");
                        finish();
                        Toast.makeText(UpdateUserNameActivity.this, "修改成功", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFail(int res, String msg, String data) {
                        Toast.makeText(UpdateUserNameActivity.this, "修改失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(UpdateUserNameActivity.this, "修改失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onHttpError(int code, String msg) {
                        Toast.makeText(UpdateUserNameActivity.this, "修改失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNull() {
                        Toast.makeText(UpdateUserNameActivity.this, "修改失败", Toast.LENGTH_LONG).show();
                    }
                }, Void.class, true);
                // Sends the same space-stripped text that passed the checks above.
                httpHelper.addParam("nickname", binding.nicknameInput.getText().toString().replaceAll(" ", ""));
                httpHelper.execute();
            }
        });
    }

}
