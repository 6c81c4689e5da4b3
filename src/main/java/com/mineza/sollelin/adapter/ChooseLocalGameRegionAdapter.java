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
 * Shows either the local region list or the full one, chosen once by useLocal. Click positions
 * refer to whichever list is active.
 */
public class ChooseLocalGameRegionAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<RegionsBean> regions;
    private List<RegionsBean> localRegions;
    /**
     * Boxed Boolean that must not be null, since it is unboxed in getItemCount and
     * onBindViewHolder.
     */
    private Boolean useLocal;
    private LocalRegionClickListener listener;

    public ChooseLocalGameRegionAdapter(Context context, List<RegionsBean> regions, List<RegionsBean> localRegions, Boolean useLocal) {
        this.context = context;
        this.regions = regions;
        this.localRegions = localRegions;
        this.useLocal = useLocal;
    }

    /**
     * Must be called before holders are created. Each holder captures the listener it was built
     * with, so later calls do not reach existing rows.
     */
    public void setOnItemClickListener(LocalRegionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (useLocal) {
            return localRegions == null ? 0 : localRegions.size();
        }
        // A null list counts as empty, so bind is never reached for it.
        return regions == null ? 0 : regions.size();

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (useLocal){
            if (localRegions!=null){
                ((LocalRegionViewHolder) holder).regionText.setText(localRegions.get(position).getRegionName());
            }
        }else {
            if (regions!=null){
               ((LocalRegionViewHolder) holder).regionText.setText(regions.get(position).getRegionName());
            }

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocalRegionViewHolder(LayoutInflater.from(context).inflate(R.layout.region_item_layout, parent, false), listener);
    }


    public class LocalRegionViewHolder extends RecyclerView.ViewHolder {
        private TextView regionText;

        public LocalRegionViewHolder(View itemView, LocalRegionClickListener listener) {
            super(itemView);
            regionText = itemView.findViewById(R.id.tv_region);
            // Set click listener for the item view
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        // Clicks during a layout pass or on a removed row report NO_POSITION and
                        // are dropped.
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(v, position);
                        }
                    }
                }
            });
        }
    }

    public interface LocalRegionClickListener {
        void onItemClick(View view, int position);
    }


}
