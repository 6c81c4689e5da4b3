/*
 * Builds a floating list of saved click templates, headed by a single "new template" row, and
 * routes row taps to the ClicksManager. Tapping a name opens or closes that template, the edit
 * icon passes it to editListener, and the delete icon asks for confirmation before removing it and
 * saving on a background thread. The list follows the manager through the subscriptions made in
 * onConfirm, which cover the group list and the set of open ids; onCancel unsubscribes with the
 * same listener objects. Each update replaces the adapter's copies and redraws every row, marking
 * rows whose id is open as selected.
 */
package com.sollelin.auxiliarytools.ui.clicks.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sollelin.auxiliarytools.R;
import com.sollelin.auxiliarytools.databinding.RecyclerItemClickBinding;
import com.sollelin.auxiliarytools.databinding.ViewClickListBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.aux.script.ClicksGroupData;
import app.clicks.manager.ClicksManager;
import app.click.handler.ActionCallback;
import app.click.handler.ClickHelper;
import app.overlay.dialog.ConfirmDialog;
import app.ui.util.AppUtils;

public class ClickHandlerListView extends FrameLayout implements ActionCallback {
    public final WindowManager windowManager;
    public final ClicksManager controller;
    public final ViewClickListBinding binding;
    public final View listView;
    public final View footerView;
    public final View titleView;
    public final ClicksManager.ClicksObservable<List<ClicksGroupData>> controllerRegistry;
    public final LiveData<Set<Integer>> openingData;

    public OnEditClickListener editListener = OnEditClickListener.DEFAULT;
    public Runnable newTemplateListener = AppUtils.EMPTY_RUNNABLE;
    
    public ClickHandlerListView(@NonNull Context context, WindowManager windowManager, ClicksManager controller) {
        super(context);
        this.windowManager = windowManager;
        this.controller = controller;
        binding = ViewClickListBinding.inflate(LayoutInflater.from(context), this, true);
        listView = binding.tvTitle;
        titleView = binding.tvHide;
        footerView = binding.tvClose;
        // The new-template adapter is added first so its single row sits above the templates.
        // this.adapter is already built here even though its declaration comes later, because
        // field initializers run before the constructor body.
        final ConcatAdapter adapter = new ConcatAdapter();
        adapter.addAdapter(new NewTemplateAdapter());
        adapter.addAdapter(this.adapter);
        binding.recyclerView.setAdapter(adapter);
        controllerRegistry = controller.observeGroups();
        openingData = controller.observeOpenIds();
    }

    public final Adapter adapter = new Adapter();

    @Override
    public void onConfirm() {
        // The observers registered here are this class's only route for templates and open ids
        // into the adapter.
        controllerRegistry.observe(templatesConsumer);
        openingData.observeForever(openingObserver);
    }

    @Override
    public void onCancel() {
        controllerRegistry.removeObserver(templatesConsumer);
        openingData.removeObserver(openingObserver);
    }

    public final void notifyEdit(ClicksGroupData data) {
        editListener.onEdit(data);
    }

    /**
     * Returns the live set held by openingData, not a copy, or a new empty set when no value has
     * been set yet.
     */
    public Set<Integer> getOpening() {
        final Set<Integer> value = openingData.getValue();
        if (value == null) {
            return new HashSet<>();
        }
        return value;
    }

    public final void onTemplatesChanged(List<ClicksGroupData> data) {
        adapter.setTemplates(data);
    }

    /**
     * templatesConsumer and openingObserver are fields so that onCancel can pass the very same
     * instances to removeObserver. A fresh method reference would be a different object and would
     * not be removed.
     */
    public final Consumer<List<ClicksGroupData>> templatesConsumer = this::onTemplatesChanged;

    public final void runNewTemplateAction() {
        newTemplateListener.run();
    }
    
    public final void onOpeningChanged(Set<Integer> opening) {
        adapter.setOpening(opening);
    }

    public final Observer<Set<Integer>> openingObserver = this::onOpeningChanged;

