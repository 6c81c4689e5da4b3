/*
 * Shows a scrollable list of named skill entries headed by a single add button, and makes a
 * GallaRexView display the ovals of whichever entry is selected. A ConcatAdapter joins
 * AddButtonAdapter (one row) with SkillItemAdapter. Tapping a row's image or name toggles the
 * selection through setSelectedPosition, which calls loadGallaRex. loadGallaRex reads the entry's
 * RangeData on a background thread, then on the main thread creates, updates or removes ovals by
 * page index. Add, delete and edit taps go to optional callbacks set by the owner.
 */
package com.sollelin.auxiliarytools.ui.gallaRex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.sollelin.auxiliarytools.databinding.RecyclerItemAddSkillBinding;
import com.sollelin.auxiliarytools.databinding.RecyclerItemGallaRexBinding;
import com.sollelin.auxiliarytools.databinding.ViewGallaRexListBinding;
import com.sollelin.auxiliarytools.ui.gallaRex.OvalView;
import com.sollelin.auxiliarytools.ui.gallaRex.GallaRexView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.aux.AuxContext;
import app.aux.script.RangeData;
import app.aux.script.RangePage;
import app.aux.core.ui.toolbar.view.Refreshable;

public class GallaRexListView extends FrameLayout implements Refreshable {

    public final ViewGallaRexListBinding binding;
    public final View rootView;
    public final SkillItemAdapter skillAdapter;
    public final GallaRexView gallaRexView;

    public Runnable addCallback = null;
    public Consumer<String> deleteCallback = null;
    public Consumer<String> editCallback = null;

    /**
     * Incremented by every loadGallaRex call, clears included; a posted result is applied only if
     * the value it captured still equals this field, so only the latest load can change the ovals.
     */
    private int loadGeneration = 0;

