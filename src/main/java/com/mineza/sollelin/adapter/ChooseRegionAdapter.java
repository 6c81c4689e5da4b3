package com.mineza.sollelin.adapter;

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

/**
 * Region picker list. The click listener reports only the view and adapter position, not the
 * region itself.
 */
public class ChooseRegionAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<RegionsBean> regions;
    private RegionClickListener listener;

    public ChooseRegionAdapter(Context context, List<RegionsBean> regions) {
        this.context = context;
        this.regions = regions;
    }

    /**
     * Must be set before holders are created, because each holder keeps the listener passed at
     * creation.
     */
    public void setOnItemClickListener(RegionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // regions must not be null here; unlike the local-region adapter there is no null guard.
        return regions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RegionViewHolder) holder).regionText.setText(regions.get(position).getRegionName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RegionViewHolder(LayoutInflater.from(context).inflate(R.layout.region_item_layout, parent, false), listener);
    }

    public class RegionViewHolder extends RecyclerView.ViewHolder {
        private TextView regionText;

        public RegionViewHolder(View itemView, RegionClickListener listener) {
            super(itemView);
            regionText = itemView.findViewById(R.id.tv_region);

            // Set click listener for the item view
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        // NO_POSITION means the row is mid-layout or removed, so the click is
                        // ignored.
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(v, position);
                        }
                    }
                }
            });
        }
    }

    public interface RegionClickListener {
        void onItemClick(View view, int position);
    }


}
