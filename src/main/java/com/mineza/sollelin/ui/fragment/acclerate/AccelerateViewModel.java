/*
 * Exposes the shared accelerate-game list from AccelerateListRepo and the banner carousel list
 * from AppPref as LiveData fields, so observers of this ViewModel see whatever those sources
 * publish.
 */
package com.mineza.sollelin.ui.fragment.acclerate;

import androidx.lifecycle.LiveData;

import com.mineza.sollelin.data.game.GameCarouselVosBean;
import com.mineza.sollelin.repo.AccelerateListRepo;
import com.mineza.sollelin.base.BaseViewModel;

import java.util.List;

import app.data.AppPref;
import app.ui.download.state.DownloadGameState;

public class AccelerateViewModel extends BaseViewModel {

    public final LiveData<List<DownloadGameState>> accelerateGames = AccelerateListRepo.accelerateList;

    public final LiveData<List<GameCarouselVosBean>> carouselItems = AppPref.banner.liveData;

}
