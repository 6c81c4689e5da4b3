/*
 * Floating dialog for editing a click item's name. It opens filled with the given name. Save trims
 * the text, cuts it to six characters and passes it to nameCallback before closing, while cancel
 * only closes.
 */
package app.overlay.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.util.Consumer;

import com.sollelin.auxiliarytools.databinding.DialogSetNameBinding;

import app.aux.AuxContext;

/**
 * 设置点击项目名称的浮空窗口
 */
public class SetNameDialog extends FloatingWindow {
    public final String name;
    public DialogSetNameBinding binding;

    /**
     * Default no-op, so save without setNameCallback just closes.
     */
    public Consumer<String> nameCallback = (property) -> {
    };

    public SetNameDialog(WindowManager windowManager, String name) {
        super(windowManager);
        // Made focusable so the name field can receive keyboard input.
        layoutParams.flags &= (~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        this.name = name;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        binding = DialogSetNameBinding.inflate(LayoutInflater.from(AuxContext.getGlobalContext()), parent, false);
        return binding.getRoot();
    }

    @Override
    public void bindContent(View contentView) {
        // String.valueOf turns a null name into the text "null".
        binding.nameEditText.setText(String.valueOf(name));
        binding.cancelView.setOnClickListener(v -> dismiss());
        binding.saveView.setOnClickListener(v -> {
            String value = binding.nameEditText.getText().toString().trim();
            // "ABCDEFGH" becomes "ABCDEF"; empty text is passed on unchanged.
            if (value.length() > 6) value = value.substring(0, 6);
            nameCallback.accept(value);
            dismiss();
        });
    }

    public void setNameCallback(Consumer<String> nameCallback) {
        this.nameCallback = nameCallback;
    }

}
