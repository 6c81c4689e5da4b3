/*
 * Checks a nickname and sends it to AccountApi.updateNickname, with UpdateUserNameCallback
 * handling the reply. getBinding exposes this screen's views to outside code. The static
 * newNickName is shared state; nothing in this class writes it.
 */
package com.mineza.sollelin.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.mineza.sollelin.databinding.ActivityUpdateUserNameBinding;
import com.mineza.sollelin.ui.BaseActivity;

import app.net.api.AccountApi;
import app.ui.settings.UpdateUserNameCallback;
import app.util.ToastUtils2;

/**
 * Nickname editor, opened from UserInfoActivity. The name is sent without spaces; the answer goes
 * to UpdateUserNameCallback.
 */
public class UpdateUserNameActivity extends BaseActivity {
    /**
     * The last nickname the server accepted, spaces removed.
     */
    public static String newNickName = "";
    public ActivityUpdateUserNameBinding binding;

    public static ActivityUpdateUserNameBinding getBinding(UpdateUserNameActivity activity) {
        return activity.binding;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdateUserNameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar bar = ImmersionBar.with(this);
        bar.titleBar(binding.userNameSeparator);
        bar.init();

        // ivClear closes the screen without sending anything.
        binding.ivClear.setOnClickListener(v -> finish());
        // Spaces are removed from the raw text before each check and before sending, so " a b "
        // becomes "ab", two characters, and is rejected as shorter than 3. Only the space
        // character is removed; tabs and other whitespace stay and count toward the length.
        binding.btnSave.setOnClickListener(v -> {
            String name = binding.etNickname.getText().toString();
            // The empty check comes first, so a blank or all-space field gets the empty message
            // rather than the length one.
            if (TextUtils.isEmpty(name.replaceAll(" ", ""))) {
                ToastUtils2.showToast("昵称不能为空");
            } else if (name.replaceAll(" ", "").length() < 3) {
                ToastUtils2.showToast("昵称不能小于3位");
            } else {
                AccountApi.instance.updateNickname(name.replaceAll(" ", "")).enqueue(new UpdateUserNameCallback(this));
            }
        });
    }
}
