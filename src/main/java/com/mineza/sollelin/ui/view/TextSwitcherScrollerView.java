/*
 * Rotates through a list of single-line texts. setTextList2 replaces the list and goes back to the
 * first entry. A self-reposting runnable moves the index forward with a slide-up animation. The
 * runnable is queued in onAttachedToWindow and removed in onDetachedFromWindow, so it runs only
 * while the view is in a window.
 */
package com.mineza.sollelin.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.mineza.sollelin.data.gameDetails.GameDetailsBean.GameExtraContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one text at a time and scrolls up to the next every 3 seconds while attached.
 */
public class TextSwitcherScrollerView extends TextSwitcher {
    public final List<String> texts = new ArrayList<>();
    public int index;

    /**
     * It reposts itself even when there is nothing to rotate, so a list set later starts scrolling
     * without the view being attached again.
     */
    public final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            if (texts.size() > 1) {
                // The index wraps around: with 3 texts it goes 0, 1, 2, 0.
                index = (index + 1) % texts.size();
                setText(texts.get(index));
            }
            postDelayed(this, 3000);
        }
    };

    public TextSwitcherScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView textView = new TextView(context);
            textView.setSingleLine();
            return textView;
        });
        // The incoming text slides from one view-height below up into place, and the outgoing one
        // moves one height up, so the text scrolls upward.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }

    /**
     * Shows the button names of the contents, starting over from the first. The same names again
     * leave the current one showing.
     */
    public void setTextList2(List<GameExtraContentBean> contents) {
        List<String> names = new ArrayList<>();
        for (GameExtraContentBean content : contents) names.add(content.getButtonName());
        // An equal list returns early, so refreshing with the same names does not jump back to the
        // first one.
        if (names.equals(texts)) return;
        texts.clear();
        texts.addAll(names);
        index = 0;
        // setCurrentText swaps the text without animation, and an empty list shows an empty
        // string.
        setCurrentText(texts.isEmpty() ? "" : texts.get(0));
    }

    /** Position of the text now showing. */
    public int getIndex() {
        return index;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(scroller, 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scroller);
        super.onDetachedFromWindow();
    }
}
