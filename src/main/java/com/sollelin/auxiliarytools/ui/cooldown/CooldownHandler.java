/*
 * Shows a foldable panel for editing the cooldown entries kept in ClickStore. The adapter lists
 * the entries and adds a trailing "add" row while there is room. Selecting a row opens the editor
 * (name, minute and second wheels, save and delete), which writes back to ClickStore by the
 * selected position. Between onShown and onDismiss the panel follows store changes through
 * onCooldownsChanged. Timer cancellation is passed out as lists of indexes through
 * cancelTimerListener. The fold or open state decides visibility, dragging, touchability and
 * height.
 */
package com.sollelin.auxiliarytools.ui.cooldown;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.blankj.utilcode.util.ToastUtils;
import com.sollelin.auxiliarytools.adapter.CooldownAdapter;
import com.sollelin.auxiliarytools.databinding.ViewCooldownHandlerBinding;
import com.sollelin.auxiliarytools.ui.HandlerNormalView;
import com.sollelin.auxiliarytools.ui.HandlerState;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ConvertUtils;
import q.f0.wheel.adapter.TextWheelAdapter;
import app.aux.script.TimedItem;
import app.click.timer.ClickStore;
import app.ui.util.AppUtils;
import app.ui.util.function.BooleanConsumer;

public class CooldownHandler extends HandlerNormalView {

    public final CooldownAdapter adapter = new CooldownAdapter();
    /**
     * One instance is kept in a field so that addListener and removeListener receive the same
     * object.
     */
    public final Consumer<List<TimedItem>> onCooldownsChanged = this::updateItems;
    /**
     * Both listeners start as no-ops, so clicks made before a caller installs real listeners do
     * nothing instead of failing on null.
     */
    public BooleanConsumer showTimerListener = BooleanConsumer.NO_OP;
    public Consumer<List<Integer>> cancelTimerListener = indexes -> {
    };
    public final ViewCooldownHandlerBinding binding;

