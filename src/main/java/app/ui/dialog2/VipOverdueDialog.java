/*
 * A non-cancelable dialog offering three ways to speed things up, with a button order chosen by
 * the membership level. Each button is wired once in setupViews to a fixed
 * DelegatingClickListener, and the public setters later change only where that delegate forwards.
 * Listeners can therefore be attached after construction without re-binding any view. The close
 * button dismisses by default, but setCloseListener replaces that handler completely.
 */
package app.ui.dialog2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mineza.sollelin.R;
import com.mineza.sollelin.databinding.DialogVipOverdueAlertBinding;

public class VipOverdueDialog extends Dialog {
    public DialogVipOverdueAlertBinding binding;

    /**
     * The four delegates exist before setupViews runs, so buttons can be bound to them from the
     * constructor.
     */
    public final DelegatingClickListener stoneExchangeClick = new DelegatingClickListener();
    public final DelegatingClickListener claimStoneClick = new DelegatingClickListener();
    public final DelegatingClickListener upgradeClick = new DelegatingClickListener();
    public final DelegatingClickListener adClick = new DelegatingClickListener();

    /**
     * Chooses the button layout: 3 or higher puts stone exchange first and shows the wait text;
     * below 3 puts the ad first and hides the wait text.
     */
    public final int level;

    public VipOverdueDialog(@NonNull Context context, int level) {
        super(context, R.style.CommonDialogStyle);

        this.level = level;

        setupViews();
    }

    @SuppressLint({"SetTextI18n"})
    public final void setupViews() {
        setContentView(R.layout.dialog_vip_overdue_alert);
        // The binding is attached to the already inflated content view rather than inflating a
        // second copy.
        binding = DialogVipOverdueAlertBinding.bind(findViewById(com.kwad.sdk.R.id.root));

        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(0.4f);
        }

        // Fills the wait_hours placeholder with 3; visibility is decided below by level.
        binding.waitText.setText(getContext().getString(R.string.wait_hours, 3));
        binding.contentView.setVisibility(View.VISIBLE);

        if (level >= 3) {
            binding.firstButton.setText("钻石兑换加速");
            binding.firstButton.setOnClickListener(stoneExchangeClick);

            binding.waitText.setVisibility(View.VISIBLE);

            binding.secondButton.setText("升级会员加速");
            binding.secondButton.setOnClickListener(upgradeClick);

            binding.thirdButton.setText("看广告加速");
            binding.thirdButton.setOnClickListener(adClick);
        } else {
            binding.firstButton.setText("看广告加速");
            binding.firstButton.setOnClickListener(adClick);

            // INVISIBLE keeps the text's space, so the buttons sit in the same place for either
            // level.
            binding.waitText.setVisibility(View.INVISIBLE);

            binding.secondButton.setText("升级会员加速");
            binding.secondButton.setOnClickListener(upgradeClick);

            binding.thirdButton.setText("领钻石兑换加速");
            binding.thirdButton.setOnClickListener(claimStoneClick);
        }

        binding.closeButton.setOnClickListener(v -> {
            this.dismiss();
        });
    }

    /**
     * Replaces the default dismiss handler, so a listener set here must close the dialog itself if
     * it should close.
     */
    public void setCloseListener(View.OnClickListener listener) {
        binding.closeButton.setOnClickListener(listener);
    }

    public void setClaimStoneListener(View.OnClickListener listener) {
        claimStoneClick.setListener(listener);
    }

    public void setStoneExchangeListener(View.OnClickListener listener) {
        stoneExchangeClick.setListener(listener);
    }

    public void setUpgradeListener(View.OnClickListener listener) {
        upgradeClick.setListener(listener);
    }

    public void setAdListener(View.OnClickListener listener) {
        adClick.setListener(listener);
    }

    /**
     * Forwards clicks to an inner listener that can be swapped at any time; clicks are ignored
     * while it is null.
     */
    public static final class DelegatingClickListener implements View.OnClickListener {
        @Nullable
        public View.OnClickListener listener = null;

        public void setListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }
}
