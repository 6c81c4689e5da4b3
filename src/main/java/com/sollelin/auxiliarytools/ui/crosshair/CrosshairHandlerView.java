/*
 * Runs a floating control panel for a crosshair overlay: a small draggable button that expands
 * into a full-height settings panel. In the panel, tapping a style image, checking a color radio
 * button or moving the scale or alpha seek bar is turned into a resource id or a 0–1 level and
 * passed to an optional listener. onStateChanged reacts to each state by resizing the overlay
 * window and showing exactly one of the open button, the content or the fold button. The
 * setStyleId, setColorId, setScaleLevel and setAlphaLevel methods drive the same controls from
 * outside, so they also set off the matching control callbacks.
 */
package com.sollelin.auxiliarytools.ui.crosshair;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.sollelin.auxiliarytools.R;
import com.sollelin.auxiliarytools.databinding.ViewCrosshairHandlerBinding;
import com.sollelin.auxiliarytools.ui.FloatNormalView;
import com.sollelin.auxiliarytools.ui.HandlerNormalView;
import com.sollelin.auxiliarytools.ui.HandlerState;
import app.ui.util.AppUtils;
import app.ui.util.SimpleSeekBarListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @apiNote 准星配置面板，控制器
 */
public final class CrosshairHandlerView extends HandlerNormalView {
    @FunctionalInterface
    public interface ScaleChangedListener {
        /**
         * Receives the scale seek bar progress divided by 100, for example progress 50 gives 0.5.
         */
        void onScaleChanged(final float scale);
    }

    @FunctionalInterface
    public interface AlphaChangedListener {
        void onAlphaChanged(final float alpha);
    }

    @FunctionalInterface
    public interface StyleChangedListener {
        /**
         * Receives a drawable id taken from styleResMap's values.
         */
        void onStyleChanged(@DrawableRes final int resId);
    }

    @FunctionalInterface
    public interface ColorChangedListener {
        /**
         * The value passed is a color resource id from colorResMap's values, for example
         * R.color.crosshair_color_red, not a resolved color.
         */
        void onColorChanged(@ColorInt final int colorResId);
    }

    /**
     * Links each color radio button id to its color resource; the group listener reads it forward,
     * and setColorId searches it backwards by value, first match in HashMap order.
     */
    public static final Map<Integer, Integer> colorResMap = new HashMap<Integer, Integer>() {{
        put(R.id.rb_red, R.color.crosshair_color_red);
        put(R.id.rb_yellow, R.color.crosshair_color_yellow);
        put(R.id.rb_green, R.color.crosshair_color_green);
        put(R.id.rb_blue, R.color.crosshair_color_blue);
        put(R.id.rb_dark_blue, R.color.crosshair_color_dark_blue);
        put(R.id.rb_purple, R.color.crosshair_color_dark_purple);
    }};

    /**
     * Links each style view id to its drawable; the key order only decides the order of
     * styleViewList, which does not matter because every view gets the same click logic.
     */
    public static final Map<Integer, Integer> styleResMap = new HashMap<Integer, Integer>() {{
        put(R.id.iv_crosshair1, R.drawable.ic_crosshair1);
        put(R.id.iv_crosshair2, R.drawable.ic_crosshair2);
        put(R.id.iv_crosshair3, R.drawable.ic_crosshair3);
        put(R.id.iv_crosshair4, R.drawable.ic_crosshair4);
    }};

    /**
     * view binding 对象
     */
    public final ViewCrosshairHandlerBinding binding;

    /**
     * Each listener may stay null; every callback checks for null before calling it.
     */
    @Nullable
    public ScaleChangedListener scaleListener;
    @Nullable
    public AlphaChangedListener alphaListener;
    @Nullable
    public StyleChangedListener styleListener;
    @Nullable
    public ColorChangedListener colorListener;
    @Nullable
    public View.OnClickListener resetClickListener;
    /**
     * 是否可以打开
     */
    public boolean canOpen = true;