    @SuppressLint("NotifyDataSetChanged")
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        public final List<ClicksGroupData> templates = new ArrayList<>();
        public final Set<Integer> opening = new HashSet<>();

        public final ClicksGroupData getTemplateAt(ViewHolder holder) {
            // getBindingAdapterPosition is relative to this adapter inside the ConcatAdapter, so
            // it indexes templates directly without subtracting the new-template row. It is -1
            // once the holder is unbound, which yields null.
            final int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition < 0 || adapterPosition >= templates.size()) {
                return null;
            }
            return templates.get(adapterPosition);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final ClicksGroupData data = templates.get(position);
            final RecyclerItemClickBinding binding = holder.binding;
            binding.nameView.setText(data.name);
            // Rows whose template id is in the open set are shown as selected.
            binding.getRoot().setSelected(opening.contains(data.id));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final RecyclerItemClickBinding binding = RecyclerItemClickBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            final ViewHolder holder = new ViewHolder(binding);
            binding.nameView.setOnClickListener(v -> {
                // The template is looked up at tap time rather than captured at creation, because
                // recycled holders are rebound to other rows.
                ClicksGroupData data = getTemplateAt(holder);
                if (data == null) {
                    return;
                }
                // The choice follows this adapter's copy of the open ids. The row's selected look
                // changes only after a new open set arrives through setOpening.
                if (opening.contains(data.id)) {
                    controller.closeClick(data.id);
                } else {
                    controller.openClick(data.id);
                }
            });
            binding.editImage.setOnClickListener(v -> {
                ClicksGroupData data = getTemplateAt(holder);
                if (data == null) {
                    return;
                }
                notifyEdit(data);
            });
            binding.deleteImage.setOnClickListener(v -> {
                final ConfirmDialog dialog = new ConfirmDialog(windowManager, "温馨提示", "确定要删除模板吗？");
                dialog.setConfirmAction(() -> {
                    // The template is looked up when the user confirms, so a row that was unbound
                    // or moved while the dialog was open resolves to its current template or is
                    // skipped.
                    ClicksGroupData data = getTemplateAt(holder);
                    if (data == null) {
                        return;
                    }
                    controller.removeGroup(data.id);
                    // Saving runs on a new thread so the click handler does not block the UI
                    // thread.
                    new Thread(controller::save).start();
                });
                dialog.show();
            });
            return holder;
        }

        @Override
        public int getItemCount() {
            return templates.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final RecyclerItemClickBinding binding;

            public ViewHolder(@NonNull RecyclerItemClickBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        public void setTemplates(List<ClicksGroupData> data) {
            templates.clear();
            templates.addAll(data);
            // The whole list is replaced and every row is rebound; there is no per-item diff.
            notifyDataSetChanged();
        }

        public void setOpening(Set<Integer> data) {
            opening.clear();
            opening.addAll(data);
            notifyDataSetChanged();
        }
    }

    // Single leading item that starts a new template
    public class NewTemplateAdapter extends RecyclerView.Adapter<NewTemplateAdapter.NewTemplateViewHolder> {

        @NonNull
        @Override
        public NewTemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_new_click_template, parent, false);
            view.setOnClickListener(v -> runNewTemplateAction());
            return new NewTemplateViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull NewTemplateViewHolder holder, int position) {
            // Nothing to do
        }

        @Override
        public int getItemCount() {
            // There is always exactly one row, so the template rows start at overall position 1.
            return 1;
        }

        public class NewTemplateViewHolder extends RecyclerView.ViewHolder {

            public NewTemplateViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    public void setOnEditClickListener(OnEditClickListener listener) {
        this.editListener = listener;
    }

    public void setOnNewTemplateClickListener(Runnable listener) {
        this.newTemplateListener = listener;
    }

    @FunctionalInterface
    public interface OnEditClickListener {
        OnEditClickListener DEFAULT = ClickHelper::prepare;

        void onEdit(ClicksGroupData data);
    }
}
