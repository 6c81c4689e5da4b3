package com.mineza.sollelin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.avtivity.DownloadManageActivity;
import com.mineza.sollelin.avtivity.user.GameDetailsActivity;
import com.mineza.sollelin.fragment.DownloadManageFragment;
import com.mineza.sollelin.fragment.InstallManageFragment;
import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.sollelin.ui.fragment.game.GameFragment;
import com.mineza.sollelin.utils.ApkDownloader;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** A game's download from its details screen (opened from the game tab) shows in the download manager, stops and goes on there, and its file reaches the installer; install events update the list. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends AppTestBase {

    @Test
    public void aGameDownloadsStopsGoesOnAndIsInstalledFromTheDownloadManager() throws Exception {
        ApplyLocalGameTest.install("com.example.pixelracer", "像素赛车"); // an older version than the server's
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // the phone's network, as the system keeps it
        MainActivity main = GameTabTest.startMain();
        main.binding.viewPager.setCurrentItem(0, false);
        GameFragment tab = GameTabTest.gameTab(main);
        View[] icon = new View[1];
        assertTrue(idleUntil(() -> { GameTabTest.texts(tab.getView()); return (icon[0] = tab.fragments.get(0).getView().findViewById(R.id.game_icon)) != null; }, 10000));
        icon[0].performClick();
        GameDetailsActivity details = Robolectric.buildActivity(GameDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> "下载".contentEquals(details.binding.actionBtn.getText()), 10000));
        details.binding.actionBtn.performClick();
        SharedPreferences prefs = main.getSharedPreferences("Download", 0);
        assertTrue(idleUntil(() -> prefs.getBoolean("com.example.starquest" + "isDownloading", false), 15000));

        tab.binding.imageView7.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadManageActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<DownloadManageActivity> managerScreen = Robolectric.buildActivity(DownloadManageActivity.class, open).setup();
        DownloadManageActivity manager = managerScreen.get();
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(idleUntil(() -> manager.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DownloadManageFragment
                && (list[0] = ((DownloadManageFragment) f).binding.rvDownloading).getAdapter() != null && list[0].getAdapter().getItemCount() == 1), 10000));
        assertTrue(idleUntil(() -> manager.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof InstallManageFragment
                && GameTabTest.texts(((InstallManageFragment) f).binding.recycler).contains("像素赛车")), 10000)); // the 更新 tab
        String row = GameTabTest.texts(list[0]);
        assertTrue(row, row.contains("星际远征"));

        Button action = list[0].findViewById(R.id.btn_downloading);
        action.performClick();
        assertEquals("继续", action.getText().toString());
        assertTrue(idleUntil(() -> !prefs.getBoolean("com.example.starquest" + "isDownloading", true), 5000));
        File file = new File(ApkDownloader.getDownloadDir() + prefs.getString("com.example.starquest" + "GamePackageName", ""));
        long stoppedAt = file.length();
        idleUntil(() -> false, 1000);
        assertEquals(stoppedAt, file.length());
        assertTrue(stoppedAt < 3 << 20);

        action.performClick();
        assertTrue(idleUntil(() -> "安装".contentEquals(action.getText()), 20000));
        byte[] served;
        try (InputStream in = new URL(server.baseUrl() + "/stub/files/game1001-2.3.0.apk").openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));

        idleUntil(() -> false, 600);
        action.performClick();
        Intent install = shadowOf(manager).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());

        // an update event, handled on resume, adds its game; a later deletion leaves that one shown (the screen kept both before)
        EventBus.getDefault().post("update:com.example.pixelracer");
        managerScreen.pause().resume();
        EventBus.getDefault().post("deleteDownload:com.example.starquest");
        assertEquals(1, list[0].getAdapter().getItemCount());

        // with no catalog stored, the screen opens again and takes an update event on resume
        main.getSharedPreferences("AllGameData", 0).edit().remove("AllGameBean").commit();
        ActivityController<DownloadManageActivity> again = Robolectric.buildActivity(DownloadManageActivity.class, open).setup();
        assertTrue(idleUntil(() -> again.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DownloadManageFragment && ((DownloadManageFragment) f).adapter != null), 10000));
        EventBus.getDefault().post("update:com.example.pixelracer");
        again.pause().resume();
    }
}
