/*
 * Holds the game ids to show and exposes game states that GameStateManager derives from them;
 * setting the ids is the only input.
 */
package com.mineza.sollelin.ui.activity.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mineza.sollelin.base.BaseViewModel;
import com.mineza.sollelin.utils.state.GameStateManager;

import java.util.List;

import app.ui.download.state.DownloadGameState;

public class SearchViewModel extends BaseViewModel {

    public MutableLiveData<List<Integer>> gameIds = new MutableLiveData<>();
    public LiveData<List<DownloadGameState>> gameStates = new GameStateManager().getGameStates(gameIds);

    /**
     * LiveData requires setValue to be called on the main thread.
     */
    public void updateGameIds(List<Integer> ids) {
        gameIds.setValue(ids);
    }


}
