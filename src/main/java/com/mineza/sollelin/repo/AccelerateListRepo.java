/*
 * Keeps process-wide state for the home screen's accelerable game list and per-game extra data,
 * and syncs the local game database with two server game lists and with the installed launcher
 * apps. A refresh fetches list 1 on the calling thread, starts the banner request, rebinds the
 * accelerate list, and then fetches list 2 on the io executor. Each fetch stores its list through
 * saveGameData, which runs three fork-join tasks to collect the new ids, find stale ids and build
 * the entities. refreshAccelerateList maps accelerateLiveData into a filtered list sorted by
 * stored acc time, and preloadExtras fills extraBeanMap for the games in it. The refreshing and
 * homeLoaded flags are guarded by the class monitor, and game1Lock and game2Lock serialize the
 * fetch-and-save of each list.
 */
package com.mineza.sollelin.repo;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ProcessUtils;
import android.database.sqlite.SQLiteDiskIOException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.mineza.sollelin.bean.AllGame;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.fragment.AccelerateFragment;
import com.mineza.sollelin.data.game.GameCarouselBean;
import com.mineza.sollelin.data.game.GameExtraBean;
import com.mineza.sollelin.data.gameDetails.GameDetailsBean.GameExtraContentBean;
import com.mineza.sollelin.storage.DownloadDb;
import com.mineza.sollelin.storage.GameDb;
import com.mineza.sollelin.storage.entities.GameEntity;
import com.mineza.sollelin.storage.entities.ServerGameEntity;
import com.mineza.sollelin.utils.Assertion;
import com.mineza.sollelin.utils.BuriedPointUtils;
import com.mineza.sollelin.utils.LiveDataWrapper;
import com.mineza.sollelin.utils.state.GameStateManager;

import app.download.task.DownloadTaskHelper;
import app.game.core.event.GameExtrasUpdatedEvent;
import app.game.core.event.GameListUpdatedEvent;
import app.accelerate.feedback.AccelerateListUpdater;
import app.net.ApiCallback;
import app.net.api.GameApi;
import app.data.AppPref;
import app.download.dao.GameDao;
import app.download.db.DownloadEntity;
import app.game.core.timing.ElapsedTimer;
import app.util.GameUtils;
import app.util.ThreadPools;
import app.util.ToastUtils2;
import app.logging.Logger;
import app.ui.download.state.DownloadGameState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.RecursiveTask;
import java.util.concurrent.RejectedExecutionException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * All members are static, so every caller in the process shares one copy of this state.
 */
public class AccelerateListRepo {

    /**
     * Its observeGameStates output, fed by the DAO's accelerable-game query with the
     * AccelerateFirst preference, is one of the three inputs to accelerateLiveData.
     */
    public static final GameStateManager gameStateManager = new GameStateManager();
    /**
     * refreshAccelerateList re-points this wrapper with setSource, and loadHomeDataAsync reads its
     * current value to decide whether a reload can be skipped.
     */
    public static LiveDataWrapper<List<DownloadGameState>> accelerateList = new LiveDataWrapper<>();
    /**
     * Set to true once loadHomeDataAsync finishes without a disk I/O error, and always read or
     * written under the AccelerateListRepo.class monitor.
     */
    public static boolean homeLoaded = false;
    /**
     * Held across the whole list-1 request and save, so a retry queued on the io executor blocks
     * until the current attempt has finished writing type-1 rows.
     */
    public static final Object game1Lock = new Object();
    /**
     * Plays the same role for list 2 and type-2 rows, independently of game1Lock, so the two lists
     * can be fetched at the same time.
     */
    public static final Object game2Lock = new Object();
    // Map<游戏ID,GameExtra>
    public static final ConcurrentHashMap<Integer, GameExtraBean> extraBeanMap =
            new ConcurrentHashMap<>();
    /**
     * Built once when the class loads from the accelerable game states, AppPref.accTimeLive and
     * AccelerateListUpdater.instance; refreshAccelerateList maps it rather than querying the DAO
     * again.
     */
    public static final LiveData<List<DownloadGameState>> accelerateLiveData =
            GameUtils.combineLiveData2(
                    gameStateManager.observeGameStates(GameDb.instance.gameDao().observeAccelerable(), GameStateManager.Pref.AccelerateFirst),
                    AppPref.accTimeLive,
                    AccelerateListUpdater.instance
            );
    /**
     * Only one refreshAllGames run is active at a time; the flag is checked and set under the
     * class monitor and is cleared either when the list-2 task ends or when scheduling that task
     * fails.
     */
    public static boolean refreshing = false;

