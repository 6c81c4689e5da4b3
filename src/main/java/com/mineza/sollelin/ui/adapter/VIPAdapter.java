/*
 * One row per reward node, showing node.count out of limit and the node's VIP time in hours, with
 * the icon selected once current reaches count. updateProgress is the only method that changes the
 * data: it replaces the nodes and both numbers, then redraws every row.
 */
package com.mineza.sollelin.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.data.RewardNode;
import com.mineza.sollelin.databinding.VipItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Reward steps of the free-VIP dialog (GetVipDialog): one row per node, its icon selected once the
 * watched count reaches the node.
 */
public class VIPAdapter extends RecyclerView.Adapter<VIPAdapter.VH> {

    public final List<RewardNode> nodes = new ArrayList<>();
    public int current;
    public int limit;

    /**
     * Copies the nodes into the adapter's own list, so later changes to rewardNodes do not affect
     * it; null clears all rows.
     */
    public void updateProgress(int current, int limit, List<RewardNode> rewardNodes) {
        this.current = current;
        this.limit = limit;
        nodes.clear();
        if (rewardNodes != null) nodes.addAll(rewardNodes);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(VipItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        RewardNode node = nodes.get(position);
        // For example, count 3 with limit 5 starts the title with "3/5 ".
        holder.binding.vipTitle.setText(node.count + "/" + limit + " " + node.vipSeconds / 3600 + "小时");
        // The comparison is >=, so a node counts as reached at its exact count; current 3 selects
        // every node with count 3 or less.
        holder.binding.vipIcon.setSelected(current >= node.count);
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        public final VipItemBinding binding;

        public VH(VipItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
