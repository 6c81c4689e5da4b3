/*
 * Builds a floating side panel whose content area holds one view at a time: the skill list, the
 * line tool editor, or a delete confirmation. Callbacks from the list and the tool call
 * setCurrentContent to swap that single child. A delete confirmation remembers the view it
 * replaced and puts it back on confirm or cancel. Deletes and saves run on new threads through
 * AuxContext.getToolbarView(). Open shows the content and one edge handle at screen height, while
 * Fold and Close collapse the panel to the open button; the panel starts folded on the list.
 */
package com.sollelin.auxiliarytools.ui.gallaRex;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.sollelin.auxiliarytools.R;
import com.sollelin.auxiliarytools.databinding.ViewGallaRexHandlerBinding;
import com.sollelin.auxiliarytools.ui.HandlerNormalView;
import com.sollelin.auxiliarytools.ui.HandlerState;
import com.sollelin.auxiliarytools.ui.gallaRex.view.GallaRexDelete;
import com.sollelin.auxiliarytools.ui.gallaRex.view.GallaRexLineTool;
import com.sollelin.auxiliarytools.ui.gallaRex.view.GallaRexListView;

import java.util.List;

import app.aux.AuxContext;
import app.gallarex.GallaRexOverlay;
import app.core.callback.Action;
import app.ui.util.AppUtils;

public class GallaRexHandlerView extends HandlerNormalView {

    public final ViewGallaRexHandlerBinding binding;
    public final GallaRexLineTool lineTool;
    public final GallaRexListView listView;

    public final FrameLayout.LayoutParams contentParams
            = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    public GallaRexHandlerView(Context context, GallaRexView gallaRexView) {
        super(context);
        binding = ViewGallaRexHandlerBinding.inflate(LayoutInflater.from(context), this, true);

        // Both helpers get the same GallaRexView, so the list and the editor work on one overlay.
        lineTool = new GallaRexLineTool(context, gallaRexView);
        listView = new GallaRexListView(context, gallaRexView);

        bindTouch(lineTool.panelView);
        bindTouch(listView.rootView);

        lineTool.setOnGoBackListener(() -> setCurrentContent(listView));
        // Confirming discards the item in the tool, then restores the previous content without
        // waiting for the save. The save runs only when the overlay has a non-empty name, and that
        // name is read on the background thread.
        lineTool.setOnDeleteListener(() -> {
            View oldContent = getCurrentContent();
            String deleteTip = getFormattedString(R.string.confirm_delete_skill);
            GallaRexDelete view = new GallaRexDelete(context, deleteTip);
            view.setOnConfirmListener(() -> {
                lineTool.discardCurrent();
                new Thread(() -> {
                    if (!TextUtils.isEmpty(gallaRexView.getName())) {
                        AuxContext.getToolbarView().save();
                    }
                }).start();
                setCurrentContent(oldContent);
            });
            view.setOnCancelListener(() -> setCurrentContent(oldContent));
            setCurrentContent(view);
        });
        listView.setOnAddCallback(() -> {
            lineTool.loadSkill(null);
            setCurrentContent(lineTool);
        });
        // Unlike the add path, editing also resets the tool to page 0 before it is shown.
        listView.setOnEditCallback(name -> {
            lineTool.editSkill(name);
            lineTool.setPage(0);
            setCurrentContent(lineTool);
        });
        // The confirmation text includes the skill name. Confirming starts the background delete
        // and returns to the list at once.
        listView.setOnDeleteCallback(name -> {
            View oldContent = getCurrentContent();
            String deleteTip = getFormattedString(R.string.confirm_delete_skill_name, name);
            GallaRexDelete view = new GallaRexDelete(context, deleteTip);
            view.setOnConfirmListener(() -> {
                deleteSkill(name);
                setCurrentContent(oldContent);
            });
            view.setOnCancelListener(() -> setCurrentContent(oldContent));
            setCurrentContent(view);
        });

        // One listener serves both handles and the open button. In landscape it toggles between
        // Open and Fold. In portrait it only shows a toast and the state stays the same.
        OnClickListener c = v -> {
            refreshOrientation();
            if (isLandscape()) {
                setCurrentState(state == HandlerState.Open ? HandlerState.Fold : HandlerState.Open);
            } else {
                ToastUtils.showShort("请在游戏中打开");
            }
        };
        binding.endHandle.setOnClickListener(c);
        binding.startHandle.setOnClickListener(c);
        binding.openButton.setOnClickListener(c);

        setCurrentState(HandlerState.Fold);
        setCurrentContent(listView);
    }

    /**
     * Returns null when the container is empty; otherwise it returns the only child, since
     * setCurrentContent never leaves more than one.
     */
    @Nullable
    private View getCurrentContent() {
        if (binding.containerLayout.getChildCount() <= 0) return null;
        return binding.containerLayout.getChildAt(0);
    }

