/*
 * Connects saved crosshair settings, the overlay crosshair view and its control panel. The
 * constructor opens the "crosshair" SharedPreferences, creates both views, applies the saved
 * values to both, then wires the panel's callbacks straight to the crosshair's setters. Whenever
 * the panel leaves the Open state, the crosshair's current values are saved. Color and style are
 * stored as indexes into colorIds and styleIds, and the getters map a missing or out-of-range
 * index to the first entry. show and hide act on both views, and show needs overlay permission.
 */
package com.sollelin.auxiliarytools.ui.crosshair;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.ToastUtils;
import com.sollelin.auxiliarytools.R;
import com.sollelin.auxiliarytools.ui.HandlerState;
import app.aux.AuxContext;
import app.ui.util.AppUtils;
import permission.OverlayPermission;
import service.control.Controller;
import service.control.ControllerHelper;
import permission.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * @apiNote 准星配置面板，控制器
 */
public class CrosshairManager implements Controller {
    /**
     * The position of each drawable in this list is the value stored under "style", so reordering
     * the list changes what saved settings mean.
     */
    public static final List<Integer> styleIds = new ArrayList<Integer>() {{
        add(R.drawable.ic_crosshair1);
        add(R.drawable.ic_crosshair2);
        add(R.drawable.ic_crosshair3);
        add(R.drawable.ic_crosshair4);
    }};
    public static final List<Integer> colorIds = new ArrayList<Integer>() {{
        add(R.color.crosshair_color_red);
        add(R.color.crosshair_color_yellow);
        add(R.color.crosshair_color_green);
        add(R.color.crosshair_color_blue);
        add(R.color.crosshair_color_dark_blue);
        add(R.color.crosshair_color_dark_purple);
    }};
    /**
     * The single permission that getPermissions returns and isReady checks.
     */
    public static final List<Permission> tips = new ArrayList<Permission>() {{
        add(new OverlayPermission("用于配置你的辅助准星"));
    }};

    public final SharedPreferences prefs;
    public final CrosshairHandlerView handlerView;
    public final CrosshairView crosshairView;

    /**
     * 初始化瞄点管理器
     */
    public CrosshairManager(final Context context) {
        // 初始化 SharedPreferences
        prefs = context.getSharedPreferences("crosshair", Context.MODE_PRIVATE);
        // 创建UI视图
        handlerView = new CrosshairHandlerView(context);
        crosshairView = new CrosshairView(context);
        // 应用保存的设置
        applySavedSettings();
        // 设置回调
        handlerView.setOnCrosshairStyleChanged(crosshairView::setStyleId);
        handlerView.setOnColorChangedListener(crosshairView::setColorId);
        handlerView.setOnScaleChangedListener(crosshairView::setScaleLevel);
        handlerView.setOnAlphaChangedListener(crosshairView::setAlphaLevel);
        handlerView.setOnResetClickListener(v -> resetDefaults());
        // The crosshair accepts touch only while the panel is Open; every other state saves the
        // current settings.
        handlerView.setOnStateChangedListener(state -> {
            // 设置触摸
            crosshairView.setTouchEnabled(state == HandlerState.Open);
            // 离开打开状态时保存
            if (state != HandlerState.Open) {
                saveCurrent();
            }
        });
    }

    /**
     * @return 保存的透明度
     */
    public float getAlpha() {
        // The 0.7 default is the same value resetDefaults applies.
        return prefs.getFloat("alpha", 0.7f);
    }

    /**
     * @return 获取前景色 默认第一个颜色
     */
    public int getColor() {
        int i = prefs.getInt("color", -1);
        // The default -1, or any index beyond the list such as one saved as -1 by saveSettings,
        // becomes 0, the red entry.
        if (i < 0 || i >= colorIds.size()) i = 0;
        return colorIds.get(i);
    }

    /**
     * @return 返回准星的位置 默认-1,即默认值
     */
    public float[] getPosition() {
        final float x = prefs.getFloat("position_x", -1f);
        final float y = prefs.getFloat("position_y", -1f);
        return new float[]{x, y};
    }

    /**
     * @return 保存的准星大小级别
     */
    public float getScaleLevel() {
        return prefs.getFloat("scaleLevel", 0f);
    }

