/*
 * Shows a list of strings in a RecyclerView, drawing every row with one of two layouts chosen once
 * by styleType. getItemViewType turns styleType into a view type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder writes the row's string into whichever holder
 * it receives.
 */
package com.mineza.sollelin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;

import java.util.List;

public class GameStyleAdapter extends RecyclerView.Adapter {

    /**
     * Row texts in display order; a null list gives zero rows in getItemCount.
     */
    public List<String> labels;
    /**
     * 1 selects the style layout; any other value, for example 0 or 3, falls to the label layout.
     */
    public int styleType;

    public GameStyleAdapter(List<String> labels, int styleType) {
        this.labels = labels;
        this.styleType = styleType;
    }

    @Override
    public int getItemCount() {
        return labels == null ? 0 : labels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // position is ignored, so all rows share one view type and one list never mixes the two
        // layouts.
        return styleType == 1 ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The instanceof checks send the string to the TextView of the holder built in
        // onCreateViewHolder.
        if (holder instanceof StyleViewHolder) {
            StyleViewHolder.getStyleText((StyleViewHolder) holder).setText(labels.get(position));
        } else if (holder instanceof LabelViewHolder) {
            LabelViewHolder.getLabelText((LabelViewHolder) holder).setText(labels.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Matches getItemViewType: 1 builds a StyleViewHolder, 2 builds a LabelViewHolder.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.style, parent, false);
            StyleViewHolder viewHolder = new StyleViewHolder(view);

            return viewHolder;
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_label_style, parent, false);
            LabelViewHolder viewHolder = new LabelViewHolder(inflate);

            return viewHolder;
        }
    }

    public class StyleViewHolder extends RecyclerView.ViewHolder {

        public TextView styleText;

        public StyleViewHolder(View itemView) {
            super(itemView);
            styleText = itemView.findViewById(R.id.tv_style);
        }

        public static TextView getStyleText(StyleViewHolder holder) {
            return holder.styleText;
        }
    }

    public class LabelViewHolder extends RecyclerView.ViewHolder {
        public TextView labelText;

        public LabelViewHolder(@NonNull View itemView) {
            super(itemView);
            labelText = itemView.findViewById(R.id.label_text);
        }

        public static TextView getLabelText(LabelViewHolder holder) {
            return holder.labelText;
        }
    }
}