    /**
     * Replaces any current child with the given view at full size. If the view implements Action,
     * its run() is called every time it becomes the content.
     */
    private void setCurrentContent(View view) {
        binding.containerLayout.removeAllViews();
        binding.containerLayout.addView(view, contentParams);
        if (view instanceof Action) ((Action) view).run();
    }

    @Override
    public void onStateChanged(HandlerState state) {
        super.onStateChanged(state);
        // Close and Fold are handled the same way: content hidden, open button shown, wrap-content
        // height, and dragging and snapping turned on.
        boolean transparent = state == HandlerState.Close || state == HandlerState.Fold;

        //是否允许拖动
        draggable = autoSnap = transparent;
        binding.contentLayout.setVisibility(transparent ? GONE : VISIBLE);
        if (transparent) {
            binding.openButton.setVisibility(VISIBLE);
            binding.startHandle.setVisibility(GONE);
            binding.endHandle.setVisibility(GONE);

            AppUtils.setViewHeight(binding.getRoot(), FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            binding.openButton.setVisibility(GONE);
            // When open, only the handle on the side away from the screen edge is shown: the end
            // handle on the left side, the start handle on the right.
            binding.startHandle.setVisibility(leftSide ? GONE : VISIBLE);
            binding.endHandle.setVisibility(leftSide ? VISIBLE : GONE);

            AppUtils.setViewHeight(binding.getRoot(), screenHeight);
        }

        setTouchable(!transparent);
    }

    /**
     * Returns before the delete finishes, and the list is not refreshed here.
     */
    public final void deleteSkill(String name) {
        GallaRexOverlay gallaRexOverlay = AuxContext.getToolbarView();
        new Thread(() -> gallaRexOverlay.delete(name)).start();
    }

    /**
     * args fill the format placeholders of the string resource.
     */
    public final String getFormattedString(int stringRes, Object... args) {
        return getContext().getString(stringRes, args);
    }

    public void reloadList() {
        listView.refreshSelection();
    }

    public void setNameList(List<String> list) {
        listView.setItems(list);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int contentHeight;
        // A GONE content area counts as height 0, so a folded panel keeps its own measured height.
        // If the content is visible, the height is raised to the content height when that is
        // larger, for example a measured 120 with content of 900 gives 900.
        if (binding.contentLayout.getVisibility() == GONE) {
            contentHeight = 0;
        } else {
            contentHeight = binding.contentLayout.getMeasuredHeight();
        }
        if (getMeasuredHeight() < contentHeight) {
            setMeasuredDimension(getMeasuredWidth(), contentHeight);
        }
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        // An open panel is closed when the device turns to portrait.
        AppUtils.setViewHeight(binding.contentLayout, screenHeight);
        if (state == HandlerState.Open && !isLandscape) {
            setCurrentState(HandlerState.Close);
        }

        //控制在屏幕里面
        final int tempOffsetY = params.y;
        // Snaps x to the left edge, or to the right edge at screenWidth minus the panel width.
        final int currentLeft = leftSide ? 0 : screenWidth - getMeasuredWidth();
        animateX(currentLeft);
        // Only a panel that is not open is pulled back on screen. One above the top moves down to
        // a quarter of the screen height. One past the bottom moves to a quarter above it, skipped
        // when that would be 0 or less. For example, with screenHeight 1080, height 200 and y 950,
        // the offset is 270 and the new y is 1080 - 200 - 270 = 610.
        if (state != HandlerState.Open) {
            final int offsetY = screenHeight / 4;
            if (tempOffsetY < 0) {
                animateY(offsetY);
            } else if (tempOffsetY > screenHeight - getMeasuredHeight()) {
                int currentY = screenHeight - getMeasuredHeight() - offsetY;
                if (currentY > 0) animateY(currentY);
            }
        }
    }

    public void setOpened(int id) {
        listView.setOpened(id);
    }

    @Override
    public void onShown() {
        super.onShown();
        // Every time the panel is shown, the content goes back to the list.
        setCurrentContent(listView);
    }

    @Override
    public void onLeftSideChanged(boolean isLeftSide) {
        super.onLeftSideChanged(isLeftSide);
        // Uses the same visibility rules as onStateChanged for the new side, but leaves height,
        // dragging and touch unchanged.
        boolean b = state == HandlerState.Close || state == HandlerState.Fold;
        int handleVisible = b ? GONE : VISIBLE;
        binding.openButton.setVisibility(b ? VISIBLE : GONE);
        binding.startHandle.setVisibility(isLeftSide ? GONE : handleVisible);
        binding.endHandle.setVisibility(isLeftSide ? handleVisible : GONE);
    }

}
