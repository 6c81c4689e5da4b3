/*
 * Manages an overlay for editing sets of ovals, one set per hero name, each saved as a JSON array
 * file under a group directory chosen by openedIndex. The name list is the union of template and
 * custom file names, minus a deleted list, and is ordered by a saved sort list and by creation
 * times kept in SharedPreferences. Loading prefers the custom file and falls back to the template,
 * while saving writes a custom file built from the view's current ovals. Most file reads and
 * writes hold lock, and lists are rebuilt on the calling thread before the views are updated on
 * the main thread.
 */
package app.gallarex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.sollelin.auxiliarytools.R;
import com.sollelin.auxiliarytools.ui.gallaRex.OvalView;
import com.sollelin.auxiliarytools.ui.gallaRex.GallaRexHandlerView;
import com.sollelin.auxiliarytools.ui.gallaRex.GallaRexView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import app.aux.AuxContext;
import app.aux.script.RangeData;
import app.aux.script.RangePage;
import permission.OverlayPermission;
import permission.Permission;
import service.control.ControllerHelper;
import service.control.Controller;
import app.ui.util.AppUtils;

/**
 * 数据保存在 aux/skill_range/v1/{openedIndex} 下:
 * custom 目录存放自定义的配置, template 目录存放模板,
 * 每个文件以英雄名称命名, 内容为各个椭圆的 JSON 数组.
 */
public class GallaRexOverlay implements Controller {

    /**
     * Five colors resolved once, at class initialization, from the global context.
     */
    public static final int[] lineColors = {
            ContextCompat.getColor(AuxContext.getGlobalContext(), R.color.skill_line_color_blue),
            ContextCompat.getColor(AuxContext.getGlobalContext(), R.color.skill_line_color_red),
            ContextCompat.getColor(AuxContext.getGlobalContext(), R.color.skill_line_color_orange),
            ContextCompat.getColor(AuxContext.getGlobalContext(), R.color.skill_line_color_green),
            ContextCompat.getColor(AuxContext.getGlobalContext(), R.color.skill_line_color_pink)
    };
    
    /**
     * Guards file reads, writes and directory listings. Callers on background threads and the main
     * thread do not see half-written files. Preference writes happen outside it.
     */
    public final Object lock = new Object();

    /**
     * Arguments follow the order parseOval uses: index 0, width 0.5, height 0.36, topDown 0.65,
     * leftRight 0.5, color 0.
     */
    public static final RangePage defaultOval = new RangePage(
            0,
            0.5, 0.36,
            0.65, 0.5,
            0
    );

    static {
        List.of(defaultOval);
    }

    /**
     * Reads the same keys that ovalToJson writes, so a saved oval parses back unchanged. Missing
     * index or color gives 0, and a missing double from optDouble gives NaN.
     */
    @NonNull
    public static RangePage parseOval(JSONObject jsonObject) {
        return new RangePage(
                jsonObject.optInt("index", 0),
                jsonObject.optDouble("width"),
                jsonObject.optDouble("height"),
                jsonObject.optDouble("topDown"),
                jsonObject.optDouble("leftRight"),
                jsonObject.optInt("color")
        );
    }

    /**
     * Holds the name list and is built on top of rangeView, so rangeView must exist first.
     */
    public final GallaRexHandlerView handlerView;
    public final GallaRexView rangeView;
    /**
     * Keys such as deleted_list, sortSet and create_time_ plus a name are not scoped by
     * openedIndex, so every group shares them.
     */
    public final SharedPreferences prefs;
    /**
     * Any value other than -1 selects the folder aux/skill_range/v1/{openedIndex}. Because rootDir
     * reads this field on every call, changing it moves all later file access to another group.
     */
    public int openedIndex = -1; // 当前加载的分组

    public GallaRexOverlay(Context context) {
        prefs = context.getSharedPreferences("skill_range", Context.MODE_PRIVATE);
        rangeView = new GallaRexView(context);
        handlerView = new GallaRexHandlerView(context, rangeView);
        // Listing touches the file system, so it runs off the main thread and only the list update
        // is posted back.
        new Thread(() -> {
            List<String> list = listNames();
            AppUtils.runOnMainThread(() -> {
                showList(list);
            });
        }).start();
    }

    public final void showList(List<String> list) {
        handlerView.setNameList(list);
    }

