/*
 * Shows a full-screen dialog where the user types an invite code. The title text states the number
 * of days passed to the constructor. A TextWatcher copies the input into a field after every edit,
 * and the submit button hands that field to the SubmitListener. A separate image button calls the
 * ConfirmListener instead. Both buttons dismiss after their listener runs, and the views exist
 * only after onCreate, which runs when the dialog is first shown.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mineza.sollelin.R;
import com.mineza.sollelin.databinding.WriteInviteLayoutBinding;

public class InviteDialog extends Dialog implements View.OnClickListener {

    private WriteInviteLayoutBinding binding;
    private Context context;

    /**
     * Mirrors the input text after every change. It stays null if the user never types, so a
     * submit without any edit passes null to the listener.
     */
    private String inviteCode;
    /**
     * Inserted into the title in onCreate. For example, 7 gives a title that reads 获得7天 in the
     * middle.
     */
    private int vipDays;

    public InviteDialog(@NonNull Context context, int themeResId, int days) {
        super(context, themeResId);
        this.context = context;
        this.vipDays = days;
    }

    private ConfirmListener confirmListener;

    public interface ConfirmListener {
        void onConfirm(InviteDialog dialog);
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    private SubmitListener submitListener;

    public interface SubmitListener {
        void onSubmit(InviteDialog dialog, String inviteCode);
    }

    public void setSubmitListener(SubmitListener listener) {
        this.submitListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Either handled button runs its listener, if one is set, and then
        // dismisses.
        switch (v.getId()) {
            case R.id.invite_image:
                if (confirmListener != null) {
                    confirmListener.onConfirm(this);
                }
                dismiss();
                break;
            case R.id.invite_button:
                if (submitListener != null) {
                    // Passes the mirrored field rather than reading the EditText again at click
                    // time.
                    submitListener.onSubmit(this, inviteCode);
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created here, so the binding and its views are only available after the
        // first show().
        binding = WriteInviteLayoutBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        Point point = new Point();
        defaultDisplay.getSize(point);
        attributes.width = point.x;
        attributes.height = point.y;
        getWindow().setAttributes(attributes);

        // 背景透明
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // -1 is MATCH_PARENT for both dimensions, so this replaces the display-pixel size set just
        // above and lets the transparent window fill its parent.
        getWindow().setLayout(-1, -1);

        // 设置背景颜色
        GradientDrawable background = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.vip_shape_fourteen);
        background.setColor(ContextCompat.getColor(context, R.color.sheet_bg));
        binding.inviteContainer.setBackground(background);

        // 设置按钮背景颜色
        GradientDrawable buttonBackground = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.btn_shape_five);
        // Recolors the button shape while keeping its outline from the resource, the same way the
        // container shape is recolored above.
        buttonBackground.setColor(ContextCompat.getColor(context, R.color.light_blue));
        binding.inviteButton.setBackground(buttonBackground);

        binding.inviteTitle.setText("提示：提交后你和好友都将获得" + vipDays + "天VIP体验！");

        binding.inviteInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Takes the whole current text on every edit, so the field always matches what is
                // shown in the input.
                inviteCode = binding.inviteInput.getText().toString();
            }
        });

        // Both click targets route to onClick, which tells them apart by id.
        binding.inviteImage.setOnClickListener(this);
        binding.inviteButton.setOnClickListener(this);
    }
}
