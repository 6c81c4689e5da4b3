/*
 * Builds a title-and-message confirmation dialog inside its constructor, so every setter works
 * before show() is called. Taps on the confirm and cancel texts go to one ButtonClickListener, and
 * the dialog never dismisses itself on those taps, which leaves that to the listener.
 */
package app.ui.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mineza.sollelin.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private TextView titleView, messageView, confirmButton, cancelButton;
    private ButtonClickListener listener;
    private View divider;
    private LinearLayout buttonLayout, secondaryLayout;


    /**
     * initView must run here because the setters below dereference the views it looks up.
     */
    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        initView();
    }

    private void initView() {
        setContentView(R.layout.message_dialog);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        // Lets a long message scroll inside its TextView instead of growing the dialog.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

        confirmButton = (TextView) findViewById(R.id.confirm);
        cancelButton = (TextView) findViewById(R.id.cancel);
        divider = findViewById(R.id.divider);
        buttonLayout = findViewById(R.id.buttons);
        secondaryLayout  = findViewById(R.id.secondary);
        TextView closeBtn = findViewById(R.id.close);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // A back-key cancel closes the dialog without calling onCancel, which only fires from a
        // tap on the cancel button.
        setCancelable(true);

        Window window = this.getWindow();
        if(window != null) {
            window.setDimAmount(0.4f);
        }
    }

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
    /**
     * This String overload is picked over Dialog.setTitle(CharSequence) only when the argument's
     * static type is String; any other CharSequence sets the window title instead.
     */
    public void setTitle(String text) {titleView.setText(text);}

    public void setButtonsVisibility(int visibility) {
        buttonLayout.setVisibility(visibility);
    }

    public void setSecondaryVisibility(int visibility) {
        secondaryLayout.setVisibility(visibility);
    }

    public void setCancelText(String text) {cancelButton.setText(text);}
    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    // 控制取消按钮和分隔线的显示
    public void setDividerVisible(boolean visible) {
        // GONE rather than INVISIBLE means the hidden cancel button and divider take no space,
        // leaving a single confirm button.
        if (visible) {
            cancelButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View v) {
        // Matching is by view identity, so only the two registered buttons reach the listener.
        if (v == confirmButton) {
            if (listener != null) {
                listener.onConfirm(v);
            }
        } else if (v == cancelButton) {
            if (listener != null) {
                listener.onCancel(v);
            }
        }
    }

    public interface ButtonClickListener {
        void onConfirm(View view);
        void onCancel(View view);
    }
}
