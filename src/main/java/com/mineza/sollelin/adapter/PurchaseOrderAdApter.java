/*
 * Lists purchase records, filling each row with its order id, time and actual payment, plus a card
 * name and list price looked up in a JSON price list by the record's vip price id. Both lookups
 * parse vipPriceJson anew on each call into vipPriceItems and scan for the first item whose vipId
 * matches, returning 0 or an empty string when none does.
 */
package com.mineza.sollelin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.data.pay.UserVipSubscribeLogPo;
import com.mineza.sollelin.data.pay.VipPriceItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.blankj.utilcode.util.StringUtils;
import com.app.core.common.format.PriceUtils;

import java.lang.reflect.Type;
import java.util.List;

public class PurchaseOrderAdApter extends RecyclerView.Adapter<PurchaseOrderAdApter.ViewHolder> {

    /**
     * Rows in display order; null gives zero rows.
     */
    public List<UserVipSubscribeLogPo> subscribeLogs;
    /**
     * One Gson instance shared by both lookups.
     */
    public Gson gson = new Gson();
    /**
     * JSON array of VipPriceItem objects; if empty or null, both lookups return their defaults.
     */
    public String vipPriceJson;
    /**
     * Holds the result of the latest parse; each lookup replaces it.
     */
    public List<VipPriceItem> vipPriceItems;

    /**
     * context is accepted but not stored.
     */
    public PurchaseOrderAdApter(Context context, List<UserVipSubscribeLogPo> subscribeLogs, String vipPriceJson) {
        this.subscribeLogs = subscribeLogs;
        this.vipPriceJson = vipPriceJson;
    }

    public final int getMoneyByVipId(int vipId) {
        if (!StringUtils.isEmpty(vipPriceJson)) {
            // The anonymous TypeToken subclass keeps the generic type List<VipPriceItem>, which
            // Gson needs to build VipPriceItem elements instead of generic maps.
            Type listType = new TypeToken<List<VipPriceItem>>() {
            }.getType();
            vipPriceItems = (List<VipPriceItem>) gson.fromJson(vipPriceJson, listType);
            // A null or empty parse skips the scan; the first match wins, so a later item with the
            // same vipId is never read.
            if (vipPriceItems != null && vipPriceItems.size() > 0) {
                for (VipPriceItem vipPriceItem : vipPriceItems) {
                    if (vipId == vipPriceItem.getVipId()) {
                        return vipPriceItem.getMoney();
                    }
                }
            }
        }

        // Example: a record whose vipPriceId has no entry shows formatMoney(0) as its list price.
        return 0;
    }

    public final String getNameByVipId(int vipId) {
        if (!StringUtils.isEmpty(vipPriceJson)) {
            Type listType = new TypeToken<List<VipPriceItem>>() {
            }.getType();
            vipPriceItems = (List<VipPriceItem>) gson.fromJson(vipPriceJson, listType);
            if (vipPriceItems != null && vipPriceItems.size() > 0) {
                for (VipPriceItem vipPriceItem : vipPriceItems) {
                    if (vipId == vipPriceItem.getVipId()) {
                        return vipPriceItem.getName();
                    }
                }
            }
        }

        // With no match the card type text is empty.
        return "";
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.orderNumberText.setText(subscribeLogs.get(position).getOrderId());
        // The record's getVipPriceId is the key both lookups compare against getVipId.
        holder.cardTypeText.setText(getNameByVipId(subscribeLogs.get(position).getVipPriceId()));
        holder.timeText.setText(subscribeLogs.get(position).getSubscribeTime());
        // paymentAmountText shows the list price from the JSON, while actualPaymentText shows the
        // amount stored on the record.
        holder.paymentAmountText.setText(PriceUtils.formatMoney(getMoneyByVipId(subscribeLogs.get(position).getVipPriceId())));
        holder.actualPaymentText.setText("实付款" + PriceUtils.formatMoney(subscribeLogs.get(position).getActualMoney()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_order_item, parent, false);
        ViewHolder holder = new ViewHolder(inflate);

        return holder;
    }

    @Override
    public int getItemCount() {
        return subscribeLogs == null ? 0 : subscribeLogs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView orderNumberText;
        public TextView cardTypeText;
        public TextView timeText;
        public TextView paymentAmountText;
        public TextView actualPaymentText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            orderNumberText = itemView.findViewById(R.id.order_number);
            cardTypeText = itemView.findViewById(R.id.card_type);
            timeText = itemView.findViewById(R.id.time_date);
            paymentAmountText = itemView.findViewById(R.id.payment_amount);
            actualPaymentText = itemView.findViewById(R.id.actual_payment);
        }
    }
}