    /**
     * A null result means extraBeanMap has no entry, either because fetchGameExtra has not run for
     * this id or because its request failed or returned no data.
     */
    @Nullable
    public static List<GameExtraContentBean> getExtraList(int gameId) {
        final GameExtraBean extraBean = extraBeanMap.get(gameId);
        if (extraBean != null) {
            return extraBean.getList();
        } else {
            return null;
        }
    }

    /**
     * Copies only the entries whose button type is 12 into a new list; for example, types [6, 12,
     * 12] give two entries. An existing extra with no matches gives an empty list, while a missing
     * extra gives null.
     */
    @Nullable
    public static List<GameExtraContentBean> getType12ExtraList(int gameId) {
        final GameExtraBean extraBean = extraBeanMap.get(gameId);
        if (extraBean != null) {
            List<GameExtraContentBean> beans = new ArrayList<>();
            List<GameExtraContentBean> list = extraBean.getList();
            for (GameExtraContentBean bean : list) {
                Integer buttonType = bean.getButtonType();
                if (buttonType == 12) {
                    beans.add(bean);
                }
            }
            return beans;
        } else {
            return null;
        }
    }

    public static <T> List<T> keepList(List<T> srcList, Long currentAccTime) {
        return srcList;
    }

    /**
     * Uses the same filter with button type 6, so callers can tell "extra not loaded" (null) from
     * "loaded but no type-6 entries" (empty).
     */
    @Nullable
    public static List<GameExtraContentBean> findType6Contents(int gameId) {
        final GameExtraBean extraBean = extraBeanMap.get(gameId);
        if (extraBean != null) {
            List<GameExtraContentBean> beans = new ArrayList<>();
            List<GameExtraContentBean> list = extraBean.getList();
            for (GameExtraContentBean bean : list) {
                final Integer buttonType = bean.getButtonType();
                if (buttonType == 6) {
                    beans.add(bean);
                }
            }
            return beans;
        } else {
            return null;
        }
    }

    /**
     * Returns the button-type-9 entries in their original order, or null when no extra is cached
     * for gameId.
     */
    @Nullable
    public static List<GameExtraContentBean> findType9Contents(int gameId) {
        final GameExtraBean extraBean = extraBeanMap.get(gameId);
        if (extraBean != null) {
            List<GameExtraContentBean> beans = new ArrayList<>();
            List<GameExtraContentBean> list = extraBean.getList();
            for (GameExtraContentBean bean : list) {
                final Integer buttonType = bean.getButtonType();
                if (buttonType == 9) {
                    beans.add(bean);
                }
            }
            return beans;
        } else {
            return null;
        }
    }

    /**
     * Returns the button-type-10 entries in their original order, or null when no extra is cached
     * for gameId.
     */
    @Nullable
    public static List<GameExtraContentBean> findType10Contents(int gameId) {
        final GameExtraBean extraBean = extraBeanMap.get(gameId);
        if (extraBean != null) {
            List<GameExtraContentBean> beans = new ArrayList<>();
            List<GameExtraContentBean> list = extraBean.getList();
            for (GameExtraContentBean bean : list) {
                final Integer buttonType = bean.getButtonType();
                if (buttonType == 10) {
                    beans.add(bean);
                }
            }
            return beans;
        } else {
            return null;
        }
    }

    /**
     * Returns the button-type-11 entries in their original order, or null when no extra is cached
     * for gameId.
     */
    @Nullable
    public static List<GameExtraContentBean> findType11Contents(int gameId) {
        final GameExtraBean extraBean = extraBeanMap.get(gameId);
        if (extraBean != null) {
            List<GameExtraContentBean> beans = new ArrayList<>();
            List<GameExtraContentBean> list = extraBean.getList();
            for (GameExtraContentBean bean : list) {
                final Integer buttonType = bean.getButtonType();
                if (buttonType == 11) {
                    beans.add(bean);
                }
            }
            return beans;
        } else {
            return null;
        }
    }

