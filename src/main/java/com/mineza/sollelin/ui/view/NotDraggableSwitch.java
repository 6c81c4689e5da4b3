package com.mineza.sollelin.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.mineza.sollelin.databinding.ViewNotDraggableSwitchBinding;

/**
 * A switch that cannot be dragged: a layer over it takes the touches and passes a tap on as a
 * click on this view. The checked state changes only through setChecked.
 */
public class NotDraggableSwitch extends FrameLayout {
    public final ViewNotDraggableSwitchBinding binding;

    public NotDraggableSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewNotDraggableSwitchBinding.inflate(LayoutInflater.from(context), this, true);
        binding.topLayout.setOnClickListener(v -> performClick());
    }

    public void setChecked(boolean checked) {
        binding.switchControl.setChecked(checked);
    }

    public boolean isChecked() {
        return binding.switchControl.isChecked();
    }
}