    /**
     * The binding is inflated with attachToRoot true, so the layout's children belong to this
     * view; setupListeners relies on that for findViewById and must run after the inflation.
     */
    public CrosshairHandlerView(Context context) {
        super(context);
        // Initialize the view binding
        binding = ViewCrosshairHandlerBinding.inflate(LayoutInflater.from(context), this, true);
        autoSnap = true;
        draggable = true;
        setupListeners();
        setCurrentState(HandlerState.Close);
    }

    /**
     * override shown state to set other layout params
     */
    @Override
    public void onStateChanged(final HandlerState shownState) {
        // Dragging is only allowed while collapsed, in Close or Fold; an open panel stays in
        // place.
        draggable = shownState == HandlerState.Close || shownState == HandlerState.Fold;
        // 窗口大小适应调整
        try {
            // An open panel fills the window height, while other states wrap content so the
            // overlay covers only the button; any exception from the layout update is swallowed so
            // the visibility changes below still happen.
            if (shownState == HandlerState.Open) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                AppUtils.updateViewLayoutSafely(FloatNormalView.windowManager, this, params);
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                AppUtils.updateViewLayoutSafely(FloatNormalView.windowManager, this, params);
            }
        } catch (Exception ignored) {
        }
        // 设置UI显示
        binding.openButton.setVisibility(shownState == HandlerState.Close ? VISIBLE : GONE);
        // Exactly one of the three children is visible for each of Close, Open and Fold.
        binding.handlerContent.setVisibility(shownState == HandlerState.Open ? VISIBLE : GONE);
        binding.foldButton.setVisibility(shownState == HandlerState.Fold ? VISIBLE : GONE);
    }

    /**
     * 设置监听器
     */
    @SuppressLint({"ClickableViewAccessibility", "ResourceType"})
    public final void setupListeners() {
        // 开关
        binding.openButton.setOnClickListener(v -> {
            // Opening is allowed in landscape or when canOpen is true, which onOrientationChanged
            // keeps equal to the last orientation; otherwise only a toast is shown.
            final boolean can = AppUtils.isLandscape(FloatNormalView.windowManager) || canOpen;
            if (can) {
                setCurrentState(HandlerState.Open);
            } else {
                ToastUtils.showShort("请在游戏中打开");
            }
        });
        binding.closeAndSaveButton.setOnClickListener(v -> setCurrentState(HandlerState.Close));
        // The fold button returns to Close, not to Open.
        binding.foldButton.setOnClickListener(v -> setCurrentState(HandlerState.Close));
        // 瞄点重置按钮
        binding.resetButton.setOnClickListener(view -> {
            if (resetClickListener != null) {
                resetClickListener.onClick(view);
            }
        });
        // 样式选择
        final ArrayList<View> styleViewList = new ArrayList<>(styleResMap.size());
        // Every key in styleResMap must exist in the inflated layout, because each found view gets
        // a click listener straight away.
        for (final int id : styleResMap.keySet()) {
            styleViewList.add(findViewById(id));
        }
        for (final View imageView : styleViewList) {
            imageView.setOnClickListener(v -> {
                // 没点击的view 设置为未选中
                for (final View view : styleViewList) {
                    // Works like a radio group: the tapped view becomes selected and fully opaque,
                    // and all others are deselected at 0.8 alpha.
                    final boolean selected = view == v;
                    view.setSelected(selected);
                    view.setAlpha(selected ? 1f : 0.8f);
                }
                // 设置新样式
                final Integer resId = styleResMap.get(v.getId());
                // An id that is not in the map falls back to the first crosshair drawable.
                final int styleResId = (resId == null) ? R.drawable.ic_crosshair1 : resId;
                if (styleListener != null) {
                    styleListener.onStyleChanged(styleResId);
                }
            });
        }
        // 颜色变化监听
        binding.colorGroup.setOnCheckedChangeListener((group, id) -> {
            final Integer resId = colorResMap.get(id);
            // Any checked id not in the map, such as -1 when the group is cleared, falls back to
            // red.
            final int colorId = (resId == null) ? R.color.crosshair_color_red : resId;
            if (colorListener != null) {
                colorListener.onColorChanged(colorId);
            }
        });
        // 大小控制
        binding.scaleSeekBar.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // Progress is divided by 100, for example 70 gives 0.7; fromUser is ignored, so
                // changes from setScaleLevel are forwarded as well.
                final float scaleLevel = progress / 100f;
                if (scaleListener != null) {
                    scaleListener.onScaleChanged(scaleLevel);
                }
            }
        });
        // 透明度控制
        binding.alphaSeekBar.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // Same mapping as scale: progress 35 gives alpha 0.35, whether the user or
                // setAlphaLevel made the change.
                final float alphaLevel = progress / 100f;
                if (alphaListener != null) {
                    alphaListener.onAlphaChanged(alphaLevel);
                }
            }
        });
    }

    /**
     * 监听到方向切换，就需要重新设置
     */
    @Override
    public void onOrientationChanged(final boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        // The content height is set to the inherited screenHeight as it stands after
        // super.onOrientationChanged returns.
        final ViewGroup.LayoutParams params = binding.handlerContent.getLayoutParams();
        params.height = screenHeight;
        binding.handlerContent.setLayoutParams(params);
        // on portrait , close it
        canOpen = isLandscape;
        // Turning to portrait while open forces Close, and canOpen then stays false until a
        // landscape change.
        if (state == HandlerState.Open && !isLandscape) {
            setCurrentState(HandlerState.Close);
        }
    }

    /**
     * 外界修改透明度时候的通知
     */
    public void setAlphaLevel(final float alpha) {
        // 浮点数转成0-100整数
        final int alphaInt = Math.round(alpha * 100);
        // Rounding instead of truncating keeps 0.7f, whose product with 100 may fall just under
        // 70, at progress 70 rather than 69.
        binding.alphaSeekBar.setProgress(alphaInt);
    }

    public void setColorId(@ColorRes final int colorId) {
        // Searches the map by value; with no match nothing is checked, and with a match the
        // group's checked-change listener can fire and reach colorListener.
        for (final Map.Entry<Integer, Integer> entry : colorResMap.entrySet()) {
            final int id = entry.getKey();
            if (colorId == entry.getValue()) {
                final RadioButton radioButton = findViewById(id);
                radioButton.setChecked(true);
                break;
            }
        }
    }

    public void setOnAlphaChangedListener(final AlphaChangedListener alphaListener) {
        this.alphaListener = alphaListener;
    }

    public void setOnColorChangedListener(final ColorChangedListener colorListener) {
        this.colorListener = colorListener;
    }

    public void setOnCrosshairStyleChanged(final StyleChangedListener styleListener) {
        this.styleListener = styleListener;
    }

    public void setOnResetClickListener(@Nullable final View.OnClickListener onResetClickListener) {
        this.resetClickListener = onResetClickListener;
    }

    public void setOnScaleChangedListener(final ScaleChangedListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    public void setScaleLevel(final float scale) {
        // 浮点数转成0-100整数
        final int scaleInt = Math.round(scale * 100);
        // Inverse of the seek bar mapping: 0.25 becomes progress 25, and setProgress reports a
        // changed value back through onProgressChanged.
        binding.scaleSeekBar.setProgress(scaleInt);
    }

    public void setStyleId(@DrawableRes final int resId) {
        for (final Map.Entry<Integer, Integer> entry : styleResMap.entrySet()) {
            final int id = entry.getKey();
            if (resId == entry.getValue()) {
                // callOnClick runs the style click listener, so the selection highlight updates
                // and styleListener is notified; an unknown resId changes nothing.
                findViewById(id).callOnClick();
                break;
            }
        }
    }

    @Override
    public void onShown() {
        // Every time the panel is shown it starts collapsed in Close, whatever state it was in
        // before.
        super.onShown();
        // always close when shown
        setCurrentState(HandlerState.Close);
    }

    @Override
    public void onLeftSideChanged(boolean isLeft) {
        log("左右发生了变化, 在左侧:" + isLeft);
        // change button direction
        if (isLeft) {
            // On the right side the fold button is mirrored horizontally with scaleX -1.
            binding.foldButton.setScaleX(1);
        } else {
            binding.foldButton.setScaleX(-1);
        }
    }
}
