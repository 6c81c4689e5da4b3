/*
 * Keeps a global, in-memory list of timed click items, saves it as a JSON array in a per-title
 * file under the app's files directory, and pushes list copies to registered listeners. Class
 * initialization calls loadDefault, which points activeFile at custom/default and parses its
 * contents on the main thread. saveTemplate writes a template file and seeds the matching custom
 * file only when it doesn't exist yet, so edits in the custom file are kept. syncTemplate later
 * overwrites the custom file from that template. Adding, updating, deleting and loading all notify
 * listeners, and save writes the current list back to activeFile.
 */
package app.click.timer;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

import app.aux.AuxContext;
import app.aux.script.TimedItem;
import app.ui.util.AppUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;

/**
 * 用于跟踪全局的点击项目列表
 */
public class ClickStore {

    /**
     * Because this is a HashSet, registering the same listener twice keeps one entry, but each
     * addListener call still sends it a copy.
     */
    public static final Set<androidx.core.util.Consumer<List<TimedItem>>> listeners = new HashSet<>();

    // 用于跟踪所有的点击项目
    public static final List<TimedItem> items = new ArrayList<>();
    /**
     * Null until saveTemplate runs and after loadDefault; then syncTemplate empties the active file instead of
     * copying a template.
     */
    public static File templateFile;

    /**
     * Target of save and the file that loadDefault, saveTemplate and syncTemplate read or
     * overwrite; it is set during class initialization by loadDefault.
     */
    public static File activeFile;

    //本地的配置文件(磁盘持久化), 存放在/[version]/template目录下
    public static File getTemplateDir(String version) {
        File dir = new File(getClickDir(version), "template");
        FileUtils.createOrExistsDir(dir);
        return dir;
    }

    //自定义的时间间距配置文件
    public static File getCustomDir(String version) {
        File dir = new File(getClickDir(version), "custom");
        FileUtils.createOrExistsDir(dir);
        return dir;
    }

    /**
     * Version "1" gives the directory aux/click/v1 under the app's files dir; template and custom
     * are subfolders of it.
     */
    public static File getClickDir(String version) {
        File dir = new File(AuxContext.getGlobalContext().getFilesDir(), "aux/click/v" + version);
        FileUtils.createOrExistsDir(dir);
        return dir;
    }

    static {
        loadDefault();
    }

    /**
     * Synchronized on the class; serializes every item with toJson into one array and replaces the
     * whole file content.
     */
    public synchronized static void save() {
        AppUtils.noOpSecondary();
        if (activeFile == null) return;
        FileUtils.createOrExistsFile(activeFile);

        JSONArray arr = new JSONArray();
        for (TimedItem item : items) arr.put(item.toJson());
        FileIOUtils.writeFileFromString(activeFile, arr.toString());
    }

    public static void delete(int index) {
        // An index outside 0..size-1 throws from ArrayList.remove, unlike update, which ignores
        // it.
        items.remove(index);
        notifyListeners();
    }

    public static void addListener(androidx.core.util.Consumer<List<TimedItem>> listener) {
        listeners.add(listener);
        // The new listener receives the current list at once, as a copy it cannot use to change
        // items.
        listener.accept(new ArrayList<>(items));
    }

    public static void removeListener(androidx.core.util.Consumer<List<TimedItem>> listener) {
        listeners.remove(listener);
    }

    public static void loadDefault() {
        // Clearing templateFile makes a later syncTemplate empty the active file rather than copy
        // a template.
        templateFile = null;
        activeFile = new File(getCustomDir("1"), "default");
        FileUtils.createOrExistsFile(activeFile);
        String def = FileIOUtils.readFile2String(activeFile);
        // The file is read on the calling thread; only parsing and listener notification are
        // posted to the main thread.
        AppUtils.runOnMainThread(() -> loadItems(def));
    }

    public static void saveTemplate(String title, String template) {
        // Title "game_7" gives template/game_7 and custom/game_7; the template file is always
        // overwritten.
        templateFile = new File(getTemplateDir("1"), title);
        activeFile = new File(getCustomDir("1"), title);
        FileUtils.createOrExistsFile(templateFile);
        FileIOUtils.writeFileFromString(templateFile, template);
        // The custom copy is seeded only when missing, so re-applying the same title keeps the
        // user's edited items.
        if (!activeFile.exists()) {
            FileUtils.createOrExistsFile(activeFile);
            FileIOUtils.writeFileFromString(activeFile, template);
        }
        String def = FileIOUtils.readFile2String(activeFile);
        AppUtils.runOnMainThread(() -> loadItems(def));
    }

    public synchronized static void applyConfig(String title, String config) {
        AppUtils.noOpSecondary();
        // Both title and config must be non-null to use a template; anything else falls back to
        // the default file.
        if (title != null && config != null) {
            saveTemplate(title, config);
        } else {
            loadDefault();
        }
    }

    public static void notifyListeners() {
        // One shared copy goes to all listeners, so they see the same list and cannot mutate
        // items.
        List<TimedItem> snapshot = new ArrayList<>(items);
        for (androidx.core.util.Consumer<List<TimedItem>> l : listeners) l.accept(snapshot);
    }

    public static void loadItems(String raw) {
        try {

            // Null or empty text clears the list and still notifies, so listeners show an empty
            // list.
            if (TextUtils.isEmpty(raw)) {
                items.clear();
                notifyListeners();
                return;
            }
            // Invalid JSON throws here, before items.clear, so the list stays unchanged and no
            // listener is notified.
            JSONArray array = new JSONArray(raw);
            int len = array.length();
            items.clear();
            for (int i = 0; i < len; i++) {
                // optJSONObject yields null for an element that isn't an object, and that null is
                // passed to TimedItem as is.
                TimedItem timedItem = new TimedItem(array.optJSONObject(i));
                items.add(timedItem);
            }

            notifyListeners();
        } catch (JSONException e) {
        }
    }

    //同步此文件之前的本地模板文件数据
    public static synchronized void syncTemplate() {
        if (templateFile == null) {
            // With no template, the active file and the list are both emptied.
            FileIOUtils.writeFileFromString(activeFile, "");
            loadItems("");
            return;
        }
        String def = FileIOUtils.readFile2String(templateFile);
        FileIOUtils.writeFileFromString(activeFile, def);
        loadItems(def);
    }

    @Nullable
    public static TimedItem addItem(TimedItem item) {
        // The list holds at most 4 items; a fifth add returns null and changes nothing.
        if (items.size() < 4) {
            items.add(item);
            notifyListeners();
            return item;
        }

        return null;
    }

    public static void update(int index, TimedItem two) {
        // An out-of-range index is ignored without notifying listeners.
        if (index >= 0 && index < items.size()) {
            items.set(index, two);
            notifyListeners();
        }
    }
}
