/*
 * Holds the download states for the download manager screen. The constructor loads them from
 * GameStateManager on the IO pool into mutableDownloads, and two mapped LiveData values are
 * derived from that one list.
 */
package com.mineza.sollelin.ui.fragment.download;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.mineza.sollelin.base.BaseViewModel;
import com.mineza.sollelin.utils.LiveDataWrapper;
import com.mineza.sollelin.utils.state.GameStateManager;

import java.util.List;

import app.ui.download.state.DownloadGameState;
import app.util.GameUtils;
import app.util.ThreadPools;

public class DownloadManagerViewModel extends BaseViewModel {
    public final GameStateManager stateManager = new GameStateManager();
    public final LiveDataWrapper<List<DownloadGameState>> mutableDownloads = new LiveDataWrapper<>();
    public final LiveData<List<DownloadGameState>> downloads = mutableDownloads;
    /**
     * True for any non-empty list even if no entry is active, while downloadingCount counts only
     * entries with a non-null, active download: three entries with one active give true and 1.
     */
    public final LiveData<Boolean> hasDownloading = Transformations.map(downloads,
            it -> it != null && !it.isEmpty());
    public final LiveData<Integer> downloadingCount = Transformations.map(downloads,
            it -> it == null || it.isEmpty() ? 0 :
                    GameUtils.countMatches(it, t -> t.download != null && t.download.isActive()));

    public DownloadManagerViewModel() {
        ThreadPools.ioExecutor.execute(() -> mutableDownloads.update(stateManager.getDownloadStates()));
    }

}
