/*
 * Builds the list of installed games that have update details on the server, plus a flag saying
 * whether that list is non-empty. The constructor calls loadUpdates, which on the IO executor
 * chains LiveData sources: installed games are mapped to their game entities, and their ids drive
 * a remote request for update details. Those details are merged with each game's download state,
 * and the merged stream becomes the source of updatesWrapper. Both updates and hasUpdates observe
 * that same wrapper.
 */
package com.mineza.sollelin.ui.fragment.update;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.UpdateBean;
import com.mineza.sollelin.data.UpdateDetailsBean;
import com.mineza.sollelin.data.ui.UpdateGameItem;
import com.mineza.sollelin.network.HttpCallback;
import com.mineza.sollelin.storage.GameDb;
import com.mineza.sollelin.storage.GameDownloadableDb;
import com.mineza.sollelin.storage.entities.GameEntity;
import com.mineza.sollelin.base.BaseViewModel;
import com.mineza.sollelin.utils.LiveDataWrapper;
import com.mineza.sollelin.utils.state.GameStateManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.download.dao.DownloadableDao;
import app.download.dao.GameDao;
import app.net.api.GameApi;
import app.util.GameUtils;
import app.util.ThreadPools;
import app.util.ToastUtils2;
import app.ui.download.state.DownloadGameState;

import retrofit2.Call;

public class UpdateManagerViewModel extends BaseViewModel {
    public final GameStateManager stateManager = new GameStateManager();
    public final GameDao gameDb;
    public final DownloadableDao downloadableDb;

    /**
     * updates is the same object as this wrapper, so each setSource call changes what observers of
     * updates and hasUpdates see.
     */
    public final LiveDataWrapper<List<UpdateGameItem>> updatesWrapper;
    /** 可更新的游戏 */
    public final LiveData<List<UpdateGameItem>> updates;
    /** 是否有更新 */
    public final LiveData<Boolean> hasUpdates;

    public UpdateManagerViewModel() {
        gameDb = GameDb.instance.gameDao();
        downloadableDb = GameDownloadableDb.instance.downloadableDao();

        updatesWrapper = new LiveDataWrapper<>();
        updates = updatesWrapper;
        // This is true only when the current list is non-null and has at least one item.
        hasUpdates = Transformations.map(updates, games -> games != null && !games.isEmpty());

        // loadUpdates runs last because its pipeline reads gameDb, downloadableDb and
        // updatesWrapper, and all three are assigned above.
        loadUpdates();
    }

    /**
     * Each call builds a fresh pipeline and hands it to updatesWrapper, replacing the previous
     * source.
     */
    public final void loadUpdates() {
        // 从本地获取游戏列表
        ThreadPools.ioExecutor.execute(() -> {
            // 读本地数据
            final LiveData<List<GameEntity>> games = GameUtils.switchMapLiveData(gameDb.observeInstalled(), downloadableDb::observeGamesFor);
            // 读远程更新信息
            final LiveData<List<UpdateDetailsBean>> requestUpdates = GameUtils.switchMapLiveData(games, it -> {
                final List<Integer> ids = new ArrayList<>(it.size());
                for (GameEntity entity : it)
                    ids.add(entity.getGameId());
                // Every new list of games starts a new server request for that list's ids.
                return fetchUpdateDetails(ids);
            });
            // 合并数据
            final LiveData<List<UpdateGameItem>> methodResults = GameUtils.combineLiveData2(
                    requestUpdates, stateManager.observeStates(games, GameStateManager.Pref.DownloadFirst),
                    (details, states) -> {
                        // Until both the details and the states have produced a value, the merged
                        // list stays empty.
                        if (details == null || states == null)
                            return Collections.emptyList();

                        // Details are indexed by game id; if an id appears twice, the later detail
                        // wins.
                        final Map<Integer, UpdateDetailsBean> detailsMap = new HashMap<>(details.size());
                        for (UpdateDetailsBean detail : details)
                            detailsMap.put(detail.getGameId(), detail);

                        // The output keeps the order of the states and drops games that have no
                        // detail. For example, states for games 5, 7 and 9 with details for 7, 9
                        // and 11 give items for 7 and 9.
                        final List<UpdateGameItem> result = new ArrayList<>(states.size());
                        for (DownloadGameState state : states) {
                            if (state.game == null)
                                continue;
                            UpdateDetailsBean detail = detailsMap.get(state.game.getGameId());
                            if (detail == null)
                                continue;
                            result.add(new UpdateGameItem(state, detail));
                        }

                        return result;
                    });
            // 刷新视图
            updatesWrapper.setSource(GameUtils.distinctLiveData(methodResults));
        });
    }

    /**
     * The LiveData is returned at once and receives its list later through postValue. An empty id
     * list posts an empty list and makes no request.
     */
    public final LiveData<List<UpdateDetailsBean>> fetchUpdateDetails(List<Integer> gameIds) {
        final MutableLiveData<List<UpdateDetailsBean>> result = new MutableLiveData<>();
        if (gameIds.isEmpty()) {
            result.postValue(Collections.emptyList());
            return result;
        }

        GameApi.instance.getDownloadSubstance(gameIds)
            .enqueue(new HttpCallback<HttpResponse<UpdateBean>>() {
                @Override
                public void onHttpSuccess(Call<HttpResponse<UpdateBean>> call, @Nullable HttpResponse<UpdateBean> wrapper) {
                    // A reply that is not a success still shows its message as a toast, and any
                    // data it carries is used anyway.
                    if (wrapper != null && !wrapper.isSucceed())
                        ToastUtils2.showToast(wrapper.getMessage());

                    if (wrapper != null && wrapper.data != null) {
                        List<UpdateDetailsBean> data = wrapper.data.getList();
                        // A missing list becomes an empty list, so the merge step never receives
                        // null from a reply.
                        result.postValue(data == null ? new ArrayList<>() : data);
                        return;
                    }
                    result.postValue(Collections.emptyList());
                }

                @Override
                public void onFailure(Call<HttpResponse<UpdateBean>> call, int errorCode, String errorMsg) {
                    // On failure the toast shows the error, and an empty list is posted so the
                    // merged list empties rather than keeping stale items.
                    ToastUtils2.showToast(errorMsg);
                    result.postValue(Collections.emptyList());
                }
            });

        return result;
    }


}
