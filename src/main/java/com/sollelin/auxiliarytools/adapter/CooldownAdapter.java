/*
 * Adapter for a list of TimedItem entries with at most one highlighted entry; entries flagged
 * empty are drawn as an add tile instead of a name-and-seconds row. getItemViewType returns a
 * layout id, onCreateViewHolder builds the matching holder and wires its click, and
 * onBindViewHolder passes each item with whether it is the selected one. The owner supplies
 * callbacks through setOnAddClickListener and setOnItemSelectListener and replaces the data with
 * setItems.
 */
package com.sollelin.auxiliarytools.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import app.aux.script.TimedItem;
import app.ui.util.AppUtils;
import com.sollelin.auxiliarytools.R;
import com.sollelin.auxiliarytools.databinding.RecyclerItemCooldownBinding;

import java.util.ArrayList;
import java.util.List;

public class CooldownAdapter extends RecyclerView.Adapter<CooldownAdapter.VH> {

    public final List<TimedItem> items = new ArrayList<>(4);

    /**
     * Index into items of the highlighted entry, or -1 for none; setItems leaves it unchanged even
     * when the list changes.
     */
    public int selectedPosition = -1;

    /**
     * No-op defaults let clicks that arrive before a listener is set run without a null check.
     */
    public Runnable addClickListener = AppUtils.EMPTY_RUNNABLE;

    public Consumer<TimedItem> itemSelectListener = item -> {};

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bind(items.get(position), position == selectedPosition);
    }

    @SuppressLint("NotifyDataSetChanged")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        var inflater = LayoutInflater.from(parent.getContext());
        // The view type is the layout id of the item
        if (viewType == R.layout.recycler_item_add_cooldown) {
            var view = inflater.inflate(viewType, parent, false);

            view.setOnClickListener(clk -> addClickListener.run());

            return new AddVH(view);
        }
        var binding = RecyclerItemCooldownBinding.inflate(inflater, parent, false);
        var vh = new CooldownVH(binding);
        binding.getRoot().setOnClickListener(clk -> {
            // The position is read at click time because the holder is reused for other rows; -1
            // (no position, for example while the list is changing) and stale indexes past the end
            // are ignored.
            var pos = vh.getBindingAdapterPosition();
            if (pos < 0 || pos >= items.size()) {
                return;
            }
            var item = items.get(pos);
            // The listener is told first, then the selection moves and the whole list redraws so
            // both highlights update; moving from 0 to 2 clears row 0 and marks row 2.
            itemSelectListener.accept(item);
            selectedPosition = pos;
            notifyDataSetChanged();
        });
        return vh;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<TimedItem> items) {
        // Items are copied into the adapter's own list, so later changes to the passed list are
        // not seen here.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position).empty) {
            return R.layout.recycler_item_add_cooldown;
        }
        return R.layout.recycler_item_cooldown;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedItem(TimedItem selectedItem) {
        if (selectedItem == null) {
            selectedPosition = -1;
        } else {
            // indexOf matches by equals; an item not in the list gives -1, which clears the
            // highlight.
            selectedPosition = items.indexOf(selectedItem);
        }
        notifyDataSetChanged();
    }

    public void setOnAddClickListener(Runnable listener) {
        this.addClickListener = listener;
    }

    public void setOnItemSelectListener(Consumer<TimedItem> listener) {
        this.itemSelectListener = listener;
    }

    public static abstract class VH extends RecyclerView.ViewHolder {

        public VH(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(TimedItem item, boolean isSelected);
    }

    public static class CooldownVH extends VH {

        public final RecyclerItemCooldownBinding binding;

        public CooldownVH(@NonNull RecyclerItemCooldownBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(TimedItem i, boolean selected) {
            binding.name.setText(i.name);
            binding.timeSecond.setText(String.valueOf(i.seconds));
            // The selected flag on the container drives its drawable state, which is how the
            // highlight appears.
            binding.container.setSelected(selected);
        }
    }

    public static class AddVH extends VH {

        public AddVH(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The add tile shows no item data, so there is nothing to bind.
         */
        @Override
        public void bind(TimedItem item, boolean isSelected) {

        }
    }
}
