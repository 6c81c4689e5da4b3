/*
 * Shows a full-screen, transparent-backed notice that the fixed-line feature is limited to a
 * higher membership tier. Part of the text is highlighted in blue. The upgrade button opens
 * VipComboActivity and closes the dialog, and the cancel button only closes it. The text and
 * listeners are set in onCreate, when the dialog is first shown.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.mineza.sollelin.databinding.UpgradeLineLayoutBinding;
import com.mineza.sollelin.ui.activity.pay.VipComboActivity;

public class UpgradeLineDialog extends Dialog {

    private UpgradeLineLayoutBinding binding;

    private Context context;

    /**
     * The context is kept so that onCreate can inflate the layout and the upgrade button can start
     * the activity.
     */
    public UpgradeLineDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = UpgradeLineLayoutBinding.inflate(LayoutInflater.from(context));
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
        // -1 is MATCH_PARENT for width and height, which replaces the display-pixel size set
        // above.
        getWindow().setLayout(-1, -1);

        setText();
        setListener();
    }

    private void setListener() {
        // 跳转按钮
        binding.upgradeButton.setOnClickListener(v -> {
            if (context != null) {
                // Opens VipComboActivity with -1 as its second argument. The dialog is dismissed
                // after the launch in either case, even when the context is null.
                VipComboActivity.start(context, -1);
            }
            dismiss();
        });
        // 取消按钮
        binding.cancelButton.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void setText() {
        // The string has 17 characters, with the line break at index 6.
        String str = "固定线路功能\n当前仅对至尊会员可用";
        SpannableString spannableString = new SpannableString(str);
        // 蓝色高亮
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0066FF"));
        // Characters 11 to 14 are coloured, because the end index 15 is exclusive. These are the
        // four characters 至尊会员 that follow 仅对 on the second line.
        spannableString.setSpan(colorSpan, 11, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.descriptionText.setText(spannableString);

    }
}
