/*
 * Lists VIP rewards that can be redeemed with the balance in integral, each row showing a title,
 * its cost and an exchange button. A tap on an enabled button sends the ExchangeVIP request when
 * the balance covers the cost, and otherwise shows DiamondLackDialog. On a successful exchange the
 * callback runs and the tapped button switches to the disabled "已兑换" look; other outcomes leave
 * the row unchanged.
 */
package com.mineza.sollelin.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.bean.IntegralVipVo;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;

import app.ui.dialog2.DiamondLackDialog;
import com.mineza.sollelin.utils.http.HttpRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RedeemMembersAdapter extends RecyclerView.Adapter<RedeemMembersAdapter.ViewHolder> {

    /**
     * Used for the HTTP request, colours and the dialog.
     */
    public Context context;
    /**
     * Finished by the dialog's confirm action.
     */
    public Activity activity;
    /**
     * Each item says whether its button is active (isIntegralButton), its cost (getIntegral) and
     * the id sent to the server.
     */
    public List<IntegralVipVo> integralVips;
    /**
     * Current balance, compared with an item's cost on each tap and changed only through
     * setIntegral.
     */
    public int integral;
    /**
     * Called after each successful exchange, before the button is redrawn.
     */
    public OnExchangeSuccessListener callback;

    public interface OnExchangeSuccessListener {
        void onExchangeSuccess();
    }

    public RedeemMembersAdapter(Context context, Activity activity, List<IntegralVipVo> integralVips, int integral,OnExchangeSuccessListener callback) {
        this.context = context;
        this.activity = activity;
        this.integralVips = integralVips;
        this.integral = integral;
        this.callback = callback;
    }

    public static OnExchangeSuccessListener getCallback(RedeemMembersAdapter adapter) {
        return adapter.callback;
    }

    public static Context getContext(RedeemMembersAdapter adapter) {
        return adapter.context;
    }

    /**
     * The request carries only integralAwardVipListId; the holder passed in is the tapped one, and
     * its button is redrawn in onSuccess.
     */
    public final void exchangeVip(ViewHolder holder, int id) {
        HttpRequest<Void> httpRequest = new HttpRequest<>(context, UrlName.ExchangeVIP, new HttpRequestResultHandler<Void>() {
            @Override
            public void onSuccess(String msg, Void data) {
                // The button state set here lasts until the row is rebound, when onBindViewHolder
                // redraws it from the item's isIntegralButton.
                callback.onExchangeSuccess();
                holder.exchangeButton.setBackgroundResource(R.drawable.finiish_diamond_btn_bg);
                holder.exchangeButton.setTextColor(getContext(RedeemMembersAdapter.this).getResources().getColor(R.color.down_state_cr));
                holder.exchangeButton.setText("已兑换");
                holder.exchangeButton.setEnabled(false);
            }

            // onNull, onHttpError, onFail and onError do nothing, so after a failed exchange the
            // button stays enabled for another try.
            @Override
            public void onNull() {

            }

            @Override
            public void onHttpError(int code, String errorMessage) {

            }

            @Override
            public void onFail(int code, String msg, String debugMessage) {

            }

            @Override
            public void onError(Throwable e) {

            }
        }, Void.class, true);

        httpRequest.addParam("integralAwardVipListId", id);
        httpRequest.execute();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // isIntegralButton true gives the enabled "立即兑换" button, false the disabled "已兑换" one.
        IntegralVipVo integralVipVo = integralVips.get(holder.getAdapterPosition());

        if (integralVipVo.isIntegralButton()) {

            holder.exchangeButton.setBackgroundResource(R.drawable.diamond_btn_bg);
            holder.exchangeButton.setTextColor(context.getResources().getColor(R.color.buy_text_cr));
            holder.exchangeButton.setText("立即兑换");
            holder.exchangeButton.setEnabled(true);
        } else {
            holder.exchangeButton.setBackgroundResource(R.drawable.finiish_diamond_btn_bg);
            holder.exchangeButton.setTextColor(context.getResources().getColor(R.color.down_state_cr));
            holder.exchangeButton.setText("已兑换");
            holder.exchangeButton.setEnabled(false);
        }

        holder.contentText.setText(integralVips.get(position).getRedemptionTitle());
        holder.diamondNumText.setText(String.valueOf(integralVips.get(position).getIntegral()));
    }

    @Override
    public int getItemCount() {
        return integralVips.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.redeem_members_item, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        // One listener per holder; it reads getAdapterPosition at tap time, so it follows whatever
        // row the holder shows after recycling.
        holder.exchangeButton.setOnClickListener(v -> {

            // Only items whose button is active react to a tap.
            if (integralVips.get(holder.getAdapterPosition()).isIntegralButton()) {

                // Example: with integral 300, an item costing 200 starts the exchange and one
                // costing 350 opens the dialog; an equal cost also exchanges.
                if (integral >= integralVips.get(holder.getAdapterPosition()).getIntegral()) {
                    Log.e("###", "开始兑换");
                    exchangeVip(holder, integralVips.get(holder.getAdapterPosition()).getIntegralAwardVipListId());

                } else {

                    // With too few points, a dialog appears. Confirm finishes the activity and
                    // then hands "jumpToActionFragment" to EventBus.getDefault().k. The cancel listener does
                    // nothing.
                    DiamondLackDialog redeemDialog = new DiamondLackDialog(context, R.style.RedeemDialog);
                    redeemDialog.setOnCancelListener((DiamondLackDialog.OnCancelListener) view -> {
                    });

                    redeemDialog.setOnConfirmListener(view -> {
                        activity.finish();
                        EventBus.getDefault().post("jumpToActionFragment");
                    });
                    redeemDialog.show();
                }
            }

        });
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView contentText;
        public TextView diamondNumText;
        public Button exchangeButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            contentText = itemView.findViewById(R.id.redeem_content);
            diamondNumText = itemView.findViewById(R.id.diamond_num);
            exchangeButton = itemView.findViewById(R.id.diamond_btn);
        }
    }

    /**
     * Changes the balance used by later taps; rows already drawn are not redrawn.
     */
    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
