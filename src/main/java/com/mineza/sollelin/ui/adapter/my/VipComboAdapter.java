/*
 * Plan cards bound from a list of VipPriceItem, with the selection held as one id in selectedId,
 * where -1 means none. A tap calls selectItem, which matches by id and redraws all rows, then
 * passes the item to the listener. Screens can also call selectItem directly to preselect a plan.
 * Prices are formatted by PayManager.formatPrice, with the original price struck through.
 */
package com.mineza.sollelin.ui.adapter.my;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.data.pay.VipPriceItem;

import java.util.List;

import app.pay.PayManager;

/**
 * VIP plan cards (VipComboActivity, MyFragment). Tapping a card selects it and tells the listener;
 * paying is left to the screen.
 */
public class VipComboAdapter extends RecyclerView.Adapter<VipComboAdapter.ViewHolder> {

    public interface OnItemSelectListener {
        void onItemSelected(VipPriceItem vipPriceItem);
    }

    /**
     * Adds nothing to OnItemSelectListener; an implementation of either can be passed to the
     * constructor.
     */
    public interface OnItemSelectedListener extends OnItemSelectListener {
    }

    public final List<VipPriceItem> priceItems;
    public final OnItemSelectListener listener;
    /**
     * -1 matches no row unless some item has id -1.
     */
    public int selectedId = -1;

    public VipComboAdapter(Context context, List<VipPriceItem> priceItems, OnItemSelectListener listener) {
        this.priceItems = priceItems;
        this.listener = listener;
    }

    /**
     * Marks the plan with the same id as selected. Returns false when the list has no such plan.
     */
    public boolean selectItem(VipPriceItem item) {
        // Matching is by id, not by object identity. With ids 1, 2 and 3, an item with id 2 sets
        // selectedId to 2 and returns true; id 5 returns false and leaves selectedId unchanged.
        if (item == null || priceItems == null) return false;
        for (VipPriceItem priceItem : priceItems) {
            if (priceItem.getId() == item.getId()) {
                selectedId = item.getId();
                // notifyDataSetChanged rebinds every row, which is how the previously selected
                // card loses its highlight.
                notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_combo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VipPriceItem item = priceItems.get(position);
        holder.title.setText(item.getName());
        holder.actualPrice.setText(PayManager.formatPrice(item.getActualMoney()));
        holder.price.setText("原价 " + PayManager.formatPrice(item.getMoney()));
        // The strike-through flag is ORed in, keeping the other paint flags, so adding it again on
        // each rebind changes nothing.
        holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        boolean selected = item.getId() == selectedId;
        // The selected state and the background both come from one boolean, so a recycled card
        // never keeps a stale highlight.
        holder.itemView.setSelected(selected);
        holder.itemView.setBackgroundResource(selected ? R.drawable.bg_radius_rectangle : R.drawable.gray_radius_rectangle);
        holder.itemView.setOnClickListener(v -> {
            // The listener runs after selectItem, so it sees the adapter already updated; it is
            // called even when the tapped card was already selected.
            selectItem(item);
            if (listener != null) listener.onItemSelected(item);
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reaches priceItems.get.
        return priceItems == null ? 0 : priceItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title, actualPrice, price;

        public ViewHolder(@NonNull View view) {
            super(view);
            title = view.findViewById(R.id.tv_combo);
            actualPrice = view.findViewById(R.id.actual);
            price = view.findViewById(R.id.price);
        }
    }
}
