/*
 * Shows one numbered 45dp click marker in a floating window. It keeps the marker's centre as a
 * fraction of the screen in percentData and its pixel size in sizeData. A change to either value
 * runs updateLayout once both are set, which turns the ratios into window coordinates and pushes
 * them to the window manager. getActionData and setActionData convert between the marker and a
 * ClickAction: export reads the ratio from the current layout params, and import writes it into
 * percentData.
 */
package com.sollelin.auxiliarytools.ui.clicks.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.lifecycle.MutableLiveData;

import com.sollelin.auxiliarytools.databinding.ViewClickGestureBinding;
import com.sollelin.auxiliarytools.ui.FloatNormalView;

import app.aux.script.ClicksActionData;
import app.ui.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;

public class ClickGestureView extends GestureView {
    public final ViewClickGestureBinding binding;
    // 以比例保存手势中心坐标，范围 [0, 1]
    public final MutableLiveData<PointF> percentData = new MutableLiveData<>();
    // 视图尺寸（像素）
    public final MutableLiveData<Point> sizeData = new MutableLiveData<>();

    public ClickGestureView(Context context, int id) {
        super(context, id);
        new Point();
        binding = ViewClickGestureBinding.inflate(LayoutInflater.from(context), this, true);
        binding.number.setText(String.valueOf(id));
        // Half of the 45dp design size is subtracted so the marker's middle, not its top-left
        // corner, starts at centerX, centerY.
        params.x = centerX - ConvertUtils.dp2px(22.5f);
        params.y = centerY - ConvertUtils.dp2px(22.5f);
        percentData.setValue(new PointF(0.5f, 0.5f));
        sizeData.setValue(new Point(ConvertUtils.dp2px(45), ConvertUtils.dp2px(45)));

        // Observers are added only after both values are set. observeForever delivers the current
        // value at once, so each call here already finds the other value present and runs
        // updateLayout.
        percentData.observeForever(val -> onPercentChanged(val.x, val.y));
        sizeData.observeForever(val -> onSizeValueChanged(val.x, val.y));
    }

    @Override
    public void syncPercentFromLayout() {
        float xRatio = (float) getCenterXRatioFromLp();
        float yRatio = (float) getCenterYRatioFromLp();
        // postValue applies the value later on the main thread, so percentData does not yet hold
        // these ratios when this returns.
        percentData.postValue(new PointF(xRatio, yRatio));
    }

    @Override
    public void updateLayout() {
        updateScreenSize();
        Point size = sizeData.getValue();
        PointF percent = percentData.getValue();
        // Both values are needed; if either is missing the window is left where it is.
        if (size == null) return;
        if (percent == null) return;
        params.x = ratioToX(percent.x);
        params.y = ratioToY(percent.y);
        AppUtils.updateViewLayoutSafely(FloatNormalView.windowManager, this, params);
        Log.d("ClickManager", "updateLayout: " + formatPoint("perc", percent.x, percent.y)
                + formatPoint(" loc", params.x, params.y)
                + " | "
                + formatPoint("屏幕宽高", screenWidth, screenHeight)
        );
    }

    public final void onPercentChanged(float xRatio, float yRatio) {
        // 尺寸未就绪时不更新布局
        Point size = sizeData.getValue();
        if (size == null) return;
        updateLayout();
    }

    public final void onSizeValueChanged(int width, int height) {
        // 坐标未就绪时不更新布局
        PointF percent = percentData.getValue();
        if (percent == null) return;
        updateLayout();
    }

    @Override
    public ClicksActionData.BaseAction getActionData(){
        syncPercentFromLayout();
        // The ratio is read straight from the layout params rather than from percentData, because
        // the value posted by syncPercentFromLayout has not been delivered yet.
        PointF percent = new PointF((float) getCenterXRatioFromLp(), (float) getCenterYRatioFromLp());
        if(percent == null) return new ClicksActionData.ClickAction(time);
        return new ClicksActionData.ClickAction(percent.x, percent.y, value, time);
    }

    public PointF getPercent(){
        return percentData.getValue();
    }

    @Override
    public void setActionData(ClicksActionData.BaseAction baseData){
        // Any action other than a ClickAction is ignored, leaving the marker unchanged.
        if(!(baseData instanceof ClicksActionData.ClickAction)){
            return;
        }
        ClicksActionData.ClickAction action = (ClicksActionData.ClickAction) baseData;
        // setValue fires the observer synchronously, so the window moves to the imported position
        // before setTime runs; it must be called on the main thread.
        percentData.setValue(new PointF((float) action.x, (float) action.y));
        setTime(action.time);
    }

    @Override
    public int getDesignWidth() {
        return ConvertUtils.dp2px(45);
    }

    @Override
    public int getDesignHeight() {
        return ConvertUtils.dp2px(45);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);
        // Posting the new measured size feeds back through onSizeValueChanged into updateLayout,
        // which recomputes the position on the main thread.
        sizeData.postValue(new Point(w, h));
    }

    // 设置图标
    public void setDrawable(@DrawableRes int drawableId) {
        binding.image.setImageResource(drawableId);
    }

    // 设置文字颜色
    public void setTextColor(@ColorInt int color) {
        binding.number.setTextColor(color);
    }

    @Override
    public String toString() {
        return "ClickView(" + getCenterXRatioFromLp() + ", " + getCenterYRatioFromLp() + ")";
    }
}
