/*
 * Walks the app's start path and records each screen. The path runs: splash, the privacy dialog if
 * it is showing (agreed), the main screen, any full-screen ad view found, then three tabs through
 * their radio buttons. Each step calls show, which idles briefly, gathers visible texts through
 * collect's depth-first walk, prints them and draws the root view into a PNG in dir. Nothing is
 * asserted: if no main screen opens, it prints a note and returns.
 */
package com.mineza.sollelin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.sollelin.ui.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not part of the test run): launches the app under Robolectric as a
 * user would, with the stand-in API server, answers the privacy dialog, reaches the main screen and
 * opens each tab, printing the texts of every screen and saving a PNG of it under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun extends AppTestBase {
    /**
     * The path is relative to the working directory; run creates it before the first show.
     */
    private final File dir = new File("target/screens");

    @Test
    public void run() throws Exception {
        dir.mkdirs();
        System.out.println("API server: " + server.baseUrl());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("1-splash", splash.getWindow().getDecorView());
        Dialog privacy = ShadowDialog.getLatestDialog();
        // The guard lets a run without a showing dialog go straight to waiting for the next
        // activity.
        if (privacy != null && privacy.isShowing()) {
            show("2-privacy-dialog", privacy.getWindow().getDecorView());
            System.out.println("> tap 同意 (agree)");
            privacy.findViewById(R.id.btnAgree).performClick();
        }
        Intent[] next = new Intent[1];
        // idleUntil's result is ignored; next[0] still being null afterwards is how a timeout
        // shows.
        idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 20000);
        if (next[0] == null) {
            System.out.println("MainActivity was not opened");
            return;
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // A condition that is never true makes idleUntil idle the looper for the full 3 seconds,
        // giving the main screen time to load.
        idleUntil(() -> false, 3000);
        ArrayList<View> ads = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(ads, "广告", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches substrings without regard to case, so the exact comparison
        // keeps only views whose whole text is the label; each one of those is clicked.
        for (View ad : ads) if ("广告".contentEquals(((TextView) ad).getText())) {
            show("3-main-fullscreen-ad", main.getWindow().getDecorView());
            System.out.println("> tap the full-screen ad to close it");
            ad.performClick();
        }
        show("3-main-accelerate-tab", main.getWindow().getDecorView());
        String[] names = {"4-game-tab", "5-action-tab", "6-my-tab"};
        // names[i] labels the screen reached through tabs[i], so this button order decides each
        // PNG's name.
        TextView[] tabs = {main.binding.radioButton2, main.binding.radioButton4, main.binding.radioButton3};
        for (int i = 0; i < tabs.length; i++) {
            System.out.println("> tap tab " + tabs[i].getText());
            tabs[i].performClick();
            idleUntil(() -> false, 2000);
            show(names[i], main.getWindow().getDecorView());
        }
    }

    private void show(String name, View root) throws Exception {
        idleUntil(() -> false, 300);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("=== " + name + " ===");
        for (String t : texts) System.out.println("  " + t);
        // A view not yet laid out has a width or height of 0, which createBitmap rejects, so each
        // is raised to at least 1.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  [saved " + new File(dir, name + ".png").getPath() + "]");
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible or has no on-screen area is skipped together with all its
        // children.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Trimmed text is kept only when non-empty, in tree order.
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
