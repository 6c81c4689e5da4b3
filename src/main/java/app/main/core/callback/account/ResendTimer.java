/*
 * Drives the get-code button through the countdown: each tick disables it and shows the seconds
 * left, and the finish makes it clickable again with the relabelled text. Both steps set
 * activity.counting and overwrite the stored value.
 */
package app.main.core.callback.account;

import android.os.CountDownTimer;

import com.blankj.utilcode.util.SPStaticUtils;
import com.mineza.sollelin.R;
import com.mineza.sollelin.avtivity.user.AccountCancellationActivity;

/**
 * Countdown of the cancellation screen's "get code" button. Like the countdown resumed in
 * initListener, it stores the seconds left under "unregisterValidate" on each tick and "重新获取"
 * when it ends.
 */
public class ResendTimer extends CountDownTimer {
    public final AccountCancellationActivity activity;

    public ResendTimer(AccountCancellationActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.counting = true;
        activity.binding.getCodeButton.setClickable(false);
        activity.binding.getCodeButton.setBackgroundResource(R.drawable.retrieve_frame);
        // Integer division floors the seconds: 59,500 ms left shows and stores 59.
        activity.binding.getCodeButton.setText(millisUntilFinished / 1000 + "秒后可重新获取");
        activity.binding.getCodeButton.setTextSize(11);
        SPStaticUtils.put("unregisterValidate", String.valueOf(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        activity.counting = false;
        activity.binding.getCodeButton.setClickable(true);
        activity.binding.getCodeButton.setBackgroundResource(R.drawable.drawable_btn_light_blue);
        activity.binding.getCodeButton.setText("重新获取");
        activity.binding.getCodeButton.setTextSize(12);
        // The key holds digits while counting but this label text afterwards, so whoever reads it
        // must handle both forms.
        SPStaticUtils.put("unregisterValidate", "重新获取");
    }
}
