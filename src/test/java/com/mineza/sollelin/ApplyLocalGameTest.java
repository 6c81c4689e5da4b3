/*
 * Drives the add-local-game flow end to end: two launchable apps are faked, the main screen's
 * basic-mode tab is searched for its apply row, and that row's click intent is built into the
 * apply screen. There the first listed app is ticked and submitted, the server's recorded upload
 * is checked, and a freshly built main activity must list the game. The static install helper is
 * also used by the download test, and GameTabTest and AccelerateTest supply the helpers that find
 * tabs and read their texts.
 */
package com.mineza.sollelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.avtivity.ApplyAccelerateActivity;
import com.mineza.sollelin.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Adding a local game: the tab's last row lists the installed apps that the server's masking rules
 * let through; the ticked one is uploaded and is on the accelerate tab from the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyLocalGameTest extends AppTestBase {

    /**
     * Makes a package look like an installed app with a launcher icon: a package with its label,
     * plus an activity named pkg + ".Main" that answers MAIN with the LAUNCHER category, so
     * queries for launchable apps find it.
     */
    static void install(String pkg, String label) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        p.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(p);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        // The launcher activity shares the package's ApplicationInfo, so a launcher query's result
        // carries the same package name and label.
        pm.addActivityIfNotPresent(launcher).applicationInfo = p.applicationInfo;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }


    @Test
    public void aTickedAppIsUploadedAndListedOnTheTab() throws Exception {
        install("com.example.mygame", "我的游戏");
        // The second package falls under the server's masking rules, so only the first app should
        // reach the apply list.
        install("com.android.calendar", "日历");
        MainActivity main = GameTabTest.startMain();
        RecyclerView list = AccelerateTest.tabList(main, "基础模式");
        // Before any upload, the game is not on the tab.
        assertFalse(GameTabTest.texts(list).contains("我的游戏"));
        View apply = null;
        // Keeps the last visible row that holds the apply button; if no row has it, apply stays
        // null and the click below throws a NullPointerException.
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(R.id.ll_apply_accelerate) != null) apply = list.getChildAt(i);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The drain loop above empties the intents already recorded, so the next one read is the
        // one this click starts.
        apply.findViewById(R.id.ll_apply_accelerate).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Robolectric only records started activities, so the apply screen is built by hand from
        // the captured intent.
        ApplyAccelerateActivity screen = Robolectric.buildActivity(ApplyAccelerateActivity.class, next).setup().get();
        // the calendar is masked by the rules' "com.android.*"
        assertTrue(idleUntil(() -> GameTabTest.texts(screen.binding.applyRecycler).contains("我的游戏"), 10000));
        assertFalse(GameTabTest.texts(screen.binding.applyRecycler).contains("日历"));
        // The first row is the game, since the masked app is not listed.
        screen.binding.applyRecycler.getChildAt(0).findViewById(R.id.item_layout).performClick();
        screen.binding.applyButton.performClick();
        // The screen finishing is the sign that the upload request has returned.
        assertTrue(idleUntil(screen::isFinishing, 10000));
        assertEquals("com.example.mygame", server.records("upload").get(0).getAsJsonObject().get("gamePackageName").getAsString());

        // A new MainActivity stands for the next start; its tab has to load the uploaded game from
        // the server.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView listAgain = AccelerateTest.tabList(again, "基础模式");
        assertTrue(idleUntil(() -> GameTabTest.texts(listAgain).contains("我的游戏"), 10000));
    }
}
