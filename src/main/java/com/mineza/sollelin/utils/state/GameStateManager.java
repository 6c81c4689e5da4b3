package com.mineza.sollelin.utils.state;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.mineza.sollelin.data.BuriedPoint.ClickGameItemBean;
import com.mineza.sollelin.data.DownloadBean;
import com.mineza.sollelin.storage.DownloadDb;
import com.mineza.sollelin.storage.GameDb;
import com.mineza.sollelin.storage.GameDownloadableDb;
import com.mineza.sollelin.storage.entities.GameEntity;
import com.mineza.sollelin.utils.BuriedPointUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import app.data.AppPref;
import app.download.db.DownloadEntity;
import app.download.db.DownloadableEntity;
import app.download.task.DownloadTaskHelper;
import app.logging.Logger;
import app.net.api.GameApi;
import app.ui.download.state.ButtonState;
import app.ui.download.state.DownloadGameState;
import app.ui.download.state.GameDownloadCallback;
import app.util.GameUtils;
import app.util.PackageUtils;
import app.util.ThreadPools;
import app.util.ToastUtils2;

/**
 * Per-game download, install and accelerate state: joins each stored game with its download task
 * and its downloadable (latest version) record, and builds the list button for it. The lists
 * follow the database, so they change as downloads progress and games are installed.
 */
public class GameStateManager {

    /**
     * Which action the button offers first for an installed game that also has a newer version.
     */
    public enum Pref {DownloadFirst, AccelerateFirst}

    /**
     * One game with its download task and downloadable record.
     */
    public static class GameState {
        @Nullable
        public GameEntity game;
        @Nullable
        public DownloadEntity download;
        @Nullable
        public DownloadableEntity downloadInfo;
        /** A version newer than the installed one (any version when not installed) can be downloaded. */
        public boolean canDownload;
        /** Its download is queued or running. */
        public boolean canUpdate;
        /** Installed, or playable without installing (apply type 2), so it can be opened and accelerated. */
        public boolean canOpen;
    }

    /**
     * States of the games whose ids ids holds, in the order of ids. Ids with no stored game are left out.
     */
    public LiveData<List<DownloadGameState>> getGameStates(LiveData<List<Integer>> ids) {
        return observeGameStates(GameUtils.switchMapLiveData(ids, list -> list == null ? null
                : GameUtils.mapLiveData(GameDb.instance.gameDao().observeByIds(list), games -> {
                    List<GameEntity> sorted = new ArrayList<>(games);
                    sorted.sort(Comparator.comparingInt(game -> list.indexOf(game.getId())));
                    return sorted;
                })), Pref.DownloadFirst);
    }

    public LiveData<List<DownloadGameState>> observeGameStates(LiveData<List<GameEntity>> games, Pref pref) {
        return GameUtils.switchMapLiveData(games, list -> {
            if (list == null) return null;
            List<Integer> ids = new ArrayList<>(list.size());
            for (GameEntity game : list) ids.add(game.getId());
            return GameUtils.combineLiveData2(DownloadDb.instance.downloadDao().observeByGameIds(ids),
                    GameDownloadableDb.instance.downloadableDao().observeByGameIds(ids),
                    (downloads, infos) -> statesOf(list, downloads, infos, pref));
        });
    }

    /** Same as observeGameStates. */
    public LiveData<List<DownloadGameState>> observeStates(LiveData<List<GameEntity>> games, Pref pref) {
        return observeGameStates(games, pref);
    }

    /**
     * The current states of the games that have a download task, for the download manager. Reads
     * the databases, so it must run off the main thread.
     */
    public List<DownloadGameState> getDownloadStates() {
        List<DownloadEntity> downloads = DownloadDb.instance.downloadDao().getAllDownloads();
        List<Integer> ids = new ArrayList<>();
        for (DownloadEntity download : downloads) {
            if (download.isDownloadable()) ids.add(download.getGameId());
        }
        return statesOf(GameDb.instance.gameDao().findByIds(ids), downloads, null, Pref.DownloadFirst);
    }