    /**
     * Returns the button-type-13 entries in their original order, or null when no extra is cached
     * for gameId.
     */
    @Nullable
    public static List<GameExtraContentBean> findType13Contents(int gameId) {
        final GameExtraBean extraBean = extraBeanMap.get(gameId);
        if (extraBean != null) {
            List<GameExtraContentBean> beans = new ArrayList<>();
            List<GameExtraContentBean> list = extraBean.getList();
            for (GameExtraContentBean bean : list) {
                final Integer buttonType = bean.getButtonType();
                if (buttonType == 13) {
                    beans.add(bean);
                }
            }
            return beans;
        } else {
            return null;
        }
    }

    /**
     * failCount goes to both list fetchers, and any value of 3 or more makes each return false
     * without a request; force only controls whether GameListUpdatedEvent is posted at the end.
     */
    public static void refreshAllGames(boolean force, int failCount, String reason) {
        // Must run off the main thread, because both list fetchers call Retrofit's blocking
        // execute.
        Assertion.checkOffMainThreadDefault();

        // Testing and setting the flag in one synchronized block means that, of two concurrent
        // callers, exactly one proceeds and the other logs and returns.
        synchronized (AccelerateListRepo.class) {
            if (refreshing) {
                Logger.debug("AccLisRepo", "跳过刷新(" + reason + "). 因为当前有别的任务正在刷新中.");
                return;
            }
            refreshing = true;
        }

        // Records whether the io task has taken over clearing the flag; if anything before that
        // point throws, including a rejected execute, the finally block clears it so later
        // refreshes are not blocked.
        boolean scheduled = false;
        try {
            Logger.debug("AccListRepo", "请求刷新全部游戏列表. 原因: " + reason);
            // List 1 is fetched synchronously on the caller's thread, and its result is passed to
            // the list-2 task, which decides whether the event is posted.
            final boolean succeed1 = fetchGameListFirst(failCount, reason);
            // The banner request is only enqueued here, so it does not delay the steps that
            // follow.
            loadBanner();
            // Rebinds the accelerate list after list 1 has been written, so the first rows are
            // available before list 2 arrives.
            refreshAccelerateList();
            // Once list 2 is scheduled, the flag is cleared only after it finishes on the io
            // executor, so the whole two-list refresh counts as one run. Retries scheduled by the
            // fetch methods run outside this flag.
            ThreadPools.ioExecutor.execute(() -> {
                try {
                    // Runs list 2 and the event; the finally block below clears the flag even when
                    // this call throws.
                    requestGameListAndNotify(succeed1, force, failCount, reason);
                } finally {
                    synchronized (AccelerateListRepo.class) {
                        refreshing = false;
                    }
                }
            });
            scheduled = true;
        } finally {
            // This path is taken only when execute did not return normally, so the io task can
            // never also clear the flag.
            if (!scheduled) {
                synchronized (AccelerateListRepo.class) {
                    refreshing = false;
                }
            }
        }
    }

    /**
     * Starts a refresh at failCount 0, so each list gets its first attempt plus up to two queued
     * retries.
     */
    public static void refreshAllGamesOnce(boolean force, String reason) {
        refreshAllGames(force, 0, reason);
    }

    /**
     * Posts the event only when force is true and at least one list returned data. With
     * force=true, list 1 returning data and list 2 failing, the event is posted; with force=false
     * it never is.
     */
    public static void requestGameListAndNotify(boolean succeed1, boolean force, int failCount,
                                                String reason) {
        Assertion.checkOffMainThreadDefault();
        boolean succeed2 = fetchGameListSecond(failCount, reason);
        if (force && (succeed2 || succeed1)) {
            EventBus.getDefault().post(new GameListUpdatedEvent());
        }
    }

    /**
     * 网络请求, 获取游戏Extra数据
     *
     * @param gameId 游戏ID
     */
    public static void fetchGameExtra(int gameId) {
        // Blocks the calling thread; an IOException is swallowed and nothing is stored, so
        // preloadExtras tries this game again on its next run.
        try {
            final Response<HttpResponse<GameExtraBean>> resp = GameApi.instance
                    .getExpand(gameId).execute();
            if (resp.isSuccessful()) {
                final HttpResponse<GameExtraBean> data = resp.body();
                // The map is written only when the response is 2xx, has a body, reports success
                // and carries data; every other outcome leaves any earlier entry in place.
                if (data != null && data.isSucceed() && data.data != null) {
                    AccelerateListRepo.putGameExtra(gameId, data.data);
                }
            }
        } catch (IOException e) {
            // 忽略
        }
    }

