/*
 * Holds the style-id input and the game-state list derived from it for the tool screen; games is
 * built once from styleIds by a GameStateManager.
 */
package com.mineza.sollelin.ui.fragment.auxiliary;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mineza.sollelin.utils.state.GameStateManager;

import java.util.List;

import app.ui.download.state.DownloadGameState;

public class AuxiliaryToolViewModel extends ViewModel {
    public MutableLiveData<List<Integer>> styleIds = new MutableLiveData<>();
    public LiveData<List<DownloadGameState>> games;

    public AuxiliaryToolViewModel() {
        GameStateManager gameStateManager = new GameStateManager();
        games = gameStateManager.getGameStates(styleIds);
    }

    public void setStyleIds(List<Integer> ids) {
        // LiveData.setValue must be called on the main thread; use postValue from other threads.
        styleIds.setValue(ids);
    }
}
