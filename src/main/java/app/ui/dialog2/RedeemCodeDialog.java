/*
 * A full-screen dialog for entering a redeem code. A text watcher copies the input into the code
 * field after each edit. Close calls the optional CloseListener and dismisses. Submit hands the
 * current code to the optional SubmitListener and leaves the dialog open, so the listener decides
 * when to close it.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.mineza.sollelin.R;
import com.mineza.sollelin.databinding.RedeemCodesLayoutBinding;

public class RedeemCodeDialog extends Dialog implements View.OnClickListener {
    public RedeemCodesLayoutBinding binding;

    public CloseListener closeListener;
    public SubmitListener submitListener;

    public Context context;
    /**
     * Null until the user first edits the input; after that it holds the input's full text.
     */
    public String code;

    /**
     * The caller supplies the theme. Views are created only in onCreate, so binding is null until
     * the dialog is first shown.
     */
    public RedeemCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; clicks from views with any other id do nothing.
        switch (v.getId()) {
            case R.id.btn_close:
                if (this.closeListener != null) {
                    closeListener.onClose(this);
                }
                this.dismiss();
                break;

            // No dismiss here, which lets the listener keep the dialog open, for example when the
            // code is rejected.
            case R.id.btn_submit:
                if (this.submitListener != null) {
                    submitListener.onSubmit(this, code);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RedeemCodesLayoutBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        // Sizes the window to the display, then forces MATCH_PARENT and a transparent background,
        // so the layout controls everything drawn on screen.
        Display display = getWindow().getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point point = new Point();
        display.getSize(point);
        params.width = point.x;
        params.height = point.y;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole text again on each change rather than using s, so code always
                // equals what the input shows.
                code = getBinding(RedeemCodeDialog.this).codeInput.getText().toString();
            }
        });
        binding.closeButton.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
    }

    /**
     * Static accessor used by the anonymous watcher to reach the binding.
     */
    public static RedeemCodesLayoutBinding getBinding(RedeemCodeDialog redeemCodeDialog) {
        return redeemCodeDialog.binding;
    }

    /**
     * Sets the dialog's code and returns the same value.
     */
    public static String updateCode(RedeemCodeDialog redeemCodeDialog, String code) {
        redeemCodeDialog.code = code;
        return code;
    }

    public interface CloseListener {
        void onClose(RedeemCodeDialog dialog);
    }

    public interface SubmitListener {
        void onSubmit(RedeemCodeDialog dialog, String str);
    }
}
