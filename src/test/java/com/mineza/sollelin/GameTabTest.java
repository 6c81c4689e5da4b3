/*
 * Starts the app the way a user does after accepting the privacy dialog, then checks that each of
 * the game tab's four pages lists the server's games. startMain agrees on the splash dialog and
 * builds the activity the splash starts. It keeps that activity's controller in mainScreen and
 * returns only once the game database holds game 1001, so FollowTest can reuse it. gameTab waits
 * for the tab's fragment and its view. texts and shown turn a view tree into one string of visible
 * text, which the waits search for game names.
 */
package com.mineza.sollelin;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.sollelin.ui.fragment.game.GameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mineza.sollelin.ui.activity.splash.SplashActivity;

import org.robolectric.shadows.ShadowDialog;

/** The game tab: each of its four pages shows the stand-in server's games. */
@RunWith(RobolectricTestRunner.class)
public class GameTabTest extends AppTestBase {

    /** All the text the view shows, its children's included. */
    static String texts(View v) {
        // Only a view that hangs under a View parent is measured and laid out, at a fixed 1080 by
        // 4000 px. This lets lists bind rows that no layout pass has reached yet. A TextView
        // inside a ViewGroup is skipped, because shown reads its text without a layout.
        if (v != null && v.getParent() instanceof View && !(v.getParent() instanceof ViewGroup && v instanceof TextView)) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 4000);
        }
        return shown(v);
    }

    /**
     * Walks the tree depth first. A view that is null or not VISIBLE gives "" for its whole
     * subtree. Each TextView, including buttons and edit fields, gives its text plus "|" without
     * looking inside. A ViewGroup joins its children's strings in child order, so a search for
     * "name|" matches a whole label.
     */
    static String shown(View v) {
        if (v == null || v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(shown(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    /**
     * Set on every startMain call to the controller of the main screen it built, so the lifecycle
     * of that screen can be driven afterwards.
     */
    static ActivityController<MainActivity> mainScreen;

    /** The start after the privacy agreement: the main screen, once it has stored the server's game list. */
    static MainActivity startMain() throws Exception {
        // Setting up the splash shows the privacy dialog. After btnAgree is clicked, the test
        // waits up to 20 s for the splash to start its next activity, which is then built as the
        // main screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAgree).performClick();
        Intent[] next = new Intent[1];
        assertTrue(idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 20000));
        MainActivity main = (mainScreen = Robolectric.buildActivity(MainActivity.class, next[0])).setup().get();
        // Looks up game 1001 off the main thread, up to 100 times, idling 200 ms between tries
        // (about 20 s in all). If the game never appears the loop just ends, and the caller's
        // later assertions are what fail.
        for (int i = 0; i < 100 && offMain(() -> com.mineza.sollelin.storage.GameDb.Companion.gameDao().findById(1001)) == null; i++) idleUntil(() -> false, 200);
        return main;
    }

    /** The game tab, once its view is made. */
    static GameFragment gameTab(MainActivity main) throws Exception {
        // One-element array so the lambda can hand the fragment it found back out. The wait
        // succeeds only when the fragment exists and its view has been created.
        GameFragment[] tab = new GameFragment[1];
        assertTrue(idleUntil(() -> (tab[0] = (GameFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GameFragment).findFirst().orElse(null)) != null && tab[0].getView() != null, 10000));
        return tab[0];
    }

    @Test
    public void eachPageShowsTheServersGames() throws Exception {
        MainActivity main = startMain();
        main.binding.viewPager.setCurrentItem(0, false);
        GameFragment game = gameTab(main);
        // Row p is paired with buttons[p], not with the buttons' name order: radioButton2 opens
        // page 0, radioButton4 page 1, radioButton3 page 2 and radioButton page 3.
        String[][] expected = {{"热门推荐", "星际远征", "新游", "龙之旅途", "精选"}, {"热玩榜", "星际远征", "像素赛车", "方块王国"}, {"射击", "星际远征"}, {"准星", "星际远征", "像素赛车"}};
        android.widget.RadioButton[] buttons = {game.binding.radioButton2, game.binding.radioButton4, game.binding.radioButton3, game.binding.radioButton};
        for (int p = 0; p < 4; p++) {
            buttons[p].setChecked(true);
            String[] names = expected[p];
            int page_ = p;
            // Each poll lays out the whole tab before reading the page's fragment, so the page
            // gets a real size. It passes only when every expected name appears in that page's
            // text.
            boolean shown = idleUntil(() -> { texts(game.getView()); String t = texts(game.fragments.get(page_).getView()); for (String n : names) if (!t.contains(n)) return false; return true; }, 10000);
            assertTrue("page " + p + ": " + texts(game.fragments.get(p).getView()), shown);
            // the homeType-3 section (精选) shows a card of its banner pager
            if (p == 0) assertTrue(idleUntil(() -> { View v = game.fragments.get(0).getView(), c = v.findViewById(R.id.cover); texts(v); return c != null && c.getHeight() > 0; }, 10000));
        }
    }
}
