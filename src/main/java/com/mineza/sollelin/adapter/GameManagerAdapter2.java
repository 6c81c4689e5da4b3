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

import java.util.List;

/**
 * Tab strip whose selection is held in selectedPosition, which starts at 0 because ints default to
 * 0.
 */
public class GameManagerAdapter2 extends RecyclerView.Adapter<GameManagerAdapter2.ViewHolder> {
    private Context context;
    private List<String> tabs;
    private int selectedPosition;
    private  int clickedPosition=0;

    public GameManagerAdapter2(Context context, List<String> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_manager_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Set a click listener for the view in the onCreateViewHolder method
        holder.tabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the old and new tabs are redrawn. selectedPosition is set after both notify
                // calls, but the rebinds they post run later and so see the new value.
                clickedPosition = holder.getAdapterPosition();
                if (clickedPosition != selectedPosition) {
                    notifyItemChanged(selectedPosition);
                    notifyItemChanged(clickedPosition);
                    selectedPosition = clickedPosition;
                }
                // The listener fires on every click, including a click on the tab that is already
                // selected.
                if (listener!=null){
                    listener.onPositionClick(clickedPosition);
                }

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tabText.setText(tabs.get(position));
        // The selected tab gets white text and the filled shape. Others get transparent_white60
        // text and no background.
        if (selectedPosition ==position){
             holder.tabText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.shapeView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.game_manager_item_shape,null));
        }else {
            holder.tabText.setTextColor(context.getResources().getColor(R.color.transparent_white60));
           holder.shapeView.setBackground(null);
        }

    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tabText;
        private View shapeView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tabText = itemView.findViewById(R.id.tv_game_manager);
            shapeView = itemView.findViewById(R.id.view_game_manager_shape);

        }
    }

    /**
     * Changes selection without calling the listener and redraws every tab.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public interface OnPositionClickListener {
        void onPositionClick(int position);
    }

    private OnPositionClickListener listener;

    public void setOnPositionClickListener(OnPositionClickListener listener) {
        this.listener = listener;
    }



}