    /**
     * 检查已安装的下载文件. 如果安装版本 >= 下载版本, 那么删除下载文件.
     */
    public static void checkInstalledDownloads(
            List<String> installedIds) {
        // The incoming values are passed straight to findByPackages as package names.
        final List<DownloadEntity> downloads = DownloadDb.instance.downloadDao().findByPackages(installedIds);
        if (GameUtils.isEmptyCollection(downloads)) {
            return;
        }

        for (DownloadEntity download : downloads) {
            if (download == null) {
                continue;
            }

            final int downloadVersion = download.getVersionCode();
            // Takes the installed version code from the system package manager through AppUtils,
            // not from the game database.
            final int installedVersion = AppUtils.getAppVersionCode(download.getGamePackage());

            Logger.debug("AccRepo", "检查新安装的下载任务: " + download.getGameName() + "|" +
                    download.getGamePackage() + ", download: " + downloadVersion +
                    ", install: " + installedVersion);

            // Deletes the task when the download is not newer than the installed app. Download 105
            // with installed 105 is deleted, while download 106 with installed 105 is kept.
            if (downloadVersion <= installedVersion) {
                DownloadTaskHelper.deleteTask(download,
                        "下载版本低于安装版本. " + "游戏: (" + download.getGameName() + "|" +
                                download.getGamePackage() + "). 下载版本: " +
                                downloadVersion + ", 已安装版本: " +
                                installedVersion);
            }
        }
    }


    /**
     * Replaces any earlier entry for the game; ConcurrentHashMap lets io-executor writers and UI
     * readers work without an extra lock.
     */
    public static void putGameExtra(int gameId, GameExtraBean bean) {
        extraBeanMap.put(gameId, bean);
    }

    /**
     * 刷新本地与游戏数据库的数据.
     */
    public static void scheduleSyncLocalGames() {
        // If installCheckExecutor rejects the task, the sync is skipped for this call with no
        // retry.
        try {
            ThreadPools.installCheckExecutor.execute(
                    AccelerateListRepo::syncLocalGames);
        } catch (RejectedExecutionException ignore) {
            // 线程池拒绝执行, 忽略
        }
    }

    /**
     * Reconciles the game database with the packages that currently have a launcher entry, then
     * reports the remaining installed packages through BuriedPointUtils.
     */
    public static void syncLocalGames() {
        // 获取全部启动类应用
        final Set<String> launcherPackages = GameUtils.getLauncherPackages();

        // This snapshot is taken before any removal, so it still contains the games that are about
        // to be treated as uninstalled.
        final List<GameEntity> installedGames = GameDb.instance.gameDao().findInstalled();

        // 检查安装的游戏, 如果对应的下载文件已安装版本大于下载版本, 则删除下载文件.
        {
            // Download cleanup for these results runs on the io executor, so the database
            // reconciliation below does not wait for the file deletions.
            final List<String> installedIds =
                    GameDb.instance.gameDao().findIdsByPackages(launcherPackages);
            if (!GameUtils.isEmptyCollection(installedIds)) {
                // 异步执行删除任务
                ThreadPools.ioExecutor.execute(() ->
                        checkInstalledDownloads(installedIds));
            }
        }


        // 数据库中已存在, 但是列表中不存在, 该游戏可能已被卸载, 更新安装状态
        final List<String> uninstalledList = new ArrayList<>();

        // Skips both a null result and null rows, so a missing query result simply leads to an
        // empty removal list.
        if (installedGames != null) {
            for (GameEntity game : installedGames) {
                if (game == null) {
                    continue;
                }
                final String packageName1 = game.getPackageName();
                // If the database holds com.a and com.b but only com.a has a launcher entry, com.b
                // is queued for removal.
                if (!launcherPackages.contains(packageName1)) {
                    uninstalledList.add(packageName1);
                }
            }
        }

        // 删除已不存在对应启动器应用的游戏. 这些游戏应已卸载
        GameDb.instance.gameDao().removeByPackages(uninstalledList);

        // Re-queried after the removal, so the report lists only games that still have a launcher
        // entry.
        final List<GameEntity> installed = GameDb.instance.gameDao().findInstalled();
        List<String> packages = new ArrayList<>();
        for (GameEntity gameEntity : installed) {
            final String packageName = gameEntity.getPackageName();
            packages.add(packageName);
        }

        BuriedPointUtils.getInstance().reportChangedDataList(packages);
    }

