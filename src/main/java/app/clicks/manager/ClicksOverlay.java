/*
 * Builds the clicks tool's floating UI once, in the constructor, and drives it from ClicksManager.
 * The side handler swaps a list view and an edit view in one container. An observer on the
 * manager's open ids keeps exactly one floating run button per open, stored group. Pressing a run
 * button starts or aborts playback through AuxAccessibilityService, and sends the user to
 * accessibility settings when playback cannot start because the service is off. The constructor
 * must run on the main thread, since LiveData.observeForever requires it.
 */
package app.clicks.manager;

import android.content.Context;
import android.view.View;

import com.sollelin.auxiliarytools.databinding.ViewClickHandlerBinding;
import com.sollelin.auxiliarytools.databinding.ViewClicksBinding;
import com.sollelin.auxiliarytools.service.AuxAccessibilityService;
import com.sollelin.auxiliarytools.ui.FloatNormalView;
import com.sollelin.auxiliarytools.ui.HandlerNormalView;
import com.sollelin.auxiliarytools.ui.HandlerState;
import com.sollelin.auxiliarytools.ui.clicks.view.ClickHandlerEditView;
import com.sollelin.auxiliarytools.ui.clicks.view.ClickHandlerListView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.aux.script.ClicksActionData;
import app.aux.script.ClicksGroupData;
import app.ui.util.AppUtils;
import permission.AccessibilityPermission;
import permission.OverlayPermission;
import permission.Permission;
import service.control.Controller;
import service.control.ControllerHelper;

/**
 * The clicks (auto-click) tool. Its side panel lists the groups and edits them; every open group
 * gets a floating run button that plays the group through the accessibility service.
 * Groups 10 and 12 hold the game's auto-click and recoil templates.
 */
public class ClicksOverlay implements Controller {
    public final Context context;
    public final ClicksManager manager;
    public final HandlerNormalView handler;
    public final ViewClickHandlerBinding binding;
    public final ClickHandlerListView listView;
    public final ClickHandlerEditView editView;
    public final Map<Integer, FloatNormalView> runButtons = new HashMap<>();

    public ClicksOverlay(Context context) {
        this.context = context;
        manager = new ClicksManager(context);
        handler = new HandlerNormalView(context) {
            @Override
            public void onStateChanged(HandlerState state) {
                // Open stops dragging and edge snapping, shows the container with one of the two
                // close controls (picked by leftSide) and calls setTouchable(true). Fold reverses
                // all of this and leaves only btOpen visible.
                boolean open = state == HandlerState.Open;
                draggable = autoSnap = !open;
                binding.btOpen.setVisibility(open ? GONE : VISIBLE);
                binding.handlerContent.setVisibility(open ? VISIBLE : GONE);
                binding.flContainer.setVisibility(open ? VISIBLE : GONE);
                binding.handlerStart.setVisibility(open && !leftSide ? VISIBLE : GONE);
                binding.handlerEnd.setVisibility(open && leftSide ? VISIBLE : GONE);
                setTouchable(open);
            }

            @Override
            public void onShown() {
                listView.onConfirm();
            }

            @Override
            public void onDismiss() {
                listView.onCancel();
            }
        };
        // Inflating with attachToParent true makes the binding's views children of handler before
        // the listeners below are set.
        binding = ViewClickHandlerBinding.inflate(handler.inflater, handler, true);
        binding.btOpen.setOnClickListener(v -> handler.setCurrentState(HandlerState.Open));
        binding.handlerStart.setOnClickListener(v -> handler.setCurrentState(HandlerState.Fold));
        binding.handlerEnd.setOnClickListener(v -> handler.setCurrentState(HandlerState.Fold));
        listView = new ClickHandlerListView(context, FloatNormalView.windowManager, manager);
        listView.setOnEditClickListener(data -> showGroup(data.id));
        listView.setOnNewTemplateClickListener(this::showHandler);
        listView.titleView.setOnClickListener(v -> handler.setCurrentState(HandlerState.Fold));
        listView.footerView.setOnClickListener(v -> hide());
        editView = new ClickHandlerEditView(context, manager);
        // When editing finishes, the container goes back to the list; the handler's Open or Fold
        // state is left as it was.
        editView.setOnFinishListener(() -> setContent(listView));
        setContent(listView);
        // Starting in Fold runs onStateChanged, which sets the first visibilities; nothing appears
        // until show() is called.
        handler.setCurrentState(HandlerState.Fold);
        // This observer is never removed, and LiveData calls it at once with the current set,
        // which starts empty.
        manager.openIds.observeForever(this::syncRunButtons);
    }

    public static ClicksGroupData defaultGroup(int id) {
        // Id 12 gets the recoil name and any other id gets the auto-click name. Each default holds
        // one single tap at screen centre (0.5, 0.5) followed by a 100 ms pause.
        ClicksGroupData data = new ClicksGroupData(id, id == 12 ? "压枪" : "连点");
        data.actions.add(new ClicksActionData.ClickAction(100));
        return data;
    }

    public final void setContent(View view) {
        binding.flContainer.removeAllViews();
        binding.flContainer.addView(view);
    }

