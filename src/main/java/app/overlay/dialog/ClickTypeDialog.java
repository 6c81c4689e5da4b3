/*
 * Floating dialog where the user types an interval and picks one of four click types. Each choice
 * validates the interval, reports a type code and the interval to the listener, then closes. The
 * codes are single 0, move 1, double 2 and long press 3.
 */
package app.overlay.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.blankj.utilcode.util.ToastUtils;
import com.sollelin.auxiliarytools.databinding.DialogClickTypeBinding;
import com.sollelin.auxiliarytools.ui.clicks.view.ClickHandlerEditView;

import app.aux.AuxContext;

public class ClickTypeDialog extends FloatingWindow {

    public DialogClickTypeBinding binding;

    /**
     * Starts as a no-op, so picking a type before setListener is called does nothing and doesn't
     * fail.
     */
    public ClickHandlerEditView.OnClickTypeSelectedListener listener = (type, time) -> {
    };

    public ClickTypeDialog(WindowManager windowManager) {
        super(windowManager);
        // Clears FLAG_NOT_FOCUSABLE so the window can take focus and the interval field can
        // receive keyboard input.
        this.layoutParams.flags &= (~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        // Inflates with the global context instead of the inflater passed in.
        binding = DialogClickTypeBinding.inflate(LayoutInflater.from(AuxContext.getGlobalContext()), parent, false);
        return binding.getRoot();
    }

    @Override
    public void bindContent(View contentView) {
        binding.backImageView.setOnClickListener(v -> {
            dismiss();
        });
        binding.singleClickLayout.setOnClickListener(v -> {
            int time = readInterval();
            // readInterval returns -1 for rejected input, so the dialog stays open and the
            // listener is not called.
            if (time > 0) {
                listener.onClickTypeSelected(0, time);
                dismiss();
            }
        });
        binding.doubleClickLayout.setOnClickListener(v -> {
            int time = readInterval();
            if (time > 0) {
                listener.onClickTypeSelected(2, time);
                dismiss();
            }
        });
        binding.moveLayout.setOnClickListener(v -> {
            int time = readInterval();
            if (time > 0) {
                listener.onClickTypeSelected(1, time);
                dismiss();
            }
        });
        binding.longPressLayout.setOnClickListener(v -> {
            int time = readInterval();
            if (time > 0) {
                listener.onClickTypeSelected(3, time);
                dismiss();
            }
        });
    }

    /**
     * Returns the parsed milliseconds or -1 after a toast: "120" gives 120, "30" is below 50 and
     * gives -1, and "abc" or empty text fails parsing and gives -1.
     */
    public final int readInterval() {
        String text = binding.timeEditText.getText().toString().trim();
        try {
            int time = Integer.parseInt(text);
            if (time < 50) {
                ToastUtils.showShort("最小时间间隔不能低于50ms");
                return -1;
            }
            return time;
        } catch (Exception e) {
            ToastUtils.showShort("输入文本不是一个合法的数字");
            return -1;
        }
    }

    public void setListener(ClickHandlerEditView.OnClickTypeSelectedListener listener) {
        this.listener = listener;
    }
}
