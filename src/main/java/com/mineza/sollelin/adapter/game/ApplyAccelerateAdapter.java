/*
 * Lists app entries described by ResolveInfo, each with its icon, its label and a checkbox, and
 * keeps each entry's selection in checkedMap, keyed by the ResolveInfo rather than by the recycled
 * view. Ticking the checkbox directly and tapping the row both write to the map. Binding restores
 * each box from the map, so a choice survives scrolling and view reuse. Callers read the final
 * selection through getCheckedMap.
 */
package com.mineza.sollelin.adapter.game;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyAccelerateAdapter  extends RecyclerView.Adapter<ApplyAccelerateAdapter.ApplyViewHolder> {

    public List<ResolveInfo> apps;
    public Context context;
    /**
     * The constructor seeds every entry as false, so a missing key only shows up for entries added
     * to apps later.
     */
    public final HashMap<ResolveInfo,Boolean> checkedMap;
    /**
     * Holds the value that put returned, which is the entry's state before the latest row tap.
     */
    public Boolean lastChecked;


    public ApplyAccelerateAdapter(Context context,  List<ResolveInfo> apps) {
        this.context = context;
        this.apps = apps;
        checkedMap = new HashMap<>();
        //初始化全为false
        for (ResolveInfo app : apps) {
            checkedMap.put(app,false);
        }
    }


    public Map getCheckedMap(){
        return checkedMap;
    }

    @Override
    public void onBindViewHolder(@NonNull ApplyViewHolder applyViewHolder, int position) {
        applyViewHolder.icon.setImageDrawable(apps.get(position).activityInfo.applicationInfo.loadIcon(context.getPackageManager()));
        applyViewHolder.name.setText(String.valueOf(apps.get(position).activityInfo.applicationInfo.loadLabel(context.getPackageManager())));
        Boolean checked = checkedMap.get(apps.get(position));
        // A missing key counts as unchecked, so the recycled box never keeps the state of the
        // entry it showed before.
        applyViewHolder.getCheckBox().setChecked(checked != null && checked);


    }

    @NonNull
    @Override
    public ApplyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_apply_accelerate_item, viewGroup,false);
        ApplyViewHolder applyViewHolder = new ApplyViewHolder(view);

        applyViewHolder.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The position is NO_POSITION while the holder is detached or an update is
                // pending; skipping that case avoids indexing apps with -1.
                int pos = applyViewHolder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    checkedMap.put(apps.get(pos),b);
                }
            }
        });

        applyViewHolder.getItemLayout().setOnClickListener(view1 -> {
            // A row tap flips the stored state and then the box; setChecked then also fires the
            // change listener above, which writes the same value again.
            lastChecked = checkedMap.get(apps.get(applyViewHolder.getAdapterPosition()));
            if (lastChecked != null) {
                if (lastChecked) {
                    lastChecked = checkedMap.put(apps.get(applyViewHolder.getAdapterPosition()),false);
                    applyViewHolder.getCheckBox().setChecked(false);
                }else{
                    lastChecked = checkedMap.put(apps.get(applyViewHolder.getAdapterPosition()),true);
                    applyViewHolder.getCheckBox().setChecked(true);
                }
            }
        });

        return applyViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return apps != null ? apps.size() : 0;
    }

    public static class ApplyViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon;
        public TextView name;
        public AppCompatCheckBox checkBox;
        public ConstraintLayout itemLayout;

        public ApplyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_apply_icon);
            name = itemView.findViewById(R.id.tv_apply_accelerate_game_name);
            checkBox = itemView.findViewById(R.id.accb_applay);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }

        public AppCompatCheckBox getCheckBox(){
            return checkBox;
        }

        public ConstraintLayout getItemLayout(){
            return itemLayout;
        }
    }
    
}
