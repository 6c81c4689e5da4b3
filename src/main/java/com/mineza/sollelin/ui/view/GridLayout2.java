/*
 * Arranges the visible children in a four-column grid, filling rows left to right in child order.
 * onMeasure collects the non-GONE children and measures them. For each row it records the tallest
 * child and the largest top margin, and adds these to the padding to get the height. onLayout
 * places row 0 with equal gaps and stores each cell's horizontal center, and every later row
 * centers its cells on those stored centers. Layout reads the row maps from the latest onMeasure,
 * so both passes must see the same visible children.
 */
package com.mineza.sollelin.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridLayout2 extends ViewGroup {
    private static final int columnCount = 4;
    /**
     * Row 0 fills these during each layout pass and later rows read them; a second row exists only
     * when row 0 holds all four cells, so every column read has been set.
     */
    public final int[] columnCenters = new int[4];
    public final List<View> visibleChildren = new ArrayList<>();
    public final Map<Integer, Integer> rowHeights = new HashMap<>(); // row -> height
    public final Map<Integer, Integer> rowTopMargins = new HashMap<>(); // row -> maxTopMargin

    public GridLayout2(Context context) {
        this(context, null);
    }
    public GridLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public GridLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        collectVisibleChildren();
        int childCount = visibleChildren.size();
        int totalHeight = 0;

        // 测量所有children
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // 计算每行最大高度
        rowHeights.clear();
        rowTopMargins.clear();
        for (int i = 0; i < childCount; i++) {
            View child = visibleChildren.get(i);
            // With 6 visible children, indices 0-3 form row 0 and indices 4-5 form row 1.
            int rowIndex = i / columnCount;
            int maxHeight = getOrDefault(rowHeights, rowIndex, 0);
            rowHeights.put(rowIndex, Math.max(maxHeight, child.getMeasuredHeight()));
            int maxTopMargin = getOrDefault(rowTopMargins, rowIndex, 0);
            rowTopMargins.put(rowIndex, Math.max(maxTopMargin, getTopMargin(child)));
        }
        // 计算总高度
        totalHeight += getPaddingTop() + getPaddingBottom();
        // Each row adds its tallest child plus its largest top margin; bottom margins are not
        // added.
        for (int h : rowHeights.values()) {
            totalHeight += h;
        }
        for (int m : rowTopMargins.values()) {
            totalHeight += m;
        }
        // 获取选定的宽度值
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(
                resolveSize(width, widthMeasureSpec),
                resolveSize(totalHeight, heightMeasureSpec)
        );
    }
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        collectVisibleChildren();

        // Ascending order matters: each row-0 cell is placed from its left neighbour's position,
        // and row 0 sets the centers that later rows use.
        for (int i = 0; i < visibleChildren.size(); i++) {
            int row = i / columnCount;
            int col = i % columnCount;
            View child = visibleChildren.get(i);
            layoutCell(child, row, col, l, t, r, b);
        }
    }
    public final void collectVisibleChildren(){
        visibleChildren.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                visibleChildren.add(child);
            }
        }
    }

    public final void layoutCell(View child, int row, int col, int l, int t, int r, int b) {
        if (row == 0) {
            layoutFirstRowCell(child, row, col, l, t, r, b);
            columnCenters[col] = getCenterX(child);
        } else {
            layoutCentered(child, row, columnCenters[col]);
        }
    }

    public final void layoutFirstRowCell(View child, int row, int col, int l, int t, int r, int b) {
        int cellHeight = rowHeights.get(row);
        int th = child.getMeasuredHeight();
        int topOffset = getRowOffset(row);
        // The cell is centered vertically in its row's height, then moved down by its own top
        // margin.
        int top = getPaddingTop() + topOffset + (cellHeight - th) / 2 + getTopMargin(child);

        if (col == 0) {
            int left = getPaddingLeft() + getLeftMargin(child);
            int right = left + child.getMeasuredWidth();
            int bottom = top + child.getMeasuredHeight();
            child.layout(left, top, right, bottom);
        } else {
            int contentWidth = r - l - getPaddingLeft() - getPaddingRight();
            int rw = getRowWidth(row);
            // Four columns leave three gaps; a content width of 400 and a row width of 320 give
            // gaps of 26 pixels.
            int hw = (contentWidth - rw) / 3;
            // The previous visible child was laid out just before this one in the same pass, so
            // its getRight value is current.
            int lastIndex = visibleChildren.indexOf(child) - 1;
            View lastChild = visibleChildren.get(lastIndex);
            int left = lastChild.getRight() + getRightMargin(lastChild) + hw + getLeftMargin(child);
            int right = left + child.getMeasuredWidth();
            int bottom = top + child.getMeasuredHeight();
            child.layout(left, top, right, bottom);
        }
    }
    public final void layoutCentered(View view, int row, int centerX) {
        int top = getPaddingTop() + getRowOffset(row) + (rowHeights.get(row) - view.getMeasuredHeight()) / 2 + getTopMargin(view);
        // A center of 150 and a width of 40 give left 130 and right 170.
        int left = centerX - view.getMeasuredWidth() / 2;
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        view.layout(left, top, right, bottom);
    }

    public final int getRowWidth(int row) {
        int count = 0;
        int width = 0;
        for (int i = 0; i < visibleChildren.size(); i++) {
            View view = visibleChildren.get(i);
            int r = i / columnCount;
            if (r == row) {
                count++;
                width += view.getMeasuredWidth();
            }
        }
        //平均分
        int empty = columnCount - count;
        if (empty > 0) {
            int space = width / count;
            width += empty * space;
        }
        return width;
    }
    public final int getRowOffset(int row) {
        if (row == 0) return 0;
        int total = 0;
        // Adds the height and top margin of every row above, in the same way onMeasure stacks the
        // rows.
        for (int i = 0; i < row; i++) {
            total += getOrDefault(rowTopMargins, i, i);
            total += getOrDefault(rowHeights, i, 0);
        }
        return total;
    }
    /**
     * A view whose layout params are not MarginLayoutParams counts as having zero margins.
     */
    public static int getLeftMargin(View v) {
        MarginLayoutParams params = getMarginParams(v);
        return params != null ? params.leftMargin : 0;
    }
    public static int getTopMargin(View v) {
        MarginLayoutParams params = getMarginParams(v);
        return params != null ? params.topMargin : 0;
    }
    public static int getRightMargin(View v) {
        MarginLayoutParams params = getMarginParams(v);
        return params != null ? params.rightMargin : 0;
    }
    public static int getCenterX(View v) {
        if (v == null) return 0;
        return (v.getLeft() + v.getRight()) / 2;
    }

    @Nullable
    public static MarginLayoutParams getMarginParams(View v) {
        if (v == null) return null;
        LayoutParams params = v.getLayoutParams();
        if (params == null) return null;
        if (!(params instanceof MarginLayoutParams)) return null;
        return ((MarginLayoutParams) params);
    }

    /**
     * Returns defaultVal when the key is absent or maps to null.
     */
    public static <K,V> V getOrDefault(Map<K,V> map, K key, @NonNull V defaultVal) {
        V value = map.get(key);
        return value != null ? value : defaultVal;
    }
}