    /**
     * A null body or an empty game list returns before any deletion, so an empty server reply
     * never removes the stored rows of that type.
     */
    public static void saveGameData(@Nullable AllGame body, final int type) {
        if (body == null) {
            return;
        }

        if (body.getGameEntityRespVoList() == null || body.getGameEntityRespVoList().isEmpty()) {
            return;
        }

        final ElapsedTimer timer = new ElapsedTimer();

        // 获取全部启动类应用
        final Set<String> launcherPackages = GameUtils.getLauncherPackages();
        // A new pool is created on every call, and the three tasks below run on it one after
        // another through invoke.
        final ForkJoinPool forkJoin = new ForkJoinPool();

        final GameDao dao = GameDb.instance.gameDao();
        final List<AllGame.GameEntityRespVoListBean> srcGames = body.getGameEntityRespVoList();
        // 根据类型查询对应的全部游戏ID
        final List<Integer> existIds = dao.findIdsByType(type);

        // 构建最新的游戏ID列表
        final Set<Integer> newIds = forkJoin.invoke(new MapIdSet(srcGames));

        // 删除过期的游戏ID
        final List<Integer> deleteIds = forkJoin.invoke(new FilterDeleted(newIds, existIds));
        // The stale ids are the stored ids of this type that are missing from the new list. For
        // example, stored [1, 2, 3] and new {2, 3, 4} give [1]; id 4 is written later by
        // saveServerGames.
        Logger.debug("AccRepo", "delete: " + deleteIds);
        dao.deleteByIds(deleteIds);

        // 构造 ServerGameEntity 列表
        final List<ServerGameEntity> serverGameEntities =
                forkJoin.invoke(new MakeServerList(type, launcherPackages, srcGames));

        // 插入更新游戏
        dao.saveServerGames(serverGameEntities);
        // Runs after the database write, with the raw server beans rather than the built entities.
        AccelerateFragment.putGames(srcGames);
        Logger.debug("AccRepo", "插入数据 type: " + type + ", 耗时: " + timer.elapsedMillis() + "ms");
    }

    /**
     * Despite its name, it orders by the acc time that AppPref stores for each game's package,
     * largest first through the negated comparison. Times 500 and 900 put 900 first. A state
     * without a game counts as -1.
     */
    public static int compareByGameId(DownloadGameState o1, DownloadGameState o2) {

        long id1 = o1.game == null ? -1 : AppPref.getAccTime(o1.game.getPackageName());
        long id2 = o2.game == null ? -1 : AppPref.getAccTime(o2.game.getPackageName());

        return -Long.compare(id1, id2);
    }

    /**
     * On the io executor, extras are fetched one after another only for games not yet in
     * extraBeanMap. The event is posted if any fetch was attempted, even one that stored nothing.
     */
    public static void preloadExtras(List<DownloadGameState> list) {
        // 加载全部的游戏扩展的数据.
        ThreadPools.ioExecutor.execute(() -> {
            boolean updated = false;
            for (DownloadGameState item : list) {
                final GameEntity game = item.game;
                if (game == null || extraBeanMap.containsKey(game.getId())) {
                    continue;
                }

                fetchGameExtra(game.getId());
                updated = true;
            }

            if (updated) {
                EventBus.getDefault().post(new GameExtrasUpdatedEvent());
            }
        });
    }


    /**
     * Uses needUpdate=true, so an empty database leads to a forced refresh that can post
     * GameListUpdatedEvent.
     */
    public static Future<Object> loadHomeData() {
        return loadHomeDataAsync(true);
    }

    /**
     * 加载首页加速栏与更多游戏的数据. 若当前已经加载过, 则不重复加载
     */
    public static Future<Object> loadHomeDataAsync(boolean needUpdate) {
        // Outside the main process, it returns a future that resolves to null without touching the
        // database or the network.
        if (!ProcessUtils.isMainProcess()) {
            return ThreadPools.ioExecutor.submit(() -> null);
        }
        // The future always resolves to null; callers can use it only to wait for completion.
        return ThreadPools.ioExecutor.submit(() -> {
            try {
                final ElapsedTimer timer = new ElapsedTimer();
                Logger.debug("AccRepo", "开始加载首页数据");
                synchronized (AccelerateListRepo.class) {
                    // Skips only when both conditions hold, so an empty or unset accelerateList
                    // causes another load even after homeLoaded is true.
                    if (homeLoaded && !GameUtils.isEmptyCollection(accelerateList.getValue())) {
                        Logger.debug("AccRepo", "本次启动已经加载过，不重复加载, 耗时:" + timer.elapsedMillis() + "ms");
                        return null;
                    }
                }

                // With games already stored, it only rebinds the list from local data; otherwise
                // it starts a full refresh, which may return at once if another refresh is
                // running, while homeLoaded is still set.
                if (GameDb.instance.gameDao().countAll() > 0) {
                    refreshAccelerateList();
                } else {
                    refreshAllGamesOnce(needUpdate, "请求加载首页数据");
                }

                synchronized (AccelerateListRepo.class) {
                    homeLoaded = true;
                }
                Logger.debug("AccRepo", "首页数据加载完成, 总耗时: " + timer.elapsedMillis() + "ms");
            } catch (SQLiteDiskIOException e) {
                final String message = e.getMessage();
                if (message != null && message.contains("SQLITE_IOERR_SHMSIZE")) {
                    ToastUtils2.showToast("存储空间不足，无法创建游戏数据库。");
                }
            }
            return null;
        });
    }

