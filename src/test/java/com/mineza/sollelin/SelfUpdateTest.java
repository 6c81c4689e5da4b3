/*
 * Drives the self-update from offer to install. It waits for an UpdateDialog naming the server's
 * newer version and taps confirm to download. It compares the saved file byte for byte with what
 * the server serves, then taps confirm again and expects an install intent typed as an APK. Last,
 * it swaps the task's row for one marked download version 1 and checks that
 * DownloadTaskHelper.createTask leaves it at version 2.
 */
package com.mineza.sollelin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.mineza.sollelin.databinding.LayoutUpdateAlertBinding;
import com.mineza.sollelin.storage.DownloadDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.download.dao.DownloadDao;
import app.download.db.DownloadEntity;
import app.download.task.DownloadTaskHelper;
import app.ui.dialog2.UpdateDialog;

/** The update check offers the server's newer version; the download engine fetches it and hands the file to the installer; an older version's row is rebuilt. */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateTest extends AppTestBase {

    @Test
    public void theNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // The arguments are path, block count, free blocks and available blocks, so the root gets
        // 2^20 blocks, all of them free.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20); // the phone's storage has room (Robolectric's has none)
        GameTabTest.startMain();
        UpdateDialog[] offer = new UpdateDialog[1];
        // The assignment inside the condition keeps the match in offer[0]; getShownDialogs lists
        // every dialog shown so far, so isShowing drops the closed ones.
        assertTrue(idleUntil(() -> (offer[0] = (UpdateDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog && d.isShowing())
                .findFirst().orElse(null)) != null && GameTabTest.texts(offer[0].getWindow().getDecorView()).contains("9.9.0"), 10000));
        UpdateDialog update = offer[0];
        // binding and task are private fields of the dialog, so they are read through reflection.
        LayoutUpdateAlertBinding binding = ReflectionHelpers.getField(update, "binding");
        binding.confirmButton.performClick();
        // The button's text switching to the install label marks the download as finished.
        assertTrue(idleUntil(() -> "安装".contentEquals(binding.confirmButton.getText()), 20000));
        DownloadEntity task = ReflectionHelpers.getField(update, "task");
        byte[] served;
        // The expected bytes are fetched again from the test server's file URL, independently of
        // the download engine.
        try (InputStream in = new URL(server.baseUrl() + "/stub/files/app-9.9.0.apk").openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(task.getFile().toPath()));

        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        binding.confirmButton.performClick();
        Intent[] install = new Intent[1];
        assertTrue(idleUntil(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null, 15000));
        assertEquals("application/vnd.android.package-archive", install[0].getType());

        // a row for the same address that an older version stored (download version 1) is rebuilt as a version-2 task (recursed until the stack overflowed before)
        DownloadDao dao = DownloadDb.instance.downloadDao();
        // offMain keeps the database work off the main thread. The replacement row reuses the
        // task's URL and dir, with download version 1 and state IDLE.
        offMain(() -> { dao.delete(task); dao.saveDownload(new DownloadEntity(0, 1, "old", -1, "", app.getPackageName(), 1, false, task.getUrl(), task.getDir(), null, "IDLE", 0L, 0L, 0L, 0L)); return null; });
        offMain(() -> DownloadTaskHelper.createTask(dao.findByPackage(app.getPackageName())));
        // Reloaded by package, the row must now carry version 2.
        assertEquals(2, offMain(() -> dao.findByPackage(app.getPackageName())).getDownloadVersion());
    }
}
