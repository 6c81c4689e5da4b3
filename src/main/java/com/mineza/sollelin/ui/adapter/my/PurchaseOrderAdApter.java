/*
 * Lists VIP subscription purchase records, one row per log entry. Each log refers to a price plan
 * only by id, so binding a row looks that id up in priceItems to get the plan's name and list
 * price. The paid amount comes from the log itself, and both amounts pass through
 * PayManager.formatPrice. A log whose plan is absent from priceItems shows an empty name and a
 * price of 0.
 */
package com.mineza.sollelin.ui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.data.pay.UserVipSubscribeLogPo;
import com.mineza.sollelin.data.pay.VipPriceItem;

import java.util.List;

import app.pay.PayManager;

public class PurchaseOrderAdApter extends RecyclerView.Adapter<PurchaseOrderAdApter.ViewHolder> {

    public List<UserVipSubscribeLogPo> logs;
    /**
     * Price plans used only for id lookups. They may be null or empty, in which case every lookup
     * misses.
     */
    public List<VipPriceItem> priceItems;

    public PurchaseOrderAdApter(Context context, List<UserVipSubscribeLogPo> logs, List<VipPriceItem> priceItems) {
        this.logs = logs;
        this.priceItems = priceItems;
    }

    /**
     * Scans the plans in order and returns the first whose id equals vipPriceId, or null when none
     * matches.
     */
    @Nullable
    public final VipPriceItem findPriceItem(int vipPriceId) {
        if (priceItems == null || priceItems.isEmpty()) return null;

        for (VipPriceItem priceItem : priceItems) {
            if (vipPriceId == priceItem.getId()) {
                return priceItem;
            }
        }
        return null;
    }

    public final int getPriceMoney(int vipPriceId) {
        VipPriceItem priceItem = findPriceItem(vipPriceId);
        // A missing plan maps to 0 rather than null, so the formatter always receives a number.
        return priceItem != null ? priceItem.getMoney() : 0;
    }

    public final String getPriceName(int vipPriceId) {
        VipPriceItem priceItem = findPriceItem(vipPriceId);
        return priceItem != null ? priceItem.getName() : "";
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The boxed id is unboxed to int when it is passed to the price lookups.
        Integer vipPriceId = logs.get(position).getVipPriceId();
        holder.orderIdView.setText(logs.get(position).getOrderId());
        holder.priceNameView.setText(getPriceName(vipPriceId));
        holder.subscribeTimeView.setText(logs.get(position).getSubscribeTime());
        holder.priceView.setText(PayManager.formatPrice(getPriceMoney(vipPriceId)));
        // The amount actually paid is prefixed with a fixed label and can differ from the plan's
        // list price shown in priceView.
        holder.actualMoneyView.setText("实付款" + PayManager.formatPrice(logs.get(position).getActualMoney()));
    }

    @Override
    public int getItemCount() {
        // A null log list renders as empty instead of failing.
        return logs == null ? 0 : logs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView orderIdView, priceNameView, subscribeTimeView, priceView, actualMoneyView;

        public ViewHolder(@NonNull View view) {
            super(view);
            orderIdView = view.findViewById(R.id.text_view_order_id);
            priceNameView = view.findViewById(R.id.text_view_price_name);
            subscribeTimeView = view.findViewById(R.id.text_view_subscribe_time);
            priceView = view.findViewById(R.id.text_view_price);
            actualMoneyView = view.findViewById(R.id.text_view_actual_money);
        }
    }
}