    /**
     * Shows a run button for each open group and removes those of closed ones.
     */
    public final void syncRunButtons(Set<Integer> ids) {
        // Iterating a copy of the keys avoids the ConcurrentModificationException that removing
        // from runButtons during its own keySet loop would raise.
        for (Integer id : new HashSet<>(runButtons.keySet())) {
            if (!ids.contains(id)) runButtons.remove(id).dismiss();
        }
        for (Integer id : ids) {
            ClicksGroupData group = manager.getGroup(id);
            // Skips ids with no stored group, and ids that already have a button so repeat calls
            // add no duplicates. A button's label is set only here, so renaming an open group
            // leaves its label as it was.
            if (group == null || runButtons.containsKey(id)) continue;
            FloatNormalView button = new FloatNormalView(context);
            ViewClicksBinding b = ViewClicksBinding.inflate(button.inflater, button, true);
            b.tvName.setText(group.name);
            b.clicksImg.setOnClickListener(v -> toggleRun(id, b));
            button.params.x = button.screenWidth / 2;
            // Placement depends on how many buttons exist. On a 2000-pixel-high screen the first
            // button sits at y 400 and the second at 400 + 1*2000/8 = 650. After the first is
            // removed, the count is 1 again, so the next new button also lands at 650, on top of
            // the remaining one.
            button.params.y = button.screenHeight / 5 + runButtons.size() * button.screenHeight / 8;
            runButtons.put(id, button);
            button.show();
        }
    }

    public final void toggleRun(int id, ViewClicksBinding b) {
        // Pressing the button again while this group is playing aborts the playback instead of
        // restarting it.
        if (AuxAccessibilityService.isPerforming(id)) {
            AuxAccessibilityService.abortPerform();
            return;
        }
        ClicksGroupData group = manager.getGroup(id);
        // The icon shows as selected only when perform accepts the group; the callback passed to
        // perform clears the selection.
        if (group != null && AuxAccessibilityService.perform(group, () -> b.clicksImg.setSelected(false))) {
            b.clicksImg.setSelected(true);
        } else if (!AppUtils.isAccessibilityServiceEnabled(context)) {
            AppUtils.showToast("请先开启无障碍权限");
            AppUtils.openAccessibilitySettings(context);
        }
    }

    public boolean isGroupOpen(int id) {
        return manager.isOpen(id);
    }

    /**
     * Opens the group, first creating the default one when there is none with this id.
     */
    public void openGroup(int id) {
        if (manager.getGroup(id) == null) {
            // putGroup updates memory at once, so the openClick below finds the group, while the
            // file write runs on a new thread off the caller's.
            manager.putGroup(defaultGroup(id));
            new Thread(manager::save).start();
        }
        manager.openClick(id);
    }

    public void openClick(int id) {
        manager.openClick(id);
    }

    public void closeClick(int id) {
        manager.closeClick(id);
    }

    /**
     * Stores the template (JSON with "type" as its id) and returns the id, or -1 for bad JSON. An
     * existing group with that id is kept unless replace is set.
     */
    public int addTemplate(String json, boolean replace) {
        try {
            ClicksGroupData data = ClicksGroupData.fromJson(new JSONObject(json));
            // Without replace, an existing group with this id is kept and its id is still
            // returned. JSON without "type" gives id 0 through optInt.
            if (replace || manager.getGroup(data.id) == null) {
                manager.putGroup(data);
                manager.save();
            }
            return data.id;
        } catch (JSONException e) {
            return -1;
        }
    }

    /**
     * Applies a game's template over its group; null puts the default groups 10 and 12 back.
     */
    public void addTemplateOnce(String json) {
        if (json != null) {
            addTemplate(json, true);
            return;
        }
        // Only groups that already exist are reset, so neither 10 nor 12 is created here; save
        // runs even when neither exists.
        for (int id : new int[]{10, 12}) {
            if (manager.getGroup(id) != null) manager.putGroup(defaultGroup(id));
        }
        manager.save();
    }

    public void selectTemplate(int id) {
        show();
        // The group is not checked: for an unknown id the id is marked open, but syncRunButtons
        // makes no button for it.
        manager.openClick(id);
    }

    public boolean isHandlerShowing() {
        // True only while the handler is attached and the edit view sits in its container.
        return handler.getParent() != null && editView.getParent() != null;
    }

    /**
     * Opens the editor on a new, empty group.
     */
    public void showHandler() {
        // The new group takes an id above every stored one and the untitled label; it is not put
        // into the manager here.
        showEditor(new ClicksGroupData(manager.nextId(), "未命名"));
    }

    public void showGroup(int id) {
        ClicksGroupData group = manager.getGroup(id);
        // The editor gets a JSON copy, so edits leave the stored group alone until something puts
        // the copy back.
        if (group != null) showEditor(ClicksGroupData.fromJson(group.toJson()));
    }

    public final void showEditor(ClicksGroupData data) {
        show();
        editView.edit(data);
        setContent(editView);
        handler.setCurrentState(HandlerState.Open);
    }

    @Override
    public List<Permission> getPermissions() {
        return Arrays.asList(new OverlayPermission("用于显示连点器"), new AccessibilityPermission("用于执行自动点击"));
    }

    @Override
    public boolean isReady(Context context) {
        return ControllerHelper.allGranted(this, context);
    }

    @Override
    public boolean isShowing() {
        // Counts as showing only while every permission is granted and the handler is attached.
        return isReady(context) && handler.getParent() != null;
    }

    @Override
    public void show() {
        handler.show();
    }

    @Override
    public void hide() {
        // An open editor is finished before the panel goes away, rather than left mid-edit.
        if (editView.getParent() != null) editView.finish();
        handler.dismiss();
    }

    @Override
    public void toggle() {
        ControllerHelper.toggleController(this);
    }
}
