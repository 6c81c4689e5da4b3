/*
 * Shows a list of game region names and reports which row was tapped, for use in a region-choosing
 * dialog. The adapter hands its current listener to each ViewHolder when it creates it, and the
 * holder keeps that listener for as long as it lives. So setListener must be called before the
 * list is laid out, or holders created earlier will ignore taps.
 */
package com.mineza.sollelin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.data.regions.RegionsBean;

import java.util.List;

public class ChooseLocalGameRegionAdapter extends RecyclerView.Adapter<ChooseLocalGameRegionAdapter.ViewHolder> {
    public final Context context;
    public final List<RegionsBean> regions;
    /**
     * Read only in onCreateViewHolder, so setting it later does not reach holders that already
     * exist.
     */
    public OnItemClickListener listener;

    public ChooseLocalGameRegionAdapter(Context context,List<RegionsBean> regions) {
        this.context = context;
        this.regions = regions;
    }

    // ===== 创建 ViewHolder =====
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.recycler_item_dialog_game_region, parent, false);
        // The listener is passed in by value: a holder created while listener is null stays silent
        // even after setListener.
        return new ViewHolder(view, listener);
    }

    // ===== 绑定数据 =====
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // When regions is null, getItemCount reports 0 and this method is not reached, so this
        // check is a second guard.
        if (regions != null) {
            ViewHolder.getRegionText(holder).setText(regions.get(position).getRegionName());
        }
    }

    // ===== 返回数据数量 =====
    @Override
    public int getItemCount() {
        // A null list is treated as an empty one, so the RecyclerView shows no rows instead of
        // failing.
        return regions != null ? regions.size() : 0;
    }

    // ===== ViewHolder 类 =====
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView regionText;

        public ViewHolder(@NonNull View itemView, OnItemClickListener listener) {
            super(itemView);
            regionText = itemView.findViewById(R.id.region_text);

            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The position is read at tap time, not captured at creation, so a recycled
                    // holder reports its current row; NO_POSITION (for example while the item is
                    // being removed) is skipped.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(v, position);
                    }
                }
            });
        }

        public static TextView getRegionText(ViewHolder holder) {
            return holder.regionText;
        }
    }

    // ===== 点击监听 =====
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