    /**
     * 从服务端加载全部游戏列表1, 失败时异步重试
     */
    public static boolean fetchGameListFirst(int failCount, String reason) {
        // Values 0, 1 and 2 make requests, so there are at most three attempts in one retry chain;
        // a failed attempt queues the next one asynchronously, and its result is discarded.
        if (failCount >= 3) {
            Logger.debug("AccRepo", "失败次数大于3，不再加载全部游戏第一页");
            return false;
        }
        final BuriedPointUtils buriedPoint = BuriedPointUtils.getInstance();
        buriedPoint.reportLog("用户申请刷新全部游戏列表1 (重试:" + failCount + ", 原因:" + reason
                + ") 当前版本: " + AppPref.allGameVersion1.get());
        final ElapsedTimer timer = new ElapsedTimer();
        final GameApi.GameSearchApi api = GameApi.gameSearchApi;
        HttpResponse response = null;
        // A retry queued below runs on another io thread and waits on this lock until the current
        // attempt has finished saving.
        synchronized (game1Lock) {
            try {
                // Sends the version saved by the last successful list-1 save.
                final Response resp = api.getPriorityLoadingGames(AppPref.allGameVersion1.get()).execute();
                if (resp.isSuccessful()) {
                    response = (HttpResponse) resp.body();
                } else {
                    // A non-2xx reply leaves response null, so this call returns false while the
                    // queued retry runs with failCount + 1.
                    ThreadPools.ioExecutor.execute(() -> fetchGameListFirst(failCount + 1, reason));
                    buriedPoint.reportLog("游戏数据1获取失败 (重试:" + failCount + ", 原因:" + reason + "): "
                            + resp.code() + ":" + resp.message());
                }
            } catch (IOException e) {
                ThreadPools.ioExecutor.execute(() -> fetchGameListFirst(failCount + 1, reason));
                buriedPoint.reportHandledCrash(Thread.currentThread().getName(),
                        new RuntimeException("游戏数据1获取失败(重试:" + failCount + ", 原因:" + reason + ")", e));
            } finally {
                Logger.debug("AccRepo", "从服务端加载全部游戏1, 耗时: " + timer.elapsedMillis() + "ms");
            }

            Logger.debug("AccRepo", "Game1 succeed? " + (response != null) + " && "
                    + (response != null && response.isSucceed()) + " && "
                    + (response != null && response.data != null));
            // The version is updated only after saveGameData returns, so if saving throws, the
            // previous version is sent on the next request.
            if (response != null && response.isSucceed()) {
                if (response.data != null) {
                    AppPref.hotSearch.set(((AllGame) response.data).getSearchContent());
                }
                saveGameData((AllGame) response.data, 1);
                if (response.data != null) {
                    AppPref.allGameVersion1.set(((AllGame) response.data).getVersion());
                }
            }
        }
        // Returns true whenever a body with non-null data arrived; it does not check isSucceed.
        return response != null && response.data != null;
    }

