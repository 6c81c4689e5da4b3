/*
 * Contact screen with two entries. One opens a link through QqShareHelper. The other shows a
 * ConfirmDialog whose buttons are handled by ContactUsShareListener. The logo closes the screen.
 */
package com.mineza.sollelin.ui.activity.my;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.mineza.sollelin.R;
import com.mineza.sollelin.databinding.ActivityContactUsBinding;
import com.mineza.sollelin.ui.BaseActivity;

import app.ui.dialog3.ConfirmDialog;
import app.ui.settings.ContactUsShareListener;
import app.util.QqShareHelper;

/**
 * Contact page from help and feedback: the WeChat entry copies the official account name and
 * opens WeChat, the QQ entry opens the players' group.
 */
public class ContactUsActivity extends BaseActivity {
    public ActivityContactUsBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContactUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // titleBar gives tvSiteSelect room for the status bar, so the header is not drawn under
        // it.
        ImmersionBar bar = ImmersionBar.with(this);
        bar.titleBar(binding.tvSiteSelect);
        bar.init();

        binding.ivLogo.setOnClickListener(v -> finish());
        findViewById(R.id.qq_img).setOnClickListener(v -> QqShareHelper.openQqLink(this));
        findViewById(R.id.wx_img).setOnClickListener(v -> {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage("已复制公众号“示例助手”请\n打开微信搜索");
            dialog.setConfirmText("去微信");
            dialog.setCancelText("取消");
            dialog.show();
            // The listener is attached after show() and receives both the activity and the dialog;
            // what each button does is decided in ContactUsShareListener.
            dialog.setListener(new ContactUsShareListener(this, dialog));
        });
    }
}
