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
import com.mineza.sollelin.bean.GameLayoutRespVo;

import java.util.List;

/**
 * Tab strip for game management. Selection state lives on each GameLayoutBean, not in the adapter.
 */
public class GameManagerAdapter extends RecyclerView.Adapter<GameManagerAdapter.ViewHodler> {
    private LayoutInflater inflater;
    private List<GameLayoutRespVo.GameLayoutBean> tabs;
    private Context context;
    private OnTabClickListener listener;

    public interface OnTabClickListener {
        void onTabClick(GameLayoutRespVo.GameLayoutBean tabs, int index);
    }


    // Override the getItemViewType method to return the position of the item
    @Override
    public int getItemViewType(int position) {
        // Use the position as the view type
        return position;
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHodler(inflater.inflate(R.layout.game_manager_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        // Uses the holder's adapter position rather than the position argument, and the click
        // listener below captures this index at bind time.
        int index = holder.getAdapterPosition();
        // A null list or null entry leaves the row unbound.
        if (tabs == null || tabs.get(index) == null) {
            return;
        }

        if (tabs.get(index).getSelected()){
            holder.shapeView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.game_manager_item_shape, null));
        }else {
            holder.shapeView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.game_manager_item_no_shape, null));

        }
        holder.tabText.setText(tabs.get(index).getTabName());
        // A new listener replaces the old one on every full bind. Partial binds keep the old
        // listener and its captured index.
        holder.tabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // 选中tab
                    listener.onTabClick(tabs.get(index), index);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full rebind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder,position);
        }else {
            if (payloads.get(0) instanceof Integer){
                switch ((Integer) payloads.get(0)){
                    case 102:
                    {
                        holder.tabText.setText(tabs.get(position).getTabName());
                    }
                        break;
                    case 101:
                    {
                        holder.tabText.setSelected(tabs.get(position).getSelected());
                        holder.tabText.setText(tabs.get(position).getTabName());

                        if (tabs.get(position).getSelected()){
                            holder.shapeView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.game_manager_item_shape, null));
                        }else {
                            holder.shapeView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.game_manager_item_no_shape, null));

                        }
                    }
                        break;
                    default:
                        break;
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, matching the null check in full bind.
        return tabs == null ? 0 : tabs.size();
    }


    public static class ViewHodler extends RecyclerView.ViewHolder {
        private TextView tabText;
        private View shapeView;

        public ViewHodler(View itemView) {
            super(itemView);
            tabText = itemView.findViewById(R.id.tv_game_manager);
            shapeView = itemView.findViewById(R.id.view_game_manager_shape);
        }

    }

}
