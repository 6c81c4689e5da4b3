/*
 * A non-cancelable, dimmed confirm/cancel dialog with a title, a scrollable body and two buttons
 * whose labels callers can set. The constructor inflates the layout and wires both buttons to this
 * dialog's onClick. onClick reports the pressed button to the optional ConfirmListener and then
 * always dismisses. The setters only change text or visibility, so they can be called at any time
 * after construction.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mineza.sollelin.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    /**
     * May stay null; onClick checks for null before calling it, so the dialog still closes with no
     * listener set.
     */
    public ConfirmListener listener;
    public Context context;
    public TextView titleView;
    public TextView bodyView;
    public View confirmButton;
    public View cancelButton;
    public TextView cancelText;
    public TextView confirmText;

    
    public interface ConfirmListener {
        void onConfirm(View view);

        void onCancel(View view);
    }

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        this.context = context;
        initViews();
    }

    /**
     * Runs once from the constructor, so every view field is filled before any setter can be
     * called.
     */
    public final void initViews() {
        setContentView(R.layout.dialog_common);
        titleView = findViewById(R.id.title);

        bodyView = findViewById(R.id.body);
        // The body only scrolls inside its own bounds when it has a movement method, so long text
        // does not push the buttons off screen.
        bodyView.setMovementMethod(ScrollingMovementMethod.getInstance());

        cancelText = findViewById(R.id.cancel_text);
        confirmText = findViewById(R.id.confirm_text);

        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // With back-press and outside-touch cancel turned off, the two buttons are the only way to
        // close the dialog.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(0.4f);
        }
        // mutate() gives this copy its own state, so recoloring it does not change other users of
        // the same drawable resource, including the confirm button's copy below.
        Drawable noPinpointDrawable = ContextCompat.getDrawable(context, R.drawable.rect_74).mutate();
        GradientDrawable gradientDrawable = (GradientDrawable) noPinpointDrawable;
        gradientDrawable.setColor(ContextCompat.getColor(context, R.color.color_FCFCFC));
        cancelButton.setBackground(noPinpointDrawable);

        Drawable pinpointDrawable = ContextCompat.getDrawable(context, R.drawable.rect_74).mutate();
        GradientDrawable gradientDrawable1 = (GradientDrawable) pinpointDrawable;
        gradientDrawable1.setColor(ContextCompat.getColor(context, R.color.color_primary));

        confirmButton.setBackground(pinpointDrawable);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setBody(String body) {
        bodyView.setText(body);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setConfirmText(String text) {
        confirmText.setText(text);
    }

    public void setCancelText(String text) {
        cancelText.setText(text);
    }

    /**
     * Passing true shows the confirm label and both buttons; passing false hides the confirm label
     * and the cancel button.
     */
    public void setButtonsVisible(boolean visible) {
        if (visible) {
            confirmText.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            confirmText.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The view is compared by identity with the stored buttons, so clicks from any other view
        // are ignored.
        if (v == confirmButton) {
            if (listener != null) {
                listener.onConfirm(v);
            }
            dismiss();
        } else if (v == cancelButton) {
            if (listener != null) {
                listener.onCancel(v);
            }
            dismiss();
        }
    }


}
