/*
 * Floating dialog for editing a click item's delay in milliseconds. It opens filled with the
 * current value. Save passes a validated interval to timeCallback and closes, while invalid input
 * shows a toast and leaves the dialog open.
 */
package app.overlay.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.util.Consumer;

import com.sollelin.auxiliarytools.databinding.DialogSetTimeBinding;

import app.aux.AuxContext;
import app.ui.util.AppUtils;

/**
 * 设置点击项目延迟时间的浮空窗口
 */
public class SetTimeDialog extends FloatingWindow {
    public final int time;
    public DialogSetTimeBinding binding;

    /**
     * Default no-op, so save without setTimeCallback only validates and closes.
     */
    public Consumer<Integer> timeCallback = (property) -> {
    };

    public SetTimeDialog(WindowManager windowManager, int time) {
        super(windowManager);
        // Made focusable so the number field can receive keyboard input.
        layoutParams.flags &= (~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        this.time = time;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        binding = DialogSetTimeBinding.inflate(LayoutInflater.from(AuxContext.getGlobalContext()), parent, false);
        return binding.getRoot();
    }

    @Override
    public void bindContent(View contentView) {
        binding.timeEditText.setText(String.valueOf(time));
        binding.cancelView.setOnClickListener(v -> dismiss());
        binding.saveView.setOnClickListener(v -> {
            int value = readInterval();
            // Valid values are at least 20, so this test only rejects the -1 from readInterval.
            if (value > 0) {
                timeCallback.accept(value);
                dismiss();
            }
        });
    }

    /**
     * Returns the parsed milliseconds or -1 after a toast: "15" is below 20 and gives -1 with the
     * value shown, "" or "1.5" fails parsing and gives -1, and "20" gives 20.
     */
    public final int readInterval() {
        String text = binding.timeEditText.getText().toString().trim();
        try {
            int time = Integer.parseInt(text);
            if (time < 20) {
                AppUtils.showToast("最低支持动作间隔为20毫秒, 当前输入:" + time + "毫秒");
                return -1;
            }
            return time;
        } catch (Exception e) {
            AppUtils.showToast("输入文本不是一个合法的数字");
            return -1;
        }
    }

    public void setTimeCallback(Consumer<Integer> timeCallback) {
        this.timeCallback = timeCallback;
    }
}