    /**
     * Only the read holds lock, and parsing happens after it is released. Malformed JSON yields a
     * RangeData named "" instead of an exception.
     */
    public final RangeData loadFile(File file) {
        try {
            final String json;
            synchronized (lock) {
                json = FileIOUtils.readFile2String(file);
            }
            Log.d("GallaRex", "json: " + json);
            return loadJsonArray(file.getName(), new JSONArray(json));
        } catch (JSONException exception) {
            return new RangeData("");
        }
    }

    /**
     * Each array element becomes one RangePage in array order. A null array is treated as empty
     * and gives a RangeData with no pages.
     */
    public final RangeData loadJsonArray(String name, JSONArray jsonArray) throws JSONException {
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        int length = jsonArray.length();
        List<RangePage> newList = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            RangePage oval = parseOval(object);
            newList.add(oval);
            Log.d("GallaRex", "skillPage: " + object + ", 解析: " + newList.get(newList.size() - 1));
        }
        return new RangeData(name, newList);
    }

    /**
     * Returns early with a toast when the view has no name. Otherwise the name is first taken off
     * the deleted list, so that a name deleted earlier shows up again once saved.
     */
    public void save() {
        String name = rangeView.getName();
        Log.d("SkillRage", "执行保存 " + name);
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("无法保存, 英雄名称为空");
            return;
        }
        removeDeleted(name);
        synchronized (lock) {
            try {
                File file = new File(customDir(), name);
                // The creation time is recorded only on the first save of a custom file, so later
                // saves keep the original time that listNames sorts by.
                if (!file.exists()) {
                    recordCreateTime(name);
                }
                FileUtils.createOrExistsFile(file);
                String json = viewsToJson(rangeView).toString();
                FileIOUtils.writeFileFromString(file, json);
            } catch (Exception ignored) {
            }
        }
        List<String> list = listNames();
        AppUtils.runOnMainThread(() -> {
            showList(list);
        });
    }

    /**
     * Joins names with commas, so ["a","b"] is stored as "a,b", which getDeletedList splits back.
     */
    public final void saveDeletedList(final List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String s : list) {
            builder.append(s);
            builder.append(",");
        }
        if (builder.length() > 0) {
            builder.setLength(builder.length() - 1); // 删除最后一个逗号
        }
        prefs.edit().putString("deleted_list", builder.toString()).apply();
    }

    /**
     * Stored in the same comma-joined form as the deleted list. listNames uses the order of this
     * list.
     */
    public final void saveSortList(final List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String s : list) {
            builder.append(s).append(',');
        }
        if (builder.length() > 0) {
            builder.setLength(builder.length() - 1); // 删除最后一个逗号
        }
        prefs.edit().putString("sortSet", builder.toString()).apply();
    }

    public final void recordCreateTime(String name) {
        prefs.edit().putLong("create_time_" + name, System.currentTimeMillis()).apply();
    }

    public final File templateDir() {
        File file = new File(rootDir(), "template");
        FileUtils.createOrExistsDir(file);
        return file;
    }

    /**
     * Writes one object per entry of the view's ovalViews map, with the map key as the oval index.
     */
    public final JSONArray viewsToJson(GallaRexView view) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (Map.Entry<Integer, OvalView> entry : view.ovalViews.entrySet()) {
            JSONObject obj = ovalToJson(entry);
            Log.d("RangeView", "obj: " + obj);
            jsonArray.put(obj);
        }
        return jsonArray;
    }

    public final JSONObject ovalToJson(Map.Entry<Integer, OvalView> entry) throws JSONException {
        int index = entry.getKey();
        OvalView view = entry.getValue();

        JSONObject object = new JSONObject();
        object.put("index", index);
        object.put("width", view.getOvalWidth());
        object.put("height", view.getOvalHeight());
        object.put("topDown", view.getOvalTopDown());
        object.put("leftRight", view.getOvalLeftRight());
        object.put("color", view.getColorIndex());
        return object;
    }


    /**
     * Reads the file on the calling thread and changes the view only on the main thread. The ovals
     * are cleared and rebuilt only when the loaded data has a page list.
     */
    public void restore() {
        String name = rangeView.getName();
        Log.d("GallaRex", "恢复文件中的数据");
        if (TextUtils.isEmpty(name)) return;
        RangeData data = loadCustom(name);
        if (data == null) return;
        AppUtils.runOnMainThread(() -> {
            rangeView.setName(data.name);
            if (data.pages != null) {
                rangeView.clearOvals();
                for (RangePage page : data.pages) {
                    // Each page goes to the oval that has its index, so two pages sharing an index
                    // land on one oval and the later page wins.
                    OvalView view = rangeView.getOrCreateOval(page.index);
                    view.setTopDown(page.topDown);
                    view.setLeftRight(page.leftRight);
                    view.setWidth(page.width);
                    view.setHeight(page.height);
                    view.setColorIndex(page.color);
                }
            }
        });
    }

    @Override
    public List<Permission> getPermissions() {
        return List.of(new OverlayPermission("用于配置你的辅助线"));
    }

    /**
     * The list is read, edited and written back, so these calls would overwrite each other if run
     * at the same time.
     */
    public final void removeDeleted(String name) {
        List<String> list = getDeletedList();
        list.remove(name);
        saveDeletedList(list);
    }

    public final File customDir() {
        File file = new File(rootDir(), "custom");
        FileUtils.createOrExistsDir(file);
        return file;
    }

    /**
     * Besides the custom file, the name goes onto the deleted list, which listNames subtracts from
     * template names too. A template with the same name is therefore hidden as well.
     */
    public void delete(String name) {
        Log.d("GallaRex", "执行删除: " + name);
        synchronized (lock) {
            try {
                FileUtils.delete(new File(customDir(), name));
                addDeleted(name);
            } catch (Exception ignored) {
            }
        }
        Log.d("GallaRex", "删除完成: " + name);
        List<String> list = listNames();
        AppUtils.runOnMainThread(() -> {
            handlerView.setNameList(list);
            // The view is only reset when the deleted name is the one being edited.
            if (StringUtils.equals(name, rangeView.getName())) {
                Log.d("GallaRex", name + "==" + rangeView.getName() + ", 于是要清空界面");
                rangeView.clearOvals();
                rangeView.setName(null);
                rangeView.dismiss();
                handlerView.reloadList();
            } else {
                Log.d("GallaRex", name + "!=" + rangeView.getName() + ", 于是不清空界面");
            }
        });
    }

    public final File rootDir() {
        // The directory is created if missing, on every call and for customDir and templateDir
        // too, so callers never need to check for it.
        File file = new File(AuxContext.getGlobalContext().getFilesDir(), "aux/skill_range/v1/" + openedIndex);
        FileUtils.createOrExistsDir(file);
        return file;
    }

    public final long getCreateTime(String name) {
        return prefs.getLong("create_time_" + name, -1L);
    }

    /**
     * An empty stored string splits into a one-element list holding "".
     */
    public final List<String> getDeletedList() {
        String dKey = prefs.getString("deleted_list", "");
        if (dKey == null) {
            return new ArrayList<>();
        }
        String[] dList = dKey.split(",");
        return new ArrayList<>(Arrays.asList(dList));
    }

    public final List<String> getSortList() {
        String sa = prefs.getString("sortSet", "");
        if (sa == null) {
            return new ArrayList<>();
        }
        String[] dList = sa.split(",");
        return new ArrayList<>(Arrays.asList(dList));
    }

    @Override
    public void hide() {
        rangeView.dismiss();
        handlerView.dismiss();
        // reset calls applyTemplate(null, -1), which sets openedIndex back to -1 and refreshes the
        // list from that folder.
        new Thread(this::reset).start();
    }

    public boolean containsName(String name) {
        return listNames().contains(name);
    }

    @Override
    public boolean isShowing() {
        // Both the permissions and a handler view attached to a parent are needed to count as
        // showing.
        return isReady(AuxContext.getGlobalContext()) && isAttached();
    }

    public boolean isAttached() {
        return handlerView.getParent() != null;
    }

    @Override
    public void show() {
        // The views are shown empty: no ovals, no name, and no opened item in the handler.
        handlerView.show();
        rangeView.show();
        rangeView.clearOvals();
        rangeView.setName(null);
        handlerView.setOpened(-1);
    }

    public void reset() {
        applyTemplate(null, -1);
    }

    public final List<String> listNames() {
        String[] templatePages;
        String[] customPages;
        synchronized (lock) {
            templatePages = templateDir().list();
            customPages = customDir().list();
        }
        if (templatePages == null) {
            templatePages = new String[0];
        }
        if (customPages == null) {
            customPages = new String[0];
        }
        // A set merges a name that has both a template and a custom file into one entry before
        // deleted names are removed.
        Set<String> set = new HashSet<>(templatePages.length + customPages.length);
        set.addAll(Set.of(templatePages));
        set.addAll(Set.of(customPages));
        set.removeAll(getDeletedList());
        ArrayList<String> allList = new ArrayList<>(set);
        List<String> sortList = getSortList();
        // Names in the sort list keep its order. An unlisted name has index -1 and goes first.
        // Between two unlisted names the newest creation time wins, and a name with no recorded
        // time has -(-1) = 1 and goes after those with times. Example: with sort list [A,B] and
        // unlisted C, the order is C (-1), A (0), B (1).
        Collections.sort(allList, (s, t1) -> {
            long sort1 = (long) sortList.indexOf(s);
            long sort2 = (long) sortList.indexOf(t1);

            if (sort1 == -1 && sort2 == -1) {
                // create time desc
                sort1 = -getCreateTime(s);
                sort2 = -getCreateTime(t1);
            }

            return Long.compare(sort1, sort2);
        });
        return allList;
    }

    // 优先加载自定义的, 没有则加载模板的
    @Nullable
    public RangeData loadCustom(String name) {
        File file;

        synchronized (lock) {
            file = new File(customDir(), name);
            File file2 = new File(templateDir(), name);
            // The custom file wins. Without one the template is used, and with neither the method
            // returns null.
            if (!file.exists()) {
                if (file2.exists()) {
                    // 加载默认模板
                    file = file2;
                } else {
                    file = null;
                }
            }
        }
        if (file == null) return null;
        Log.d("GallaRex", "加载数据 " + file.getAbsolutePath());
        return loadFile(file);
    }

    // 只加载模板的
    public RangeData loadTemplate(String name) {
        // Unlike loadCustom, a custom file with this name is ignored.
        if (name == null) return null;
        File file;
        synchronized (lock) {
            file = new File(templateDir(), name);
            if (!file.exists()) {
                file = null;
            }
        }
        if (file == null) return null;
        Log.d("GallaRex", "加载数据 " + file.getAbsolutePath());
        return loadFile(file);
    }

    /**
     * orderRes is a JSON array of objects, each with a "name" and a "list" of oval objects.
     * Version -1 only refreshes the list, since it selects no template group.
     */
    public void applyTemplate(String orderRes, int version) {
        openedIndex = version;
        Log.d("GallaRex", "loadTemplate " + version);
        if (version == -1) {
            List<String> names = listNames();
            AppUtils.runOnMainThread(() -> {
                showList(names);
            });
            return;
        }
        File file = templateDir();
        // A null orderRes leaves the existing templates untouched and only refreshes the list.
        if (orderRes == null) {
            // 没有模板数据, 只刷新列表
            List<String> names = listNames();
            AppUtils.runOnMainThread(() -> {
                showList(names);
            });
            return;
        }
        try {
            // Parsing comes before any deletion, so a malformed orderRes throws here and leaves
            // the current templates as they are.
            JSONArray jsonArray = new JSONArray(orderRes);
            // Every template file is replaced, and a hero missing from orderRes loses its
            // template, but custom files stay.
            FileUtils.deleteAllInDir(file);
            int length = jsonArray.length();
            List<String> newNames = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject == null) continue;
                String heroName = jsonObject.optString("name");
                JSONArray pageArray = jsonObject.optJSONArray("list");
                if (pageArray == null) continue;
                File file2 = new File(file, heroName);
                // The hero name becomes a file name, so it must resolve to a file directly inside
                // the template folder. "../custom/x" points outside and is skipped, and ""
                // resolves to the folder itself, which lacks the trailing separator, so it is
                // skipped too.
                if (!isInsideDir(file, file2)) continue;
                newNames.add(heroName);
                synchronized (lock) {
                    FileUtils.createOrExistsFile(file2);
                    FileIOUtils.writeFileFromString(file2, pageArray.toString());
                }
            }
            // The saved sort order becomes the order of the written templates, so listNames shows
            // them in the order given by orderRes.
            saveSortList(newNames);
            // 主线程通知
            List<String> list = listNames();
            new Handler(Looper.getMainLooper()).post(() -> {
                showList(list);
            });
        } catch (JSONException ignored) {
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the prefix
     * test. Any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public final void addDeleted(String name) {
        List<String> list = getDeletedList();
        list.add(name);
        saveDeletedList(list);
    }

    /**
     * Only the custom file moves. The new name leaves the deleted list so it shows up, and the old
     * name joins it so a template under that name stays hidden.
     */
    public void rename(String src, String name) {
        if (src != null && name != null) {
            synchronized (lock) {
                FileUtils.move(new File(customDir(), src), new File(customDir(), name));
            }
            removeDeleted(name);
            addDeleted(src);
        }
    }

    @Override
    public boolean isReady(Context context) {
        return ControllerHelper.allGranted(this, context);
    }

    @Override
    public void toggle() {
        ControllerHelper.toggleController(this);
    }

}
