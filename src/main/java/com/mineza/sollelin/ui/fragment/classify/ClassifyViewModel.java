/*
 * Pairs a style-id input with the game-state list derived from it for the category screen. games
 * is taken once from a GameStateManager in the constructor, so it stays bound to this styleIds
 * instance, and setStyleIds must update that same object.
 */
package com.mineza.sollelin.ui.fragment.classify;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mineza.sollelin.base.BaseViewModel;
import com.mineza.sollelin.utils.state.GameStateManager;

import java.util.List;

import app.ui.download.state.DownloadGameState;

public class ClassifyViewModel extends BaseViewModel {

    public MutableLiveData<List<Integer>> styleIds = new MutableLiveData<>();
    public LiveData<List<DownloadGameState>> games;

    public ClassifyViewModel() {
        GameStateManager gameStateManager = new GameStateManager();
        games = gameStateManager.getGameStates(styleIds);
    }

    public void setStyleIds(List<Integer> ids) {
        // LiveData.setValue must be called on the main thread.
        styleIds.setValue(ids);
    }
}
