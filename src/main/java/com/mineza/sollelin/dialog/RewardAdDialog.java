package com.mineza.sollelin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mineza.sollelin.R;

/**
 * Offered to non-members before accelerating: watch a reward ad, open the "my" page, or the
 * activity tab; it shows how many reward ads the user has watched. It shows itself; the caller wires each button.
 */
public class RewardAdDialog extends Dialog {
    public RewardAdDialog(Context context, int watchCount) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_reward_ad);
        ((TextView) findViewById(R.id.tv_watch_count)).setText(String.valueOf(watchCount));
        setOnCloseClickListener(v -> dismiss());
        show();
    }

    public void setOnWatchClickListener(View.OnClickListener listener) {
        findViewById(R.id.btn_watch).setOnClickListener(listener);
    }

    public void setOnMyClickListener(View.OnClickListener listener) {
        findViewById(R.id.btn_reward_my).setOnClickListener(listener);
    }

    public void setOnActionClickListener(View.OnClickListener listener) {
        findViewById(R.id.btn_reward_action).setOnClickListener(listener);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        findViewById(R.id.iv_close).setOnClickListener(listener);
    }
}
