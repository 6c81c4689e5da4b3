/*
 * Shows MoreGameManager tabs as rows with a name and a background shape that depends on whether
 * the tab is selected, and reports taps through OnTabClickListener. A full bind sets text,
 * selection, background and the click listener. The three-argument onBindViewHolder lets callers
 * pass an Integer payload, so that only selection, name and background, or only the name, are
 * redrawn.
 */
package com.mineza.sollelin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.bean.MoreGameManager;

import java.util.List;

public class MoreGameManagerAdapter extends RecyclerView.Adapter<MoreGameManagerAdapter.ViewHodler> {

    /**
     * Supplies resources for the two background drawables.
     */
    public Context context;
    /**
     * Inflates each row in onCreateViewHolder, so it has to be set before the list is first laid
     * out.
     */
    public LayoutInflater inflater;
    /**
     * Each tab supplies getSelected and getTabName.
     */
    public List<MoreGameManager> tabs;
    /**
     * May be null; taps are then ignored.
     */
    public OnTabClickListener listener;

    public static OnTabClickListener getListener(MoreGameManagerAdapter adapter) {
        return adapter.listener;
    }

    public static List getTabs(MoreGameManagerAdapter adapter) {
        return adapter.tabs;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler viewHolder, int position1) {

        // The holder's adapter position is used instead of position1 and captured for the click
        // listener below.
        final int position = viewHolder.getAdapterPosition();

        // A null list or a null entry leaves the row as it was last bound.
        if (tabs == null || tabs.get(position) == null)
            return;

        viewHolder.tabNameText.setSelected(tabs.get(position).getSelected());
        // Selected tabs get game_manager_item_shape, others game_manager_item_no_shape; the text
        // view's selected state follows the same flag.
        if (tabs.get(position).getSelected()) {
            viewHolder.shapeView.setBackground(ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.game_manager_item_shape, null));

        } else {
            viewHolder.shapeView.setBackground(ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.game_manager_item_no_shape, null));

        }
        viewHolder.tabNameText.setText(tabs.get(position).getTabName());

        viewHolder.tabNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener receives the tab and the position captured at bind time.
                if (listener != null)
                    listener.onTabClick(tabs.get(position), position);
            }
        });
    }

    //定点看着单改  payLoads就起了局部刷新的作用
    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position, @NonNull List<Object> payLoads) {

        // An empty payload list, as with notifyItemChanged(pos) without a payload, falls back to
        // the full bind; otherwise only the first payload is looked at.
        if (payLoads.isEmpty()) {

            onBindViewHolder(holder, position);
        } else {
            if (payLoads.get(0) instanceof Integer) {

                // 101 redraws selection, name and background; 102 redraws only the name, so
                // notifyItemChanged(3, 102) rewrites just the text of row 3; other values change
                // nothing. Neither case attaches a click listener, so the one from the last full
                // bind stays.
                switch ((Integer) payLoads.get(0)) {
                    case 101:
                        holder.tabNameText.setSelected(tabs.get(position).getSelected());
                        holder.tabNameText.setText(tabs.get(position).getTabName());
                        if (tabs.get(position).getSelected()) {
                            holder.shapeView.setBackground(ResourcesCompat.getDrawable(context.getResources(),
                                    R.drawable.game_manager_item_shape, null));

                        } else {
                            holder.shapeView.setBackground(ResourcesCompat.getDrawable(context.getResources(),
                                    R.drawable.game_manager_item_no_shape, null));

                        }
                        break;
                    case 102:

                        holder.tabNameText.setText(tabs.get(position).getTabName());
                        break;
                }

            }
        }
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHodler(inflater.inflate(R.layout.game_manager_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }


    /**
     * Callback for a tap on a tab's name.
     */
    public interface OnTabClickListener {
        void onTabClick(MoreGameManager tab, int position);
    }


    public class ViewHodler extends RecyclerView.ViewHolder {

        public TextView tabNameText;
        public View shapeView;

        public ViewHodler(View itemView) {
            super(itemView);

            tabNameText = itemView.findViewById(R.id.tv_game_manager);
            shapeView = itemView.findViewById(R.id.view_game_manager_shape);
        }
    }
}
