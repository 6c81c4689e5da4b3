/*
 * Handles the confirmation dialog before a VIP purchase. On confirm it checks the payment type,
 * checks that WeChat is installed for type 1, and applies an IntervalTimer throttle before asking
 * the activity to pay for the item. trackOrder runs afterwards unless the throttle returned early.
 */
package app.vip.combo;

import android.view.View;

import com.mineza.sollelin.data.pay.VipPriceItem;
import com.mineza.sollelin.ui.activity.pay.VipComboActivity;

import app.ui.dialog2.ConfirmDialog;
import app.util.IntervalTimer;
import app.util.ToastUtils2;
import app.util.WechatHelper;

public class VipPayClickListener implements ConfirmDialog.ConfirmListener {
    public final VipComboActivity activity;
    public final int payType;
    public final IntervalTimer checker;
    public final VipPriceItem priceItem;
    public final ConfirmDialog dialog;

    public VipPayClickListener(VipComboActivity activity, int payType, IntervalTimer checker, VipPriceItem priceItem, ConfirmDialog dialog) {
        this.activity = activity;
        this.payType = payType;
        this.checker = checker;
        this.priceItem = priceItem;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(View view) {
        // Any payType other than 1 skips the WeChat installation check.
        if (payType != 1) {
            // When the timer reports false the method returns here, so neither payment nor
            // trackOrder runs.
            if (!this.checker.expireIfElapsed()) return;

            ToastUtils2.showToast("开始支付");
            activity.payItem(priceItem);

        } else if (WechatHelper.getInstance().isWechatInstalled(activity)) {
            if (!checker.expireIfElapsed())
                return;

            ToastUtils2.showToast("开始支付");
            activity.payItem(priceItem);
        } else {
            // With WeChat missing no payment starts, but execution still reaches trackOrder below.
            ToastUtils2.showToast("未安装微信");
        }

        activity.trackOrder(priceItem.getId());
    }
}
