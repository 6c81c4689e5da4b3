/*
 * Shows a floating overlay with four fixed countdown slots that display the ClickStore entries.
 * While the overlay is shown, the store's list arrives through onItemsChanged and is laid out with
 * setItems. Slots past the list size become INVISIBLE, and CooldownTimeView measures an INVISIBLE
 * slot as 0x0, so the WRAP_CONTENT window shrinks to the used slots. In portrait every slot is
 * hidden. In landscape the overlay is placed once per show and the last list is reapplied.
 */
package com.sollelin.auxiliarytools.ui.cooldown;

import android.content.Context;
import android.view.WindowManager;

import androidx.core.util.Consumer;

import com.sollelin.auxiliarytools.databinding.ViewCooldownBinding;
import com.sollelin.auxiliarytools.ui.FloatNormalView;
import com.sollelin.auxiliarytools.ui.cooldown.item.CooldownTimeView;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ConvertUtils;
import app.aux.script.TimedItem;
import app.click.timer.ClickStore;
import app.ui.util.AppUtils;

public class CooldownView extends FloatNormalView {
    public final ViewCooldownBinding binding;
    public final List<CooldownTimeView> timeViews = new ArrayList<>(4);
    public final Consumer<List<TimedItem>> onItemsChanged = this::setItems;
    /**
     * Holds the last list so that it can be reapplied on return to landscape.
     */
    public List<TimedItem> configs;
    /**
     * Set by the first landscape placement and cleared on dismiss, so each show centers the
     * overlay once.
     */
    public boolean positioned = false;

    public CooldownView(Context context) {
        super(context);
        binding = ViewCooldownBinding.inflate(inflater, this, true);
        timeViews.add(binding.cooldown1);
        timeViews.add(binding.cooldown2);
        timeViews.add(binding.cooldown3);
        timeViews.add(binding.cooldown4);
        draggable = true;
        autoSnap = false;
    }

    public void resetAll() {
        for (CooldownTimeView timeView : timeViews) {
            timeView.reset();
        }
    }

    public void resetTimers(List<Integer> indexes) {
        for (Integer i : indexes) {
            // Out-of-range indexes are skipped; for example, index 4 with four slots does nothing.
            if (i < 0 || i >= timeViews.size()) continue;
            timeViews.get(i).reset();
        }
    }

    public final void setItems(List<TimedItem> items) {
        configs = items;
        // Entries past the fourth are not shown. requestLayout is called because a visibility
        // change alters the slot's measured size.
        for (int i = 0; i < timeViews.size(); i++) {
            CooldownTimeView timeView = timeViews.get(i);
            boolean visible = i < items.size();
            timeView.setVisibility(visible ? VISIBLE : INVISIBLE);
            timeView.requestLayout();
            if (visible) {
                timeView.setConfig(items.get(i));
            }
        }
        // The width goes back to WRAP_CONTENT and the window is updated so it fits the new visible
        // slots.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        AppUtils.updateViewLayoutSafely(windowManager, this, params);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        positioned = false;
        ClickStore.removeListener(onItemsChanged);
    }

    @Override
    public void onOrientationChanged(boolean land) {
        super.onOrientationChanged(land);
        if (land) {
            // center horizontally near the top on first landscape show
            if (!positioned) {
                params.y = ConvertUtils.dp2px(8.0F);
                // Centers horizontally, e.g. a screen 2400 wide and a view 600 wide give x = 900.
                params.x = (screenWidth - getMeasuredWidth()) / 2;
                positioned = true;
            }
            setItems(configs);
        } else {
            // In portrait every slot is hidden, so the overlay measures down to nothing.
            for (CooldownTimeView timeView : timeViews) {
                timeView.setVisibility(INVISIBLE);
                timeView.requestLayout();
            }
        }
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        AppUtils.updateViewLayoutSafely(windowManager, this, params);
    }

    @Override
    public void onShown() {
        super.onShown();
        ClickStore.addListener(onItemsChanged);
    }
}
