package com.sollelin.auxiliarytools.ui.clicks.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.sollelin.auxiliarytools.databinding.ViewClickHandlerEditBinding;
import com.sollelin.auxiliarytools.service.AuxAccessibilityService;
import com.sollelin.auxiliarytools.ui.FloatNormalView;

import java.util.ArrayList;
import java.util.List;

import app.aux.script.ClicksActionData;
import app.aux.script.ClicksGroupData;
import app.clicks.manager.ClicksManager;
import app.overlay.dialog.ClickTypeDialog;
import app.overlay.dialog.SetNameDialog;
import app.overlay.dialog.SetTimeDialog;
import app.ui.util.AppUtils;

/**
 * Editor of one clicks group. Each action is a numbered marker on the screen (two joined by an
 * arrow for a swipe); tapping a marker sets its pause. Save stores the group, cancel drops edits.
 */
@SuppressLint("ViewConstructor")
public class ClickHandlerEditView extends FrameLayout {

    @FunctionalInterface
    public interface OnClickTypeSelectedListener {
        void onClickTypeSelected(int type, int time);
    }

    public static final class Marker {
        public ClickGestureView start;
        public ClickGestureView end;
        public MoveArrow arrow;
    }

    public final ViewClickHandlerEditBinding binding;
    public final ClicksManager manager;
    public final List<Marker> markers = new ArrayList<>();
    public ClicksGroupData data;
    public Runnable finishListener = AppUtils.EMPTY_RUNNABLE;

    public ClickHandlerEditView(Context context, ClicksManager manager) {
        super(context);
        this.manager = manager;
        binding = ViewClickHandlerEditBinding.inflate(LayoutInflater.from(context), this, true);
        binding.tvTitle.setOnClickListener(v -> {
            SetNameDialog dialog = new SetNameDialog(FloatNormalView.windowManager, data.name);
            dialog.setNameCallback(name -> {
                data.name = name;
                binding.tvTitle.setText(name);
            });
            dialog.show();
        });
        binding.ivAdd.setOnClickListener(v -> {
            ClickTypeDialog dialog = new ClickTypeDialog(FloatNormalView.windowManager);
            dialog.setListener((type, time) -> {
                ClicksActionData.ClickAction action = new ClicksActionData.ClickAction(0.5, 0.5, type, time);
                // a swipe starts left of the centre and ends right of it
                if (type == ClicksActionData.MOVE) {
                    action.x = 0.4;
                    action.x2 = 0.6;
                }
                addMarker(action);
            });
            dialog.show();
        });
        binding.ivDelete.setOnClickListener(v -> {
            if (!markers.isEmpty()) removeMarker(markers.remove(markers.size() - 1));
        });
        binding.ivAddNumber.setOnClickListener(v -> setCount(data.count + 1));
        binding.ivSubNumber.setOnClickListener(v -> setCount(data.count - 1));
        binding.cbInf.setOnCheckedChangeListener((b, checked) -> data.infinite = checked);
        binding.cbRun.setOnClickListener(v -> tryRun(binding.cbRun.isChecked()));
        binding.tvSave.setOnClickListener(v -> save());
        binding.tvCancel.setOnClickListener(v -> finish());
    }

    public void edit(ClicksGroupData group) {
        clearMarkers();
        data = group;
        binding.tvTitle.setText(group.name);
        binding.cbInf.setChecked(group.infinite);
        binding.cbRun.setChecked(false);
        setCount(group.count);
        for (ClicksActionData.BaseAction action : group.actions) addMarker((ClicksActionData.ClickAction) action);
    }

    public final void setCount(int count) {
        data.count = Math.max(1, count);
        binding.tvNumber.setText(String.valueOf(data.count));
    }

    public final void addMarker(ClicksActionData.ClickAction action) {
        Marker marker = new Marker();
        marker.start = createGesture(action.x, action.y, action);
        if (action.value == ClicksActionData.MOVE) {
            marker.end = createGesture(action.x2, action.y2, action);
            marker.arrow = new MoveArrow(getContext());
            marker.arrow.setAnchors(marker.start, marker.end);
            marker.start.percentData.observeForever(p -> marker.arrow.invalidateArrow());
            marker.end.percentData.observeForever(p -> marker.arrow.invalidateArrow());
            marker.arrow.show();
            marker.end.show();
        }
        marker.start.show();
        markers.add(marker);
    }

    public final ClickGestureView createGesture(double x, double y, ClicksActionData.ClickAction action) {
        ClickGestureView view = new ClickGestureView(getContext(), markers.size() + 1);
        view.setActionData(new ClicksActionData.ClickAction(x, y, action.value, action.time));
        view.value = action.value;
        view.binding.image.setOnClickListener(v -> {
            SetTimeDialog dialog = new SetTimeDialog(FloatNormalView.windowManager, view.time);
            dialog.setTimeCallback(view::setTime);
            dialog.show();
        });
        return view;
    }

    public final void removeMarker(Marker marker) {
        marker.start.dismiss();
        if (marker.end != null) marker.end.dismiss();
        if (marker.arrow != null) marker.arrow.dismiss();
    }

    public final void clearMarkers() {
        for (Marker marker : markers) removeMarker(marker);
        markers.clear();
    }

    public final List<ClicksActionData.BaseAction> collectActions() {
        List<ClicksActionData.BaseAction> actions = new ArrayList<>();
        for (Marker marker : markers) {
            ClicksActionData.ClickAction action = (ClicksActionData.ClickAction) marker.start.getActionData();
            if (marker.end != null) {
                ClicksActionData.ClickAction end = (ClicksActionData.ClickAction) marker.end.getActionData();
                action.x2 = end.x;
                action.y2 = end.y;
            }
            actions.add(action);
        }
        return actions;
    }

    /**
     * Runs the edited actions once through the accessibility service. The markers let touches
     * through meanwhile, so the gestures reach the game below them.
     */
    public final void tryRun(boolean run) {
        if (!run) {
            AuxAccessibilityService.abortPerform();
            return;
        }
        ClicksGroupData group = new ClicksGroupData(data.id, data.name);
        group.actions.addAll(collectActions());
        setMarkersTouchable(false);
        if (!AuxAccessibilityService.perform(group, () -> {
            setMarkersTouchable(true);
            binding.cbRun.setChecked(false);
        })) {
            setMarkersTouchable(true);
            binding.cbRun.setChecked(false);
            AppUtils.showToast("请先开启无障碍权限并添加动作");
        }
    }

    public final void setMarkersTouchable(boolean touchable) {
        for (Marker marker : markers) {
            for (FloatNormalView view : new FloatNormalView[]{marker.start, marker.end}) {
                if (view == null) continue;
                if (touchable) view.params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                else view.params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                AppUtils.updateViewLayoutSafely(FloatNormalView.windowManager, view, view.params);
            }
        }
    }

    public final void save() {
        data.actions.clear();
        data.actions.addAll(collectActions());
        manager.putGroup(data);
        new Thread(manager::save).start();
        finish();
    }

    public void finish() {
        if (data != null && AuxAccessibilityService.isPerforming(data.id)) AuxAccessibilityService.abortPerform();
        clearMarkers();
        finishListener.run();
    }

    public void setOnFinishListener(Runnable listener) {
        finishListener = listener;
    }
}
