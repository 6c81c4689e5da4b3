/*
 * Installs a split-APK archive named by a file path. start passes the path, and onResume begins
 * once the install-unknown-apps permission is present. install then runs on the IO executor,
 * copying OBB entries into shared storage and streaming each APK entry into one PackageInstaller
 * session. Committing sends the result back to this activity as a single-top intent with
 * ACTION_INSTALL_STATUS, and onNewIntent turns it into the system confirmation screen, a finish or
 * an error text. The started flag limits each activity instance to one install.
 */
package com.mineza.sollelin.installation2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import com.mineza.sollelin.databinding.ActivityInstallBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.logging.Logger;
import app.util.InstallPermissionUtils;
import app.util.ThreadPools;

/**
 * Installs an .xapk/.apks the app saved (PackageUtils.installPackage, MyFragment): the OBB files
 * go to shared storage, the APKs into one PackageInstaller session, whose result comes back
 * through onNewIntent.
 */
public class InstallActivity extends AppCompatActivity {

    public static final String EXTRA_PATH = "path";
    /**
     * This action tags the status intent, so onNewIntent ignores any other new intent.
     */
    public static final String ACTION_INSTALL_STATUS = "com.mineza.sollelin.installation2.STATUS";

    public ActivityInstallBinding binding;
    public boolean started;

    public static void start(Activity activity, String path) {
        activity.startActivity(new Intent(activity, InstallActivity.class).putExtra(EXTRA_PATH, path));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInstallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.statusText.setText("正在准备安装…");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on return from the unknown-sources settings, until the permission is given.
        if (!started && InstallPermissionUtils.checkInstallPermission(this)) {
            // started is set before the work is queued, so a later onResume, such as after the
            // installer's confirmation screen, does not open a second session.
            started = true;
            // The path extra is required; start always supplies it, and a null value would make
            // new File throw here on the main thread.
            File file = new File(getIntent().getStringExtra(EXTRA_PATH));
            ThreadPools.ioExecutor.execute(() -> install(file));
        }
    }

    public void install(File file) {
        PackageInstaller installer = getPackageManager().getPackageInstaller();
        try (ZipFile zip = new ZipFile(file)) {
            // MODE_FULL_INSTALL makes the session install a complete app rather than add splits to
            // an installed one.
            int sessionId = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
            try (PackageInstaller.Session session = installer.openSession(sessionId)) {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    String name = entry.getName();
                    if (name.endsWith(".apk")) {
                        // Each APK is written to the session under its base file name with
                        // directory parts dropped; getSize returns -1 when the archive does not
                        // record a size, which openWrite takes as an unknown length.
                        try (InputStream in = zip.getInputStream(entry);
                             OutputStream out = session.openWrite(new File(name).getName(), 0, entry.getSize())) {
                            copy(in, out);
                            // fsync forces this APK's bytes to storage before its stream is
                            // closed.
                            session.fsync(out);
                        }
                    } else if (name.endsWith(".obb")) {
                        // Entries are named like Android/obb/<package>/main.1.<package>.obb.
                        File obb = new File(Environment.getExternalStorageDirectory(), name);
                        File obbRoot = new File(Environment.getExternalStorageDirectory(), "Android/obb");
                        // getCanonicalPath resolves "..", so an entry such as Android/obb/../../x
                        // lands outside Android/obb and aborts the whole install with
                        // SecurityException; the appended separator stops a sibling like
                        // Android/obbX from passing the prefix test.
                        if (!obb.getCanonicalPath().startsWith(obbRoot.getCanonicalPath() + File.separator)) {
                            throw new SecurityException("Invalid entry: " + name);
                        }
                        // The result of mkdirs is not checked, so a folder that cannot be created
                        // surfaces as an exception from FileOutputStream.
                        obb.getParentFile().mkdirs();
                        try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(obb)) {
                            copy(in, out);
                        }
                    }
                }
                // With this activity on top, single-top delivers the result to onNewIntent instead
                // of creating a new instance.
                Intent status = new Intent(this, InstallActivity.class).setAction(ACTION_INSTALL_STATUS)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Using sessionId as the request code keeps each session's PendingIntent distinct;
                // FLAG_MUTABLE lets the installer add EXTRA_STATUS and its other extras.
                session.commit(PendingIntent.getActivity(this, sessionId, status,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE).getIntentSender());
            } catch (Exception e) {
                // Any failure while writing or committing abandons the session so no half-filled
                // session remains, then rethrows so the outer handler shows the error.
                installer.abandonSession(sessionId);
                throw e;
            }
            // commit only hands the session off; the final outcome arrives later in onNewIntent.
            runOnUiThread(() -> binding.statusText.setText("正在安装…"));
        } catch (Exception e) {
            Logger.error("Install", e);
            runOnUiThread(() -> binding.statusText.setText("安装失败: " + e.getMessage()));
        }
    }

    public static void copy(InputStream in, OutputStream out) throws Exception {
        // Copies 64 KiB at a time until read returns -1; it neither flushes nor closes, and the
        // callers' try-with-resources close both streams.
        byte[] buffer = new byte[65536];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!ACTION_INSTALL_STATUS.equals(intent.getAction())) return;
        // A missing status is treated as a failure.
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            // The system needs the user to confirm; the intent it supplies opens that prompt, and
            // a further status intent arrives once the user answers.
            startActivity((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT));
        } else if (status == PackageInstaller.STATUS_SUCCESS) {
            binding.statusText.setText("安装完成");
            finish();
        } else {
            // Every other code ends here, including STATUS_FAILURE_ABORTED when the user declines.
            binding.statusText.setText("安装失败: " + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE));
        }
    }
}