    public CooldownHandler(Context context) {
        super(context);
        canClose = false;
        autoSnap = false;
        binding = ViewCooldownHandlerBinding.inflate(LayoutInflater.from(context), this, true);
        // Reset syncs ClickStore, closes the editor and then cancels a timer for every row the
        // adapter currently holds.
        binding.reset.setOnClickListener(v -> {
            ClickStore.syncTemplate();
            updateDetail(null);
            cancelAllTimers();
        });
        // The switch has already toggled when the click arrives, so isChecked gives the new state.
        binding.showCooldownSwitch.setOnClickListener(v -> showTimerListener.accept(binding.showCooldownSwitch.isChecked()));
        // refreshOrientation runs first so that isLandscape reflects the current rotation; the
        // panel opens only in landscape, otherwise a short toast is shown.
        binding.btOpen.setOnClickListener(v -> {
            refreshOrientation();
            if (isLandscape()) {
                setCurrentState(HandlerState.Open);
            } else {
                ToastUtils.showShort("请在游戏内打开");
            }
        });
        binding.handlerEnd.setOnClickListener(v -> setCurrentState(HandlerState.Fold));
        binding.handlerStart.setOnClickListener(v -> setCurrentState(HandlerState.Fold));
        binding.cooldownList.setAdapter(adapter);
        adapter.setOnAddClickListener(this::addDefaultItem);
        adapter.setOnItemSelectListener(this::updateDetail);
        // Two seed entries (0 and 10 seconds) plus the add row fill the list until updateItems
        // supplies the store's list.
        List<TimedItem> initCooldowns = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            initCooldowns.add(new TimedItem(i * 10, "测试"));
        }
        // trailing "add" entry
        initCooldowns.add(new TimedItem(true));
        adapter.setItems(initCooldowns);
        // A wheel position equals its value (minutes 0 to 9, seconds 0 to 59 zero-padded), so
        // saveEdit and showItemTime use positions directly; the largest value is 9 * 60 + 59 = 599
        // seconds.
        List<String> minutes = new ArrayList<>(10);
        List<String> seconds = new ArrayList<>(60);
        for (int i = 0; i < 10; i++) {
            minutes.add(String.valueOf(i));
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                seconds.add("0" + i);
            } else {
                seconds.add(String.valueOf(i));
            }
        }
        binding.minuteWheel.setAdapter(new TextWheelAdapter<>(minutes));
        binding.secondWheel.setAdapter(new TextWheelAdapter<>(seconds));
        binding.saveButton.setOnClickListener(v -> saveEdit());
        binding.delete.setOnClickListener(v -> delete());
        // The panel starts folded with the editor hidden.
        setCurrentState(HandlerState.Fold);
        updateDetail(null);
    }

    /**
     * The entry is removed at the selected position, then the selection is cleared and the editor
     * closed.
     */
    private void delete() {
        ClickStore.delete(adapter.getSelectedPosition());
        adapter.setSelectedItem(null);
        updateDetail(null);
    }

    @Override
    public void onStateChanged(HandlerState state) {
        super.onStateChanged(state);
        // Close and Fold are treated alike: only the open button shows, the view can be dragged
        // and touch is turned off; when open, only the handle for the current side shows.
        final boolean isFold = state == HandlerState.Close || state == HandlerState.Fold;
        draggable = isFold;
        binding.handlerContent.setVisibility(isFold ? GONE : VISIBLE);
        if (isFold) {
            binding.btOpen.setVisibility(VISIBLE);
            binding.handlerStart.setVisibility(GONE);
            binding.handlerEnd.setVisibility(GONE);
        } else {
            binding.btOpen.setVisibility(GONE);
            binding.handlerStart.setVisibility(leftSide ? GONE : VISIBLE);
            binding.handlerEnd.setVisibility(leftSide ? VISIBLE : GONE);
        }
        // updateLayout reads the new state and the detail visibility, so it must run after both
        // are set.
        updateLayout();
        setTouchable(!isFold);
    }

    public final void addDefaultItem() {
        // The item returned by ClickStore, not the one passed in, is shown in the editor and
        // selected.
        TimedItem item = ClickStore.addItem(new TimedItem(0, "未命名"));
        updateDetail(item);
        adapter.setSelectedItem(item);
    }

    public final void showItemTime(TimedItem item) {
        binding.nameInput.setText(item.name);
        // Splits the total, e.g. 125 seconds gives minute position 2 and second position 5.
        int minute = item.seconds / 60;
        int second = item.seconds % 60;
        binding.minuteWheel.setSelectedPosition(minute, false);
        binding.secondWheel.setSelectedPosition(second, false);
    }

    public final void cancelAllTimers() {
        // The count includes the trailing add row when it is present, so the last index may have
        // no timer.
        final int count = adapter.getItemCount();
        List<Integer> indexes = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            indexes.add(i);
        }
        cancelTimerListener.accept(indexes);
    }

    public final void cancelTimer(int index) {
        List<Integer> indexes = new ArrayList<>(1);
        indexes.add(index);
        cancelTimerListener.accept(indexes);
    }

    public final void updateDetail(@Nullable TimedItem item) {
        if (item == null) {
            hideDetail();
        } else {
            showDetail();
            showItemTime(item);
        }
    }

    public final void hideDetail() {
        binding.nameInput.setVisibility(GONE);
        binding.cooldownTips.setVisibility(GONE);
        binding.cooldownTimeWheel.setVisibility(GONE);
        binding.saveAndDelete.setVisibility(GONE);
        updateLayout();
    }

    public final void updateItems(List<TimedItem> items) {
        // Four or more entries get no add row, which caps adding at four. For example, 3 entries
        // give 4 rows including add, while 4 entries give 4 rows without it.
        if (items.size() >= 4) {
            adapter.setItems(items);
        } else {
            // room left: append the "add" entry
            ArrayList<TimedItem> arrayList = new ArrayList<>(items);
            arrayList.add(new TimedItem(true));
            adapter.setItems(arrayList);
        }
    }

    public final void saveEdit() {
        // The position is read before the selection is cleared, since the update and cancelTimer
        // both need it.
        final int pos = adapter.getSelectedPosition();
        String itemName = binding.nameInput.getText().toString().trim();
        int minutes = binding.minuteWheel.getSelectedPosition();
        int seconds = binding.secondWheel.getSelectedPosition();
        // The wheels are combined into seconds, e.g. minute 2 and second 5 give 125.
        ClickStore.update(pos, new TimedItem(
                (minutes * 60) + seconds,
                itemName));
        adapter.setSelectedItem(null);
        updateDetail(null);
        // The running countdown at this index is cancelled so it does not continue on the old
        // duration.
        cancelTimer(pos);
        // Saving runs on a new thread, off the UI thread.
        new Thread(ClickStore::save).start();
    }

    public final void updateLayout() {
        boolean hideOthers = state == HandlerState.Close || state == HandlerState.Fold;
        // nameInput stands for the whole editor, because showDetail and hideDetail toggle all four
        // parts together.
        boolean haveDetail = binding.nameInput.getVisibility() == VISIBLE;
        // Folded panels wrap their content. An open panel with the editor takes the full screen
        // height at offset 0. An open panel without the editor wraps its content and sits 10dp
        // down.
        if (hideOthers) {
            AppUtils.setViewHeight(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (haveDetail) {
            animateY(0);
            AppUtils.setViewHeight(binding.getRoot(), screenHeight);
        } else {
            animateY(ConvertUtils.dp2px(10.0F));
            AppUtils.setViewHeight(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public final void showDetail() {
        binding.nameInput.setVisibility(VISIBLE);
        binding.cooldownTips.setVisibility(VISIBLE);
        binding.cooldownTimeWheel.setVisibility(VISIBLE);
        binding.saveAndDelete.setVisibility(VISIBLE);
        updateLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // keep at least the height of the visible content panel
        final int contentHeight = binding.handlerContent.getVisibility() == GONE
                ? 0
                : binding.handlerContent.getMeasuredHeight();
        if (this.getMeasuredHeight() < contentHeight) {
            setMeasuredDimension(this.getMeasuredWidth(), contentHeight);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The panel folds and stops following the store when dismissed; onShown registers it
        // again.
        setCurrentState(HandlerState.Fold);
        ClickStore.removeListener(onCooldownsChanged);
    }

    @Override
    public void onOrientationChanged(boolean land) {
        super.onOrientationChanged(land);
        // An open panel folds when the device turns to portrait, matching the rule that it opens
        // only in landscape.
        if (state == HandlerState.Open) {
            if (!land) {
                setCurrentState(HandlerState.Fold);
            }
        }
    }

    public void setOnCancelCooldownTimerListener(Consumer<List<Integer>> cancelTimerListener) {
        this.cancelTimerListener = cancelTimerListener;
    }

    public void setOnShowTimerClickListener(BooleanConsumer showTimerListener) {
        this.showTimerListener = showTimerListener;
    }

    public void setSwitchShowChecked(boolean checked) {
        binding.showCooldownSwitch.setChecked(checked);
    }

    @Override
    public void onShown() {
        super.onShown();
        ClickStore.addListener(onCooldownsChanged);
    }

    @Override
    public void onLeftSideChanged(boolean left) {
        super.onLeftSideChanged(left);
        // The handle visibility matches onStateChanged, but it uses the new left argument rather
        // than the leftSide field.
        final boolean isFold = state == HandlerState.Close || state == HandlerState.Fold;
        if (isFold) {
            binding.btOpen.setVisibility(VISIBLE);
            binding.handlerStart.setVisibility(GONE);
            binding.handlerEnd.setVisibility(GONE);
        } else {
            binding.btOpen.setVisibility(GONE);
            binding.handlerStart.setVisibility(left ? GONE : VISIBLE);
            binding.handlerEnd.setVisibility(left ? VISIBLE : GONE);
        }
    }
}
