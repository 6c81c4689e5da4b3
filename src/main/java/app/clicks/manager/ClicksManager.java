/*
 * Keeps the clicks groups in memory. The constructor loads them once from a JSON array file, and
 * they are written back only when save() is called, so callers of putGroup, removeGroup or
 * renameGroup must call save themselves for changes to last. Each change edits the list under the
 * instance lock and then posts a snapshot copy to the group observers on the main thread. Open ids
 * live in a LiveData whose set setOpen replaces with a new copy on every change, rather than
 * mutating it.
 */
package app.clicks.manager;

import android.content.Context;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.FileIOUtils;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.aux.script.ClicksGroupData;
import app.ui.util.AppUtils;

/**
 * The saved clicks groups (file aux/clicks/groups.json) and the ids of the open ones, whose run
 * buttons are on screen. Observers are told on the main thread.
 */
public class ClicksManager {

    public interface ClicksObservable<T> {
        T getValue();

        void observe(Consumer<T> observer);

        void removeObserver(Consumer<T> observer);
    }

    public final File file;
    public final List<ClicksGroupData> groups = new ArrayList<>();
    public final List<Consumer<List<ClicksGroupData>>> observers = new CopyOnWriteArrayList<>();
    public final MutableLiveData<Set<Integer>> openIds = new MutableLiveData<>(new HashSet<>());
    /**
     * observe hands the current groups to the new observer at once, then each later snapshot from
     * notifyGroups. Because observers is a CopyOnWriteArrayList, adding or removing one during a
     * notify loop does not throw.
     */
    public final ClicksObservable<List<ClicksGroupData>> groupsObservable = new ClicksObservable<List<ClicksGroupData>>() {
        @Override
        public List<ClicksGroupData> getValue() {
            return getGroups();
        }

        @Override
        public void observe(Consumer<List<ClicksGroupData>> observer) {
            observers.add(observer);
            observer.accept(getGroups());
        }

        @Override
        public void removeObserver(Consumer<List<ClicksGroupData>> observer) {
            observers.remove(observer);
        }
    };

    public ClicksManager(Context context) {
        file = new File(context.getFilesDir(), "aux/clicks/groups.json");
        try {
            // Any exception while reading or parsing is swallowed. Groups parsed before it are
            // kept and the rest are dropped, so the manager starts with whatever loaded, possibly
            // nothing.
            JSONArray array = new JSONArray(FileIOUtils.readFile2String(file));
            for (int i = 0; i < array.length(); i++) groups.add(ClicksGroupData.fromJson(array.getJSONObject(i)));
        } catch (Exception ignored) {
            // no file yet
        }
    }

    public ClicksObservable<List<ClicksGroupData>> observeGroups() {
        return groupsObservable;
    }

    public LiveData<Set<Integer>> observeOpenIds() {
        return openIds;
    }

    public synchronized List<ClicksGroupData> getGroups() {
        // A shallow copy: callers can iterate it while other threads change the list, but the
        // group objects themselves are shared.
        return new ArrayList<>(groups);
    }

    public synchronized ClicksGroupData getGroup(int id) {
        for (ClicksGroupData group : groups) if (group.id == id) return group;
        return null;
    }

    /**
     * Replaces the group with the same id, or adds it at the end.
     */
    public void putGroup(ClicksGroupData data) {
        synchronized (this) {
            // getGroup takes the same lock again, which Java monitors allow. The lookup and the
            // replace happen under one hold, so no other put can slip in between them.
            ClicksGroupData old = getGroup(data.id);
            if (old == null) groups.add(data);
            else groups.set(groups.indexOf(old), data);
        }
        // Observers are told outside the lock, with a fresh snapshot.
        notifyGroups();
    }

    public void removeGroup(int id) {
        synchronized (this) {
            // For an unknown id, getGroup gives null and remove(null) matches nothing, so the list
            // is unchanged; the id is still closed and observers are still notified.
            groups.remove(getGroup(id));
        }
        closeClick(id);
        notifyGroups();
    }

    /**
     * Puts a renamed copy in place, so observers comparing items see the change.
     */
    public void renameGroup(int id, String name) {
        ClicksGroupData old = getGroup(id);
        if (old == null) return;
        // The JSON round trip builds a separate object with the same id, which fromJson reads back
        // from "type". Anyone still holding the old group sees no change.
        ClicksGroupData copy = ClicksGroupData.fromJson(old.toJson());
        copy.name = name;
        putGroup(copy);
    }

    /**
     * Ids of groups made here start at 100000, above the server's template ids.
     */
    public synchronized int nextId() {
        int id = 100000;
        // With groups 10, 12 and 100003 this gives max(100000, 11, 13, 100004) = 100004, and with
        // no groups it gives 100000. Once the highest group is removed, its id is handed out
        // again.
        for (ClicksGroupData group : groups) id = Math.max(id, group.id + 1);
        return id;
    }

    public boolean isOpen(int id) {
        // setOpen applies changes through AppUtils.runOnMainThread, so a read right after
        // openClick may not see the new id if that change was posted.
        Set<Integer> ids = openIds.getValue();
        return ids != null && ids.contains(id);
    }

    public void openClick(int id) {
        setOpen(id, true);
    }

    public void closeClick(int id) {
        setOpen(id, false);
    }

    public final void setOpen(int id, boolean open) {
        AppUtils.runOnMainThread(() -> {
            // Copying keeps the old set, which observers may still hold, unchanged. setValue runs
            // only when add or remove reports a change, so opening an open id or closing a closed
            // one notifies nobody.
            Set<Integer> ids = new HashSet<>(openIds.getValue());
            if (open ? ids.add(id) : ids.remove(id)) openIds.setValue(ids);
        });
    }

    /**
     * Writes the whole list while holding the lock, so a concurrent putGroup waits for the file
     * write. ClicksOverlay.openGroup runs this on a separate thread, while addTemplate runs it on
     * the caller's thread.
     */
    public synchronized void save() {
        JSONArray array = new JSONArray();
        for (ClicksGroupData group : groups) array.put(group.toJson());
        FileIOUtils.writeFileFromString(file, array.toString());
    }

    public final void notifyGroups() {
        // The snapshot is taken before posting, so every observer in one round sees the same list
        // even if groups change before the task runs.
        List<ClicksGroupData> value = getGroups();
        AppUtils.runOnMainThread(() -> {
            for (Consumer<List<ClicksGroupData>> observer : observers) observer.accept(value);
        });
    }
}