    /**
     * 从服务端加载全部游戏列表2, 失败时异步重试
     */
    public static boolean fetchGameListSecond(int failCount, String reason) {
        // Uses the same three-attempt limit as list 1, counted separately through this method's
        // own failCount chain.
        if (failCount >= 3) {
            Logger.debug("AccRepo", "失败次数过多，不再重试加载首页数据2");
            return false;
        }
        final BuriedPointUtils buriedPoint = BuriedPointUtils.getInstance();
        buriedPoint.reportLog("用户申请刷新全部游戏列表2(重试:" + failCount + ", 原因:" + reason
                + ") 当前版本: " + AppPref.allGameVersion2.get());
        final ElapsedTimer timer = new ElapsedTimer();
        final GameApi.GameSlowApi api = GameApi.gameSlowApi;
        HttpResponse response = null;
        // Serializes list-2 attempts and their type-2 saves.
        synchronized (game2Lock) {
            try {
                final Response resp = api.getSlowLoadingGames(AppPref.allGameVersion2.get()).execute();
                if (resp.isSuccessful()) {
                    response = (HttpResponse) resp.body();
                } else {
                    ThreadPools.ioExecutor.execute(() -> fetchGameListSecond(failCount + 1, reason));
                    buriedPoint.reportLog("游戏数据2获取失败(重试:" + failCount + ", 原因:" + reason + "): "
                            + resp.code() + ":" + resp.message());
                }
            } catch (IOException e) {
                ThreadPools.ioExecutor.execute(() -> fetchGameListSecond(failCount + 1, reason));
                buriedPoint.reportHandledCrash(Thread.currentThread().getName(),
                        new RuntimeException("游戏数据2获取失败(重试:" + failCount + ",原因:" + reason + ")", e));
            } finally {
                Logger.debug("AccRepo", "从服务端加载全部游戏2, 耗时: " + timer.elapsedMillis() + "ms");
            }

            Logger.debug("AccRepo", "Game2 succeed? " + (response != null) + " && "
                    + (response != null && response.isSucceed()) + " && "
                    + (response != null && response.data != null));
            // Unlike list 1, this path sets no hot-search content and saves rows as type 2.
            if (response != null && response.isSucceed()) {
                saveGameData((AllGame) response.data, 2);
                if (response.data != null) {
                    AppPref.allGameVersion2.set(((AllGame) response.data).getVersion());
                }
            }
        }
        return response != null && response.data != null;
    }

    // 构建ID集合
    public static class MapIdSet extends RecursiveTask<Set<Integer>> {

        /**
         * Read through subList views by the subtasks, so it must not change while the task runs.
         */
        public final List<AllGame.GameEntityRespVoListBean> source;

        public MapIdSet(List<AllGame.GameEntityRespVoListBean> source) {
            this.source = source;
        }

        /**
         * Splits the list in half recursively down to single items, forks the left half, computes
         * the right half inline and unions the results, which drops duplicate ids. Five items
         * split into 2 and 3.
         */
        @Override
        public Set<Integer> compute() {
            if (source == null || source.isEmpty()) {
                return Collections.emptySet();
            }
            if (source.size() == 1) {
                return Set.of(source.get(0).getId());
            }

            final MapIdSet taskLeft = new MapIdSet(source.subList(0, source.size() / 2));
            taskLeft.fork();
            final MapIdSet taskRight = new MapIdSet(source.subList(source.size() / 2,
                    source.size()));

            final Set<Integer> res = new HashSet<>(source.size());
            res.addAll(taskLeft.join());
            res.addAll(taskRight.compute());
            return res;
        }
    }

    //过滤
    public static class FilterDeleted extends RecursiveTask<List<Integer>> {
        /**
         * The ids of the latest server list; all subtasks share it and only read it.
         */
        public final Set<Integer> newList;
        /**
         * The ids currently stored for the type; only this list is split between subtasks.
         */
        public final List<Integer> oldList;

        public FilterDeleted(Set<Integer> newList, List<Integer> oldList) {
            this.newList = newList;
            this.oldList = oldList;
        }

        @Override
        public List<Integer> compute() {
            if (oldList == null || oldList.isEmpty()) {
                return Collections.emptyList();
            }
            // An empty new set gives no deletions at all rather than deleting every stored id.
            if (newList == null || newList.isEmpty()) {
                return Collections.emptyList();
            }
            // Leaf case: the single old id is returned only when the new set does not contain it.
            if (oldList.size() == 1) {
                final Integer oldId = oldList.get(0);
                if (!newList.contains(oldId)) {
                    return List.of(oldId);
                }
                return Collections.emptyList();
            }

            final FilterDeleted taskLeft = new FilterDeleted(newList, oldList.subList(0,
                    oldList.size() / 2));
            taskLeft.fork();
            final FilterDeleted taskRight = new FilterDeleted(newList,
                    oldList.subList(oldList.size() / 2, oldList.size()));

            final List<Integer> res = new ArrayList<>(oldList.size());
            res.addAll(taskLeft.join());
            res.addAll(taskRight.compute());
            return res;
        }
    }