    public GallaRexListView(@NonNull Context context, GallaRexView parent) {
        super(context);
        this.gallaRexView = parent;
        // Passing this with attach set to true makes the inflated layout a child of this
        // FrameLayout.
        binding = ViewGallaRexListBinding.inflate(LayoutInflater.from(context), this, true);
        rootView = binding.titleView;
        AddButtonAdapter buttonAdapter = new AddButtonAdapter();
        skillAdapter = new SkillItemAdapter();
        ConcatAdapter adapter = new ConcatAdapter();
        adapter.addAdapter(buttonAdapter);
        adapter.addAdapter(skillAdapter);
        binding.recyclerView.setAdapter(adapter);
        // Change animations are turned off so that notifyItemChanged rebinds a row in place rather
        // than cross-fading it each time the selection moves.
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) itemAnimator;
            defaultItemAnimator.setSupportsChangeAnimations(false);
        }
    }

    @Override
    public void refresh() {
        // Clears the ovals only when no row is selected; a selected entry keeps its displayed
        // ovals.
        if (skillAdapter.selectedPosition == -1) {
            gallaRexView.clearOvals();
        }
    }

    public final class SkillItemAdapter extends RecyclerView.Adapter<SkillItemAdapter.SkillItemHolder> {
        public class SkillItemHolder extends RecyclerView.ViewHolder {
            public final RecyclerItemGallaRexBinding binding;
            public SkillItemHolder(@NonNull RecyclerItemGallaRexBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        public final List<String> items = new ArrayList<>();
        /**
         * A value of -1 means no selection. Positions count only rows of this adapter:
         * getBindingAdapterPosition is relative to it, so the add button row does not shift them.
         */
        public int selectedPosition = -1;

        @NonNull
        @Override
        public SkillItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerItemGallaRexBinding binding = RecyclerItemGallaRexBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent, false);
            SkillItemHolder holder = new SkillItemHolder(binding);
            OnClickListener onClick = v -> {
                int pos = holder.getBindingAdapterPosition();
                // Tapping the selected row clears the selection, and tapping any other row selects
                // it; either way loadGallaRex runs.
                if (pos == selectedPosition) {
                    setSelectedPosition(-1);
                } else {
                    setSelectedPosition(pos);
                }
            };
            binding.image.setOnClickListener(onClick);
            binding.name.setOnClickListener(onClick);
            binding.deleteIcon.setOnClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                String item = items.get(pos);
                invokeDeleteCallback(item);
            });
            binding.editIcon.setOnClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                // Edit always selects its row and loads that entry's ovals before the callback
                // runs; unlike the image or name tap, it never deselects.
                setSelectedPosition(pos);
                String item = items.get(pos);
                invokeEditCallback(item);
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull SkillItemHolder holder, int position) {
            boolean opened = selectedPosition == position;
            Log.d("GallaRex", "parent: " + gallaRexView.getParent());
            // A row shows as opened only while the GallaRexView has a parent; refreshSelection can
            // rebind the row after that changes.
            opened = opened && gallaRexView.getParent() != null;
            holder.binding.image.setSelected(opened);
            holder.binding.name.setText(items.get(position));
            holder.binding.name.setSelected(true);
        }
        @Override
        public int getItemCount() {
            return items.size();
        }
        @SuppressLint("NotifyDataSetChanged")
        public void replaceItems(List<String> names) {
            items.clear();
            items.addAll(names);
            // 恢复选中位置
            int pos = items.indexOf(gallaRexView.getName());
            // This also starts a load for the restored entry. Its per-row notifications are
            // covered by the full notifyDataSetChanged that follows.
            skillAdapter.setSelectedPosition(pos);
            notifyDataSetChanged();
        }
        public void setSelectedPosition(int position) {
            int oldSelectedPosition = this.selectedPosition;
            this.selectedPosition = position;
            notifyItemChanged(position);
            if (oldSelectedPosition >= 0) {
                notifyItemChanged(oldSelectedPosition);
            }
            // The bounds check treats an out-of-range position as no selection for loading. For
            // example, setOpened(5) with three items clears the ovals, yet selectedPosition still
            // holds 5.
            if (selectedPosition >= 0 && selectedPosition < items.size()) {
                loadGallaRex(items.get(selectedPosition));
            } else {
                loadGallaRex(null);
            }
        }
    }

    public final class AddButtonAdapter extends RecyclerView.Adapter<AddButtonAdapter.AddButtonHolder> {

        public class AddButtonHolder extends RecyclerView.ViewHolder {
            public AddButtonHolder(@NonNull RecyclerItemAddSkillBinding binding) {
                super(binding.getRoot());
            }
        }

        @NonNull
        @Override
        public AddButtonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerItemAddSkillBinding binding = RecyclerItemAddSkillBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent, false);
            // The whole row is the tap target; there is nothing to bind, so onBindViewHolder stays
            // empty.
            binding.getRoot().setOnClickListener(v -> invokeAddCallback());
            return new AddButtonHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull AddButtonHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 1;
        }

    }

    public final void invokeAddCallback() {
        if (addCallback != null) {
            addCallback.run();
        }
    }
    public final void invokeDeleteCallback(String filename) {
        if (deleteCallback != null) {
            deleteCallback.accept(filename);
        }
    }
    public final void invokeEditCallback(String filename) {
        if (editCallback != null) {
            editCallback.accept(filename);
        }
    }

    public void setItems(List<String> items) {
        skillAdapter.replaceItems(items);
    }

    /**
     * A null title clears the ovals at once. Otherwise the view shows its loading state,
     * loadCustom runs on a new thread, and the result is posted to the main looper before any view
     * is touched.
     */
    public final void loadGallaRex(@Nullable String title) {
        // Bumped even for a null title, so clearing also discards the result of any load still
        // running.
        final int generation = ++loadGeneration;
        if (title == null) {
            gallaRexView.clearOvals();
        } else {
            gallaRexView.setLoading();
            new Thread(() -> {
                RangeData data = AuxContext.getToolbarView().loadCustom(title);
                new Handler(Looper.getMainLooper()).post(() -> {
                    // selection was cleared while loading
                    if (skillAdapter.selectedPosition < 0) return;
                    // a newer load was started while this one was running
                    if (generation != loadGeneration) return;
                    if (data != null && data.pages != null) {
                        // Collects every page index in the data, so stale ovals can be removed
                        // afterwards. For example, existing ovals 0, 1 and 2 with pages 0 and 2
                        // leave oval 1 to be removed.
                        Set<Integer> indices = new HashSet<>();
                        for (RangePage page : data.pages) {
                            indices.add(page.index);
                            OvalView v = gallaRexView.getOrCreateOval(page.index);
                            v.setWidth(page.width);
                            v.setHeight(page.height);
                            v.setTopDown(page.topDown);
                            v.setLeftRight(page.leftRight);
                            v.setColorIndex(page.color);
                        }
                        // The loop runs over a copy of the keys, not over ovalViews itself, while
                        // ovals are being removed.
                        HashSet<Integer> ovals =
                                new HashSet<>(gallaRexView.ovalViews.keySet());
                        for (Integer i : ovals) {
                            if (!indices.contains(i)) {
                                gallaRexView.removeOval(i);
                            }
                        }
                    } else {
                        // When the data or its page list is missing, every oval is cleared.
                        gallaRexView.clearOvals();
                    }

                });
            }).start();
        }
    }

    public void setOnAddCallback(Runnable callback) {
        this.addCallback = callback;
    }
    public void setOnDeleteCallback(Consumer<String> callback) {
        this.deleteCallback = callback;
    }
    public void setOnEditCallback(Consumer<String> callback) {
        this.editCallback = callback;
    }

    /**
     * The position counts skill rows only, not the add button row.
     */
    public void setOpened(int position) {
        skillAdapter.setSelectedPosition(position);
    }
    public void refreshSelection() {
        skillAdapter.notifyItemChanged(skillAdapter.selectedPosition);
    }

}
