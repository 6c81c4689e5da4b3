/*
 * Shows a full-screen, transparent-backed confirmation dialog before login, whose text carries two
 * tappable agreement titles and whose buttons either cancel or confirm. The caller must register a
 * callback through the static setter before the activity starts. That callback is the only route
 * by which a confirmation is passed back. onCreate inflates the view binding, sizes the window,
 * and then wires the links and the buttons, in that order.
 */
package com.mineza.sollelin.ui.activity.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mineza.sollelin.R;
import com.mineza.sollelin.databinding.ActivityConfirmLoginDialogBinding;
import com.mineza.sollelin.ui.BaseActivity;

import app.agreement.AgreementLinks;
import app.logging.Logger;

//登录确认弹窗页面
public class ConfirmLoginDialogActivity extends BaseActivity {

    /**
     * Static, so one callback is shared by every instance and stays registered after the activity
     * finishes until it is replaced.
     */
    public static LoginConfirmCallback confirmCallback;

    public static void setConfirmCallback(LoginConfirmCallback callback) {
        confirmCallback = callback;
    }


    /**
     * Receives the activity as its Context, so an implementation can start the next screen from
     * the dialog before the dialog closes.
     */
    public interface LoginConfirmCallback{
        void onConfirm(Context context);
    }

    public ActivityConfirmLoginDialogBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both setup methods read views through binding, so it must be assigned before they run.
        binding = ActivityConfirmLoginDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
// 获取当前窗口
        Window window = getWindow();
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        // The width and height are first set to the display's pixel size; the setLayout call
        // further down then replaces both with MATCH_PARENT.
        WindowManager.LayoutParams params = window.getAttributes();
        Point point = new Point();
        display.getSize(point);
        params.width = point.x;
        params.height = point.y;

        window.setAttributes(params);

        // 设置窗口背景为透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 使内容填充整个窗口
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setupAgreementLinks();

        setupButtonListeners();
    }

    public final void setupAgreementLinks() {
        // Reads the text already set by the layout, so the two titles must appear in that text
        // exactly as written below.
        String confirmLoginContent = binding.textView.getText().toString();
        Logger.error("confirmLoginContent:  " + confirmLoginContent);
        SpannableString spannableString = new SpannableString(confirmLoginContent);

        // 设置《用户协议》的点击事件
        String userAgreement = "《用户协议》";
        // The span covers exactly the title; the title is six characters, so a title found at
        // index 10 gets a span from 10 up to 16, exclusive.
        int startIndexUserAgreement = confirmLoginContent.indexOf(userAgreement);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Logger.error("用户协议被点击了");
                AgreementLinks.openUserAgreement(ConfirmLoginDialogActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Colors the link blue and drops the default underline that ClickableSpan would
                // otherwise draw.
                ds.setColor(ContextCompat.getColor(ConfirmLoginDialogActivity.this, R.color.blue)); // 设置文本颜色
                ds.setUnderlineText(false); // 取消下划线
            }
        }, startIndexUserAgreement, startIndexUserAgreement + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置《隐私政策》的点击事件
        String privacyPolicy = "《隐私政策》";
        int startIndexPrivacyPolicy = confirmLoginContent.indexOf(privacyPolicy);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Logger.error("隐私政策被点击了");
                AgreementLinks.openPrivacyPolicy(ConfirmLoginDialogActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(ConfirmLoginDialogActivity.this, R.color.blue)); // 设置文本颜色
                ds.setUnderlineText(false); // 取消下划线
            }
        }, startIndexPrivacyPolicy, startIndexPrivacyPolicy + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置 SpannableString 到 TextView
        binding.textView.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so
        // neither link would open.
        binding.textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void setupButtonListeners() {
        // The close icon only finishes, so the callback is not invoked on cancel.
        binding.imageView.setOnClickListener(v -> finish());

        // Confirm invokes the callback if one is set and finishes in either case.
        binding.button.setOnClickListener(v -> {
            if (confirmCallback != null) {
                confirmCallback.onConfirm(this);
            }
            finish();
        });

    }
}