    /**
     * @return 保存的准星样式
     */
    public int getStyle() {
        int i = prefs.getInt("style", -1);
        if (i < 0 || i >= styleIds.size()) i = 0;
        return styleIds.get(i);
    }

    /**
     * @return true如果控制面板和瞄点视图都挂载到窗口
     */
    public boolean isAttached() {
        // Both views must have a parent; one attached view alone counts as not attached.
        return crosshairView.getParent() != null && handlerView.getParent() != null;
    }

    @Override
    public void hide() {
        handlerView.dismiss();
        crosshairView.dismiss();
    }

    @Override
    public boolean isShowing() {
        // Needs both overlay permission and both views attached.
        return AppUtils.canDrawOverlays(AuxContext.getGlobalContext()) && isAttached();
    }

    @Override
    public List<Permission> getPermissions() {
        return tips;
    }

    @Override
    public boolean isReady(final Context context) {
        return ControllerHelper.allGranted(this, context);
    }

    /**
     * 重置界面给定值
     */
    public final void resetDefaults() {
        // Defaults are the first style and color, scale 0 and alpha 0.7, matching the getters'
        // fallbacks; nothing is saved here, since saving happens when the panel leaves Open.
        final int styleId = styleIds.get(0);
        final int colorId = colorIds.get(0);
        // 重置准星位置
        crosshairView.resetPosition();
        crosshairView.setColorId(colorId);
        crosshairView.setStyleId(styleId);
        crosshairView.setScaleLevel(0);
        crosshairView.setAlphaLevel(0.7f);
        // 重置控制面板
        handlerView.setColorId(colorId);
        handlerView.setStyleId(styleId);
        handlerView.setScaleLevel(0);
        handlerView.setAlphaLevel(0.7f);
    }

    /**
     * 应用保存的设置到准星
     */
    public final void applySavedSettings() {
        final float[] position = getPosition();
        final int color = getColor();
        final int style = getStyle();
        final float scaleLvl = getScaleLevel();
        final float alpha = getAlpha();
        // 设置准星视图
        crosshairView.setPosition(position);
        crosshairView.setColorId(color);
        crosshairView.setStyleId(style);
        crosshairView.setScaleLevel(scaleLvl);
        crosshairView.setAlphaLevel(alpha);
        // 设置控制面板
        handlerView.setColorId(color);
        handlerView.setStyleId(style);
        handlerView.setScaleLevel(scaleLvl);
        handlerView.setAlphaLevel(alpha);
    }

    /**
     * 保存配置
     */
    public final void saveSettings(float[] position, int style, int color, float scaleLvl, float alpha) {
        // A null position or one whose length is not 2 skips the whole save.
        if (position == null || position.length != 2) {
            return;
        }
        // indexOf gives -1 for an id not in the lists, which getColor and getStyle read back as
        // index 0; apply writes in the background.
        prefs.edit()
                .putFloat("position_x", position[0])
                .putFloat("position_y", position[1])
                .putInt("color", colorIds.indexOf(color))
                .putInt("style", styleIds.indexOf(style))
                .putFloat("scaleLevel", scaleLvl)
                .putFloat("alpha", alpha)
                .apply();
    }

    /**
     * 保存当前设置
     */
    public final void saveCurrent() {
        // Values come from the crosshair view, not from the panel's controls.
        final float[] position = crosshairView.getCurrentPosition();
        final int color = crosshairView.getCurrentColor();
        final int style = crosshairView.getCurrentStyle();
        final float scaleLvl = crosshairView.getScaleLevel();
        final float alpha = crosshairView.getAlphaLevel();
        saveSettings(position, style, color, scaleLvl, alpha);
    }

    @Override
    public void show() {
        // Without overlay permission, only a toast is shown and neither view is displayed.
        if (!AppUtils.canDrawOverlays(AuxContext.getGlobalContext())) {
            ToastUtils.showShort("未获取显示悬浮窗权限");
            return;
        }
        crosshairView.show();
        handlerView.show();
    }

    @Override
    public void toggle() {
        ControllerHelper.toggleController(this);
    }
}
