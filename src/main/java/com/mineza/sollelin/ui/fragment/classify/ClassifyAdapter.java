/*
 * Adapter for a list of style names in which one row is highlighted as selected. currentPosition
 * marks the highlighted row and starts at the value the caller passes. A tap or a
 * findPositionByStyleId lookup goes through selectPosition, which redraws the old and new rows,
 * moves the highlight and reports the new row's styleId to the listener. Selecting the row that is
 * already current does nothing, so no duplicate callback is made.
 */
package com.mineza.sollelin.ui.fragment.classify;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.data.game.ClassifyBean;

import java.util.List;

import app.logging.Logger;

public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ViewHolder> {
    public interface StyleSelectListener {
        void onStyleSelected(int styleId);
    }

    public List<ClassifyBean.ClassifyList> items;
    /**
     * Written by selectPosition just before the comparison; binding reads currentPosition, not
     * this field.
     */
    public int selectedPosition = 0;

    public int currentPosition;
    public StyleSelectListener listener;

    /**
     * context is not kept. items is stored as given, not copied, and may be null, which
     * getItemCount and selectPosition treat as empty.
     */
    public ClassifyAdapter(Context context, List<ClassifyBean.ClassifyList> items, int currentPosition, StyleSelectListener listener) {
        this.items = items;
        this.currentPosition = currentPosition;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.nameText.setText(items.get(position).getStyleName());

        // Rows are recycled, so the non-selected branch must clear the background, or a reused
        // view would keep an old highlight.
        if (currentPosition == position) {
            holder.itemLayout.setBackgroundResource(R.drawable.bg_classified_select);
        } else {
            holder.itemLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_classify, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // 在创建时就设置点击事件
        holder.itemLayout.setOnClickListener(v -> {
            // 使用adapterPosition确保获取正确位置
            int adapterPosition = holder.getAdapterPosition();
            // getAdapterPosition gives NO_POSITION (-1) for a holder being removed, and
            // selectPosition ignores negative positions.
            selectPosition(adapterPosition);
        });

        return holder;
    }


    /**
     * 根据 styleId 找到对应的条目位置并选中
     *
     * @param targetStyleId 要选中的 styleId
     * @return 找到的位置，未找到返回 -1
     */
    public int findPositionByStyleId(int targetStyleId) {
        // Besides finding the row, this fires the listener when the match differs from the current
        // row. For duplicate ids the first match wins; with no match, -1 goes to selectPosition,
        // which ignores it.
        if (items == null) return -1;
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getStyleId() == targetStyleId) {
                position = i;
                break;
            }
        }
        selectPosition(position);
        return position;
    }

    /**
     * 根据位置设置选中状态
     */
    public void selectPosition(int position) {

        if (items == null || position < 0 || position >= items.size()) return;
        // 更新选中位置
        selectedPosition = position;
        // Example: with currentPosition 0, selecting 3 redraws rows 0 and 3, sets currentPosition
        // to 3 and reports item 3's styleId; selecting 3 again changes nothing.
        if (selectedPosition != currentPosition) {
            // Both rows are notified before currentPosition moves, but rebinding happens on a
            // later layout pass, so each row reads the updated value when it is drawn.
            notifyItemChanged(currentPosition);
            notifyItemChanged(selectedPosition);
            currentPosition = selectedPosition;
            if (position >= 0 && position < items.size()) {
                listener.onStyleSelected(items.get(position).getStyleId());
                Logger.error("getStyleId: " + items.get(position).getStyleId());
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public View itemLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // findViewById returns null when an id is missing from item_classify, so both ids must
            // exist in that layout.
            nameText = itemView.findViewById(R.id.btn_classify);
            itemLayout = itemView.findViewById(R.id.classify_layout);
        }
    }
}
