/*
 * Builds the app's log file path and the APK download folder under the app's external files
 * directory.
 */
package app.util;

import com.mineza.sollelin.App;

import java.io.File;

import com.blankj.utilcode.util.FileUtils;

public class AppPaths {
    public final static File logFile = new File(App.appContext.getExternalFilesDir(""), "/log/hmlog.log");
    public final static File apkDir = getApkDir();

    public static File getApkDir() {
        File file;
        File externalFilesDir = App.appContext.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            file = new File(externalFilesDir, "/files/Download/apk/");
        } else {
            // When getExternalFilesDir returns null the folder goes under internal storage
            // instead; createOrExistsDir is then called so callers get a folder that should
            // already exist.
            file = new File(App.appContext.getFilesDir(), "/files/Download/apk/");
        }
        FileUtils.createOrExistsDir(file);
        return file;
    }
}
