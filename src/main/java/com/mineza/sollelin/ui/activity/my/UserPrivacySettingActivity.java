/*
 * Builds its screen in code as a vertical LinearLayout of three padded text rows: back,
 * verification status and account cancellation. onResume refreshes the verification row's text
 * from AppPref.selfInfo, so coming back from UserVerificationActivity shows any change once
 * selfInfo has been updated. Cancellation shows a ConfirmDialog with a CancelAccountListener;
 * cancelAccount reuses SettingsActivity.signOut with the logoff call.
 */
package com.mineza.sollelin.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mineza.sollelin.data.my.SelfInfo;
import com.mineza.sollelin.ui.BaseActivity;

import app.data.AppPref;
import app.net.api.AccountApi;
import app.ui.dialog2.ConfirmDialog;
import app.ui.settings.CancelAccountListener;

/**
 * Account and privacy: real-name status (a tap opens verification while unverified) and account
 * cancellation. No layout file; the three rows are built here.
 */
public class UserPrivacySettingActivity extends BaseActivity {
    public LinearLayout root;
    public TextView verifyRow;

    /**
     * Goes through the same signOut as logout, so local login is cleared and this screen closes
     * whatever the server answers.
     */
    public static void cancelAccount(UserPrivacySettingActivity activity) {
        SettingsActivity.signOut(AccountApi.instance.logoff(), activity);
    }

    /**
     * Rows are appended in call order, so the order of calls in onCreate is the order on screen.
     * The padding is 48 raw pixels on every side and is not scaled for screen density.
     */
    public final TextView addRow(String text) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setPadding(48, 48, 48, 48);
        root.addView(row);
        return row;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        setContentView(root);
        setStatusBarPadding(root);

        addRow("返回").setOnClickListener(v -> finish());
        // Starts empty; onResume, which always runs after onCreate, fills in its text.
        verifyRow = addRow("");
        verifyRow.setOnClickListener(v -> {
            // Once verified, the row still responds to taps but does nothing.
            if (!isVerified()) startActivity(new Intent(this, UserVerificationActivity.class));
        });
        addRow("注销账号").setOnClickListener(v -> {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle("是否确认注销账号");
            dialog.setBody("账号一旦被注销将不可恢复，账号相关的私有数据将被永久删除，VIP时长无法转移且不可退款。注销账号会停止加速。");
            dialog.setButtonsVisible(true);
            dialog.show();
            dialog.setListener(new CancelAccountListener(this, dialog));
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        verifyRow.setText(isVerified() ? "实名认证：已认证" : "实名认证：未认证");
    }

    public final boolean isVerified() {
        SelfInfo info = AppPref.selfInfo.getValue();
        // A null selfInfo counts as unverified, and only getIsVerify() == 1 counts as verified.
        return info != null && info.getIsVerify() == 1;
    }
}
