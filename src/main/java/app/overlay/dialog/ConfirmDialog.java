/*
 * Floating yes/no dialog that shows a title and a message. Each button runs its action and then
 * dismisses the window.
 */
package app.overlay.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.sollelin.auxiliarytools.databinding.DialogConfirmBinding;

import app.ui.util.AppUtils;

public class ConfirmDialog extends FloatingWindow {

    public DialogConfirmBinding binding;
    public final String title;
    public final String message;
    /**
     * Both actions default to an empty runnable, so either button works if no action is set; only
     * confirm has a setter.
     */
    public Runnable cancelAction = AppUtils.EMPTY_RUNNABLE;
    public Runnable confirmAction = AppUtils.EMPTY_RUNNABLE;

    public ConfirmDialog(WindowManager windowManager, String title, String message) {
        super(windowManager);
        this.title = title;
        this.message = message;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        binding = DialogConfirmBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    public void bindContent(View contentView) {
        binding.titleView.setText(title);
        binding.contentView.setText(message);
        // The action runs before dismiss, so it executes while the window is still attached.
        binding.saveView.setOnClickListener(v -> {
            confirmAction.run();
            dismiss();
        });

        binding.cancelView.setOnClickListener(v -> {
            cancelAction.run();
            dismiss();
        });
    }

    public void setConfirmAction(Runnable confirmAction) {
        this.confirmAction = confirmAction;
    }
}