    private List<DownloadGameState> statesOf(List<GameEntity> games, @Nullable List<DownloadEntity> downloads,
                                             @Nullable List<DownloadableEntity> infos, Pref pref) {
        List<DownloadGameState> result = new ArrayList<>(games.size());
        for (GameEntity game : games) {
            GameState state = new GameState();
            state.game = game;
            state.download = downloads == null ? null : GameUtils.findFirstOrNull(downloads, it -> it.getGameId() == game.getId());
            state.downloadInfo = infos == null ? null : GameUtils.findFirstOrNull(infos, it -> it.gameId == game.getId());
            int installedVersion = game.isInstalled() ? GameUtils.getVersionCodeOf(game.getPackageName()) : -1;
            state.canDownload = state.downloadInfo != null && state.downloadInfo.versionCode > installedVersion;
            state.canUpdate = state.download != null && state.download.isActive();
            state.canOpen = game.isInstalled() || game.isApplyTypeTwo();
            result.add(new DownloadGameState(state, buttonOf(state, pref)));
        }
        return result;
    }

    /**
     * Accelerate when the game can be opened and neither a newer version nor a download task comes
     * first; otherwise pause, install, resume or start its download.
     */
    private ButtonState buttonOf(GameState state, Pref pref) {
        GameEntity game = state.game;
        DownloadEntity download = state.download;
        View.OnClickListener delete = v -> {
            if (download != null) ThreadPools.ioExecutor.execute(() -> DownloadTaskHelper.deleteTask(download, "用户删除下载任务"));
        };
        if (state.canOpen && (pref == Pref.AccelerateFirst || !state.canDownload && download == null)) {
            return new ButtonState("加速", 0, activity -> GameUtils.preAccelerateGame(activity, game.getId()), delete);
        }
        if (download != null && state.canUpdate) {
            return new ButtonState("暂停", download.getProgress(), activity -> ThreadPools.ioExecutor.execute(() -> DownloadTaskHelper.pauseTask(download)), delete);
        }
        if (download != null && download.isCompleted()) {
            return new ButtonState("安装", 100, activity -> PackageUtils.installPackage(activity, download.getFile()), delete);
        }
        if (download != null) {
            return new ButtonState("继续", download.getProgress(), activity -> ThreadPools.ioExecutor.execute(() -> DownloadTaskHelper.startTask(download)), delete);
        }
        if (state.canDownload) {
            String text = game.isInstalled() ? "更新" : "下载";
            return new ButtonState(text, 0, activity -> createDownloadTask(activity, game, state.downloadInfo, text, GameUtils.emptyRunnable), delete);
        }
        return new ButtonState("加速", 0, activity -> GameUtils.preAccelerateGame(activity, game.getId()), delete);
    }

    /**
     * Asks the server for the game's download address, then starts the download when the server
     * allows another one and storage suffices. state is the reported action ("下载", "更新").
     */
    public void createDownloadTask(Context context, GameEntity game, DownloadableEntity downloadInfo, String state, Runnable onSuccess) {
        ThreadPools.ioExecutor.execute(() -> {
            int downloading = DownloadDb.instance.downloadDao().countActive();
            GameApi.gameSearchApi.getDownload(String.valueOf(game.getId()), String.valueOf(downloading))
                    .enqueue(new GameDownloadCallback(this, context, game, downloadInfo, downloading, state, onSuccess));
        });
    }

    public static void startDownload(GameStateManager manager, Context context, GameEntity game, DownloadableEntity downloadInfo,
                                     int downloading, DownloadBean bean, String state, Runnable onSuccess) {
        if (bean.getGameDownloadCode() != 1) {
            ToastUtils2.showToast(bean.getGameDownloadMessage());
            return;
        }
        ThreadPools.ioExecutor.execute(() -> {
            try {
                DownloadTaskHelper.createDownload(game.getId(), downloadInfo.versionCode, false, bean.getGameDownloadUrl()).start();
                Logger.debug("GameState", "download started: " + game.getPackageName() + ", already downloading: " + downloading);
                BuriedPointUtils.getInstance().reportClickGameItem(new ClickGameItemBean("button", game.getId(), game.getName(),
                        state, game.getPackageName(), AppPref.getDownloadSign(game.getPackageName())));
                GameUtils.runOnMainThread(onSuccess);
            } catch (Exception e) {
                ToastUtils2.showToast("创建下载任务出错: " + e.getMessage());
            }
        });
    }

    /**
     * Position of the package's task among all download tasks, or -1 when it has none.
     */
    public static int findDownloadIndex(String packageName) {
        List<DownloadEntity> downloads = DownloadDb.instance.downloadDao().getAllDownloads();
        for (int i = 0; i < downloads.size(); i++) {
            if (Objects.equals(downloads.get(i).getGamePackage(), packageName)) return i;
        }
        return -1;
    }
}