    //构造List
    public static final class MakeServerList extends RecursiveTask<List<ServerGameEntity>> {

        /**
         * Written into every entity built from this task's items.
         */
        public final int type;
        /**
         * The launcher package set; membership becomes the entity's installed flag.
         */
        public final Set<String> installedSet;
        public final List<AllGame.GameEntityRespVoListBean> source;

        public MakeServerList(int type, Set<String> installedSet,
                              List<AllGame.GameEntityRespVoListBean> source) {
            this.type = type;
            this.installedSet = installedSet;
            this.source = source;
        }

        @Override
        public List<ServerGameEntity> compute() {
            // Returns a new mutable list, so the concatenation in the parent works.
            if (source.isEmpty()) {
                return new ArrayList<>();
            }

            // The last constructor argument is the negated web-game flag of the server bean.
            if (source.size() == 1) {
                AllGame.GameEntityRespVoListBean srcBean = source.get(0);
                final boolean entityWebGame = srcBean.isWebGame();
                return List.of(new ServerGameEntity(srcBean, type,
                        installedSet.contains(srcBean.getPackageName()),
                        !entityWebGame));
            }

            final MakeServerList taskLeft = new MakeServerList(type, installedSet,
                    source.subList(0, source.size() / 2));
            taskLeft.fork();
            final MakeServerList taskRight = new MakeServerList(type, installedSet,
                    source.subList(source.size() / 2, source.size()));

            // The right half is computed before the left is joined, but the results are appended
            // left then right, so the output keeps the source order.
            final List<ServerGameEntity> right = taskRight.compute();
            final List<ServerGameEntity> left = taskLeft.join();

            final List<ServerGameEntity> res = new ArrayList<>(source.size());
            res.addAll(left);
            res.addAll(right);
            return res;
        }
    }


    /**
     * 加载轮播图
     */
    public static void loadBanner() {
        // Runs asynchronously through enqueue; failures are left to ApiCallback's handling.
        GameApi.instance.getCarousel().enqueue(new ApiCallback<GameCarouselBean>(false) {

            @Override
            public void onServerError(Call<HttpResponse<GameCarouselBean>> call, int code,
                                      String message) {
                // Adds nothing beyond the base class handling.
                super.onServerError(call, code, message);
            }

            @Override
            public void onSuccess(Call<HttpResponse<GameCarouselBean>> call,
                                  @NonNull GameCarouselBean body) {
                // Stores the carousel list in preferences; nothing is written on failure, so the
                // earlier banner stays.
                AppPref.banner.set(body.getList());
                Logger.error("Banner: " + body.getList());
            }
        });
    }

    /**
     * 查询加速游戏列表
     */
    public static void refreshAccelerateList() {
        Logger.debug("AccRepo", "queryAccelerateList");
        final ElapsedTimer timer = new ElapsedTimer();
        // A one-element array lets the lambda set a flag from inside the mapping function; the
        // await predicate below reads it.
        final boolean[] oneHit = new boolean[]{false};

        try {
            // On each emission, this drops states with a null or non-accelerable game, sorts by
            // acc time and starts preloading extras for the result.
            LiveData<List<DownloadGameState>> liveData =
                    GameUtils.mapLiveData(accelerateLiveData, list -> {
                        // 过滤掉无效的游戏
                        List<DownloadGameState> list1 = GameUtils.filterNot(list,
                                it -> it.game == null || !it.game.isAccelerable());

                        // 按照加速的时间排序
                        list1.sort(AccelerateListRepo::compareByGameId);

                        // 加载全部的游戏扩展的数据.
                        preloadExtras(list1);

                        oneHit[0] = true;
                        return list1;
                    });

            // The predicate ignores the value and becomes true once the mapping function has run
            // at least once; accelerateList is rebound only after awaitLiveData returns.
            liveData = GameUtils.awaitLiveData(liveData, value -> oneHit[0]);
            AccelerateListRepo.accelerateList.setSource(liveData);
        } catch (InterruptedException e) {
            // If interrupted, the exception is reported and accelerateList keeps its previous
            // source.
            Assertion.reportException(e);
        } finally {
            Logger.debug("AccRepo", "加载首页可加速条目耗时: " + timer.elapsedMillis() + "ms");
        }
    }

}
