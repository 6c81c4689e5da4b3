/*
 * A confirm/cancel dialog like the common one, with a message, three extra text lines and a
 * five-second countdown that holds the cancel button disabled. initViews builds the views, gives
 * both buttons rounded and colored backgrounds, and starts the timer straight away, so the
 * countdown runs from construction and not from show(). The timer's callbacks reach the dialog's
 * views through the two static accessors at the end of the class. onClick tells the optional
 * Listener which button was pressed, then dismisses the dialog.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mineza.sollelin.R;

import app.util.PackageUtils;

public class CountdownDialog extends Dialog implements View.OnClickListener {

    public Listener listener;
    public Context context;
    public TextView titleView;
    public TextView messageView;
    public TextView firstLineView;
    public TextView secondLineView;
    public TextView thirdLineView;
    public View confirmButton;
    public View cancelButton;
    public TextView leftButtonText;
    public TextView rightButtonText;
    public TextView countdownView;

    /**
     * Created and started inside initViews, so it is never null once the constructor returns.
     */
    public CountDownTimer countDownTimer;

    
    public interface Listener {
        void onConfirm(View view);

        void onCancel(View view);
    }

    public CountdownDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        setContentView(R.layout.dialog_countdown);

        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.body);

        firstLineView = findViewById(R.id.tv_first_line);
        secondLineView = findViewById(R.id.tv_second_line);
        thirdLineView = findViewById(R.id.tv_third_line);

        // Lets a long message scroll inside its own view.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

        leftButtonText = findViewById(R.id.cancel_text);
        rightButtonText = findViewById(R.id.confirm_text);

        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);

        countdownView = findViewById(R.id.tv_countdown);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Back and outside touches cannot close the dialog, so the user can only leave through the
        // buttons, and cancel stays locked until the timer ends.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(0.4f);
        }
        // mutate() keeps this color change off other users of the shared rect_74 drawable.
        Drawable noPinpointDrawable = ContextCompat.getDrawable(context, R.drawable.rect_74).mutate();
        GradientDrawable gradientDrawable = (GradientDrawable) noPinpointDrawable;
        gradientDrawable.setColor(ContextCompat.getColor(context, R.color.color_FCFCFC));
        cancelButton.setBackground(noPinpointDrawable);

        // getBackground returns the mutated drawable set just above, so the 20 dp corner radius
        // applies to this button only.
        Drawable bg = cancelButton.getBackground();
        if (bg instanceof GradientDrawable) {
            ((GradientDrawable) bg).setCornerRadius(PackageUtils.dpToPx(context, 20.0f));
        }

        Drawable pinpointDrawable = ContextCompat.getDrawable(context, R.drawable.rect_74).mutate();
        GradientDrawable gradientDrawable1 = (GradientDrawable) pinpointDrawable;
        gradientDrawable1.setColor(ContextCompat.getColor(context, R.color.color_primary));

        confirmButton.setBackground(pinpointDrawable);



        bg = confirmButton.getBackground();
        if (bg instanceof GradientDrawable) {
            ((GradientDrawable) bg).setCornerRadius(PackageUtils.dpToPx(context, 20.0f));
        }

        // A 5000 ms total with 1000 ms ticks. Each tick shows the whole seconds left by integer
        // division; for example, 4200 ms left shows "4".
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountdownDialog.getCountdownView(CountdownDialog.this).setVisibility(View.VISIBLE);
                CountdownDialog.getCountdownView(CountdownDialog.this).setText(String.valueOf(millisUntilFinished / 1000));
                // Disabled again on every tick, so cancel cannot be pressed until onFinish enables
                // it. The confirm button stays enabled the whole time.
                CountdownDialog.getCancelButton(CountdownDialog.this).setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Hides the counter and unlocks cancel when the countdown ends.
                CountdownDialog.getCountdownView(CountdownDialog.this).setVisibility(View.GONE);
                CountdownDialog.getCancelButton(CountdownDialog.this).setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setFirstLine(String content) {
        firstLineView.setText(content);
    }

    public void setSecondLine(String content) {
        secondLineView.setText(content);
    }

    public void setThirdLine(String content) {
        thirdLineView.setText(content);
    }

    public void setRightButtonText(String rightButtonString) {
        rightButtonText.setText(rightButtonString);
    }

    public void setLeftButtonText(String leftButtonString) {
        leftButtonText.setText(leftButtonString);
    }

    @Override
    public void onClick(View v) {
        // Either button calls its listener method only when a listener is set, then closes the
        // dialog.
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

    /**
     * Static accessor used by the anonymous timer to read the countdown view of the given dialog.
     */
    public static TextView getCountdownView(CountdownDialog countdownDialog) {
        return countdownDialog.countdownView;
    }

    public static View getCancelButton(CountdownDialog countdownDialog) {
        return countdownDialog.cancelButton;
    }
}
