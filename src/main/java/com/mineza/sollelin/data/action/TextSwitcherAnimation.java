package com.mineza.sollelin.data.action;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextSwitcher;

import java.util.List;

/**
 * Marquee of the activity tab: shows one text at a time in a TextSwitcher and, once started,
 * moves to the next text every three seconds. marker is the index of the text on screen.
 */
public class TextSwitcherAnimation {
    public static final long INTERVAL = 3000L;
    public final TextSwitcher switcher;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public List<String> texts;
    public int marker = 0;
    public boolean running = false;

    public final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!running || texts == null || texts.size() <= 1) return;
            marker = (marker + 1) % texts.size();
            switcher.setText(texts.get(marker));
            handler.postDelayed(this, INTERVAL);
        }
    };

    public TextSwitcherAnimation(Context context, TextSwitcher switcher, List<String> texts) {
        this.switcher = switcher;
        this.texts = texts;
        switcher.setInAnimation(context, android.R.anim.fade_in);
        switcher.setOutAnimation(context, android.R.anim.fade_out);
    }

    /**
     * Puts the current text on screen without animation.
     */
    public void create() {
        if (texts == null || texts.isEmpty()) return;
        if (marker >= texts.size()) marker = 0;
        switcher.setCurrentText(texts.get(marker));
    }

    public void start() {
        running = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(next);
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
        if (texts == null || marker >= texts.size()) marker = 0;
    }

    public int getMarker() {
        return marker;
    }
}
